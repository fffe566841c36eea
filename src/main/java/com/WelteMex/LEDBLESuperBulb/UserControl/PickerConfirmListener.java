/*
 * Passes the adapter's selected items to onConfirm, then closes the popup. onConfirm runs first,
 * so it sees the selection before the window goes.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class PickerConfirmListener implements View.OnClickListener 
{
	final MultiPickerPopup picker;
	
	PickerConfirmListener(MultiPickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		
		picker.onConfirm(picker.adapter.getSelectedItems());
		if (picker.popupWindow != null) {
			picker.popupWindow.dismiss();
		}
		
	}
	
}
