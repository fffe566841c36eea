/*
 * On a tap on a timer row, opens an action sheet with edit and delete entries for the timer at
 * that position. TimerItemMenuListener keeps the timer and acts on the chosen entry.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;
import android.widget.AdapterView;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import com.WelteMex.LEDBLESuperBulb.UserControl.ActionSheet;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.util.ArrayList;

final class TimerListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final TimerListActivity activity;

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The row position i indexes the adapter's timer items.
        TimerDetailItem item = activity.adapter.getTimerItem(i);
        ArrayList items = new ArrayList();
        // Commands 1 and 2 are the values TimerItemMenuListener checks, so changing one here needs
        // the same change there.
        items.add(new Packet(1, activity.getString(R.string.TIMER_Item_Edit)));
        items.add(new Packet(2, activity.getString(R.string.TIMER_Item_Delete)));
        ActionSheet sheet = new TimerItemMenuListener(this, activity.activity, item);
        sheet.setItems(items);
        sheet.show2(activity.rootLayout);
    }

    TimerListItemClickListener(TimerListActivity timerlistactivity)
    {
        super();
        activity = timerlistactivity;
    }
}
