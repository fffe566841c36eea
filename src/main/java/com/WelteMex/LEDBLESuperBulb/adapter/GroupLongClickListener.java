package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

/**
 * Forwards a long press on a group header and returns true, so no plain click follows.
 */
final class GroupLongClickListener implements View.OnLongClickListener {
    final DeviceListAdapter adapter;
    private final GroupInfo group;

    GroupLongClickListener(DeviceListAdapter paramDeviceListAdapter,
                           GroupInfo paramGroupInfo) {
        this.adapter = paramDeviceListAdapter;
        this.group = paramGroupInfo;
    }

    public final boolean onLongClick(View paramView) {
        adapter.listener.onGroupLongClick(this.group);
        return true;
    }
}
