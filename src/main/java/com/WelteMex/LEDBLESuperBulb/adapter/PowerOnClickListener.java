/*
 * Handles the power-on button of an ordinary device row. It passes the captured device to the
 * adapter listener's onPowerOn.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

final class PowerOnClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    private final DeviceModel device;

    PowerOnClickListener(DeviceListAdapter adapter,
                         DeviceModel device) {
        this.adapter = adapter;
        this.device = device;
    }

    public final void onClick(View view) {
        // The adapter's listener must already be set, since it is called here without a null
        // check.
        adapter.listener.onPowerOn(this.device);
    }
}
