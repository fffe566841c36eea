/*
 * Renames a group with the text from the rename dialog. Null or empty text shows the group-name
 * notice and reopens the dialog for the same group, so the user is asked again.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.Toast;

import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

import smb.android.controls.StringCallback;

final class GroupRenameCallback implements StringCallback
{

    GroupRenameCallback(DeviceListActivity deviceListActivity, GroupInfo groupInfo)
    {
        super();
        activity = deviceListActivity;
        group = groupInfo;
    }

    @Override
    public final void onText(String s)
    {
        if(s == null || s.equalsIgnoreCase(""))
        {
            Toast.makeText(activity.self, R.string.LIST_groupName_mustInput, Toast.LENGTH_LONG).show();
            DeviceListActivity.showGroupRenameDialog(activity.self, group);
        } else
        {
            DeviceManager.renameGroup(group, s, activity.self);
            // The list is rebuilt after the stored rename, and the adapter is then told to redraw.
            activity.refreshList();
            activity.self.adapter.notifyDataSetChanged();
        }
    }

    final DeviceListActivity activity;
    private final GroupInfo group;
}
