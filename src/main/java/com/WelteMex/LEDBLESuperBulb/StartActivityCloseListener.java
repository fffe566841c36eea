/*
 * Callback that finishes the start activity on any result; the cancelled flag is not read.
 */
package com.WelteMex.LEDBLESuperBulb;

import smb.android.controls.BoolCallback;

final class StartActivityCloseListener implements BoolCallback {

    final StartActivity activity;

    StartActivityCloseListener(StartActivity a) {
        activity = a;
    }

    @Override
    public void onResult(boolean cancelled) {
        activity.self.finish();
    }
}
