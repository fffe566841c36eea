/*
 * Receives the five mode bytes chosen in the mode picker, stores them on the timer being edited,
 * and redraws the editor from that item.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.UserControl.TimerModePicker;

final class TimerEditModePickerListener extends TimerModePicker
{

    final TimerEditActivity activity;

    @Override
    public final void onSettingsChosen(byte v0, byte v1, byte v2, byte v3, byte v4)
    {
        // The bytes reach setMode in the same order the picker supplies them.
        activity.editItem.setMode(v0, v1, v2, v3, v4);
        TimerEditActivity.updateView(activity, activity.editItem);
    }

    TimerEditModePickerListener(TimerEditActivity timereditactivity, Context context, int i)
    {
        super(context, i);
        activity = timereditactivity;
    }
}
