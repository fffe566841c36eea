package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Save button on the timer editor for this device family; the activity does the saving.
 */
final class TimerEditRFStarSaveClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivityRFStar star;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivityRFStar.showTimePicker(star);
    }

    TimerEditRFStarSaveClickListener(TimerEditActivityRFStar timereditactivityrfstar)
    {
        super();
        star = timereditactivityrfstar;
    }
}
