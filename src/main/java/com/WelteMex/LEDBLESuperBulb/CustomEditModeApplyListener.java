/*
 * Click handler that saves the mode being edited by passing the activity it holds to the
 * activity's static saveMode.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class CustomEditModeApplyListener
        implements android.view.View.OnClickListener {

    final CustomEditModeActivity activity;

    CustomEditModeApplyListener(CustomEditModeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        CustomEditModeActivity.saveMode(activity);
    }

}
