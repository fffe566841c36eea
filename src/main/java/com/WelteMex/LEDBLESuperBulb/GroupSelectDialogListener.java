/*
 * Adds a device to the group picked in the action sheet, whose Packet.extra carries the GroupInfo.
 * A non-empty group is checked against two rules: it holds fewer than four devices, and the device
 * has the same mode as the first member. A refused choice shows a message and leaves the device
 * unchanged. An accepted one sets the group id on the model, stores it with the group's device
 * ids, and refreshes the list.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;
import com.WelteMex.LEDBLESuperBulb.UserControl.ActionSheet;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

final class GroupSelectDialogListener extends ActionSheet
{

    GroupSelectDialogListener(DeviceListActivity deviceListActivity, Context context, DeviceModel deviceModel)
    {
        super(context);
        activity = deviceListActivity;
        device = deviceModel;
    }

    @Override
    public final void onItemSelected(Packet packet)
    {
        GroupInfo groupinfo = (GroupInfo)packet.extra;
        String s = groupinfo.getUniId();
        // An empty group has no first member to compare with, so any device may start it without
        // either check.
        if(groupinfo.getDevices().size() > 0)
        {
            DeviceModel devicemodel = (DeviceModel)groupinfo.getDevices().get(0);
            // With 4 members already, a fifth is refused; with 3 members, the device joins as the
            // fourth. The same 4 fills {Count} in the notice.
            if(groupinfo.getDevices().size() >= 4)
            {
                String s1 = activity.getString(R.string.LIST_AddGroup_MaxCount_Note).replace("{GroupName}", groupinfo.getGroupName()).replace("{Count}", String.valueOf(4));
                activity.getSelf().showMessage(activity.getString(R.string.LIST_Operation_failed), s1);
                return;
            }
            // a group only takes devices of the same mode
            if(devicemodel.getMode() != device.getMode())
            {
                String s2 = activity.getString(R.string.LIST_Cannot_add_to_group_Title).replace("{GroupName}", groupinfo.getGroupName());
                activity.getSelf().showMessage(activity.getString(R.string.LIST_Cannot_add_to_group), s2);
                return;
            }
        }
        device.setGroupId(s);
        DeviceManager.assignToGroup(device, groupinfo.getDeviceIds(), s, activity.self);
        activity.refreshList();
    }

    final DeviceListActivity activity;
    private final DeviceModel device;
}
