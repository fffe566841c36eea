package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Click handler of the Add Group button: asks for the new group's name.
 */
final class AddGroupClickListener
    implements android.view.View.OnClickListener
{

    AddGroupClickListener(DeviceListActivity deviceListActivity)
    {
        super();
        activity = deviceListActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog is opened through the activity's static helper, not from this listener.
        DeviceListActivity.showAddGroupDialog(activity);
    }

    final DeviceListActivity activity;
}
