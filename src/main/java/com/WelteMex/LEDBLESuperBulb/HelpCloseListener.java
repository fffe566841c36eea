/*
 * Closes the help screen on a tap by finishing the help activity.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener{
    final HelpActivity activity;

    HelpCloseListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.self.finish();
    }
}
