/*
 * Forwards the header bar's menu, power and clock taps to the owning control activity: menu closes
 * that activity, power hands every stored device id to setDevicesPower together with the reported
 * state, and clock opens the timer list.
 */
package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.UserControl.LEDHeadListener;

import java.util.ArrayList;

final class ControlCallbacks implements LEDHeadListener {
    final LEDControlTabFragmentActivityBase base;

    ControlCallbacks(LEDControlTabFragmentActivityBase base) {
        this.base = base;
    }

    @Override
    public final void onMenuClick() {
        // The menu action only finishes the activity; nothing is disconnected or saved here.
        base.getSelf().finish();
    }

    @Override
    public final void onPowerClick(boolean currState) {
        // Copies the id array into a list for setDevicesPower.
        ArrayList<String> deviceUniIdsArr = new ArrayList<String>();
        for (String uniId : base.deviceUniIds) {
            deviceUniIdsArr.add(uniId);
        }
        base.setDevicesPower(deviceUniIdsArr, currState);
    }

    @Override
    public final void onClockClick() {
        // The clock button opens the timer screen.
        base.openTimerList();
    }
}
