/*
 * Formats an int IPv4 address as dotted text, taking the lowest byte first, which is the order
 * WifiInfo.getIpAddress uses.
 */
package com.common.util;

public final class IpUtils {

	public static int typeOne = 1;
	public static int typeTwo = 2;
	public static int typeThree = 3;
	public static int typeFour = 4;
	
	public static String intToIp(final int ipInt) {  
        final StringBuilder sb = new StringBuilder();  
        sb.append(String.valueOf(ipInt & 0xFF));  
        sb.append(".");  
        sb.append(String.valueOf((ipInt >>> 8) & 0xFF));  
        sb.append(".");  
        sb.append(String.valueOf((ipInt >>> 16) & 0xFF));  
        sb.append(".");  
        sb.append(String.valueOf((ipInt >>> 24) & 0xFF));  
        return sb.toString();  
    } 
	
	
	
	
}
