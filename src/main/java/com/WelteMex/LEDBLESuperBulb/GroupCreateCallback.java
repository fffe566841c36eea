package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;

import smb.android.controls.StringCallback;

/**
 * Creates a group from the entered name with no empty check, then refreshes the list.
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
        DeviceManager.createGroup(s, activity.self);
        activity.self.refreshList();
    }

    final DeviceListActivity activity;
}
