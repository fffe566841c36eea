package com.WelteMex.LEDBLESuperBulb.Data;

/**
 * A row of the GroupDevice table: a bulb that was added, with its name, group, type code and
 * firmware version.
 */
public final class DeviceEntry {
	String uniId;
	String name;
	String groupId;
	int deviceType;
	int ledVersionNum;

	public final String getUniId() {
		return uniId;
	}

	public final String getName() {
		return name;
	}

	public final String getGroupId() {
		return groupId;
	}

	/**
	 * The status is the device type code, as in DeviceModel.
	 */
	public final int getStatus() {
		return deviceType;
	}

	public final int getVersion() {
		return ledVersionNum;
	}
}
