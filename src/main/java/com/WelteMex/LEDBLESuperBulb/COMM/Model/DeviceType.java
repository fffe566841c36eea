package com.WelteMex.LEDBLESuperBulb.COMM.Model;

/**
 * Type codes of the white bulbs, the same values as DeviceModel's.
 */
public final class DeviceType {
	/**
	 * These are aliases, so a check against either class's constant gives the same result.
	 */
	public static final int CCT_BULB = DeviceModel.TYPE_CCT_BULB;
	public static final int CCT_PANEL = DeviceModel.TYPE_CCT_ALL_1;
	public static final int CCT_STRIP = DeviceModel.TYPE_CCT_ALL_2;
	public static final int DIMMER_BULB = DeviceModel.TYPE_BRIGHTNESS_1;
	public static final int DIMMER_STRIP = DeviceModel.TYPE_BRIGHTNESS_2;
	public static final int DIMMER_PANEL = DeviceModel.TYPE_BRIGHTNESS_3;
}
