package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;

import smb.android.controls.BoolCallback;

/**
 * Answer to the delete question; only a yes deletes the timer, a no keeps it.
 */
final class TimerConfirmCallback implements BoolCallback {
    final TimerListActivityRFStar activity;
    private final CDTimer timer;

    TimerConfirmCallback(TimerListActivityRFStar activity, CDTimer timer) {
        super();
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if(confirmed) {
            TimerListActivityRFStar.deleteTimer(this.activity, this.timer);
        }

    }
}
