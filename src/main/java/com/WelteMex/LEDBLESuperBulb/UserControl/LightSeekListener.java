/*
 * Handles the light bar of RgbwSelector: it scales the selector's base colour by the bar's
 * position, shows the result in the RGB readout and preview, and resets the warm bar to 0. The
 * fromUser check matters because setProgress from code also calls onProgressChanged, with fromUser
 * false. That check keeps the warm listener's reset of this bar from redrawing the colour.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.graphics.Color;
import android.widget.SeekBar;

import smb.android.utils.ColorUtils;

final class LightSeekListener implements SeekBar.OnSeekBarChangeListener {

	final RgbwSelector selector;

	LightSeekListener(RgbwSelector selector) {
		this.selector = selector;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

		if (fromUser) {


			// Progress is taken as a percentage, so 75 becomes 0.75. The base colour is read from
			// selector.color each time, so repeated drags do not compound.
			float lightValue = (float)progress / 100;

			int newColor = selector.color;
			// 按亮度调整颜色
			newColor = ColorUtils.withBrightness(newColor, lightValue);
			// 更新亮度值
			selector.lightValueView.setText(String.valueOf(progress));

			int red = Color.red(newColor);
			int green = Color.green(newColor);
			int blue = Color.blue(newColor);

			selector.rgbView.setRGB(red, green, blue);
			selector.previewView.setBackgroundColor(newColor);

			// 设置第二个亮度控制为0
            selector.warmBar.setProgress(0);
            selector.warmValueView.setText("0");


		}


    }

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {


	    // Runs when the touch ends, without a fromUser check, and repeats the same update for the
	    // final position.
	    float lightValue = (float)seekBar.getProgress() / 100;


	    int newColor = selector.color;
	    // 按亮度调整颜色
	    newColor = ColorUtils.withBrightness(newColor, lightValue);
	    // 更新亮度值
	    selector.lightValueView.setText(String.valueOf(seekBar.getProgress()));
	    
	    int red = Color.red(newColor);
        int green = Color.green(newColor);
        int blue = Color.blue(newColor);

        selector.rgbView.setRGB(red, green, blue);
	    selector.previewView.setBackgroundColor(newColor);


	    // 设置第二个亮度控制为0
        selector.warmBar.setProgress(0);
        selector.warmValueView.setText("0");

	}
	
	

}
