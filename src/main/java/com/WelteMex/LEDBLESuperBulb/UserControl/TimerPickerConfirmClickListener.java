/*
 * On confirm, reads each wheel's current item index as hour and minute, passes them to onTimeSet,
 * then closes the popup if it was shown.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class TimerPickerConfirmClickListener implements View.OnClickListener {

    private final TimerPicker timerPicker;

    TimerPickerConfirmClickListener(TimerPicker timePicker) {
        this.timerPicker = timePicker;
    }

    @Override
    public void onClick(View v) {
        int h = this.timerPicker.hourWheel.getCurrentItem();
        int m = this.timerPicker.minuteWheel.getCurrentItem();

        // Runs before dismissal, so the popup is still open while the subclass handles the time.
        this.timerPicker.onTimeSet(h, m);

        if (this.timerPicker.popup != null) {
            this.timerPicker.popup.dismiss();
        }
    }
}
