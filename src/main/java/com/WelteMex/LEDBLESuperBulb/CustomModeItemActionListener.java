/*
 * Relays the delete, edit and send actions raised by a custom-mode list row to the matching
 * fragment methods, passing the row's CustomMode on unchanged; the fragment is the only state
 * held.
 */
package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.Data.CustomMode;
import com.WelteMex.LEDBLESuperBulb.adapter.CustomModeActionListener;

final class CustomModeItemActionListener implements CustomModeActionListener {
    final LEDCustomModeListFragment fragment;

    CustomModeItemActionListener(LEDCustomModeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDelete(CustomMode data) {
        fragment.deleteMode(data);
    }

    @Override
    public final void onEdit(CustomMode data) {
        fragment.editMode(data);
    }

    @Override
    public final void onSend(CustomMode data) {
        fragment.sendMode(data);
    }
}
