/*
 * Reacts to a color pick in the RgbwSelector. It stores the raw color, shows it scaled by the
 * light bar's brightness, and resets the warm bar and its label to zero.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import com.WelteMex.LEDBLESuperBulb.View.ColorSelectListener;

import smb.android.utils.ColorUtils;

final class ColorSelectHandler implements ColorSelectListener {

    private final RgbwSelector picker;

    ColorSelectHandler(RgbwSelector view) {
        picker = view;
    }

    @Override
    public void onColorSelected(Integer color) {
        // Progress is divided by 100 to get a brightness factor; for example, 75 gives 0.75.
        float lightLevel = (float) this.picker.lightBar.getProgress() / 100;
        // The unscaled color is kept so that the timer-mode confirm step can apply the light bar's
        // brightness again later.
        this.picker.color = color;
        int adjusted = ColorUtils.withBrightness(color, lightLevel);


        this.picker.showColor(adjusted);

        this.picker.warmBar.setProgress(0);
        this.picker.warmValueView.setText(String.valueOf(0));
    }
}
