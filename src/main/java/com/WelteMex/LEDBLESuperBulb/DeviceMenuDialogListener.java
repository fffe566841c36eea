/*
 * Handles a choice from a grouped device's action sheet by Packet.command. A value other than 1, 2
 * or 3 does nothing.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;
import com.WelteMex.LEDBLESuperBulb.UserControl.ActionSheet;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

/**
 * Action sheet of a device in a group: command 1 leaves the group, 2 opens the group picker,
 * 3 opens rename.
 */
final class DeviceMenuDialogListener extends ActionSheet
{

    DeviceMenuDialogListener(DeviceListActivity deviceListActivity, Context context, DeviceModel deviceModel)
    {
        super(context);
        activity = deviceListActivity;
        device = deviceModel;
    }

    @Override
    public final void onItemSelected(Packet packet)
    {
        if(packet.command == 1)
        {
            // Leaving a group clears both the model's group id and the stored one. refreshList
            // then rebuilds the list, so the shown grouping matches the stored data.
            device.setGroupId(null);
            DeviceManager.clearGroup(device.getUniId(), activity.self);
            activity.refreshList();
        } else if(packet.command == 2)
        {
            DeviceListActivity.showGroupSelectDialog(activity, device);
        } else if(packet.command == 3)
        {
            DeviceListActivity.showDeviceRenameDialog(activity, device);
        }
    }

    final DeviceListActivity activity;
    private final DeviceModel device;
}
