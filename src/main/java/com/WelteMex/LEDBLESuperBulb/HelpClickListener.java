/*
 * Opens HelpActivity from the device list: each click starts it through an explicit Intent built
 * on the list activity's context.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.view.View;

final class HelpClickListener
    implements android.view.View.OnClickListener
{

    HelpClickListener(DeviceListActivity deviceListActivity)
    {
        super();
        activity = deviceListActivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity.self, HelpActivity.class);
        activity.self.startActivity(intent);
    }

    final DeviceListActivity activity;
}
