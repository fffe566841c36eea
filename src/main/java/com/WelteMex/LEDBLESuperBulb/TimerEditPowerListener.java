/*
 * Reacts to the timer editor's power switch. On shows the mode section and marks the timer to turn
 * on. Off hides the section and marks a turn-off, then the editor redraws.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;
import android.widget.CompoundButton;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

final class TimerEditPowerListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final TimerEditActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean checked)
    {
        if(checked)
        {
            activity.modeLayout.setVisibility(View.VISIBLE);
            activity.editItem.setTurnOn(true);
        } else
        {
            // For example, a LEGACY device with minDeviceVersion 4 gets setLegacyTurnOff, while
            // version 5, or any other model, gets setTurnOn(false).
            activity.modeLayout.setVisibility(View.GONE);
            // older firmware of this model needs its own turn-off form
            if(activity.deviceType == DeviceModel.LEGACY && activity.minDeviceVersion <= 4)
                activity.editItem.setLegacyTurnOff();
            else
                activity.editItem.setTurnOn(false);
        }
        // Runs for both switch states, so the view is redrawn from editItem after every change.
        TimerEditActivity.updateView(activity, activity.editItem);
    }

    TimerEditPowerListener(TimerEditActivity timereditactivity)
    {
        super();
        activity = timereditactivity;
    }
}
