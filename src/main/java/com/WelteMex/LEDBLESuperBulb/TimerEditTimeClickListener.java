package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Opens the time selection, passing the ids of the devices being edited.
 */
final class TimerEditTimeClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivity activity;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivity.saveTimers(activity.activity, activity.deviceUniIds);
    }

    TimerEditTimeClickListener(TimerEditActivity timereditactivity)
    {
        super();
        activity = timereditactivity;
    }
}
