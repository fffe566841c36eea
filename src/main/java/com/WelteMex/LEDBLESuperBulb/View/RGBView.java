package com.WelteMex.LEDBLESuperBulb.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the red, green and blue values of a colour.
 */
public class RGBView extends TextView {

	public RGBView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setRGB(int red, int green, int blue) {
		// Values are shown as given, e.g. (255, 128, 0) gives "R 255  G 128  B 0".
		setText("R " + red + "  G " + green + "  B " + blue);
	}
}
