/*
 * Reads one device's clock in the background and shows it on the timer list screen. doInBackground
 * asks the device's stored connection for its clock, or returns an empty CommandResult when there
 * is no connection. onPostExecute runs on the UI thread: it writes the formatted time into
 * deviceTimeText and sets the visibility of the sync button, or shows the load-failed text.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;
import android.view.View;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;

import java.util.Calendar;

import smb.util.DateFormatter;

final class LoadDeviceTimeTask extends AsyncTask {
    final TimerListActivityRFStar activity;
    private final String deviceUniId;

    LoadDeviceTimeTask(TimerListActivityRFStar activity, String deviceUniId) {
        super();
        this.activity = activity;
        this.deviceUniId = deviceUniId;
    }

    @Override
    protected final Object doInBackground(Object ... params) {
    	BleConnection connection = BleConnectionManager.getInstance().getConnection(this.deviceUniId);
        CommandResult result;
        if(connection != null) {
        	// The cast requires the stored connection to be a GattConnection; any other connection
        	// type throws ClassCastException here.
        	result = CommandSender.readClock((GattConnection)connection);
        } else {
        	result = new CommandResult();
        }
        return result;
        
    }

    @Override
    protected final void onPostExecute(Object resultObject) {
    	CommandResult result = (CommandResult)resultObject;
        // Only code 200 counts as success, and getData is then cast to Calendar, so a successful
        // result must carry one.
        if(result.getCode() == 200) {
            String timeText = DateFormatter.format(((Calendar)result.getData()).getTime());
            this.activity.deviceTimeText.setText(timeText);
            // offer a sync when the device clock is more than a minute off
            if(Math.abs(Calendar.getInstance().getTimeInMillis() - ((Calendar)result.getData()).getTimeInMillis()) > 60000L) {
                this.activity.syncTimersButton.setVisibility(View.VISIBLE);
            } else {
                this.activity.syncTimersButton.setVisibility(View.GONE);
            }
        } else {
            // On failure the sync button keeps whatever visibility it had before.
            this.activity.deviceTimeText.setText(this.activity.getString(R.string.TIMER_Load_deviceTime_failed));
        }

        super.onPostExecute(result);
    }
}
