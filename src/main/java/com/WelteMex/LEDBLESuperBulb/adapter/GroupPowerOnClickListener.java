package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

/**
 * Asks the listener to turn on every device in the group, with true meaning on.
 */
final class GroupPowerOnClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    private final GroupInfo group;

    GroupPowerOnClickListener(DeviceListAdapter paramDeviceListAdapter,
                              GroupInfo paramGroupInfo) {
        this.adapter = paramDeviceListAdapter;
        this.group = paramGroupInfo;
    }

    public final void onClick(View paramView) {
        adapter.listener.onGroupPowerChange(this.group, true);
    }
}
