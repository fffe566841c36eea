/*
 * Writes a timer list to the given devices in the background, then syncs their clocks, then
 * finishes the editor's host activity with result 1.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;

import java.util.ArrayList;

final class SaveTimerTask extends AsyncTask
{
    final TimerEditActivity activity;
    private final ArrayList timers;
    private final String devices[];

    /**
     * Builds one timer payload and sends it to all devices at once, waits 500 ms, syncs the
     * clocks, then waits 1000 ms more. It returns true on every path that completes, so
     * onPostExecute always takes the success branch.
     */
    private Boolean writeTime()
    {
        BleConnectionManager blemanager = BleConnectionManager.getInstance();
        byte data[] = CommandBuilder.buildTimers(timers);
        blemanager.writeToDevices(devices, data);
        try
        {
            Thread.sleep(500L);
        }
        catch(InterruptedException ignored) { }
        CommandSender.syncClock(devices);
        try
        {
            Thread.sleep(1000L);
        }
        catch(InterruptedException ignored) { }
        return true;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return writeTime();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        boolean success = (Boolean)result;
        activity.activity.dismissProgress();
        if(success)
        {
            activity.activity.setResult(1);
            activity.activity.finish();
        }
        super.onPostExecute(success);
    }

    SaveTimerTask(TimerEditActivity timereditactivity, ArrayList arraylist, String deviceIds[])
    {
        super();
        activity = timereditactivity;
        timers = arraylist;
        devices = deviceIds;
    }
}
