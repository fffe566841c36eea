/*
 * Holds one device group for display: its id, name, device type, image name, visibility and
 * expanded flags, and the device models in it. The fields are package-private so the DAO in this
 * package fills them directly.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;

public final class GroupInfo {
    String uniId;

    String groupName;

    int deviceType;

    boolean visible;

    boolean expanded;

    /**
     * Holds DeviceModel elements, as getDeviceIds casts each one. getDevices hands out this same
     * list, so changes a caller makes to it show up here.
     */
    ArrayList devices;

    String imageName;

    /**
     * A new group starts visible, expanded and with an empty device list.
     */
    public GroupInfo() {
        visible = true;
        devices = new ArrayList();
        expanded = true;
    }

    public final String getUniId() {
        return uniId;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final ArrayList getDevices() {
        return devices;
    }

    /**
     * Collects each device's id in list order; if any element is not a DeviceModel or a call
     * throws, the ids gathered so far are returned instead.
     */
    public final ArrayList getDeviceIds() {
        ArrayList arrayList1 = new ArrayList();
        int i = 0;
        do {
            try {
                if (i < devices.size()) {
                    arrayList1.add(((DeviceModel) devices.get(i)).getUniId());
                } else {
                    return arrayList1;
                }
                i++;
            } catch (Exception exception) {
                // 出现异常时返回已收集的值
                return arrayList1;
            }
        } while (true);
    }
}
