/*
 * Answer from the failed-sync dialog of SyncTimersTask: a yes runs
 * TimerListActivityRFStar.syncTimers again for the task's activity, and a no does nothing.
 */
package com.WelteMex.LEDBLESuperBulb;

import smb.android.controls.BoolCallback;

final class RetrySaveCallback implements BoolCallback {
    final SyncTimersTask task;

    RetrySaveCallback(SyncTimersTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if(confirmed) {
            TimerListActivityRFStar.syncTimers(this.task.activity);
        }

    }
}
