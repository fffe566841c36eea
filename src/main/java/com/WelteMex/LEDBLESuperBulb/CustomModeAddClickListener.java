/*
 * Passes a tap on the add button straight to the custom-mode list fragment's addMode; the listener
 * keeps no state of its own.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class CustomModeAddClickListener implements View.OnClickListener {
    final LEDCustomModeListFragment fragment;

    CustomModeAddClickListener(LEDCustomModeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.addMode();
    }
}
