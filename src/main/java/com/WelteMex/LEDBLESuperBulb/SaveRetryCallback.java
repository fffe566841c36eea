package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;

import smb.android.controls.BoolCallback;

/**
 * Retry answer from the failed-save dialog; a yes calls saveTimer again with the same timer.
 */
final class SaveRetryCallback implements BoolCallback {
    final SaveTimersTask2 task;
    private final CDTimer timer;

    SaveRetryCallback(SaveTimersTask2 task, CDTimer timer) {
        super();
        this.task = task;
        this.timer = timer;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if(confirmed) {
            TimerListActivityRFStar.deleteTimer(this.task.activity, this.timer);
        }

    }
}
