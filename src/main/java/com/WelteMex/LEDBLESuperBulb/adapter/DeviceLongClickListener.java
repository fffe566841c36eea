/*
 * Handles a long press on an ordinary device row. It passes the row's captured device to the
 * adapter listener's onDeviceLongClick.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

final class DeviceLongClickListener implements View.OnLongClickListener {
    final DeviceListAdapter adapter;
    private final DeviceModel device;

    DeviceLongClickListener(DeviceListAdapter adapter,
                            DeviceModel device) {
        this.adapter = adapter;
        this.device = device;
    }

    public final boolean onLongClick(View view) {
        adapter.listener.onDeviceLongClick(this.device);
        // Returning true marks the long press as handled, so the row's plain click does not fire
        // afterwards.
        return true;
    }
}
