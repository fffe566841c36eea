/*
 * Closes the picker's popup on cancel without calling onConfirm. The null check covers a tap made
 * before show has created the window.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class PickerCancelListener implements View.OnClickListener 
{
	final MultiPickerPopup picker;
	
	PickerCancelListener(MultiPickerPopup picker) {
		this.picker = picker;
	}

	
	@Override
	public final void onClick(View view) {
		
		if (picker.popupWindow != null) {
			picker.popupWindow.dismiss();
		}
		
	}
	
}
