/*
 * Reads only the device clock in the background and shows it in the timer list's time field when
 * the read returns code 200.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;

import java.util.Calendar;

import smb.util.DateFormatter;

final class LoadTimerTimeTask extends AsyncTask
{

    final TimerListActivity activity;

    @Override
    protected final Object doInBackground(Object params[])
    {
        // All execute parameters arrive as this array, and only the first id is read.
        String deviceIds[] = (String[])params;
        return CommandSender.readClockRaw(BleConnectionManager.getInstance().getConnection(deviceIds[0]));
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        CommandResult commandresult = (CommandResult)result;
        // Any other code leaves the shown time as it was, and this task dismisses no progress
        // indicator.
        if(commandresult.getCode() == 200)
        {
            String s = DateFormatter.format(((Calendar)commandresult.getData()).getTime());
            activity.deviceTimeView.setText(s);
        }
        super.onPostExecute(commandresult);
    }

    LoadTimerTimeTask(TimerListActivity timerlistactivity)
    {
        super();
        activity = timerlistactivity;
    }
}
