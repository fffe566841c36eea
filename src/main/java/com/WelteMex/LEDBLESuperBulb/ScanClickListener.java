/*
 * Scan button of the device list: each click only calls resetList on the activity.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class ScanClickListener implements android.view.View.OnClickListener
{

    ScanClickListener(DeviceListActivity deviceListActivity)
    {
        super();
        activity = deviceListActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.resetList();
    }

    final DeviceListActivity activity;
}
