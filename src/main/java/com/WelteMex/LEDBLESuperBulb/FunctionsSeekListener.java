/*
 * Mirrors the fragment's speed into its label while the bar moves and, on release, sends the
 * wheel's selected mode with that speed turned into a fraction.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.SeekBar;

final class FunctionsSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LEDFunctionsFragment fragment;

    FunctionsSeekListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.speedValue.setText(String.valueOf(fragment.getSpeed()));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The speed is divided by 100 before sending, so a speed of 50 goes out as 0.5.
        float sp = fragment.getSpeed() / 100f;
        fragment.speedValue.setText(String.valueOf(fragment.getSpeed()));
        fragment.sendMode(fragment.wheelView.getCurrentItem(), sp);
    }
}
