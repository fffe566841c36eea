/*
 * Closes the time picker's popup on cancel without calling onTimeSet, and does nothing if show was
 * never called.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class TimerPickerCancelClickListener implements View.OnClickListener {

    private final TimerPicker timerPicker;

    TimerPickerCancelClickListener(TimerPicker timePicker) {
        this.timerPicker = timePicker;
    }

    @Override
    public void onClick(View v) {
        if (this.timerPicker.popup != null) {
            this.timerPicker.popup.dismiss();
        }
    }
}
