/*
 * Resets the single-bulb CCT view to full warm at full brightness: warm level 1, cool level 0 and
 * wheel hue 0, with the percentages shown before sendLevels sends them.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDCCTBulbOffClickListener implements View.OnClickListener {
    final LEDCCT_BulbFragment fragment;

    LEDCCTBulbOffClickListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.warmLevel = 1;
        fragment.coolLevel = 0;
        fragment.coolColorWheel.setHue(0);

        fragment.showPercent(fragment.warmLevel, fragment.coolLevel, 1);
        fragment.sendLevels(fragment.warmLevel, fragment.coolLevel, 1);
    }
}
