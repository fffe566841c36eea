package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Delete button on the timer editor; the action is handled by the activity.
 */
final class TimerEditDeleteClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivity activity;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivity.showRepeatDialog(activity);
    }

    TimerEditDeleteClickListener(TimerEditActivity timereditactivity)
    {
        super();
        activity = timereditactivity;
    }
}
