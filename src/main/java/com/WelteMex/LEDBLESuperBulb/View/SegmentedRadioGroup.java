package com.WelteMex.LEDBLESuperBulb.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A row of radio buttons shown as one segmented control.
 */
public class SegmentedRadioGroup extends RadioGroup {

	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		// Adds no behaviour to RadioGroup; only the inflation constructor exists.
		super(context, attrs);
	}
}
