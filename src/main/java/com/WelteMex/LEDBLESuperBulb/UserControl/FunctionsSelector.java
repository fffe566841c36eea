/*
 * Builds the mode picker panel: a wheel of built-in mode entries with previous and next buttons, a
 * name label, and a speed bar with its value label. The items list is shared state: the wheel
 * adapter, PrevClickListener, NextClickListener and WheelChangeListener all index into it, so
 * wheel positions equal list indices. The speed bar only updates its own label here.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.adapter.WheelItemAdapter;
import com.WelteMex.LEDBLESuperBulb.View.Wheel.WheelView;

import smb.android.controls.LayoutHolder;

import java.util.ArrayList;

public final class FunctionsSelector extends LayoutHolder 
{
	ImageButton prevButton;
	ImageButton nextButton;
	TextView modelNameView;
	SeekBar speedBar;
	TextView speedValueView;
	WheelView wheel;

	ArrayList items;
	
	/**
	 * Created as a field initializer, which runs before the constructor body, so it exists when
	 * the bar is wired below.
	 */
	SeekBar.OnSeekBarChangeListener seekListener = new SpeedSeekListener(this);
	
	public FunctionsSelector(Context context) {
		super(context);
		inflate(R.layout.uc_mode_seletor_functions);
		// 初始化界面元素
		wheel = (WheelView)getView().findViewById(R.id.pickWheelView1);
        prevButton = (ImageButton)getView().findViewById(R.id.btnPrev);
        nextButton = (ImageButton)getView().findViewById(R.id.btnNext);
        modelNameView = (TextView)getView().findViewById(R.id.tvModelName);
        speedValueView = (TextView)getView().findViewById(R.id.tvSpeedValue);
        speedBar = (SeekBar)getView().findViewById(R.id.seekBarSpeed);
        
        speedBar.setOnSeekBarChangeListener(seekListener);
	     
	     this.wheel.addScrollListener(new WheelChangeListener(this));
	     this.prevButton.setOnClickListener(new PrevClickListener(this));
	     this.nextButton.setOnClickListener(new NextClickListener(this));

	     // 读取内置的模式条目，放置到界面滚轮控件上显示
	     this.items = new ArrayList();
	     items = CustomModeManager.listModeOptions(getContext());
	     // The wheel is reset before the adapter is attached. The adapter is built over the same
	     // list the button listeners read.
	     wheel.reset();
	     WheelItemAdapter adapter = new WheelItemAdapter(getContext(), this.items);
	     adapter.prepare();
	     wheel.setAdapter(adapter);
	     
	}

}
