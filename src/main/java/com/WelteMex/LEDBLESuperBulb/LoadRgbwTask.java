/*
 * Reads the bulb state of one device in the background. On success it updates the RGBW screen's
 * power switch and colour, then applies the state across the screen's devices. The device id is
 * the first execute parameter.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.entity.FullState;

final class LoadRgbwTask extends AsyncTask
{
    final TabRGBWActivity activity;

    @Override
    protected final Object doInBackground(Object params[])
    {
        String deviceIds[] = {(String) params[0]};
        BleConnection bleconnection = BleConnectionManager.getInstance().getConnection(deviceIds[0]);
        // With no connection for that id, a fresh CommandResult is returned without reading, and
        // onPostExecute judges it by its code.
        if(bleconnection != null)
            return CommandSender.readBulbState(bleconnection);
        else
            return new CommandResult();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        CommandResult commandresult = (CommandResult)result;
        // Dismissed first, so the progress closes whatever the code is.
        activity.self.dismissProgress();
        if(commandresult.getCode() == 200)
        {
            activity.getHeadView().setPowerState(((FullState)commandresult.getData()).isPowerOn());
            TabRGBWActivity.updateColorFragment(activity, (FullState)commandresult.getData());
            // Called only after the power view and colour fragment hold the read state, with every
            // id in deviceUniIds.
            activity.applyToDevices(activity.deviceUniIds);
        }
        super.onPostExecute(commandresult);
    }


    LoadRgbwTask(TabRGBWActivity tabrgbwactivity)
    {
        super();
        activity = tabrgbwactivity;
    }
}
