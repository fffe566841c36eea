/*
 * Pushes the activity's current timerItems to each device in deviceUniIds in turn, stopping with
 * false at the first write that returns null or a code other than 200. onPostExecute closes the
 * progress dialog. On failure it asks through RetrySaveCallback whether to run the whole sync
 * again; on success it rereads the first device's clock.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;

final class SyncTimersTask extends AsyncTask {
    final TimerListActivityRFStar activity;

    SyncTimersTask(TimerListActivityRFStar activity) {
        super();
        this.activity = activity;
    }
    
    private Boolean syncTimers() {
    	BleConnectionManager manager = BleConnectionManager.getInstance();
    	for(String id : this.activity.deviceUniIds) {
    		GattConnection connection = (GattConnection)manager.getConnection(id);
    		CommandResult result = CommandSender.syncTimers(connection, this.activity.timerItems);
            if(result == null || result.getCode() != 200) {
                return false;
            }
    	}
    	
    	try {
			// The 100 ms pause runs only after all writes succeed, so it delays the clock read
			// started from onPostExecute. An interrupt ends the pause early and still returns
			// true.
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
    	return true;
    }

    @Override
    protected final Object doInBackground(Object ... params) {
    	return this.syncTimers();
    }

    @Override
    protected final void onPostExecute(Object resultObject) {
        Boolean success = (Boolean)resultObject;
        this.activity.self.dismissProgress();
        String title;
        if(!success) {
            TimerListActivityRFStar self = this.activity.self;
            title = this.activity.getString(R.string.TIME_Save_failed_Try);
            String message = this.activity.getString(R.string.TIME_Save_failed_Try);
            RetrySaveCallback callback = new RetrySaveCallback(this);
            self.showConfirmDialog(title, message, callback);
        } else {
            this.activity.refreshDeviceTime(this.activity.deviceUniIds[0]);
        }

        super.onPostExecute(success);
    }
}
