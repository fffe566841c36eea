/*
 * Converts the active page of the timer-mode picker into five bytes for onSettingsChosen, then
 * closes the popup. The color page sends a fixed mode byte of 65, the brightness-scaled red, green
 * and blue, and the warm level. The built-in page sends the selected function's command and a
 * speed code, followed by three zero bytes.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.graphics.Color;
import android.view.View;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import smb.android.utils.ColorUtils;

final class TimerModeConfirmClickListener implements View.OnClickListener {

    private final TimerModePicker modePicker;

    TimerModeConfirmClickListener(TimerModePicker timePicker) {
        this.modePicker = timePicker;
    }

    @Override
    public void onClick(View v) {
        if (this.modePicker.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnColor) {
            float lightLevel = (float) this.modePicker.colorPage.lightBar.getProgress() / 100;
            int color = ColorUtils.withBrightness(this.modePicker.colorPage.color, lightLevel);
            // Warm progress is scaled to 0–255 and truncated; for example, 50 gives 127.5, which
            // becomes 127.
            int warmLevel = (int) (this.modePicker.colorPage.warmBar.getProgress() / 100.0f * 255);
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            this.modePicker.onSettingsChosen((byte)65, (byte)r, (byte)g, (byte)b, (byte)warmLevel);
        }
        else if (this.modePicker.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnBuiltIn) {
            // The wheel's current index picks the Packet from builtInPage.items, so the wheel and
            // that list must stay in the same order.
            Packet funcPacked = (Packet) this.modePicker.builtInPage.items.get(this.modePicker.builtInPage.wheel.getCurrentItem());
            int funcCode = funcPacked.command;

            // speed bar percent mapped to 31 (slowest) down to 1 (fastest)
            int code = (31 - Math.round(this.modePicker.builtInPage.speedBar.getProgress() / 100.0f * 30.0f));
            // For example, speed 50 gives 31 − round(15.0) = 16; 0 gives 31, and 100 gives 1.
            this.modePicker.onSettingsChosen((byte) funcCode, (byte) code, (byte) 0, (byte) 0, (byte) 0);
        }

        // The popup is closed even when neither button is checked, and in that case nothing is
        // sent.
        if (this.modePicker.popup != null) {
            this.modePicker.popup.dismiss();
        }
    }
}
