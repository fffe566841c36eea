/*
 * Handles a choice from a group's action sheet. Command 1 removes the group from storage and
 * refreshes the list, command 2 opens the rename dialog for it, and any other command is ignored.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;
import com.WelteMex.LEDBLESuperBulb.UserControl.ActionSheet;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

final class GroupMenuDialogListener extends ActionSheet
{

    GroupMenuDialogListener(DeviceListActivity deviceListActivity, Context context, GroupInfo groupInfo)
    {
        super(context);
        activity = deviceListActivity;
        group = groupInfo;
    }

    @Override
    public final void onItemSelected(Packet packet)
    {
        if(packet.command == 1)
        {
            // Only the group's unique id is passed on, so any handling of the member devices is
            // left to DeviceManager.removeGroup.
            DeviceManager.removeGroup(group.getUniId(), activity.self);
            activity.self.refreshList();
        } else if(packet.command == 2)
        {
            DeviceListActivity.showGroupRenameDialog(activity, group);
        }
    }

    final DeviceListActivity activity;
    private final GroupInfo group;
}
