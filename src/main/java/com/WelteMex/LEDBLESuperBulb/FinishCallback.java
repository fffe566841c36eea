/*
 * Closes the activity whatever result the no-adapter notice reports.
 */
package com.WelteMex.LEDBLESuperBulb;

import smb.android.controls.BoolCallback;

final class FinishCallback implements BoolCallback {
    final DelayedRefreshTask owner;

    FinishCallback(DelayedRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean result) {
        this.owner.activity.self.finish();
    }
}
