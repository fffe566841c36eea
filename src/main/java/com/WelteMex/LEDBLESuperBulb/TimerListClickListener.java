package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Click handler that resends the activity's timers to the devices by calling the activity's static
 * syncTimers.
 */
final class TimerListClickListener implements View.OnClickListener {
	   final TimerListActivityRFStar activity;

	    TimerListClickListener(TimerListActivityRFStar activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public final void onClick(View view) {
	        TimerListActivityRFStar.syncTimers(this.activity);
	    }
}
