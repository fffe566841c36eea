/*
 * Reports a tap on the power-on button as onPowerClick(false); setPowerState shows this button
 * when the power is on. Nothing happens if no listener is set.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class PowerOnClickListener implements View.OnClickListener 
{
	final LEDHeadView headView;
	
	PowerOnClickListener(LEDHeadView headView) {
		this.headView = headView;
	}

	@Override
	public final void onClick(View view) {
		
		if (headView.listener != null) {
			headView.listener.onPowerClick(false);
		}
		
	}
	
}
