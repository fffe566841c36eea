/*
 * Background write step of a timer delete for TimerListActivityRFStar. timers is the list to write
 * and timer is the one being deleted; timer is kept only so a retry can repeat the delete.
 * doInBackground writes over each device's GATT connection. onPostExecute runs on the UI thread,
 * dismisses the progress dialog, and then either saves and reloads or asks whether to retry.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;
import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;

import java.util.ArrayList;

/**
 * Writes the timers left after a delete to every selected device, then stores them locally only if
 * every write succeeded.
 */
final class DeleteRFStarTimerTask extends AsyncTask {
    final TimerListActivityRFStar activity;
    private final ArrayList timers;
    private final CDTimer timer;

    DeleteRFStarTimerTask(TimerListActivityRFStar activity, ArrayList timers, CDTimer timer) {
        super();
        this.activity = activity;
        this.timers = timers;
        this.timer = timer;
    }

    @Override
    protected final Object doInBackground(Object ... params) {
    	BleConnectionManager manager = BleConnectionManager.getInstance();
    	for(String id : this.activity.deviceUniIds) {
    		GattConnection connection = (GattConnection)manager.getConnection(id);
    		// The first device whose write returns null or any code other than 200 ends the loop
    		// with false. Devices after it are not written, while devices before it already hold
    		// the new list.
    		CommandResult result = CommandSender.syncTimers(connection, this.timers);
            if(result == null || result.getCode() != 200) {
                return false;
            }
    	}
    	
        return true;
    }

    @Override
    protected final void onPostExecute(Object resultObject) {
        Boolean success = (Boolean)resultObject;
        this.activity.self.dismissProgress();
        // Saving per device id happens only on this branch, so nothing is stored locally when any
        // write failed. The list is then reloaded from the first id only.
        if(success) {
        	for(String id : this.activity.deviceUniIds) {
        		CustomModeManager.saveTimers(this.timers, id, this.activity.self);
        	}
        	
            this.activity.loadTimers(this.activity.deviceUniIds[0]);
        } else {
            TimerListActivityRFStar self = this.activity.self;
            String title = this.activity.getString(R.string.TIME_Save_failed_Try);
            String message = this.activity.getString(R.string.TIME_Save_failed_Try);
            // The callback holds this task and the deleted timer, so a yes calls deleteTimer again
            // and the whole delete runs from the start.
            SaveRetryCallback callback = new SaveRetryCallback(this, this.timer);
            self.showConfirmDialog(title, message, callback);
        }

        super.onPostExecute(success);
    }
}
