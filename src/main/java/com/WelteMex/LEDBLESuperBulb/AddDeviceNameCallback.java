/*
 * Takes the name typed for a device being added to the list. Null or empty text shows the
 * must-input notice and calls confirmAddDevice again with the same state and model. Any other text
 * names the model, copies the state's mode and brightness into it, stores it through DeviceManager
 * and redraws the adapter.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.Toast;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;
import com.WelteMex.LEDBLESuperBulb.entity.DeviceState;

import smb.android.controls.StringCallback;

final class AddDeviceNameCallback implements StringCallback
{

    AddDeviceNameCallback(DeviceListActivity deviceListActivity, DeviceState deviceState, DeviceModel deviceModel)
    {
        super();
        activity = deviceListActivity;
        config = deviceState;
        device = deviceModel;
    }

    @Override
    public final void onText(String s)
    {
        // equalsIgnoreCase against the empty string matches only the empty string, so text made
        // only of spaces is accepted as a name.
        if(s == null || s.equalsIgnoreCase(""))
        {
            Toast.makeText(activity.self, activity.getString(R.string.LIST_Type_Device_rename_mustInput), Toast.LENGTH_LONG).show();
            DeviceListActivity.confirmAddDevice(activity.self, config, device);
        } else
        {
            device.setName(s);
            device.setMode(config.getMode());
            device.setVersion(config.getBrightness());
            DeviceManager.updateDeviceEntry(device, activity.self);
            activity.self.adapter.notifyDataSetChanged();
        }
    }

    final DeviceListActivity activity;
    private final DeviceState config;
    private final DeviceModel device;
}
