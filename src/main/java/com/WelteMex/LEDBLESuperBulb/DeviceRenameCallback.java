/*
 * Applies a new name to a device that is already listed. Null or empty text shows the must-input
 * notice and reopens the rename dialog for the same device. Any other text is stored through
 * DeviceManager, set on the model, and the adapter redraws.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.Toast;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;

import smb.android.controls.StringCallback;

final class DeviceRenameCallback implements StringCallback
{

    DeviceRenameCallback(DeviceListActivity deviceListActivity, DeviceModel deviceModel)
    {
        super();
        activity = deviceListActivity;
        device = deviceModel;
    }

    @Override
    public final void onText(String s)
    {
        if(s == null || s.equalsIgnoreCase(""))
        {
            Toast.makeText(activity.self, activity.getString(R.string.LIST_Type_Device_rename_mustInput), Toast.LENGTH_LONG).show();
            DeviceListActivity.showDeviceRenameDialog(activity.self, device);
        } else
        {
            // renameDevice is called before setName, so it still receives the model with its old
            // name.
            DeviceManager.renameDevice(device, s, activity.self);
            device.setName(s);
            activity.self.adapter.notifyDataSetChanged();
        }
    }

    final DeviceListActivity activity;
    private final DeviceModel device;
}
