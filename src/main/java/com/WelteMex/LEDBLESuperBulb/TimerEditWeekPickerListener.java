/*
 * Turns the weekdays confirmed in the multi-picker into a seven-day flag array and sets it as the
 * edited timer's schedule, keeping its current hour and minute.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.UserControl.MultiPickerPopup;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.util.ArrayList;
import java.util.Iterator;

final class TimerEditWeekPickerListener extends MultiPickerPopup
{

    final TimerEditActivity activity;

    @Override
    public final void onConfirm(ArrayList arraylist)
    {
        int hour = activity.editItem.hour;
        int minute = activity.editItem.minute;
        // Starts all false, so days not in the list are cleared and an empty list leaves no day
        // set.
        boolean weekDays[] = new boolean[7];
        for(Iterator iterator = arraylist.iterator(); iterator.hasNext();)
        {
            Packet packet = (Packet)iterator.next();
            // Commands are 1-based, so command 1 sets weekDays[0] and command 7 sets weekDays[6].
            // A value outside 1..7 throws, and a duplicate just sets the same flag again.
            weekDays[packet.command - 1] = true;
        }

        activity.editItem.setSchedule(hour, minute, weekDays);
        TimerEditActivity.updateView(activity, activity.editItem);
    }

    TimerEditWeekPickerListener(TimerEditActivity timereditactivity, Context context)
    {
        super(context);
        activity = timereditactivity;
    }
}
