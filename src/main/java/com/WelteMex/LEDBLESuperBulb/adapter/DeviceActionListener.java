package com.WelteMex.LEDBLESuperBulb.adapter;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

/**
 * Device and group actions from the list; in group power changes, true means on.
 */
public abstract interface DeviceActionListener {

    public abstract void onAddDevice(DeviceModel paramDeviceModel);

    public abstract void onDeviceClick(DeviceModel paramDeviceModel);

    public abstract void onDeviceLongClick(DeviceModel paramDeviceModel);

    public abstract void onGroupClick(GroupInfo paramGroupInfo);

    public abstract void onGroupLongClick(GroupInfo paramGroupInfo);

    public abstract void onGroupPowerChange(GroupInfo paramGroupInfo,
                                            boolean paramBoolean);

    public abstract void onPowerOn(DeviceModel paramDeviceModel);
}
