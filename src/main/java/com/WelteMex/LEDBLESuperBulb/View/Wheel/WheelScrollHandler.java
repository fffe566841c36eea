/*
 * Relays scroller callbacks into fields it shares with the wheel. Start sets isScrollingPerformed
 * and notifies listeners. Each scroll step applies the delta and caps scrollingOffset at plus or
 * minus the view height. End clears the offset and redraws. Justify scrolls away any offset larger
 * than one pixel.
 */
package com.WelteMex.LEDBLESuperBulb.View.Wheel;

// Wheel scrolled listener
final class WheelScrollHandler implements WheelScrollerListener {

    final WheelView wheel;

    WheelScrollHandler(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onScrollStart() {
        wheel.isScrollingPerformed = true;
        wheel.notifyScrollingStarted();
    }

    @Override
    public final void onScroll(int delta) {
        wheel.doScroll(delta);

        // Clamp the offset to the view height and stop the scroller when exceeded
        int itemHeight = wheel.getHeight();
        // Example: with a height of 100 and an offset of 130 after doScroll, the offset becomes
        // 100 and the scroller stops, so one fling never carries the wheel past a full view
        // height.
        if (wheel.scrollingOffset > itemHeight) {
            wheel.scrollingOffset = itemHeight;
            wheel.scroller.stopScrolling();
        } else if (wheel.scrollingOffset < -itemHeight) {
            wheel.scrollingOffset = -itemHeight;
            wheel.scroller.stopScrolling();
        }
    }

    @Override
    public final void onScrollEnd() {
        // The finish notice goes out only when a start was reported, so each finish pairs with one
        // start.
        if (wheel.isScrollingPerformed) {
            wheel.notifyScrollingFinished();
            wheel.isScrollingPerformed = false;
        }
        wheel.scrollingOffset = 0;
        wheel.invalidate();
    }

    @Override
    public final void onJustify() {
        // An offset of -1, 0 or 1 counts as aligned, so no justify scroll is started for it.
        if (Math.abs(wheel.scrollingOffset) > 1) {
            wheel.scroller.scroll(wheel.scrollingOffset);
        }
    }
}
