package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * A tap on the device time reloads it, from the first selected device only.
 */
final class TimerListTimeClickListener
    implements android.view.View.OnClickListener
{

    final TimerListActivity activity;

    @Override
    public final void onClick(View view)
    {
        // Only the first id is used; an empty deviceUniIds array throws
        // ArrayIndexOutOfBoundsException here.
        TimerListActivity.refreshDeviceTime(activity, activity.deviceUniIds[0]);
    }

    TimerListTimeClickListener(TimerListActivity timerlistactivity)
    {
        super();
        activity = timerlistactivity;
    }
}
