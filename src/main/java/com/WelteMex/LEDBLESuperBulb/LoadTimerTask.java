/*
 * Reads the timer schedule of one device in the background. Back on the UI thread, it fills the
 * timer list and the device time field, or offers a retry dialog when the read fails. The device
 * id is kept so LoadTimerFailedListener can rerun the load for it.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerSettings;

import smb.util.DateFormatter;

final class LoadTimerTask extends AsyncTask
{

    final TimerListActivity activity;
    private final String deviceUniId;

    @Override
    protected final Object doInBackground(Object params[])
    {
        String deviceIds[] = {(String) params[0]};
        // The connection for params[0] goes straight to readTimerSchedule, and the result reaches
        // onPostExecute unchanged.
        return CommandSender.readTimerSchedule(BleConnectionManager.getInstance().getConnection(deviceIds[0]));
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        CommandResult commandresult = (CommandResult)result;
        // Dismissed first, so the progress closes on both outcomes.
        activity.activity.dismissProgress();
        if(commandresult.getCode() == 200)
        {
            // With code 200 the data is a TimerSettings holding both the timer list and the device
            // time.
            TimerSettings settings = (TimerSettings)commandresult.getData();
            TimerListActivity.showTimerList(activity, settings.items);
            // The time shown is the clock from the same reply, formatted by DateFormatter.
            String s = DateFormatter.format(settings.clock.getTime());
            activity.deviceTimeView.setText(s);
        } else
        {
            // On failure the dialog offers a retry with the same deviceUniId.
            activity.activity.showConfirmDialog(activity.getString(R.string.TIMER_Load_timer_failed), activity.getString(R.string.TIMER_Load_timer_failed_try_again), new LoadTimerFailedListener(this, deviceUniId));
        }
        super.onPostExecute(commandresult);
    }

    LoadTimerTask(TimerListActivity timerlistactivity, String s)
    {
        super();
        activity = timerlistactivity;
        deviceUniId = s;
    }
}
