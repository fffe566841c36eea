package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Save button on the timer editor; saves to the devices being edited.
 */
final class TimerEditSaveClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivity activity;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivity.saveTimers(activity.activity, activity.deviceUniIds);
    }

    TimerEditSaveClickListener(TimerEditActivity timereditactivity)
    {
        super();
        activity = timereditactivity;
    }
}
