/*
 * Closes the action sheet's popup when cancel is clicked. It reads the sheet's package-private
 * popup field directly and does nothing if the popup was never shown.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

final class ActionSheetCancelClickListener implements
        View.OnClickListener {

    private final ActionSheet sheet;

    ActionSheetCancelClickListener(ActionSheet click) {
        sheet = click;
    }

    @Override
    public void onClick(View v) {
        if (this.sheet.popup != null) {
            this.sheet.popup.dismiss();
        }
    }
}
