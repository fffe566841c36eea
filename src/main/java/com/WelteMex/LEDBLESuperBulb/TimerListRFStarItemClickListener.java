/*
 * On a tap on a timer row, opens an action sheet with edit and delete entries for the CDTimer at
 * that position. TimerRFStarItemMenuListener keeps the timer and acts on the chosen entry.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;
import android.widget.AdapterView;

import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;
import com.WelteMex.LEDBLESuperBulb.UserControl.ActionSheet;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.util.ArrayList;

final class TimerListRFStarItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final TimerListActivityRFStar star;

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The row position i indexes the adapter's timers.
        CDTimer timer = star.adapter.getTimer(i);
        ArrayList items = new ArrayList();
        // Commands 1 and 2 are the values TimerRFStarItemMenuListener checks, so the two must stay
        // in step.
        items.add(new Packet(1, star.getString(R.string.TIMER_Item_Edit)));
        items.add(new Packet(2, star.getString(R.string.TIMER_Item_Delete)));
        ActionSheet sheet = new TimerRFStarItemMenuListener(this, star.self, timer);
        sheet.setItems(items);
        sheet.show2(star.layoutRoot);
    }

    TimerListRFStarItemClickListener(TimerListActivityRFStar timerlistactivityrfstar)
    {
        super();
        star = timerlistactivityrfstar;
    }
}
