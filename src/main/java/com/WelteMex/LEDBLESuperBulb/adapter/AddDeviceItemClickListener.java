/*
 * Handles a tap on a whole new-device row. It passes the row's captured device to the adapter
 * listener's onAddDevice, the same call the row's add button makes.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

final class AddDeviceItemClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    private final DeviceModel device;

    AddDeviceItemClickListener(DeviceListAdapter adapter,
                               DeviceModel device) {
        this.adapter = adapter;
        this.device = device;
    }

    public final void onClick(View view) {
        // The adapter's listener must already be set when the row is tapped.
        adapter.listener.onAddDevice(this.device);
    }
}
