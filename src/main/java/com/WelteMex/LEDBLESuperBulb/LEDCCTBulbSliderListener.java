/*
 * Maps the single-bulb wheel angle to warm and cool levels that sum to 1, then shows and sends
 * them with the brightness read from the bar.
 */
package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.View.AngleChangeListener;

final class LEDCCTBulbSliderListener implements AngleChangeListener {
    final LEDCCT_BulbFragment fragment;

    LEDCCTBulbSliderListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAngleChanged(int angle) {
        float f;
        // Above 180 the angle is mirrored: 300 gives (180 - 120) / 180 ≈ 0.33, the same as 60.
        if (angle > 180) {
            // 角度反算
            f = (180 - (angle - 180)) / 180f;
        } else {
            f = angle / 180f;
        }
        fragment.warmLevel = 1 - f;
        fragment.coolLevel = f;

        float l = fragment.brightnessSeekBar.getProgress() / 100f;
        fragment.showPercent(fragment.warmLevel, fragment.coolLevel, l);
        fragment.sendLevels(fragment.warmLevel, fragment.coolLevel, l);
    }
}
