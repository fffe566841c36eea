/*
 * Starts adding a timer for this device family on click by calling
 * TimerListActivityRFStar.addTimer, and the clicked view is ignored.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class TimerListRFStarAddClickListener
    implements android.view.View.OnClickListener
{

    final TimerListActivityRFStar star;

    @Override
    public final void onClick(View view)
    {
        TimerListActivityRFStar.addTimer(star);
    }

    TimerListRFStarAddClickListener(TimerListActivityRFStar timerlistactivityrfstar)
    {
        super();
        star = timerlistactivityrfstar;
    }
}
