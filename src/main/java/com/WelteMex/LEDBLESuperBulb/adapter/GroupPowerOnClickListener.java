/*
 * Handles the power-on button of a group header. It calls onGroupPowerChange with the captured
 * group and true.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

final class GroupPowerOnClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    private final GroupInfo group;

    GroupPowerOnClickListener(DeviceListAdapter adapter,
                              GroupInfo group) {
        this.adapter = adapter;
        this.group = group;
    }

    public final void onClick(View view) {
        // The adapter's listener must be set before the button is pressed, as it is used
        // unchecked.
        adapter.listener.onGroupPowerChange(this.group, true);
    }
}
