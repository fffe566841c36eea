/*
 * On button of the device list: a click passes true to DeviceListActivity.setAllPower, and
 * AllOffClickListener passes false through the same call.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class AllOnClickListener
    implements android.view.View.OnClickListener
{

    AllOnClickListener(DeviceListActivity deviceListActivity)
    {
        super();
        activity = deviceListActivity;
    }

    @Override
    public final void onClick(View view)
    {
        DeviceListActivity.setAllPower(activity, true);
    }

    final DeviceListActivity activity;
}
