package com.WelteMex.LEDBLESuperBulb.View.Wheel;

/**
 * Told when a wheel has stopped on an item after a scroll.
 */
public interface WheelScrollListener {
    /**
     * Carries no item; the wheel's getCurrentItem gives where it stopped.
     */
    void onScrollFinished();
}
