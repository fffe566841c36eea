/*
 * Fetches the bulb state in the background for the CCT bulb tab, using the address passed as the
 * first argument. On the main thread, it closes the progress indicator, and when the code is 200
 * it sets the header power state and calls the activity's static onStateLoaded.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.entity.FullState;

final class TabCCTBulbLoadTask
        extends AsyncTask {

    final TabCCT_BulbActivity activity;

    TabCCTBulbLoadTask(TabCCT_BulbActivity a) {
        activity = a;
    }

    @Override
    protected Object doInBackground(Object... args) {

        // device address
        String address = (String) args[0];

        BleConnectionManager mgr = BleConnectionManager.getInstance();
        // A missing connection produces a new empty CommandResult rather than null, so
        // onPostExecute can always read a code.
        BleConnection conn = mgr.getConnection(address);

        // call device interface
        CommandResult result = conn != null ? CommandSender
                .readBulbState(conn) : new CommandResult();
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {

        CommandResult cmdResult = (CommandResult) result;

        // The indicator is dismissed before the check so failures close it as well.
        activity.self.dismissProgress();

        if (cmdResult.getCode() == 200) {
            // On code 200 the data is treated as a FullState and only its power flag is used.
            activity.getHeadView().setPowerState(
                    ((FullState) cmdResult.getData()).isPowerOn());

            TabCCT_BulbActivity.onStateLoaded();
        }

        super.onPostExecute(result);
    }
}
