/*
 * Finishes the host activity of this device family's timer editor on click, without saving, and
 * the clicked view is not used.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class TimerEditRFStarCancelClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivityRFStar star;

    @Override
    public final void onClick(View view)
    {
        star.activity.finish();
    }

    TimerEditRFStarCancelClickListener(TimerEditActivityRFStar timereditactivityrfstar)
    {
        super();
        star = timereditactivityrfstar;
    }
}
