/*
 * Handles the retry dialog shown after a failed timer load. A yes loads again for the same device
 * id, and a no finishes the host activity.
 */
package com.WelteMex.LEDBLESuperBulb;

import smb.android.controls.BoolCallback;

final class LoadTimerFailedListener
    implements BoolCallback
{

    final LoadTimerTask task;
    private final String deviceUniId;

    @Override
    public final void onResult(boolean confirmed)
    {
        // deviceUniId is the id the failed LoadTimerTask was built with.
        if(confirmed)
            task.activity.loadTimers(deviceUniId);
        else
            task.activity.activity.finish();
    }

    LoadTimerFailedListener(LoadTimerTask loadtimertask, String s)
    {
        super();
        task = loadtimertask;
        deviceUniId = s;
    }
}
