package com.WelteMex.LEDBLESuperBulb.View;

/**
 * Told the ARGB colour picked on a colour wheel.
 */
public interface ColorSelectListener {
	/**
	 * Takes a boxed Integer; a null would throw wherever it is unboxed.
	 */
	void onColorSelected(Integer color);
}
