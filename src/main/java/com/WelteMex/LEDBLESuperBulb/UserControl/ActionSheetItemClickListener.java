/*
 * Turns a row tap into a selection: it fetches the Packet at the tapped position from the sheet's
 * items, hands it to onItemSelected, then dismisses the sheet.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;
import android.widget.AdapterView;

import com.WelteMex.LEDBLESuperBulb.entity.Packet;

final class ActionSheetItemClickListener implements
        AdapterView.OnItemClickListener {

    private final ActionSheet sheet;

    ActionSheetItemClickListener(ActionSheet click) {
        sheet = click;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
                            long id) {
        // The index lines up with items because the adapter maps each row to the entry at the same
        // position.
        final Packet prep = (Packet) this.sheet.items.get(index);
        this.sheet.onItemSelected(prep);
        this.sheet.dismiss();
    }
}
