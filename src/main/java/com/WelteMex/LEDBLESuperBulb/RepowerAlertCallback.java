/*
 * Handles the re-power notice raised by DeviceAddTask: whatever the user answers, every connection
 * is dropped and the device list activity closes.
 */
package com.WelteMex.LEDBLESuperBulb;

import smb.android.controls.BoolCallback;

final class RepowerAlertCallback implements BoolCallback {
    final DeviceAddTask task;

    RepowerAlertCallback(DeviceAddTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(boolean result) {
        DeviceListActivity.disconnectAll();
        task.activity.self.finish();
    }
}
