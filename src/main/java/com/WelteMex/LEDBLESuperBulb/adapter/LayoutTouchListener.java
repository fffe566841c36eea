/*
 * Consumes every touch on the view it is attached to and does nothing else. Because it returns
 * true, touches stop at that view.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.MotionEvent;
import android.view.View;

final class LayoutTouchListener implements View.OnTouchListener {
    final DeviceListAdapter adapter;

    LayoutTouchListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
