package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Delete button on this editor; the action is handled through the host activity.
 */
final class TimerEditRFStarDeleteClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivityRFStar star;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivityRFStar.saveTimers(star.activity);
    }

    TimerEditRFStarDeleteClickListener(TimerEditActivityRFStar timereditactivityrfstar)
    {
        super();
        star = timereditactivityrfstar;
    }
}
