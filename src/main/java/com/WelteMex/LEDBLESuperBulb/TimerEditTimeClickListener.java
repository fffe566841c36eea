package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Time button on the timer editor; opens the time picker.
 */
final class TimerEditTimeClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivity activity;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivity.showTimePicker(activity);
    }

    TimerEditTimeClickListener(TimerEditActivity timereditactivity)
    {
        super();
        activity = timereditactivity;
    }
}
