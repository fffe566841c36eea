package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Data.CustomMode;

/**
 * Forwards an edit tap for one mode; the tap is dropped if no listener is set.
 */
final class EditClickListener implements View.OnClickListener {
    final CustomModeAdapter adapter;
    private final CustomMode mode;

    EditClickListener(CustomModeAdapter paramCustomModeCell,
                      CustomMode paramCustomMode) {
        this.adapter = paramCustomModeCell;
        this.mode = paramCustomMode;
    }

    public final void onClick(View paramView) {
        if (adapter.listener != null)
            adapter.listener.onEdit(this.mode);
    }

}
