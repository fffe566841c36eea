/*
 * Closes this device family's timer list on click by finishing the activity that getSelf returns,
 * and nothing is saved first.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class TimerListRFStarCancelClickListener
    implements android.view.View.OnClickListener
{

    final TimerListActivityRFStar star;

    @Override
    public final void onClick(View view)
    {
        star.getSelf().finish();
    }

    TimerListRFStarCancelClickListener(TimerListActivityRFStar timerlistactivityrfstar)
    {
        super();
        star = timerlistactivityrfstar;
    }
}
