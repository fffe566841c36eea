package com.WelteMex.LEDBLESuperBulb;

import smb.android.controls.BoolCallback;

/**
 * Finishes the start activity whatever the result is.
 */
final class StartActivityCloseListenerA implements BoolCallback {

    final StartActivity activity;

    StartActivityCloseListenerA(StartActivity a) {
        activity = a;
    }

    @Override
    public void onResult(boolean cancelled) {
        activity.self.finish();
    }
}
