/*
 * When a color is picked, it is saved as the undimmed base color, then shown dimmed by the
 * brightness slider and sent with the warm slider's white level; both sliders are read as
 * progress/100.
 */
package com.WelteMex.LEDBLESuperBulb;

import smb.android.utils.ColorUtils;

final class LEDRGBWBothColorListener 
	implements com.WelteMex.LEDBLESuperBulb.View.ColorSelectListener {

    final LEDRGBWBothFragment fragment;

    LEDRGBWBothColorListener(LEDRGBWBothFragment f) {
        fragment = f;
    }

    @Override
    public void onColorSelected(Integer color) {
        float white = (float) fragment.warmSeekBar.getProgress() / 100.f;
        float base = (float) fragment.lightSeekBar.getProgress() / 100.f;


        // The color is kept undimmed so the brightness and warm handlers rescale from the picked
        // color.
        fragment.currentColor = color;


        int scaled = ColorUtils.withBrightness(color, base);


        LEDRGBWBothFragment.showColor(fragment, scaled);

        LEDRGBWBothFragment.sendColor(fragment, scaled, white);
    }

}
