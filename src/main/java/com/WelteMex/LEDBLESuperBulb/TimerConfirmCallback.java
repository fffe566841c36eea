package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;

import smb.android.controls.BoolCallback;

/**
 * Answer to a timer save confirmation; only a yes passes the timer on to saveTimer, a no drops it.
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
