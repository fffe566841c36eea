package com.WelteMex.LEDBLESuperBulb.adapter;

import android.view.MotionEvent;
import android.view.View;

final class LayoutTouchListener implements View.OnTouchListener {
    final DeviceListAdapter adapter;

    LayoutTouchListener(DeviceListAdapter paramDeviceListAdapter) {
        this.adapter = paramDeviceListAdapter;
    }

    /**
     * Returning true takes every touch event, so the view's own handlers never see it.
     */
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        return true;
    }
}
