/*
 * Closes the owning action sheet when its root view is clicked, through dismiss, which ignores a
 * popup that was never shown.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class ActionSheetBackgroundClickListener implements
        View.OnClickListener {

    private final ActionSheet sheet;

    ActionSheetBackgroundClickListener(ActionSheet click) {
        sheet = click;
    }

    @Override
    public void onClick(View v) {
        this.sheet.dismiss();
    }
}
