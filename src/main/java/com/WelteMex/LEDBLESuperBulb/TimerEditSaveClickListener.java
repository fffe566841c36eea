package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Save button on the timer editor; the work is done by the activity.
 */
final class TimerEditSaveClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivity activity;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivity.showTimePicker(activity);
    }

    TimerEditSaveClickListener(TimerEditActivity timereditactivity)
    {
        super();
        activity = timereditactivity;
    }
}
