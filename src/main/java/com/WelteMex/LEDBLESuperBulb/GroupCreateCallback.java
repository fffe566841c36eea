package com.WelteMex.LEDBLESuperBulb;

import android.widget.Toast;

import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;

import smb.android.controls.StringCallback;

/**
 * Creates a group from the entered name, then refreshes the list; an empty name shows a notice
 * and asks again.
 */
final class GroupCreateCallback
    implements StringCallback
{

    GroupCreateCallback(DeviceListActivity deviceListActivity)
    {
        super();
        activity = deviceListActivity;
    }

    @Override
    public final void onText(String s)
    {
        if(s == null || s.equalsIgnoreCase(""))
        {
            Toast.makeText(activity.self, R.string.LIST_groupName_mustInput, Toast.LENGTH_LONG).show();
            DeviceListActivity.showAddGroupDialog(activity.self);
            return;
        }
        DeviceManager.createGroup(s, activity.self);
        activity.self.refreshList();
    }

    final DeviceListActivity activity;
}
