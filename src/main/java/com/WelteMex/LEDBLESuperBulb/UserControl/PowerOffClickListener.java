/*
 * Reports a tap on the power-off button as onPowerClick(true); setPowerState shows this button
 * when the power is off. Nothing happens if no listener is set.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class PowerOffClickListener implements View.OnClickListener 
{
	final LEDHeadView headView;
	
	PowerOffClickListener(LEDHeadView headView) {
		this.headView = headView;
	}

	@Override
	public final void onClick(View view) {
		
		if (headView.listener != null) {
			headView.listener.onPowerClick(true);
		}
		
	}
	
}
