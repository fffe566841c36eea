/*
 * Checks what the data layer stores with Robolectric's application context. DeviceManager's group
 * and rename calls are read back through GroupInfoDao and GroupDeviceDao, and custom modes through
 * CustomModeDb, ModeColorItemDao and CustomModeManager. Each test works only on data it creates
 * itself.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * The type goes into the mode field and the version is 4; the stored row later reads them back
     * as status and version.
     */
    static DeviceModel bulb(String id, int type) {
        DeviceModel device = new DeviceModel();
        device.setAddress(id);
        device.setName("bulb " + id);
        device.setMode(type);
        device.setVersion(4);
        return device;
    }

    /**
     * Finds a stored group by name, or null if none has that name.
     */
    GroupInfo group(String name) {
        for (Object o : new GroupInfoDao(context).listAll())
            if (((GroupInfo) o).getGroupName().equals(name))
                return (GroupInfo) o;
        return null;
    }

    @Test
    public void groupsAndRenamesAreKept() {
        DeviceModel kitchen = bulb("AA:01", DeviceModel.TYPE_RGBW), hall = bulb("AA:02", DeviceModel.TYPE_RGB);
        DeviceManager.createGroup("Kitchen", context);
        GroupInfo group = group("Kitchen");
        DeviceManager.assignToGroup(kitchen, new ArrayList<>(), group.getUniId(), context);
        DeviceManager.renameDevice(hall, "Hall", context);
        DeviceManager.renameGroup(group, "Cooking", context);

        ArrayList groups = DeviceManager.groupDevices(new ArrayList<>(Arrays.asList(kitchen, hall)), context);
        assertEquals(2, groups.size());
        // The named group comes first; the bulbs in no group are gathered in a second, hidden
        // group.
        GroupInfo cooking = (GroupInfo) groups.get(0), others = (GroupInfo) groups.get(1);
        assertEquals("Cooking", cooking.getGroupName());
        assertEquals(Arrays.asList("AA:01"), cooking.getDeviceIds());
        assertFalse(others.isVisible());
        assertEquals(Arrays.asList("AA:02"), others.getDeviceIds());

        DeviceEntry stored = new GroupDeviceDao(context).findByUniId("AA:02");
        assertEquals("Hall", stored.getName());
        assertEquals(DeviceModel.TYPE_RGB, stored.getStatus());
        // A rename stores the device row too, with its type and version, not just the new name.
        assertEquals(4, stored.getVersion());

        DeviceManager.clearGroup("AA:01", context);
        // clearGroup leaves the group id null.
        assertNull(new GroupDeviceDao(context).findByUniId("AA:01").getGroupId());
        DeviceManager.assignToGroup(kitchen, new ArrayList<>(), cooking.getUniId(), context);
        DeviceManager.removeGroup(cooking.getUniId(), context);
        assertNull(group("Cooking"));
        // Removing a group also sets its members' group id to null.
        assertNull(new GroupDeviceDao(context).findByUniId("AA:01").getGroupId());
    }

    @Test
    public void aFullGroupGivesUpOneDeviceForANewOne() {
        DeviceManager.createGroup("Four", context);
        String id = group("Four").getUniId();
        for (int i = 1; i <= 4; i++)
            DeviceManager.assignToGroup(bulb("AB:0" + i, DeviceModel.TYPE_RGB), new ArrayList<>(), id, context);
        // The group already holds four bulbs. The list names the three to keep, so AB:04 is the
        // one given up for AB:05, and the count stays at four.
        DeviceManager.assignToGroup(bulb("AB:05", DeviceModel.TYPE_RGB), new ArrayList<>(Arrays.asList("AB:01", "AB:02", "AB:03")), id, context);

        GroupDeviceDao dao = new GroupDeviceDao(context);
        assertEquals(4, dao.listByGroupId(id).size());
        // A device dropped this way gets an empty group id, not the null that clearGroup leaves.
        assertEquals("", dao.findByUniId("AB:04").getGroupId());
        assertEquals(id, dao.findByUniId("AB:05").getGroupId());
    }

    @Test
    public void customModesAreKept() {
        CustomMode mode = CustomModeManager.createDefaultMode("Party");
        mode.setSpeed(20);
        new CustomModeDb(context).save(mode);
        // The mode and its colour items are saved separately, so both stores must be written for
        // the load below to find four items.
        new ModeColorItemDao(context).saveAll(mode.modes);

        ArrayList modes = CustomModeManager.listCustomModes(context);
        assertEquals(1, modes.size());
        CustomMode loaded = CustomModeManager.loadCustomMode(context, mode.getUniID());
        assertEquals("Party", loaded.getItemName());
        assertEquals(20, loaded.getSpeed());
        assertEquals(4, loaded.modes.size());
        // The default mode has blue as the colour at index 3.
        assertEquals(0xFF0000FF, loaded.findMode(3).getColor());

        CustomModeManager.deleteCustomMode(context, mode.getUniID());
        assertTrue(CustomModeManager.listCustomModes(context).isEmpty());
        // Deleting a mode also removes its colour items, which are found through the mode's id.
        assertTrue(new ModeColorItemDao(context).listByMasterId(mode.getUniID()).isEmpty());
    }
}
