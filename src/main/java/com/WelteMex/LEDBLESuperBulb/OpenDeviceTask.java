/*
 * doInBackground asks BleConnectionManager to connect by the device's unique id and returns the
 * outcome as a CommandResult. onPostExecute runs on the UI thread and treats only code 200 as
 * success. On success it starts the control screen with the device's name and mode; on failure it
 * shows the connection-failed title and note.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;

/**
 * Connects to the device off the UI thread and opens its control screen on success.
 */
final class OpenDeviceTask extends AsyncTask
{
    final DeviceListActivity activity;
    private final DeviceModel device;

    OpenDeviceTask(DeviceListActivity deviceListActivity, DeviceModel deviceModel)
    {
        super();
        activity = deviceListActivity;
        device = deviceModel;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        CommandResult commandresult = new CommandResult();
        if(BleConnectionManager.getInstance().connectDeviceByUniID(device.getUniId()))
            commandresult.setResult(true);
        else
            commandresult = new CommandResult();
        return commandresult;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        CommandResult commandresult = (CommandResult)obj;
        // The progress dialog is dismissed before the branch, so it closes whether the connection
        // worked or not.
        activity.getSelf().dismissProgress();
        // The device id is wrapped in a list because startControlActivity takes a list of ids.
        if(commandresult.getCode() == 200)
        {
            ArrayList arraylist = new ArrayList();
            arraylist.add(device.getUniId());
            DeviceListActivity.startControlActivity(activity, device.getName(), arraylist, device.getMode());
        } else
        {
            activity.self.showMessage(activity.getString(R.string.LIST_Connecting_failed), activity.getString(R.string.LIST_Connecting_failed_Note));
        }
        super.onPostExecute(commandresult);
    }
}
