/*
 * Opens the editor for a tapped custom-mode row by fetching the mode at that row position from the
 * fragment's adapter and handing it to editMode.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;
import android.widget.AdapterView;

import com.WelteMex.LEDBLESuperBulb.Data.CustomMode;

final class CustomModeItemClickListener implements AdapterView.OnItemClickListener {
    final LEDCustomModeListFragment fragment;

    CustomModeItemClickListener(LEDCustomModeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row position, not the row id, selects the mode in the adapter.
        CustomMode data = fragment.adapter.getMode(position);

        fragment.editMode(data);
    }
}
