/*
 * Handles the choice made on the action sheet of a device that is in no group. Command 1 opens the
 * group picker only when the activity holds at least one group; otherwise it shows a long toast
 * asking the user to add one. Command 2 opens rename, and any other command does nothing.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;
import android.widget.Toast;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.UserControl.ActionSheet;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

/**
 * Action sheet of a device in no group: command 1 opens the group picker, 2 opens rename.
 */
final class UngroupedDeviceMenuDialogListener extends ActionSheet
{

    UngroupedDeviceMenuDialogListener(DeviceListActivity deviceListActivity, Context context, DeviceModel deviceModel)
    {
        super(context);
        // The activity supplies the group list and both dialogs; the device is the one handed to
        // whichever dialog opens.
        activity = deviceListActivity;
        device = deviceModel;
    }

    @Override
    public final void onItemSelected(Packet packet)
    {
        if(packet.command == 1)
        {
            // A null list and an empty list both lead to the toast, so the group picker is never
            // opened from here without a group to choose.
            if(activity.groups == null || activity.groups.size() == 0)
            {
                Toast.makeText(activity.getSelf(), activity.getString(R.string.LIST_No_Group_PlsAdd), Toast.LENGTH_LONG).show();
            } else
            {
                DeviceListActivity.showGroupSelectDialog(activity, device);
            }
        } else if(packet.command == 2)
        {
            DeviceListActivity.showDeviceRenameDialog(activity, device);
        }
    }

    final DeviceListActivity activity;
    private final DeviceModel device;
}
