/*
 * Uses the cool-white wheel angle as the brightness: from 0 to 180 degrees it rises from 0 to 1
 * and beyond 180 it falls back, so 270 gives 0.5.
 */
package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.View.AngleChangeListener;

final class LEDCoolWhiteSliderListener implements AngleChangeListener {
    final LEDCoolWhileFragment fragment;

    LEDCoolWhiteSliderListener(LEDCoolWhileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAngleChanged(int angle) {
        float curr = 0;
        if (angle > 180) {
            // 角度反算
            curr = (180 - (angle - 180)) / 180f;
        } else {
            curr = angle / 180f;
        }

        // The brightness is sent before the preview is updated.
        fragment.sendBrightness(curr);
        fragment.updatePreview(curr);
    }
}
