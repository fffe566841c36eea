/*
 * Handles the delete button in a custom-mode row. It reports the row's captured mode to the
 * adapter listener's onDelete.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Data.CustomMode;

final class DeleteClickListener implements View.OnClickListener {
    final CustomModeAdapter adapter;
    private final CustomMode mode;

    DeleteClickListener(CustomModeAdapter adapter,
                        CustomMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    public final void onClick(View view) {
        // The listener is looked up at press time, and the press is ignored when none is set.
        if (adapter.listener != null)
            adapter.listener.onDelete(this.mode);
    }
}
