/*
 * Builds the RGBW colour panel: an HSV colour ring, an RGB readout, a preview, and light and warm
 * bars with value labels. The color field is the base colour that both seek listeners scale. It
 * starts transparent, and ColorSelectHandler is handed this selector for picks on the ring. When a
 * user moves one bar, the other bar is set to 0.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.View.BorderTextView;
import com.WelteMex.LEDBLESuperBulb.View.HSVColorRingWheel;
import com.WelteMex.LEDBLESuperBulb.View.RGBView;

import smb.android.controls.LayoutHolder;

public final class RgbwSelector extends LayoutHolder
{
	HSVColorRingWheel colorWheel;
	RGBView rgbView;
	BorderTextView previewView;
	SeekBar lightBar;
	SeekBar warmBar;
	TextView lightValueView;
	TextView warmValueView;

	int color = Color.TRANSPARENT;
	
	/**
	 * Field initializers run before the constructor body, so both listeners exist when the bars
	 * are wired below.
	 */
	SeekBar.OnSeekBarChangeListener lightListener = new LightSeekListener(this);
	SeekBar.OnSeekBarChangeListener warmListener = new WarmSeekListener(this);
	
	public RgbwSelector(Context context) {
		super(context);
		inflate(R.layout.uc_mode_seletor_rgbw);
		
		// 初始化界面元素
        this.colorWheel = (HSVColorRingWheel)getView().findViewById(R.id.hSVColorWheel1);
        this.rgbView = (RGBView)getView().findViewById(R.id.rGBView1);
        
        this.previewView = (BorderTextView)getView().findViewById(R.id.tvColorPrivew);
        this.lightBar = (SeekBar)getView().findViewById(R.id.seekBarLight);
        this.lightValueView = (TextView)getView().findViewById(R.id.tvLightValue);
        this.warmBar = (SeekBar)getView().findViewById(R.id.seekBarWarm);
        this.warmValueView = (TextView)getView().findViewById(R.id.tvWarmValue);

        this.lightBar.setOnSeekBarChangeListener(lightListener);

        this.warmBar.setOnSeekBarChangeListener(warmListener);


        // 颜色选择回调函数
        this.colorWheel.setListener(new ColorSelectHandler(this));
	}

	/**
	 * Shows the colour chosen for the timer.
	 */
	final void showColor(int color) {
		// Only the readout and preview change. The color field is left as is, so the bars still
		// scale the previous base colour.
		rgbView.setRGB(Color.red(color), Color.green(color), Color.blue(color));
		previewView.setBackgroundColor(color);
	}

}
