package com.WelteMex.LEDBLESuperBulb.View;

/**
 * Told the angle, 0 to 360, that a touch on a wheel points at.
 */
public interface AngleChangeListener {
	/**
	 * Whole degrees only; fractions of a degree are not reported.
	 */
	void onAngleChanged(int angle);
}
