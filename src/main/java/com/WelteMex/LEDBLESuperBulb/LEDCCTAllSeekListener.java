/*
 * Drives the brightness bar of the all-devices warm/cool view: user drag steps and the final
 * release both send the stored warm and cool ratios with the brightness as a fraction, then update
 * the number label and the displayed values.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.SeekBar;

final class LEDCCTAllSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LEDCCT_ALLFragment fragment;

    LEDCCTAllSeekListener(LEDCCT_ALLFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100, so progress 75 becomes brightness 0.75.
        float l = fragment.brightnessBar.getProgress() / 100f;
        // Progress set by code fails this check, so it sends nothing and leaves the labels
        // unchanged.
        if (fromUser) {
            LEDCCT_ALLFragment.sendWarmCool(fragment, fragment.warmRatio, fragment.coolRatio, l);
            fragment.lightValue.setText(String.valueOf(fragment.brightnessBar.getProgress()));
            fragment.updateValues(fragment.warmRatio, fragment.coolRatio, l);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // 滑动已完成时，就将当前的亮度发送到设备
        float l = fragment.brightnessBar.getProgress() / 100f;
        // Release sends again even when the last drag step already sent the same value, so the
        // final bar position always reaches the device.
        LEDCCT_ALLFragment.sendWarmCool(fragment, fragment.warmRatio, fragment.coolRatio, l);
        fragment.lightValue.setText(String.valueOf(fragment.brightnessBar.getProgress()));
        fragment.updateValues(fragment.warmRatio, fragment.coolRatio, l);
    }
}
