package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Click handler that starts a new device scan.
 */
final class RefreshClickListener
    implements android.view.View.OnClickListener
{

    RefreshClickListener(DeviceListActivity deviceListActivity)
    {
        super();
        activity = deviceListActivity;
    }

    @Override
    public final void onClick(View view)
    {
        DeviceListActivity.scanDevices(activity);
    }

    final DeviceListActivity activity;
}
