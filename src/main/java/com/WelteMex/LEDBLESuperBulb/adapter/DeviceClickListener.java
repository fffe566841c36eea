/*
 * Handles a tap on an ordinary device row. It hands the row's captured device to the adapter
 * listener's onDeviceClick.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

final class DeviceClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    private final DeviceModel device;

    DeviceClickListener(DeviceListAdapter adapter,
                        DeviceModel device) {
        this.adapter = adapter;
        this.device = device;
    }

    public final void onClick(View view) {
        // The listener is used without a check, so it must be set before the row can be tapped.
        adapter.listener.onDeviceClick(this.device);
    }
}
