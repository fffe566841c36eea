/*
 * Min button: moves the brightness wheel to hue 0, which the wheel listener maps to brightness 0,
 * then shows and sends 0.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDWarmWhileMinListener
        implements android.view.View.OnClickListener {

    final LEDWarmWhileFragment fragment;

    LEDWarmWhileMinListener(LEDWarmWhileFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.brightnessWheel.setHue(0);

        fragment.showBrightness(0);
        LEDWarmWhileFragment.sendBrightness(fragment, 0);
    }
}
