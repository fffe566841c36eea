/*
 * When a color is picked, it is stored as the undimmed base color, then shown and sent dimmed by
 * the brightness slider's progress/100.
 */
package com.WelteMex.LEDBLESuperBulb;

import smb.android.utils.ColorUtils;

final class LEDRGBColorListener 
	implements com.WelteMex.LEDBLESuperBulb.View.ColorSelectListener {

    final LEDRGBFragment fragment;

    LEDRGBColorListener(LEDRGBFragment f) {
        fragment = f;
    }

    @Override
    public void onColorSelected(Integer color) {
        float base = (float) fragment.lightSeekBar.getProgress() / 100.f;


        // The color is stored before scaling so later brightness changes start from the picked
        // color, not a dimmed one.
        fragment.currentColor = color;


        int c = ColorUtils.withBrightness(color, base);


        LEDRGBFragment.showColor(fragment, c);

        LEDRGBFragment.sendColor(fragment, c);
    }

}
