/*
 * Moves the mode wheel forward one place, selects the new mode, and sends it to the bulb with the
 * current speed.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDFunctionsNextListener implements android.view.View.OnClickListener {

    final LEDFunctionsFragment fragment;

    LEDFunctionsNextListener(LEDFunctionsFragment f) {
        fragment = f;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        int index = fragment.wheelView.getCurrentItem();
        // Wraps around at the end: with 5 modes, index 4 becomes 0 and index 2 becomes 3.
        if (index < fragment.modes.size() - 1) {
            index++;
        } else {
            index = 0;
        }

        fragment.selectMode(index);
        // The speed value is divided by 100 into a fraction, so 50 gives 0.5.
        float speed = fragment.getSpeed() / 100f;
        fragment.sendMode(index, speed);
    }
}
