/*
 * Warm-white slider on the color-plus-white screen. On drag and on release, it reads both sliders,
 * dims the stored base color by brightness/100, updates the warm label, and sends that color with
 * white set to warm/100.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.SeekBar;

import smb.android.utils.ColorUtils;

final class LEDRGBWBothWarmListener implements
        SeekBar.OnSeekBarChangeListener {

    final LEDRGBWBothFragment fragment;

    LEDRGBWBothWarmListener(LEDRGBWBothFragment f) {
        fragment = f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                    boolean fromUser) {
        if (fromUser) {
            // This reads fragment.warmSeekBar rather than the progress argument, so it expects to
            // be attached to that bar; with warm at 75 and brightness at 50, white is 0.75 and the
            // color is at half brightness.
            float white = (float) fragment.warmSeekBar.getProgress() / 100.f;
            float base = (float) fragment.lightSeekBar.getProgress() / 100.f;
            int scaled = ColorUtils.withBrightness(fragment.currentColor,
                    base);

            // Only the warm label changes here, since the brightness value is unchanged.
            fragment.warmValueView.setText(String.valueOf(fragment.warmSeekBar.getProgress()));

            LEDRGBWBothFragment.showColor(fragment, scaled);

            LEDRGBWBothFragment.sendColor(fragment, scaled, white);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, both sliders are read again and the same color and white pair is resent.
        float white = (float) fragment.warmSeekBar.getProgress() / 100.f;
        float base = (float) fragment.lightSeekBar.getProgress() / 100.f;

        int scaled = ColorUtils.withBrightness(fragment.currentColor,
                base);


        fragment.warmValueView.setText(String.valueOf(fragment.warmSeekBar.getProgress()));

        LEDRGBWBothFragment.showColor(fragment, scaled);

        // On release this sends the color scaled to the brightness, as the drag path does.
        LEDRGBWBothFragment.sendColor(fragment, scaled, white);
    }
}
