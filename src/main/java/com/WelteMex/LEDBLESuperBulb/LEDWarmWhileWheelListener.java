/*
 * Converts the brightness wheel's angle into a brightness from 0 to 1 that peaks at 180, then
 * sends it to the bulb and shows it.
 */
package com.WelteMex.LEDBLESuperBulb;

final class LEDWarmWhileWheelListener
        implements com.WelteMex.LEDBLESuperBulb.View.AngleChangeListener {

    final LEDWarmWhileFragment fragment;

    LEDWarmWhileWheelListener(LEDWarmWhileFragment f) {
        fragment = f;
    }

    @Override
    public void onAngleChanged(int progress) {
        // angles past 180 count back down towards 0
        float base;
        if (progress > 180) {
            // The angle is mirrored around 180: 270 gives 90/180 = 0.5, and 360 gives 0.
            base = (float) (180 - (progress - 180)) / 180.f;
        } else {
            base = (float) progress / 180.f;
        }

        LEDWarmWhileFragment.sendBrightness(fragment, base);
        fragment.showBrightness(base);
    }

}
