/*
 * Callbacks a wheel scroller issues as scrolling starts, moves by a delta, ends and justifies.
 */
package com.WelteMex.LEDBLESuperBulb.View.Wheel;

public interface WheelScrollerListener {

    void onScrollStart();

    void onScroll(int delta);

    void onScrollEnd();

    void onJustify();
}
