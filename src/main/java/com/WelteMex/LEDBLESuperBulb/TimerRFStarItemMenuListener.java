/*
 * Acts on the entry chosen in a timer row's action sheet for this device family. Command 1 opens
 * the editor for that timer, and command 2 asks to confirm its deletion.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;
import com.WelteMex.LEDBLESuperBulb.UserControl.ActionSheet;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

final class TimerRFStarItemMenuListener extends ActionSheet
{

    final TimerListRFStarItemClickListener listener;
    private final CDTimer timer;

    @Override
    public final void onItemSelected(Packet packet)
    {
        // These numbers match the ones TimerListRFStarItemClickListener puts in the sheet, and any
        // other command does nothing.
        if(packet.command == 1)
            TimerListActivityRFStar.editTimer(listener.star.self, timer);
        else
        if(packet.command == 2)
            TimerListActivityRFStar.confirmDeleteTimer(listener.star, timer);
    }

    TimerRFStarItemMenuListener(TimerListRFStarItemClickListener timerlistrfstaritemclicklistener, Context context, CDTimer cdtimer)
    {
        super(context);
        listener = timerlistrfstaritemclicklistener;
        timer = cdtimer;
    }
}
