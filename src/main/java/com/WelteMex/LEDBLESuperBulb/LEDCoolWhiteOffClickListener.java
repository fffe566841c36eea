/*
 * Switches the cool-white view off by moving the wheel to hue 0, then showing and sending
 * brightness 0.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDCoolWhiteOffClickListener implements View.OnClickListener {
    final LEDCoolWhileFragment fragment;

    LEDCoolWhiteOffClickListener(LEDCoolWhileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.colorWheel.setHue(0);
        fragment.updatePreview(0);
        fragment.sendBrightness(0);
    }
}
