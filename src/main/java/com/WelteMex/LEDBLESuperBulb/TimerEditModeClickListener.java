/*
 * Handles each click by calling the editor's static showModeDialog with the held activity, and the
 * clicked view is not used.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Opens the mode selection for the timer being edited.
 */
final class TimerEditModeClickListener
    implements android.view.View.OnClickListener
{

    final TimerEditActivity activity;

    @Override
    public final void onClick(View view)
    {
        TimerEditActivity.showModeDialog(activity);
    }

    TimerEditModeClickListener(TimerEditActivity timereditactivity)
    {
        super();
        activity = timereditactivity;
    }
}
