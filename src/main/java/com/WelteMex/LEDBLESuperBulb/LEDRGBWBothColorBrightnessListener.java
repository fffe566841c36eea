package com.WelteMex.LEDBLESuperBulb;

import android.widget.SeekBar;

import smb.android.utils.ColorUtils;

/**
 * Warm slider listener. It updates the warm label and resends the color at the current brightness.
 */
final class LEDRGBWBothColorBrightnessListener implements
        SeekBar.OnSeekBarChangeListener {

    final LEDRGBWBothFragment fragment;

    LEDRGBWBothColorBrightnessListener(LEDRGBWBothFragment f) {
        fragment = f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                    boolean fromUser) {
        if (fromUser) {
            float c = (float) fragment.warmSeekBar.getProgress() / 100.f;
            float base = (float) fragment.lightSeekBar.getProgress() / 100.f;
            int w = ColorUtils.withBrightness(fragment.warmProgress,
                    base);

            fragment.warmValueView.setText(String.valueOf(fragment.warmSeekBar.getProgress()));

            LEDRGBWBothFragment.showColor(fragment, w);

            LEDRGBWBothFragment.sendColor(fragment, w, c);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float c = (float) fragment.warmSeekBar.getProgress() / 100.f;
        float base = (float) fragment.lightSeekBar.getProgress() / 100.f;

        int w = ColorUtils.withBrightness(fragment.warmProgress,
                base);


        fragment.warmValueView.setText(String.valueOf(fragment.warmSeekBar.getProgress()));

        LEDRGBWBothFragment.showColor(fragment, w);

        // On release this sends the color scaled to the brightness, as the drag path does.
        LEDRGBWBothFragment.sendColor(fragment, w, c);
    }
}
