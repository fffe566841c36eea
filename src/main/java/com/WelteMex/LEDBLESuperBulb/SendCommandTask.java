/*
 * Switches power on or off for a list of devices off the UI thread, then hides the progress dialog
 * and shows the requested state in the header. Each id is connected first and then written either
 * through CommandSender.setPower or as a built power command, chosen by connection class and
 * device type.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;

import java.util.ArrayList;

final class SendCommandTask extends AsyncTask {
    final LEDControlTabFragmentActivityBase base;

    SendCommandTask(LEDControlTabFragmentActivityBase base, ArrayList<String> ids, boolean power) {
        this.base = base;
        deviceIds = ids;
        enabled = power;
    }

    private final ArrayList<String> deviceIds;
    private final boolean enabled;

    @Override
    protected final Object doInBackground(Object... params) {
        BleConnectionManager bleManager = BleConnectionManager.getInstance();

        // Each listed device is connected (two tries each) before the power commands are written.
        bleManager.connectEach(deviceIds);
        for (String uniId : deviceIds) {
            BleConnection connection = bleManager.getConnection(uniId);
            // An id without a connection takes the plain write below, which skips it.
            if (connection instanceof GattConnection) {
                // gatt设备
                if (bleManager.findDeviceByUniId(uniId).getDeviceType() >= 3) {
                    if (connection != null) {
                        CommandSender.setPower((GattConnection) connection, enabled);
                    }
                } else {
                    bleManager.writeToDevice(uniId, CommandBuilder.buildPowerCommand(enabled));
                }
            } else {
                bleManager.writeToDevice(uniId, CommandBuilder.buildPowerCommand(enabled));
            }
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        base.getSelf().dismissProgress();
        // The header shows the requested state; the results of the individual writes are not
        // checked.
        base.headView.setPowerState(enabled);
        super.onPostExecute(null);
    }
}
