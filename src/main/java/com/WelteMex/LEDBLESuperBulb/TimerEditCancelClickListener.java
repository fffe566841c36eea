/*
 * Finishes the timer editor's host activity on click. Nothing is saved and no result is set before
 * it closes.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class TimerEditCancelClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.activity.finish();
    }

    TimerEditCancelClickListener(TimerEditActivity timereditactivity)
    {
        super();
        activity = timereditactivity;
    }
}
