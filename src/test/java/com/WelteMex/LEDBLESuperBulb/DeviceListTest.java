/*
 * Tests the device list screen through the user's actions: each test saves bulbs with Drive.known,
 * launches the list with Start.launch and the bulbs in range, then taps, long-presses and answers
 * dialogs through Drive. It then checks the adapter, the database and the bulbs' own state. The
 * helpers all read the list field set by launch, so a test must launch before calling them.
 */
package com.WelteMex.LEDBLESuperBulb;

import static com.WelteMex.LEDBLESuperBulb.Drive.answer;
import static com.WelteMex.LEDBLESuperBulb.Drive.click;
import static com.WelteMex.LEDBLESuperBulb.Drive.dialogTitle;
import static com.WelteMex.LEDBLESuperBulb.Drive.known;
import static com.WelteMex.LEDBLESuperBulb.Drive.pick;
import static com.WelteMex.LEDBLESuperBulb.Drive.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.GroupDeviceDao;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Start;
import standin.StandInBulb;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    final StandInBulb rgbw = new StandInBulb("LEDBLE-RGBW", "C4:BE:84:00:01:01", DeviceModel.TYPE_RGBW, 4);
    final StandInBulb rgb = new StandInBulb("LEDBLE-RGB", "C4:BE:84:00:01:02", DeviceModel.TYPE_RGB, 4);
    final StandInBulb cct = new StandInBulb("RFStar-CCT", "C4:BE:84:00:01:03", DeviceModel.TYPE_CCT_BULB, 3);
    DeviceListActivity list;

    DeviceListActivity launch(StandInBulb... bulbs) {
        return list = (DeviceListActivity) Start.launch(true, bulbs);
    }

    int groupOf(String name) {
        // Linear search by shown name; the first match wins and -1 means no such group, which the
        // delete test asserts.
        for (int g = 0; g < list.adapter.getGroupCount(); g++)
            if (name.equals(list.adapter.getGroupItem(g).getGroupName()))
                return g;
        return -1;
    }

    /** The row of the bulb, as the list shows it, or null. */
    View row(StandInBulb bulb) {
        // Walks every group and child and matches the child's unique id against the bulb's
        // address; the row is requested with null as the view to reuse, so callers fetch it again
        // after each change.
        for (int g = 0; g < list.adapter.getGroupCount(); g++)
            for (int c = 0; c < list.adapter.getChildrenCount(g); c++)
                if (((DeviceModel) list.adapter.getChild(g, c)).getUniId().equals(bulb.address))
                    return list.adapter.getChildView(g, c, false, null, list.deviceList);
        return null;
    }

    String title(StandInBulb bulb) {
        // Throws a NullPointerException when the bulb has no row, which is why the scan test waits
        // for both rows first.
        return ((TextView) row(bulb).findViewById(R.id.tvTitle)).getText().toString();
    }

    View header(String group) {
        return list.adapter.getGroupView(groupOf(group), true, null, list.deviceList);
    }

    void longPress(View view, String item) {
        // performLongClick returns true only when a listener handled the press, so a row or header
        // without a long-press menu fails here before pick looks for the action sheet.
        assertTrue(view.performLongClick());
        pick(item);
    }

    @Test
    public void listShowsTheScannedBulbsRescansAndBackDisconnects() {
        known(rgbw, "Desk", null);
        launch(rgbw);
        assertEquals("Desk", title(rgbw));
        assertNull(row(rgb));

        // The test waits for the scan results to be emptied and then for an LE scan callback on
        // the Bluetooth adapter, so the advertisements below have a running scan to reach.
        click(list.findViewById(R.id.btn_Scan));
        until(() -> BleConnectionManager.getInstance().getScanResults().isEmpty());
        until(() -> !shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        rgbw.advertise();
        rgb.advertise();
        until(() -> row(rgb) != null && row(rgbw) != null);
        // An unsaved bulb is titled New device, while the saved one keeps its stored name through
        // the rescan.
        assertEquals("New device", title(rgb));
        assertEquals("Desk", title(rgbw));

        assertTrue(BleConnectionManager.getInstance().connectDeviceByUniID(rgbw.address));
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(BleConnectionManager.getInstance().getScanResults().isEmpty());
    }

    @Test
    public void aNewBulbIsAddedUnderTheNameGiven() {
        launch(rgbw);
        click(row(rgbw).findViewById(R.id.btnAddNewDevice));
        until(() -> "Add new device".equals(dialogTitle()));
        answer("");
        // An empty name only raises a toast and leaves the same dialog open, so the next answer
        // goes into it.
        assertEquals("Please enter a device name", ShadowToast.getTextOfLatestToast());
        assertEquals("Add new device", dialogTitle());
        answer("Kitchen");
        assertEquals("Kitchen", title(rgbw));
        // The stored entry takes its status from the bulb's type and its version from the 4 given
        // to its constructor.
        assertEquals(DeviceModel.TYPE_RGBW, new GroupDeviceDao(list).findByUniId(rgbw.address).getStatus());
        assertEquals(4, new GroupDeviceDao(list).findByUniId(rgbw.address).getVersion());
    }

    @Test
    public void aBulbNotFreshlyPoweredGetsTheRepowerNotice() {
        launch(cct);
        // With the bulb's clock set to now, clicking its row shows the power-cycle notice and
        // nothing is saved.
        cct.setClock(Calendar.getInstance());
        click(row(cct));
        until(() -> "Power-cycle the device".equals(dialogTitle()));
        assertNull(new GroupDeviceDao(list).findByUniId(cct.address));
    }

    @Test
    public void aBulbIsRenamed() {
        known(rgbw, "Desk", null);
        launch(rgbw);
        longPress(row(rgbw), "Rename");
        // The empty name keeps the Rename device dialog up; the next answer is the one stored and
        // shown.
        answer("");
        assertEquals("Rename device", dialogTitle());
        answer("Window");
        assertEquals("Window", new GroupDeviceDao(list).findByUniId(rgbw.address).getName());
        assertEquals("Window", title(rgbw));
    }

    @Test
    public void groupsAreCreatedFilledRenamedAndDeleted() {
        known(rgbw, "Desk", null);
        known(rgb, "Hall", null);
        launch(rgbw, rgb);
        click(list.findViewById(R.id.btnAddGroup));
        answer("");
        assertEquals("Please enter a group name", ShadowToast.getTextOfLatestToast());
        answer("Living");
        assertTrue(groupOf("Living") >= 0);

        longPress(row(rgbw), "Add to group");
        pick("Living");
        assertEquals("Living", list.adapter.getGroupItem(groupOf("Living")).getGroupName());
        assertEquals(1, list.adapter.getGroupItem(groupOf("Living")).getDevices().size());

        // The RGB bulb is refused from the group that holds the RGBW bulb, and the count stays at
        // one.
        longPress(row(rgb), "Add to group");
        pick("Living");
        assertEquals("Cannot add to group", dialogTitle());
        assertEquals(1, list.adapter.getGroupItem(groupOf("Living")).getDevices().size());

        longPress(header("Living"), "Rename");
        answer("Lounge");
        assertTrue(groupOf("Lounge") >= 0);

        longPress(row(rgbw), "Remove from group");
        // Removing a bulb empties the group on screen and sets its stored group id to null.
        assertEquals(0, list.adapter.getGroupItem(groupOf("Lounge")).getDevices().size());
        assertNull(new GroupDeviceDao(list).findByUniId(rgbw.address).getGroupId());

        longPress(header("Lounge"), "Delete group");
        assertEquals(-1, groupOf("Lounge"));
    }

    @Test
    public void aFullGroupRefusesAFifthBulb() {
        StandInBulb[] bulbs = new StandInBulb[5];
        // The loop index is the last digit of each address and name, so the five bulbs stay
        // distinct; the first four get a group id that the loop below replaces.
        for (int i = 0; i < 5; i++)
            bulbs[i] = known(new StandInBulb("LEDBLE-" + i, "C4:BE:84:00:02:0" + i, DeviceModel.TYPE_RGB, 4), "Bulb " + i,
                    i < 4 ? "full" : null);
        com.WelteMex.LEDBLESuperBulb.Data.GroupInfoDao groups = new com.WelteMex.LEDBLESuperBulb.Data.GroupInfoDao(RuntimeEnvironment.getApplication());
        com.WelteMex.LEDBLESuperBulb.Data.DeviceManager.createGroup("Four", RuntimeEnvironment.getApplication());
        // Reads the id as the first group listed, which relies on Four being the only group
        // stored.
        String id = ((GroupInfo) groups.listAll().get(0)).getUniId();
        for (int i = 0; i < 4; i++)
            known(bulbs[i], "Bulb " + i, id);
        launch(bulbs);
        longPress(row(bulbs[4]), "Add to group");
        pick("Four");
        // With four bulbs already in the group the fifth is refused, the group keeps four and the
        // fifth stays ungrouped.
        assertEquals("Operation failed", dialogTitle());
        assertEquals(4, list.adapter.getGroupItem(groupOf("Four")).getDevices().size());
        assertNull(new GroupDeviceDao(list).findByUniId(bulbs[4].address).getGroupId());
    }

    @Test
    public void powerFollowsAllGroupAndBulbButtons() {
        known(rgbw, "Desk", null);
        known(cct, "Lamp", null);
        launch(rgbw, cct);
        click(list.findViewById(R.id.btnAllOFF));
        // These waits watch each bulb's own powerOn flag, so they check what reached the bulbs,
        // not only the screen.
        until(() -> !rgbw.powerOn && !cct.powerOn);
        click(list.findViewById(R.id.btnAllON));
        until(() -> rgbw.powerOn && cct.powerOn);

        click(list.findViewById(R.id.btnAddGroup));
        answer("Den");
        longPress(row(cct), "Add to group");
        pick("Den");
        // A group's power button reaches only its members: the CCT bulb goes off while the RGBW
        // bulb stays on.
        click(header("Den").findViewById(R.id.btnPowerOff));
        until(() -> !cct.powerOn);
        assertTrue(rgbw.powerOn);

        // The row's power-on button acts as a toggle here: rgbw is on, and the click turns it off.
        click(row(rgbw).findViewById(R.id.btnPowerOn));
        until(() -> !rgbw.powerOn);
    }

    @Test
    public void openingABulbOrAGroupOpensTheScreenOfItsType() {
        known(rgbw, "Desk", null);
        known(cct, "Lamp", null);
        StandInBulb off = known(new StandInBulb("LEDBLE-Off", "C4:BE:84:00:01:09", DeviceModel.TYPE_RGB, 4), "Porch", null);
        off.reachable = false;
        launch(rgbw, cct, off);

        click(row(rgbw));
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the queue is empty again for
        // the group check and the final assertNull.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TabRGBWActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Desk", opened.getStringExtra("Title"));

        click(list.findViewById(R.id.btnAddGroup));
        answer("Bedroom");
        longPress(row(cct), "Add to group");
        pick("Bedroom");
        click(header("Bedroom"));
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent group = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The group opens the screen for the type of the bulb in it, titled with the group name.
        assertEquals(TabCCT_BulbActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("Bedroom", group.getStringExtra("Title"));

        click(row(off));
        until(() -> "Connection failed".equals(dialogTitle()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void helpShowsTheAppVersionAndBackClosesIt() {
        launch();
        click(list.findViewById(R.id.btnHelp));
        HelpActivity help = (HelpActivity) Drive.next();
        assertEquals("App version 1.0", ((TextView) help.findViewById(R.id.tvAppVer)).getText().toString());
        assertEquals("file:///android_asset/help.html", shadowOf((android.webkit.WebView) help.findViewById(R.id.webView1)).getLastLoadedUrl());
        click(help.findViewById(R.id.btnBack));
        assertTrue(help.isFinishing());
    }
}
