/*
 * When the mode wheel stops scrolling, this selects the item it landed on and sends that mode with
 * the speed divided by 100, the same way the next and previous buttons do.
 */
package com.WelteMex.LEDBLESuperBulb;

final class LEDFunctionsWheelListener
        implements com.WelteMex.LEDBLESuperBulb.View.Wheel.WheelScrollListener {

    final LEDFunctionsFragment fragment;

    LEDFunctionsWheelListener(LEDFunctionsFragment f) {
        fragment = f;
    }

    @Override
    public void onScrollFinished() {
        int index = fragment.wheelView.getCurrentItem();
        fragment.selectMode(index);
        float speed = fragment.getSpeed() / 100f;
        fragment.sendMode(index, speed);
    }
}
