package com.WelteMex.LEDBLESuperBulb;

import android.widget.CompoundButton;

/**
 * Sets the on/off flag of the timer being edited from the power switch and refreshes the view.
 */
final class TimerEditRFStarPowerListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final TimerEditActivityRFStar star;

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean checked)
    {
        // The branches differ only in the flag, and each refreshes straight after, so the view
        // always follows the switch.
        if(checked)
        {
            star.editTimer.setTurnNo(true);
            TimerEditActivityRFStar.updateView(star, star.editTimer);
        } else
        {
            star.editTimer.setTurnNo(false);
            TimerEditActivityRFStar.updateView(star, star.editTimer);
        }
    }

    TimerEditRFStarPowerListener(TimerEditActivityRFStar timereditactivityrfstar)
    {
        super();
        star = timereditactivityrfstar;
    }
}
