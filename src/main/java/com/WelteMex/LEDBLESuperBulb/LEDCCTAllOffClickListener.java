/*
 * Turns the all-devices warm/cool view fully off: both ratios and the brightness become 0 and the
 * wheel returns to hue 0, then those zeros are shown and sent.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDCCTAllOffClickListener implements View.OnClickListener {
    final LEDCCT_ALLFragment fragment;

    LEDCCTAllOffClickListener(LEDCCT_ALLFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fields are written first so that later slider and brightness events start from zero.
        fragment.warmRatio = 0;
        fragment.coolRatio = 0;
        fragment.coolColorWheel.setHue(0);

        fragment.updateValues(0, 0, 0);
        LEDCCT_ALLFragment.sendWarmCool(fragment, 0, 0, 0);
    }
}
