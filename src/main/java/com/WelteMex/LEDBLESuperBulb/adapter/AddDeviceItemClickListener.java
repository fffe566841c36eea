package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

/**
 * Forwards a tap on a new-device row; the adapter's listener must not be null.
 */
final class AddDeviceItemClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    private final DeviceModel device;

    AddDeviceItemClickListener(DeviceListAdapter paramDeviceListAdapter,
                               DeviceModel paramDeviceModel) {
        this.adapter = paramDeviceListAdapter;
        this.device = paramDeviceModel;
    }

    public final void onClick(View paramView) {
        adapter.listener.onAddDevice(this.device);
    }
}
