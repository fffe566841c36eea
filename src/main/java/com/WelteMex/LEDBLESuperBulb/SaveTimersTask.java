/*
 * Writes a timer list in the background, then asks the timer list screen to load timers again for
 * the first id in devices.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;

import java.util.ArrayList;

final class SaveTimersTask extends AsyncTask
{

    final TimerListActivity activity;
    private final ArrayList timers;
    private final String devices[];

    private Boolean writeTimers()
    {
        BleConnectionManager blemanager = BleConnectionManager.getInstance();
        byte data[] = CommandBuilder.buildTimers(timers);
        // The write targets the screen's deviceUniIds, while the devices field is used only for
        // the reload id.
        blemanager.writeToDevices(activity.deviceUniIds, data);
        try
        {
            // The pause runs before the result returns, so the reload starts at least one second
            // after the write is handed off.
            Thread.sleep(1000L);
        }
        catch(InterruptedException ignored) { }
        return true;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return writeTimers();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // writeTimers returns true on each path that completes, so the reload runs once the write
        // step finishes.
        boolean success = (Boolean)result;
        activity.activity.dismissProgress();
        if(success)
            activity.loadTimers(devices[0]);
        super.onPostExecute(success);
    }

    SaveTimersTask(TimerListActivity timerlistactivity, ArrayList arraylist, String deviceIds[])
    {
        super();
        activity = timerlistactivity;
        timers = arraylist;
        devices = deviceIds;
    }
}
