/*
 * Keeps the speed label showing the speed bar's position while it moves, whether the user or code
 * moves it, and again when a touch ends.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.widget.SeekBar;

final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

	final FunctionsSelector selector;
	
	SpeedSeekListener(FunctionsSelector selector) {
		this.selector = selector;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

        // Reads the selector's speed bar rather than the seekBar argument. They are the same bar,
        // since the constructor attaches this listener to that bar.
        selector.speedValueView.setText(String.valueOf(selector.speedBar.getProgress()));


    }

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	    // 更新速度值
	    selector.speedValueView.setText(String.valueOf(selector.speedBar.getProgress()));


	}
	

}
