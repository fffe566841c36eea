/*
 * Switches the cool-white view to full by moving the wheel to hue 180, then showing and sending
 * brightness 1.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDCoolWhiteOnClickListener implements View.OnClickListener {
    final LEDCoolWhileFragment fragment;

    LEDCoolWhiteOnClickListener(LEDCoolWhileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.colorWheel.setHue(180);

        fragment.updatePreview(1);
        fragment.sendBrightness(1);

    }
}
