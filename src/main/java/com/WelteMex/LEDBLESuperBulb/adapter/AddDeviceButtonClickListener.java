package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

/**
 * Forwards a tap on the add button, with the same call as a tap on the row.
 */
final class AddDeviceButtonClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    private final DeviceModel device;

    AddDeviceButtonClickListener(DeviceListAdapter paramDeviceListAdapter,
                                 DeviceModel paramDeviceModel) {
        this.adapter = paramDeviceListAdapter;
        this.device = paramDeviceModel;
    }

    public final void onClick(View paramView) {
        adapter.listener.onAddDevice(this.device);
    }
}
