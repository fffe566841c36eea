/*
 * Opens the timer editor's repeat dialog on click by calling showRepeatDialog with the held
 * activity, and the clicked view is ignored.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class TimerEditWeekClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivity activity;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivity.showRepeatDialog(activity);
    }

    TimerEditWeekClickListener(TimerEditActivity timereditactivity)
    {
        super();
        activity = timereditactivity;
    }
}
