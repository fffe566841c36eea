/*
 * Orders devices by descending device type, then by ascending unique id within the same type.
 */
package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.Comparator;

public final class DeviceComparator implements Comparator {
    final DeviceListActivity activity;

    public DeviceComparator(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object a, Object b) {
        DeviceModel first = (DeviceModel) a;
        DeviceModel second = (DeviceModel) b;
        if (first.getDeviceType() == second.getDeviceType()) {
            return first.getUniId().compareTo(second.getUniId());
        }
        // Example: a first device of type 1 and a second of type 3 give 3 - 1 = 2, so the type-3
        // device sorts ahead.
        return second.getDeviceType() - first.getDeviceType();
    }
}
