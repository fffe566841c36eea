/*
 * Header taps on the expandable device list call the adapter's toggleGroup with the tapped group
 * position.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener
    implements android.widget.ExpandableListView.OnGroupClickListener
{

    GroupClickListener(DeviceListActivity deviceListActivity)
    {
        super();
        activity = deviceListActivity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l)
    {
        activity.self.adapter.toggleGroup(i);
        // Returning false leaves the click unhandled, so ExpandableListView still runs its own
        // expand or collapse after toggleGroup.
        return false;
    }

    final DeviceListActivity activity;
}
