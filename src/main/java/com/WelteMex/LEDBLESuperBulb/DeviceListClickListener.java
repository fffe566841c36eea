package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Click handler that makes the device list activity rebuild its list.
 */
final class DeviceListClickListener implements android.view.View.OnClickListener
{

    DeviceListClickListener(DeviceListActivity deviceListActivity)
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
