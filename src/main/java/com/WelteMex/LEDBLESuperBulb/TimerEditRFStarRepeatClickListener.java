/*
 * On click, copies the repeat checkbox state onto the timer being edited as its every-day flag,
 * then redraws the editor from that timer.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class TimerEditRFStarRepeatClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivityRFStar star;

    @Override
    public final void onClick(View view)
    {
        // The state is read from repeatCheckBox rather than from the clicked view.
        star.editTimer.setEveryDayRefresh(star.repeatCheckBox.isChecked());
        TimerEditActivityRFStar.updateView(star, star.editTimer);
    }

    TimerEditRFStarRepeatClickListener(TimerEditActivityRFStar timereditactivityrfstar)
    {
        super();
        star = timereditactivityrfstar;
    }
}
