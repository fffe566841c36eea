/*
 * Callbacks the device list fires for row and header gestures. They cover adding a new device,
 * tapping or long-pressing a device or a group, and switching a group on (powerOn true) or off
 * (false). They also cover the power-on button of a device row.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

public abstract interface DeviceActionListener {

    public abstract void onAddDevice(DeviceModel device);

    public abstract void onDeviceClick(DeviceModel device);

    public abstract void onDeviceLongClick(DeviceModel device);

    public abstract void onGroupClick(GroupInfo group);

    public abstract void onGroupLongClick(GroupInfo group);

    public abstract void onGroupPowerChange(GroupInfo group,
                                            boolean powerOn);

    public abstract void onPowerOn(DeviceModel device);
}
