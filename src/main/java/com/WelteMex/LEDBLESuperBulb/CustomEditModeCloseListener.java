/*
 * Click handler that closes the screen by finishing the CustomEditModeActivity passed to its
 * constructor.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class CustomEditModeCloseListener
        implements android.view.View.OnClickListener {

    final CustomEditModeActivity activity;

    CustomEditModeCloseListener(CustomEditModeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
