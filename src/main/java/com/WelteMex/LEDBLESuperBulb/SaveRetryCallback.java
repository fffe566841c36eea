package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;

import smb.android.controls.BoolCallback;

/**
 * Retry answer from the failed-save dialog; a yes deletes the same timer again.
 */
final class SaveRetryCallback implements BoolCallback {
    final DeleteRFStarTimerTask task;
    private final CDTimer timer;

    SaveRetryCallback(DeleteRFStarTimerTask task, CDTimer timer) {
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
