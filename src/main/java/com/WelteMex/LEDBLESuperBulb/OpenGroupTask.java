/*
 * Group form of device opening. doInBackground hands the whole device list to ConnectAll.
 * onPostExecute closes the progress dialog, then either starts the control screen titled with the
 * group name or shows the connection-failed message. The mode comes from the group's first member,
 * which matches every member because GroupSelectDialogListener admits only one mode per group.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

import java.util.ArrayList;

/**
 * Connects every device in the list and then opens the control screen of the group's type.
 */
final class OpenGroupTask extends AsyncTask
{
    final DeviceListActivity activity;
    private final ArrayList devices;
    private final GroupInfo group;

    OpenGroupTask(DeviceListActivity deviceListActivity, ArrayList arraylist, GroupInfo groupInfo)
    {
        super();
        activity = deviceListActivity;
        devices = arraylist;
        group = groupInfo;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        CommandResult commandresult = new CommandResult();
        if(BleConnectionManager.getInstance().ConnectAll(devices))
            commandresult.setResult(true);
        else
            commandresult = new CommandResult();
        return commandresult;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        CommandResult commandresult = (CommandResult)obj;
        activity.getSelf().dismissProgress();
        if(commandresult.getCode() == 200)
        {
            // The group must hold at least one device here, since get(0) on an empty list throws
            // IndexOutOfBoundsException.
            DeviceModel devicemodel = (DeviceModel)group.getDevices().get(0);
            // The whole devices list is passed to the control screen, where OpenDeviceTask passes
            // a one-id list.
            DeviceListActivity.startControlActivity(activity, group.getGroupName(), devices, devicemodel.getMode());
        } else
        {
            activity.self.showMessage(activity.getString(R.string.LIST_Connecting_failed), activity.getString(R.string.LIST_Connecting_failed_Note));
        }
        super.onPostExecute(commandresult);
    }
}
