/*
 * Handles a long press on a visible group header. It passes the captured group to the adapter
 * listener's onGroupLongClick.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

final class GroupLongClickListener implements View.OnLongClickListener {
    final DeviceListAdapter adapter;
    private final GroupInfo group;

    GroupLongClickListener(DeviceListAdapter adapter,
                           GroupInfo group) {
        this.adapter = adapter;
        this.group = group;
    }

    public final boolean onLongClick(View view) {
        adapter.listener.onGroupLongClick(this.group);
        // Returning true consumes the long press, so the header's plain click does not also run.
        return true;
    }
}
