/*
 * Reads the bulb state of one device in the background. Back on the UI thread, it hides the
 * progress indicator and, on success, shows the power state and colour from that state. The device
 * id is the first execute parameter.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.entity.FullState;

final class LoadRgbTask extends AsyncTask
{
    final TabRGBActivity activity;

    @Override
    protected final Object doInBackground(Object params[])
    {
        String deviceIds[] = {(String) params[0]};
        BleConnection bleconnection = BleConnectionManager.getInstance().getConnection(deviceIds[0]);
        // With no connection for that id, a fresh CommandResult is returned without reading, and
        // onPostExecute judges it by its code like any other result.
        if(bleconnection != null)
            return CommandSender.readBulbState(bleconnection);
        else
            return new CommandResult();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        CommandResult commandresult = (CommandResult)result;
        // Dismissed before the code check, so the progress closes on failure too.
        activity.self.dismissProgress();
        // Only code 200 leads to a FullState being read from getData; any other code skips the
        // view updates.
        if(commandresult.getCode() == 200)
        {
            activity.getHeadView().setPowerState(((FullState)commandresult.getData()).isPowerOn());
            TabRGBActivity.updateColorFragment(activity, (FullState)commandresult.getData());
        }
        super.onPostExecute(commandresult);
    }

    LoadRgbTask(TabRGBActivity tabrgbactivity)
    {
        super();
        activity = tabrgbactivity;
    }
}
