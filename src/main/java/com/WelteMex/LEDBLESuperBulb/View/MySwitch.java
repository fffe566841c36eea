package com.WelteMex.LEDBLESuperBulb.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The on/off switch of the timer editors.
 */
public class MySwitch extends Switch {

	/**
	 * Only the constructor that layout inflation uses; behaviour is plain Switch.
	 */
	public MySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
