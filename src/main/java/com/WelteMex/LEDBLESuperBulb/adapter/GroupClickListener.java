/*
 * Handles a tap on a visible group header. It passes the captured group to the adapter listener's
 * onGroupClick.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

final class GroupClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    private final GroupInfo group;

    GroupClickListener(DeviceListAdapter adapter,
                       GroupInfo group) {
        this.adapter = adapter;
        this.group = group;
    }

    public final void onClick(View view) {
        // The listener is used without a check, so it must be set before headers are tapped.
        adapter.listener.onGroupClick(this.group);
    }
}
