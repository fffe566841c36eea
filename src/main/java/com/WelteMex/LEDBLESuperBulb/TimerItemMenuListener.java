/*
 * Acts on the entry chosen in a timer row's action sheet. Command 1 opens the editor for that
 * timer, and command 2 asks to confirm its deletion.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import com.WelteMex.LEDBLESuperBulb.UserControl.ActionSheet;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

final class TimerItemMenuListener extends ActionSheet
{

    final TimerListItemClickListener listener;
    private final TimerDetailItem item;

    @Override
    public final void onItemSelected(Packet packet)
    {
        // These numbers match the ones TimerListItemClickListener puts in the sheet. Any other
        // command does nothing, and the edit call goes to the host activity rather than to the
        // list screen.
        if(packet.command == 1)
            TimerListActivity.openEditTimer(listener.activity.activity, item);
        else
        if(packet.command == 2)
            TimerListActivity.confirmDelete(listener.activity, item);
    }

    TimerItemMenuListener(TimerListItemClickListener timerlistitemclicklistener, Context context, TimerDetailItem timerdetailitem)
    {
        super(context);
        listener = timerlistitemclicklistener;
        item = timerdetailitem;
    }
}
