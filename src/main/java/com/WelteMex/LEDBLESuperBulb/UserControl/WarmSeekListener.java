/*
 * Handles the warm bar of RgbwSelector. It shows the warm bar's position as text, shows the base
 * colour scaled by the light bar's position in the readout and preview, then sets the light bar to
 * 0. The brightness comes from the light bar, not from this bar's progress. Resetting the light
 * bar calls LightSeekListener with fromUser false, which that listener ignores.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.graphics.Color;
import android.widget.SeekBar;

import smb.android.utils.ColorUtils;

final class WarmSeekListener implements SeekBar.OnSeekBarChangeListener {

	final RgbwSelector selector;
	
	WarmSeekListener(RgbwSelector selector) {
		this.selector = selector;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
		if (fromUser) {

			// For example, with the light bar at 40 the base colour is scaled by 0.4, and only
			// after that is the light bar reset.
			float lightValue = (float)selector.lightBar.getProgress() / 100;

			int newColor = selector.color;
			// 按亮度调整颜色
			newColor = ColorUtils.withBrightness(newColor, lightValue);
			// 更新亮度值
			selector.warmValueView.setText(String.valueOf(selector.warmBar.getProgress()));

			int red = Color.red(newColor);
			int green = Color.green(newColor);
			int blue = Color.blue(newColor);

			selector.rgbView.setRGB(red, green, blue);
			selector.previewView.setBackgroundColor(newColor);

			// 设置第一个亮度控制为0
            selector.lightBar.setProgress(0);
            selector.lightValueView.setText("0");

		}

    }

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {



	        // Runs at the end of a touch, without a fromUser check, and does the same update for
	        // the final position.
	        float lightValue = (float) selector.lightBar.getProgress() / 100;
	        int newColor = ColorUtils.withBrightness(selector.color, lightValue);

            // 更新亮度值
            selector.warmValueView.setText(String.valueOf(selector.warmBar.getProgress()));

            int red = Color.red(newColor);
            int green = Color.green(newColor);
            int blue = Color.blue(newColor);

            selector.rgbView.setRGB(red, green, blue);
            selector.previewView.setBackgroundColor(newColor);

            // 设置第一个亮度控制为0
            selector.lightBar.setProgress(0);
            selector.lightValueView.setText("0");

        
	}
	

}
