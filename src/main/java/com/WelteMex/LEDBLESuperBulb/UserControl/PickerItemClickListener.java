/*
 * Toggles the selection of the tapped row in the picker's adapter, using the row position as the
 * item index. The list's rows must therefore match the adapter's order.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;
import android.widget.AdapterView;

final class PickerItemClickListener implements AdapterView.OnItemClickListener {

	final MultiPickerPopup picker;
	
	PickerItemClickListener(MultiPickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long arg3) {
		
		picker.adapter.toggleItem(position);
		
		
	}
	
}
