/*
 * Turns captured audio waveforms into bulb colors. Each capture is reduced to a level from 0 to
 * 255. When the level moves at least 10 away from the last level used, the circle view is rescaled
 * and the pending color is dimmed according to the selected genre, then sent to the lights.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.media.audiofx.Visualizer;

import smb.android.utils.ColorUtils;

final class LEDMusicVisualizerListener
        implements android.media.audiofx.Visualizer.OnDataCaptureListener {

    final LEDMusicFragment fragment;

    LEDMusicVisualizerListener(LEDMusicFragment f) {
        fragment = f;
    }

    /**
     * FFT data is ignored; only waveform captures drive the lights.
     */
    @Override
    public void onFftDataCapture(android.media.audiofx.Visualizer visualizer, byte[] bytes,
                                                                                    int samplingRate) {

    }

    @Override
    public void onWaveFormDataCapture(android.media.audiofx.Visualizer visualizer, byte[] bytes,
                                                                                        int samplingRate) {
        // Masking with 0xff reads the low byte as unsigned, so the level stays within 0..255.
        int intensity = LEDMusicFragment.waveformLevel(bytes) & 0xff;

        // only react to changes of at least 10 steps
        if (Math.abs(fragment.lastLevel - intensity) >= 10)
        {
            fragment.lastLevel = intensity;

            // A level of 128 scales the circle to about 0.5.
            float pos = fragment.lastLevel / 255f;
            fragment.circleView.setScaleAndColor(pos, fragment.pendingColor);

            float base = intensity / 255f;

            // Rock blocks quiet input: levels below 100 give 0, levels from 100 to 149 become a
            // fixed 30, and 150 or more pass through unchanged, so 120 becomes 30, a brightness of
            // about 0.12.
            if (fragment.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnRock) {
                if (intensity < 100) {
                    intensity = 0;
                } else {
                    if (intensity < 150) {
                        intensity = 30;
                    }
                }

                base = intensity / 255f;
            } else if (fragment.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnJazz) {
                // Jazz maps brightness as base*0.8+0.1, so 0 gives 0.1 and 1 gives 0.9.
                base *= (0.9f - 0.1f);
                base += 0.1f;
            } else if (fragment.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnClassical) {
                // Classical maps brightness as base*0.6+0.2, so 0 gives 0.2 and 1 gives 0.8; any
                // other genre keeps the raw level.
                base *= (0.8f - 0.2f);
                base += 0.2f;
            }


            int currentColor = ColorUtils.withBrightness(fragment.pendingColor, base);
            LEDMusicFragment.sendColor(fragment, currentColor);
        }
    }
}
