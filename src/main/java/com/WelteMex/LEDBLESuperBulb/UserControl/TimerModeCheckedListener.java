/*
 * Keeps the flipper page in step with the segmented radio group. The color button shows page 0
 * through showColorPage, and the built-in button shows page 1.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.widget.RadioGroup;

import com.WelteMex.LEDBLESuperBulb.R;

final class TimerModeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final TimerModePicker modePicker;

    TimerModeCheckedListener(TimerModePicker picker) {
        this.modePicker = picker;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the displayed page unchanged.
        if (checkedId == R.id.rdbtnColor) {
            this.modePicker.showColorPage();
        }
        else if (checkedId == R.id.rdbtnBuiltIn) {
            this.modePicker.flipper.setDisplayedChild(1);
            this.modePicker.modeGroup.check(R.id.rdbtnBuiltIn);
        }
    }
}
