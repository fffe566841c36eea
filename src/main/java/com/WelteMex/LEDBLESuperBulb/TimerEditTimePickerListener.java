/*
 * Takes the time chosen in the picker, stores it on the timer being edited, and redraws the editor
 * from that item.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.UserControl.TimerPicker;

final class TimerEditTimePickerListener extends TimerPicker
{

    final TimerEditActivity activity;

    @Override
    public final void onTimeSet(int i, int j)
    {
        // The two picker values go to setTime unchanged and in the same order.
        activity.editItem.setTime(i, j);
        TimerEditActivity.updateView(activity, activity.editItem);
    }

    TimerEditTimePickerListener(TimerEditActivity timereditactivity, Context context)
    {
        super(context);
        activity = timereditactivity;
    }
}
