package smb.android.utils;

import android.graphics.Color;

public final class ColorUtils {

	/**
	 * Keeps hue and saturation, replaces the HSV value with brightness (0 to 1), and returns an
	 * opaque color.
	 */
	public static int withBrightness(int color, float brightness) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] = brightness;
		return Color.HSVToColor(hsv);
	}
}
