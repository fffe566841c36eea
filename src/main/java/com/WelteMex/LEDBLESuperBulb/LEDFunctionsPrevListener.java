/*
 * Moves the mode wheel back one place, selects the new mode, and sends it to the bulb with the
 * current speed.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDFunctionsPrevListener implements android.view.View.OnClickListener {

    final LEDFunctionsFragment fragment;

    LEDFunctionsPrevListener(LEDFunctionsFragment f) {
        fragment = f;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        int index = fragment.wheelView.getCurrentItem();
        // Wraps around at the start: with 5 modes, index 0 becomes 4 and index 3 becomes 2.
        if (index > 0) {
            index--;
        } else {
            index = fragment.modes.size() - 1;
        }

        fragment.selectMode(index);
        // The speed value is divided by 100 into a fraction, so 80 gives 0.8.
        float speed = fragment.getSpeed() / 100f;
        fragment.sendMode(index, speed);
    }
}
