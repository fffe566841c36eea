/*
 * Sync button of the timer list: each click calls TimerListActivityRFStar.syncTimers, the same
 * entry point RetrySaveCallback uses for a retry.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class TimerListRFStarSyncClickListener implements View.OnClickListener {
	   final TimerListActivityRFStar activity;

	    TimerListRFStarSyncClickListener(TimerListActivityRFStar activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public final void onClick(View view) {
	        TimerListActivityRFStar.syncTimers(this.activity);
	    }
}
