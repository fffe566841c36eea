/*
 * Acts on the answer to a delete confirmation for one timer, deleting it only on a yes and passing
 * along every id in the list screen's deviceUniIds.
 */
package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import smb.android.controls.BoolCallback;

final class DeleteTimerConfirmListener
    implements BoolCallback
{

    final TimerListActivity activity;
    private final TimerDetailItem item;

    @Override
    public final void onResult(boolean confirmed)
    {
        // A no does nothing, so the timer stays in place.
        if(confirmed)
            TimerListActivity.deleteTimer(activity, activity.deviceUniIds, item);
    }

    DeleteTimerConfirmListener(TimerListActivity timerlistactivity, TimerDetailItem timerdetailitem)
    {
        super();
        activity = timerlistactivity;
        item = timerdetailitem;
    }
}
