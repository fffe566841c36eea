/*
 * Passes a clock-button tap to the header's listener. That listener must already be set, because
 * it is not null-checked.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class ClockClickListener implements View.OnClickListener 
{
	final LEDHeadView headView;
	
	ClockClickListener(LEDHeadView headView) {
		this.headView = headView;
	}

	@Override
	public final void onClick(View view) {
		
		headView.listener.onClockClick();
	}
	
}
