/*
 * Brightness slider for the RGB screen. On each user drag and on release, it scales the fragment's
 * base color by progress/100, shows the number and the color swatch, and sends the dimmed color to
 * the bulb.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.SeekBar;

import smb.android.utils.ColorUtils;

final class LEDRGBBrightnessListener implements
        SeekBar.OnSeekBarChangeListener {

    final LEDRGBFragment fragment;

    LEDRGBBrightnessListener(LEDRGBFragment f) {
        fragment = f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                    boolean fromUser) {
        if (fromUser) {
            // A progress of 0 is pushed back to 1 on both the bar and the local variable, so the
            // slider never sends a zero brightness factor.
            if (seekBar.getProgress() == 0) {
                seekBar.setProgress(1);
                progress = 1;
            }

            // A progress of 40 gives a factor of 0.4 for withBrightness.
            float base = (float) progress / 100.f;
            int c = ColorUtils.withBrightness(fragment.currentColor,
                    base);

            fragment.lightValueView.setText(String.valueOf(progress));

            LEDRGBFragment.showColor(fragment, c);

            LEDRGBFragment.sendColor(fragment, c);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the final value is resent from the bar's own progress, with the same minimum
        // of 1.
        if (seekBar.getProgress() == 0) {
            seekBar.setProgress(1);
        }

        float base = (float) seekBar.getProgress() / 100.f;
        int c = ColorUtils.withBrightness(fragment.currentColor,
                base);

        fragment.lightValueView.setText(String.valueOf(seekBar.getProgress()));

        LEDRGBFragment.showColor(fragment, c);

        LEDRGBFragment.sendColor(fragment, c);
    }
}
