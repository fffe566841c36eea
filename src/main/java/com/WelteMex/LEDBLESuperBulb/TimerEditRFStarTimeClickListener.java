package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Time button on the timer editor for this device family; opens the time picker.
 */
final class TimerEditRFStarTimeClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivityRFStar star;

    @Override
    public final void onClick(View view)
    {
        // The picker, and what it writes, live in the activity; this listener only forwards the
        // click.
        TimerEditActivityRFStar.showTimePicker(star);
    }

    TimerEditRFStarTimeClickListener(TimerEditActivityRFStar timereditactivityrfstar)
    {
        super();
        star = timereditactivityrfstar;
    }
}
