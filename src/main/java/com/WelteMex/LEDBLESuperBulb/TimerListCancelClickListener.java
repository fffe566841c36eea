/*
 * Closes the timer list on click by finishing the activity that getSelf returns, and nothing is
 * saved first.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class TimerListCancelClickListener
    implements android.view.View.OnClickListener
{

    final TimerListActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.getSelf().finish();
    }

    TimerListCancelClickListener(TimerListActivity timerlistactivity)
    {
        super();
        activity = timerlistactivity;
    }
}
