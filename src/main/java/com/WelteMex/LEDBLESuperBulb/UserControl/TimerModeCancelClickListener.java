/*
 * Closes the timer-mode picker's popup on cancel without calling onSettingsChosen, so no settings
 * are reported; it does nothing if show was never called.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class TimerModeCancelClickListener implements View.OnClickListener {

    private final TimerModePicker modePicker;

    TimerModeCancelClickListener(TimerModePicker picker) {
        this.modePicker = picker;
    }

    @Override
    public void onClick(View v) {
        if (this.modePicker.popup != null) {
            this.modePicker.popup.dismiss();
        }
    }
}
