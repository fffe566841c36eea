/*
 * Answers the dialog shown when saving timers fails. A yes starts the save again through
 * TimerEditActivityRFStar.saveTimers, and a no does nothing.
 */
package com.WelteMex.LEDBLESuperBulb;

import smb.android.controls.BoolCallback;

final class SaveRFStarFailedListener
    implements BoolCallback
{

    final SaveRFStarTimersTask task;

    @Override
    public final void onResult(boolean confirmed)
    {
        if(confirmed)
            TimerEditActivityRFStar.saveTimers(task.star);
    }

    SaveRFStarFailedListener(SaveRFStarTimersTask saverfstartimerstask)
    {
        super();
        task = saverfstartimerstask;
    }
}
