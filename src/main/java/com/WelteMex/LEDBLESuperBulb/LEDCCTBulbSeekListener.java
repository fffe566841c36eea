/*
 * Drives the single-bulb brightness bar: each user drag step and the final release send the stored
 * warm and cool levels with the brightness as a fraction, then refresh the number label and the
 * percentages.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.SeekBar;

final class LEDCCTBulbSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LEDCCT_BulbFragment fragment;

    LEDCCTBulbSeekListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress over 100 gives the fraction, so progress 40 becomes 0.4.
        float l = fragment.brightnessSeekBar.getProgress() / 100f;
        // Progress set by code is ignored here, so updating the bar from code sends no command.
        if (fromUser) {
            fragment.sendLevels(fragment.warmLevel, fragment.coolLevel, l);
            fragment.lightValue.setText(String.valueOf(fragment.brightnessSeekBar.getProgress()));
            fragment.showPercent(fragment.warmLevel, fragment.coolLevel, l);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // 滑动已完成时，就将当前的亮度发送到设备
        float l = fragment.brightnessSeekBar.getProgress() / 100f;
        // The release resends the final value even if the last drag step already sent it, so the
        // bulb ends on the bar's final position.
        fragment.sendLevels(fragment.warmLevel, fragment.coolLevel, l);
        fragment.lightValue.setText(String.valueOf(fragment.brightnessSeekBar.getProgress()));
        fragment.showPercent(fragment.warmLevel, fragment.coolLevel, l);
    }
}
