package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Delete button on the timer list; acts on the first selected device only.
 */
final class TimerListDeleteClickListener
    implements android.view.View.OnClickListener
{

    final TimerListActivity activity;

    @Override
    public final void onClick(View view)
    {
        TimerListActivity.refreshDeviceTime(activity, activity.deviceUniIds[0]);
    }

    TimerListDeleteClickListener(TimerListActivity timerlistactivity)
    {
        super();
        activity = timerlistactivity;
    }
}
