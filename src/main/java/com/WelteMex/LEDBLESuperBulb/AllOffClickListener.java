/*
 * Off button of the device list: a click passes false to DeviceListActivity.setAllPower, and
 * AllOnClickListener passes true through the same call.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class AllOffClickListener
    implements android.view.View.OnClickListener
{

    AllOffClickListener(DeviceListActivity deviceListActivity)
    {
        super();
        activity = deviceListActivity;
    }

    @Override
    public final void onClick(View view)
    {
        DeviceListActivity.setAllPower(activity, false);
    }

    final DeviceListActivity activity;
}
