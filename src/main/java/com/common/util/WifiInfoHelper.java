/*
 * Takes a snapshot of the current Wi-Fi connection once in the constructor. The BSSID, SSID and IP
 * getters read that snapshot, so a new instance is needed to see a changed connection.
 * isWifiEnabled asks the manager each time it is called.
 */
package com.common.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiInfoHelper {

	private WifiManager wifiManager;
	private WifiInfo wifiInfo; //当前连接的WiFi信息
	
	/**
	 * 只能在安卓系统工作
	 * 
	 * @param context
	 */
	public WifiInfoHelper(final Context context) {
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); //获得WifiManager
		wifiInfo = wifiManager.getConnectionInfo(); //获得WifiInfo
	}
	
	public final boolean isWifiEnabled(){
		return wifiManager.isWifiEnabled();
	}
	
	
	/**
	 * 着重处理WiFi的特色字串格式
	 * 
	 * @return Bssid字串
	 */
	public final String getBssid(){
	  String Bssid = null;
	  // With no connection info the text "NULL" is returned, but a null BSSID on existing info
	  // returns null.
	  if(wifiInfo==null) Bssid="NULL";
	  else {
			Bssid = wifiInfo.getBSSID();
			if (Bssid == null)
				return null;
			// Only a pair of surrounding quotes is stripped; inner quotes stay.
			if (Bssid.startsWith("\"") && Bssid.endsWith("\""))
				Bssid = Bssid.substring(1, Bssid.length() - 1);
				
		}
	  return Bssid;
	}
	
	public final String getSsid(){
	  String ssid;
	  if (wifiInfo == null) {
		ssid = "NULL";
	  } else if (wifiInfo.getSSID() == null) {
		ssid = "NULL";
	  } else {
		// Every double quote is removed, not only the surrounding pair.
		ssid = wifiInfo.getSSID().replace("\"", ""); //去掉SSID的双引号
	  }
	  return ssid;
	}
	
	public final int getIpAddress(){
	  return (wifiInfo == null) ? 0 : wifiInfo.getIpAddress();
	}
	
}
