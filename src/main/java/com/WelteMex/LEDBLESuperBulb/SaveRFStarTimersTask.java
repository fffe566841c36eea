/*
 * Sends a timer list to each device being edited, in the background. Only when every send succeeds
 * does it store the list locally for each device and finish the editor with result 1. Any failure
 * shows a confirm dialog whose yes retries the save.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;

import java.util.ArrayList;

final class SaveRFStarTimersTask extends AsyncTask
{

    final TimerEditActivityRFStar star;
    private final ArrayList timers;

    @Override
    protected final Object doInBackground(Object params[])
    {
        BleConnectionManager blemanager = BleConnectionManager.getInstance();
        String deviceIds[] = star.deviceUniIds;
        int j = deviceIds.length;
        // Devices are written in order, and the loop stops at the first failure. With ids {A, B,
        // C}, if B fails, A keeps the new timers, C is never sent, and false is returned.
        for(int i = 0; i < j; i++)
        {
            String s = deviceIds[i];
            CommandResult commandresult = CommandSender.syncTimers((GattConnection)blemanager.getConnection(s), timers);
            // A null result counts as a failure, as does any code other than 200.
            if(commandresult == null || commandresult.getCode() != 200)
                return false;
        }

        return true;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        boolean success = (Boolean)result;
        star.activity.dismissProgress();
        if(success)
        {
            String deviceIds[] = star.deviceUniIds;
            int j = deviceIds.length;
            for(int i = 0; i < j; i++)
                CustomModeManager.saveTimers(timers, deviceIds[i], star.activity);

            star.activity.setResult(1);
            star.activity.finish();
        } else
        {
            star.activity.showConfirmDialog(star.getString(R.string.TIME_Save_failed_Try), star.getString(R.string.TIME_Save_failed_Try), new SaveRFStarFailedListener(this));
        }
        super.onPostExecute(success);
    }

    SaveRFStarTimersTask(TimerEditActivityRFStar timereditactivityrfstar, ArrayList arraylist)
    {
        super();
        star = timereditactivityrfstar;
        timers = arraylist;
    }
}
