/*
 * Holds one bulb's id, name, group, type code and firmware version. The constants give many names
 * to a small set of codes, 0 to 10. Several names reach the same field: getDeviceType, getType,
 * getMode and getStatus all read type, and setMode and setStatus both write it. setUniId and
 * setAddress both write uniId, and getDetail and getDescription both return it.
 */
package com.WelteMex.LEDBLESuperBulb.COMM.Model;

/**
 * One scanned bulb: its MAC address (the id), name, group, type code and firmware version. The
 * type code is the one the bulb reports in its status; 0 is a bulb that was never added.
 */
public final class DeviceModel {
	/**
	 * The next five constants equal STATUS_NONE, so a new device, an unknown model and a default
	 * type or mode all compare equal to 0.
	 */
	public static final int STATUS_NONE = 0;
	public static final int TYPE_NEW_DEVICE = STATUS_NONE;
	public static final int UNKNOWN_MODEL = STATUS_NONE;
	public static final int TYPE_DEFAULT = STATUS_NONE;
	public static final int DEFAULT_TYPE = STATUS_NONE;
	public static final int DEFAULT_MODE = STATUS_NONE;
	/**
	 * DEFAULT_SPEED is the only constant in this first block that is not 0.
	 */
	public static final int DEFAULT_SPEED = 1;

	/**
	 * Each group below starts with its code, followed by aliases of equal value. Because of this,
	 * a switch cannot list two aliases of one group as separate cases, since Java rejects
	 * duplicate case labels.
	 */
	public static final int TYPE_RGB = 1;
	public static final int TYPE_RGB_SORT = TYPE_RGB;
	public static final int DEVICE_TYPE_RGB = TYPE_RGB;

	public static final int TYPE_CCT_BULB = 2;
	public static final int TYPE_CCT = TYPE_CCT_BULB;
	public static final int TYPE_TWO_COLOR = TYPE_CCT_BULB;
	public static final int DEVICE_TYPE_CCT = TYPE_CCT_BULB;

	public static final int TYPE_RGBW = 3;
	public static final int TYPE_RGBW_1 = TYPE_RGBW;
	/**
	 * TYPE_WHITE and LEGACY both equal 3, the same value as TYPE_RGBW, not a white-only code.
	 */
	public static final int TYPE_WHITE = TYPE_RGBW;
	public static final int LEGACY = TYPE_RGBW;
	public static final int LEGACY_TYPE = TYPE_RGBW;
	public static final int DEVICE_TYPE_RGBW = TYPE_RGBW;
	/**
	 * Codes 4 and 5 are separate from TYPE_RGBW's 3 even though their names overlap, so a test for
	 * 3 alone does not match them.
	 */
	public static final int TYPE_RGBW_BULB = 4;
	public static final int TYPE_RGBW_2 = TYPE_RGBW_BULB;
	public static final int TYPE_RGBW_NEW_A = TYPE_RGBW_BULB;
	public static final int BULB = TYPE_RGBW_BULB;
	public static final int TYPE_RGBW_STRIP = 5;
	public static final int TYPE_RGBW_3 = TYPE_RGBW_STRIP;
	public static final int TYPE_RGBW_NEW_B = TYPE_RGBW_STRIP;

	public static final int TYPE_CCT_ALL_1 = 6;
	public static final int TYPE_TWO_WHITE_A = TYPE_CCT_ALL_1;
	public static final int TYPE_WARM_COOL = TYPE_CCT_ALL_1;
	/**
	 * TYPE_DIMMER equals 7, a two-white code, not one of the brightness codes 8 to 10. DeviceType
	 * uses 6 and 7 for its CCT panel and strip.
	 */
	public static final int TYPE_CCT_ALL_2 = 7;
	public static final int TYPE_TWO_WHITE_B = TYPE_CCT_ALL_2;
	public static final int TYPE_DIMMER = TYPE_CCT_ALL_2;

	public static final int TYPE_BRIGHTNESS_1 = 8;
	public static final int TYPE_BRIGHTNESS_A = TYPE_BRIGHTNESS_1;
	public static final int TYPE_BRIGHTNESS_2 = 9;
	public static final int TYPE_BRIGHTNESS_B = TYPE_BRIGHTNESS_2;
	public static final int TYPE_BRIGHTNESS_3 = 10;
	public static final int TYPE_BRIGHTNESS_C = TYPE_BRIGHTNESS_3;

	String uniId;
	String name;
	String groupId;
	/**
	 * type stays 0 until setMode or setStatus writes it; the class comment defines 0 as a bulb
	 * that was never added.
	 */
	int type = STATUS_NONE;
	int version;

	public final String getUniId() {
		return uniId;
	}

	public final void setUniId(String uniId) {
		this.uniId = uniId;
	}

	/**
	 * Because the address is the id, whichever of setAddress and setUniId runs last decides the
	 * value.
	 */
	public final void setAddress(String address) {
		this.uniId = address;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getGroupId() {
		return groupId;
	}

	public final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public final int getDeviceType() {
		return type;
	}

	public final int getType() {
		return type;
	}

	/**
	 * Despite its name, getMode returns the type code and not an effect mode; setMode below
	 * overwrites the type in the same way.
	 */
	public final int getMode() {
		return type;
	}

	public final void setMode(int type) {
		this.type = type;
	}

	public final int getStatus() {
		return type;
	}

	public final void setStatus(int type) {
		this.type = type;
	}

	public final int getVersion() {
		return version;
	}

	public final void setVersion(int version) {
		this.version = version;
	}

	public final String getDetail() {
		return uniId;
	}

	public final String getDescription() {
		return uniId;
	}

	/**
	 * The bulbs take their colour channels in red, green, blue order.
	 */
	public final String getRgbSort() {
		return "RGB";
	}
}
