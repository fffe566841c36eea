/*
 * Brightness slider for the color-plus-white screen. On each user drag and on release, it dims the
 * base color by progress/100 and sends it together with the white level, which is the warm
 * slider's progress divided by 100.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.SeekBar;

import smb.android.utils.ColorUtils;

final class LEDRGBWBothBrightnessListener implements
        SeekBar.OnSeekBarChangeListener {

    final LEDRGBWBothFragment fragment;

    LEDRGBWBothBrightnessListener(LEDRGBWBothFragment f) {
        fragment = f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                    boolean fromUser) {
        if (fromUser) {
            // White is read from the other slider each time so both channels go out in one send; a
            // warm value of 30 gives 0.3.
            float white = (float) fragment.warmSeekBar.getProgress() / 100.f;
            // Progress 0 is passed through here as a factor of 0; it is not raised to 1 as it is
            // on the RGB-only slider.
            int scaled = ColorUtils.withBrightness(fragment.currentColor,
                    (float) progress / 100.f);

            fragment.lightValueView.setText(String.valueOf(progress));

            LEDRGBWBothFragment.showColor(fragment, scaled);

            LEDRGBWBothFragment.sendColor(fragment, scaled, white);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the same values are recomputed from the bar's final progress and sent again.
        float white = (float) fragment.warmSeekBar.getProgress() / 100.f;
        float base = (float) seekBar.getProgress() / 100.f;

        int scaled = ColorUtils.withBrightness(fragment.currentColor, base);


        fragment.lightValueView.setText(String.valueOf(seekBar.getProgress()));

        LEDRGBWBothFragment.showColor(fragment, scaled);

        LEDRGBWBothFragment.sendColor(fragment, scaled, white);
    }
}
