/*
 * On a tap, fills the help screen's version label with the localized caption, a space, the app's
 * versionName and a fixed ".3" suffix.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Common.App;

final class HelpVersionListener implements View.OnClickListener {

    final HelpActivity activity;

    HelpVersionListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.versionView.setText(activity.getString(R.string.HELP_App_version) + " " + App.getInstance().versionName + ".3");
    }
}
