/*
 * Inflates the header bar layout into itself and wires its menu, clock and two power buttons to
 * small listener classes. Those listeners report taps to one LEDHeadListener set through
 * setListener. Only one of the two power buttons is visible at a time, chosen by setPowerState.
 * The progress bar starts hidden and nothing here shows it again.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.R;

public class LEDHeadView extends RelativeLayout
{
    LEDHeadListener listener;

    ImageButton menuButton;
    ImageButton clockButton;
    TextView titleView;

    ImageButton powerOnButton;
    ImageButton powerOffButton;

    ProgressBar progressBar;

    boolean isPowerOn = false;

    // 构造函数
    public LEDHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_led_head, this, true);
        
        // 设计视图中跳过控件初始化
        if (!isInEditMode()) {
        	menuButton = (ImageButton) this.findViewById(R.id.btnMenu);
        	clockButton = (ImageButton) findViewById(R.id.btnClock);
        	titleView = (TextView) findViewById(R.id.tvTitle);
        	powerOnButton = (ImageButton) findViewById(R.id.btnPowerOn);
        	powerOffButton = (ImageButton) findViewById(R.id.btnPowerOff);
        	progressBar = (ProgressBar) findViewById(R.id.progBarPowering);
        	progressBar.setVisibility(View.GONE);
        	menuButton.setOnClickListener(new MenuClickListener(this));
            clockButton.setOnClickListener(new ClockClickListener(this));
            powerOnButton.setOnClickListener(new PowerOnClickListener(this));
            powerOffButton.setOnClickListener(new PowerOffClickListener(this));
        }
        
        
    }
    
    public final void hideClockButton() {
        clockButton.setVisibility(View.GONE);
    }

    public final void setListener(LEDHeadListener listener) {
        this.listener = listener;
    }
    
    public final void setTitle(String title) {
		titleView.setText(title);
	}
	
	/**
	 * The on button is shown for true and the off button for false. Because the on button reports
	 * false and the off button reports true, onPowerClick receives the opposite of the state last
	 * shown.
	 */
	public final void setPowerState(boolean isPowerOn) {
        if (isPowerOn) {
            powerOnButton.setVisibility(View.VISIBLE);
            powerOffButton.setVisibility(View.GONE);
        }
        else {
            powerOnButton.setVisibility(View.GONE);
            powerOffButton.setVisibility(View.VISIBLE);
        }
    }


}
