package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Data.CustomMode;

/**
 * Forwards a delete tap for one mode; the tap is dropped if no listener is set.
 */
final class DeleteClickListener implements View.OnClickListener {
    final CustomModeAdapter adapter;
    private final CustomMode mode;

    DeleteClickListener(CustomModeAdapter paramCustomModeCell,
                        CustomMode paramDeviceModel) {
        this.adapter = paramCustomModeCell;
        this.mode = paramDeviceModel;
    }

    public final void onClick(View paramView) {
        if (adapter.listener != null)
            adapter.listener.onDelete(this.mode);
    }
}
