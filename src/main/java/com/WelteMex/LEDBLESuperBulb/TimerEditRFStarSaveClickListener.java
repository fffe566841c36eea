package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Save button on this editor; the host activity does the saving.
 */
final class TimerEditRFStarSaveClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivityRFStar star;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivityRFStar.saveTimers(star.activity);
    }

    TimerEditRFStarSaveClickListener(TimerEditActivityRFStar timereditactivityrfstar)
    {
        super();
        star = timereditactivityrfstar;
    }
}
