package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

/**
 * Forwards a long press on a device and returns true, so no plain click follows.
 */
final class DeviceLongClickListener implements View.OnLongClickListener {
    final DeviceListAdapter adapter;
    private final DeviceModel device;

    DeviceLongClickListener(DeviceListAdapter paramDeviceListAdapter,
                            DeviceModel paramDeviceModel) {
        this.adapter = paramDeviceListAdapter;
        this.device = paramDeviceModel;
    }

    public final boolean onLongClick(View paramView) {
        adapter.listener.onDeviceLongClick(this.device);
        return true;
    }
}
