/*
 * Callbacks that LEDHeadView's click listeners raise for its menu, clock and power buttons.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

public interface LEDHeadListener
{
    void onMenuClick();
    void onClockClick();
    void onPowerClick(boolean isPowerOn);
}
