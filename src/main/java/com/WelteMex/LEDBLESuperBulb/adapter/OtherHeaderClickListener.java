/*
 * Handles a tap on the header of a group that is not visible. Its body is empty, so the tap has no
 * effect.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

final class OtherHeaderClickListener implements View.OnClickListener {

    final DeviceListAdapter adapter;

    OtherHeaderClickListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
    }
}
