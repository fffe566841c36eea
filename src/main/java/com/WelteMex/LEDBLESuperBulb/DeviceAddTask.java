/*
 * Checks a newly chosen device off the UI thread before it is added. doInBackground connects,
 * reads the bulb status, then reads the device clock and compares it with a fixed start time; it
 * returns the status result, or an empty CommandResult when any step fails. onPostExecute then
 * either shows a re-power notice, shows a failure message, or hands the status to
 * DeviceListActivity.confirmAddDevice. The timeSynced flag is written on the worker thread and
 * read afterwards on the UI thread, and it takes precedence over the result code.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.entity.DeviceState;

import java.util.Calendar;
import java.util.Date;

import smb.util.DateFormatter;

final class DeviceAddTask extends AsyncTask {
    final DeviceListActivity activity;

    DeviceAddTask(DeviceListActivity activity, DeviceModel deviceInfo) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;

    }

    private final DeviceModel deviceInfo;
    /**
     * Starts true, so every failure before a successful clock read leaves the outcome to the
     * result code; it turns false only after a clock read that succeeded.
     */
    boolean timeSynced = true;

    @Override
    protected final Object doInBackground(Object... params) {
        CommandResult commandResult;
        // 首先连接设备
        boolean connected = BleConnectionManager.getInstance().connectDeviceByUniIDSyna(deviceInfo.getUniId(), 15000);
        final BleConnection connection = BleConnectionManager.getInstance().getConnection(deviceInfo.getUniId());
        if (connected) {
            try {
                // A short pause after connecting before the first read; an interrupt just ends the
                // pause and the read still runs.
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }

            // 连接成功后读取设备状态
            commandResult = CommandSender.readBulbStatus(connection);
            // A code of 200 marks success for every CommandSender call in this method.
            if (commandResult.getCode() == 200) {
                Date startTime, deviceTime;
                // An exact class check: only a plain GattConnection uses readClock, and every
                // other connection class, subclasses included, goes through readClockRaw.
                if (connection.getClass() == GattConnection.class) {
                    startTime = DateFormatter.parse("2000-01-01 00:00:00");
                    CommandResult commandResult2 = CommandSender.readClock((GattConnection) connection);
                    if (commandResult2.getCode() == 200) {
                        // On success the clock result carries a Calendar in getData.
                        Calendar calendar = (Calendar) commandResult2.getData();
                        deviceTime = calendar.getTime();
                    } else {
                        // Returning an empty result drops the status already read, so
                        // onPostExecute reports a failure instead of adding the device.
                        return new CommandResult();
                    }
                } else {
                    startTime = DateFormatter.parse("2000-01-01 00:00:00");
                    CommandResult commandResult2 = CommandSender.readClockRaw(connection);
                    if (commandResult2.getCode() == 200) {
                        Calendar calendar = (Calendar) commandResult2.getData();
                        deviceTime = calendar.getTime();
                    } else {
                        return new CommandResult();
                    }

                }
                // Example: a device clock three minutes past the start time gives 180000 ms, which
                // exceeds the 120000 ms limit and clears timeSynced; 90 seconds past would pass.
                long deltaMs = deviceTime.getTime() - startTime.getTime();
                if (deltaMs > 1000 * 60 * 2) {
                    timeSynced = false;
                }
            } else {
                commandResult = new CommandResult();
            }
        } else {
            commandResult = new CommandResult();
        }
        return commandResult;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The cast holds because every path in doInBackground returns a CommandResult.
        CommandResult r = (CommandResult) result;

        activity.getSelf().dismissProgress();

        // The re-power notice replaces any other message, and the early return also skips
        // super.onPostExecute.
        if (!timeSynced) {
            activity.self.showNoticeDialog(
                    activity.getString(R.string.LIST_repower_ON_1minutes_Title),
                    activity.getString(R.string.LIST_repower_ON_1minutes_Note),
                    new RepowerAlertCallback(this)
            );
            return;
        }

        if (r.getCode() == 200) {
            DeviceState deviceState = (DeviceState) r.getData();
            // A device that answered but whose mode equals UNKNOWN_MODEL gets the not-matching
            // message and is not added.
            if (deviceState.getMode() == DeviceModel.UNKNOWN_MODEL) {
                activity.self.showMessage(activity.getString(R.string.LIST_Add_device_failed_Title), activity.getString(R.string.LIST_not_match_Note));
            } else {
                DeviceListActivity.confirmAddDevice(activity, deviceState, deviceInfo);
            }
        } else {
            activity.self.showMessage(activity.getString(R.string.LIST_Add_device_failed_Title), activity.getString(R.string.LIST_Add_reset_try_again));
        }
        super.onPostExecute(r);
    }
}
