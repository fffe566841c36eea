package com.WelteMex.LEDBLESuperBulb.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round progress indicator of the start screen.
 */
public class RoundProgressView extends ProgressBar {

	public RoundProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Spins without a value; nothing here sets a progress amount.
		setIndeterminate(true);
	}
}
