/*
 * Handles a tap on the add button inside a new-device row. It reports the device captured for that
 * row to the adapter listener's onAddDevice.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

final class AddDeviceButtonClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    private final DeviceModel device;

    AddDeviceButtonClickListener(DeviceListAdapter adapter,
                                 DeviceModel device) {
        this.adapter = adapter;
        this.device = device;
    }

    public final void onClick(View view) {
        // The listener is read at tap time, so setListener must have run on the adapter before any
        // tap.
        adapter.listener.onAddDevice(this.device);
    }
}
