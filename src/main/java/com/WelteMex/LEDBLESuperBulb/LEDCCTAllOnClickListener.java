/*
 * Sets the all-devices warm/cool view to full: the warm ratio, the cool ratio and the brightness
 * all become 1, and the cool wheel moves to hue 180.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

    final class LEDCCTAllOnClickListener implements View.OnClickListener {
        final LEDCCT_ALLFragment fragment;

        LEDCCTAllOnClickListener(LEDCCT_ALLFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            fragment.warmRatio = 1;
            fragment.coolRatio = 1;
            fragment.coolColorWheel.setHue(180);

            // The values are displayed before sendWarmCool sends the same three numbers.
            fragment.updateValues(1, 1, 1);
            LEDCCT_ALLFragment.sendWarmCool(fragment, 1, 1, 1);
        }
    }
