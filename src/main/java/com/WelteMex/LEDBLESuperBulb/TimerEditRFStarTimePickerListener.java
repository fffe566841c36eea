/*
 * Takes the time chosen in the picker, stores it on the timer being edited, and redraws this
 * device family's editor from that timer.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.UserControl.TimerPicker;

final class TimerEditRFStarTimePickerListener extends TimerPicker
{

    final TimerEditActivityRFStar star;

    @Override
    public final void onTimeSet(int i, int j)
    {
        // The two picker values go to setTime unchanged and in the same order.
        star.editTimer.setTime(i, j);
        TimerEditActivityRFStar.updateView(star, star.editTimer);
    }

    TimerEditRFStarTimePickerListener(TimerEditActivityRFStar timereditactivityrfstar, Context context)
    {
        super(context);
        star = timereditactivityrfstar;
    }
}
