/*
 * Sets the single-bulb CCT view to full cool at full brightness: warm level 0, cool level 1 and
 * wheel hue 180, with the percentages shown before the levels are sent.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDCCTBulbOnClickListener implements View.OnClickListener {
    final LEDCCT_BulbFragment fragment;

    LEDCCTBulbOnClickListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.warmLevel = 0;
        fragment.coolLevel = 1;
        fragment.coolColorWheel.setHue(180);

        fragment.showPercent(fragment.warmLevel, fragment.coolLevel, 1);
        fragment.sendLevels(fragment.warmLevel, fragment.coolLevel, 1);

    }
}
