/*
 * Forwards adapter data notifications to the wheel. A data change calls invalidateWheel(false) and
 * a data invalidation calls invalidateWheel(true), so the wheel redraws whenever its adapter
 * reports new data.
 */
package com.WelteMex.LEDBLESuperBulb.View.Wheel;

import android.database.DataSetObserver;

final class WheelDataObserver extends DataSetObserver {

    final WheelView wheel;

    WheelDataObserver(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onChanged() {
        wheel.invalidateWheel(false);
    }

    @Override
    public final void onInvalidated() {
        wheel.invalidateWheel(true);
    }
}
