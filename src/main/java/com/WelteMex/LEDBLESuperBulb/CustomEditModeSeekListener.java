/*
 * Keeps the custom-mode editor's speed label in step with its seek bar, and sends a preview to the
 * device only when the user lets go of the bar.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.SeekBar;

final class CustomEditModeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CustomEditModeActivity activity;

    CustomEditModeSeekListener(CustomEditModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows progress plus one, so a bar at 0 reads as speed 1 and progress 9 reads
        // as 10.
        activity.speedValue.setText(String.valueOf(seekBar.getProgress() + 1));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.speedValue.setText(String.valueOf(seekBar.getProgress() + 1));
        CustomEditModeActivity.sendPreview(activity);
    }
}
