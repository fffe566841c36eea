/*
 * Starts adding a timer on click by calling TimerListActivity.openAddTimer with the held screen,
 * and the clicked view is not used.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class TimerListAddClickListener
    implements android.view.View.OnClickListener
{

    final TimerListActivity activity;

    @Override
    public final void onClick(View view)
    {
        TimerListActivity.openAddTimer(activity);
    }

    TimerListAddClickListener(TimerListActivity timerlistactivity)
    {
        super();
        activity = timerlistactivity;
    }
}
