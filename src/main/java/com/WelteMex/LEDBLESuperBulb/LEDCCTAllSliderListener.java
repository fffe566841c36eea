/*
 * Turns a wheel angle into a warm/cool split that always sums to 1, stores it on the fragment, and
 * shows and sends it with the current brightness.
 */
package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.View.AngleChangeListener;

final class LEDCCTAllSliderListener implements AngleChangeListener {
    final LEDCCT_ALLFragment fragment;

    LEDCCTAllSliderListener(LEDCCT_ALLFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAngleChanged(int angle) {
        float f;
        // Angles past 180 are mirrored as (360 - angle) / 180, so 270 gives 0.5, the same as 90; 0
        // means all warm and 180 all cool.
        if (angle > 180) {
            // 角度反算
            f = (180 - (angle - 180)) / 180f;
        } else {
            f = angle / 180f;
        }
        fragment.warmRatio = 1f - f;
        fragment.coolRatio = f;

        // Brightness comes from the bar (progress / 100), so turning the wheel keeps the current
        // brightness.
        float l = fragment.brightnessBar.getProgress() / 100f;
        fragment.updateValues(fragment.warmRatio, fragment.coolRatio, l);
        LEDCCT_ALLFragment.sendWarmCool(fragment, fragment.warmRatio, fragment.coolRatio, l);
    }
}
