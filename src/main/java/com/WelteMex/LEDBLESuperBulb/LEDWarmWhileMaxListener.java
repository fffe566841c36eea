/*
 * Max button: moves the brightness wheel to hue 180, the top of the wheel listener's mapping, then
 * shows and sends full brightness 1.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDWarmWhileMaxListener
        implements android.view.View.OnClickListener {

    final LEDWarmWhileFragment fragment;

    LEDWarmWhileMaxListener(LEDWarmWhileFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.brightnessWheel.setHue(180);

        fragment.showBrightness(1);
        LEDWarmWhileFragment.sendBrightness(fragment, 1);
    }
}
