/*
 * Tests the Bluetooth layer end to end under Robolectric, with each test starting from a scan that
 * finds two StandInBulb devices. Bulbs are then connected through BleConnectionManager, and frames
 * go out through CommandSender, CommandBuilder and the controller classes. Results are checked in
 * the returned CommandResult or in the StandInBulb fields. Most operations run on both link kinds:
 * the plain BleConnection for the LEDBLE bulb and GattConnection for the RFStar bulb. A write is
 * always followed by settle() on the bulb before its fields are read, and the main looper is idled
 * so that scan callbacks and timers run.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.os.Looper;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerSettings;
import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;
import com.WelteMex.LEDBLESuperBulb.entity.FullState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInBulb;

@RunWith(RobolectricTestRunner.class)
public class CommLayerTest {
    StandInBulb rgbw, rfstar;
    BleConnectionManager manager;
    /**
     * Counts notifications from the manager's observer; after the scan it must be exactly one.
     */
    int listChanges;

    @Before
    public void scan() {
        rgbw = new StandInBulb("LEDBLE-RGBW", "AA:00:00:00:00:01", DeviceModel.TYPE_RGBW, 4);
        rfstar = new StandInBulb("RFStar-CCT", "AA:00:00:00:00:02", DeviceModel.TYPE_RGBW_BULB, 3);
        // A fresh manager and fresh bulbs are made before each test, so no link or scan result
        // carries over between tests.
        manager = BleConnectionManager.initialize(BluetoothAdapter.getDefaultAdapter());
        manager.addObserver((o, arg) -> listChanges++);
        manager.startScan();
        rgbw.advertise();
        rfstar.advertise();
        // rgbw advertises twice, but the list must still hold two entries, so a repeat from a
        // known address adds no row.
        rgbw.advertise();
        // Runs the main looper through 600 ms of queued work so that the scan callbacks are
        // handled before any test begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Asserts that the connect succeeded before looking up the connection, so a failed link stops
     * the test here rather than later on a null.
     */
    BleConnection connected(StandInBulb bulb) {
        assertTrue(manager.connectDeviceByUniID(bulb.address));
        return manager.getConnection(bulb.address);
    }

    @Test
    public void scanFillsTheListAndTheConnectionsThenStops() {
        assertEquals(2, manager.getScanResults().size());
        assertEquals(1, listChanges);
        // assertSame on getClass() checks the exact runtime type. GattConnection is a subtype of
        // BleConnection, as the casts below need, so assertTrue with instanceof would not tell the
        // two apart.
        assertSame(BleConnection.class, manager.getConnection(rgbw.address).getClass());
        assertSame(GattConnection.class, manager.getConnection(rfstar.address).getClass());
        assertEquals("RFStar-CCT", manager.findDeviceByUniId(rfstar.address).getName());

        // Five more seconds on the looper must leave no LE scan callback registered, which shows
        // that the scan stops by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void connectsAndReadsTheBulbState() {
        rgbw.red = 255;
        rgbw.green = 128;
        CommandResult result = CommandSender.readBulbState(connected(rgbw));
        assertEquals(200, result.getCode());
        FullState state = (FullState) result.getData();
        assertTrue(state.isPowerOn());
        // Blue is never set, so the expected colour Color.rgb(255, 128, 0) also checks that blue
        // reads back as 0; getHue is compared as a packed colour int.
        assertEquals(Color.rgb(255, 128, 0), state.getHue());
        assertTrue(connected(rfstar).isReady());
    }

    @Test
    public void setsAndTogglesPowerOnBothPaths() {
        BleConnection ble = connected(rgbw);
        // The bulb starts powered on, so one toggle must leave powerOn false.
        assertEquals(200, CommandSender.togglePowerRaw(ble).getCode());
        rgbw.settle();
        assertFalse(rgbw.powerOn);
        // The same switch sent a second way: a frame built by CommandBuilder and written through
        // the manager by address.
        assertTrue(manager.writeToDevice(rgbw.address, CommandBuilder.buildPowerCommand(true)));
        rgbw.settle();
        assertTrue(rgbw.powerOn);

        GattConnection gatt = (GattConnection) connected(rfstar);
        assertEquals(200, CommandSender.togglePower(gatt).getCode());
        rfstar.settle();
        assertFalse(rfstar.powerOn);
        CommandSender.setPower(gatt, Boolean.TRUE);
        rfstar.settle();
        assertTrue(rfstar.powerOn);
    }

    @Test
    public void readsAndSetsTheClockOnBothPaths() {
        Calendar ble = (Calendar) CommandSender.readClockRaw(connected(rgbw)).getData();
        // A newly made bulb reports the year 2000, so a later read of the current year proves that
        // the sync wrote the clock.
        assertEquals(2000, ble.get(Calendar.YEAR));
        GattConnection gatt = (GattConnection) connected(rfstar);
        assertEquals(2000, ((Calendar) CommandSender.readClock(gatt).getData()).get(Calendar.YEAR));

        // syncClock takes addresses rather than a connection, so it looks the links up in the
        // manager.
        CommandSender.syncClock(new String[] { rgbw.address });
        rgbw.settle();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year, rgbw.clock().get(Calendar.YEAR));
        new ClockController(gatt).syncClock();
        rfstar.settle();
        assertEquals(year, ((Calendar) CommandSender.readClock(gatt).getData()).get(Calendar.YEAR));
    }

    @Test
    public void theGenericTimerTableIsWrittenAndReadBack() {
        BleConnection ble = connected(rgbw);
        TimerDetailItem daily = TimerDetailItem.newItem();
        boolean[] days = new boolean[7];
        Arrays.fill(days, true);
        daily.setSchedule(6, 30, days);
        // Sets mode 0x41 and the colour bytes; only the mode and the last byte (128, read back as
        // warmWhite) are checked after the round trip.
        daily.setMode((byte) 0x41, (byte) 255, (byte) 0, (byte) 10, (byte) 128);
        TimerDetailItem once = TimerDetailItem.newItem();
        // Only a time is set and no days, so the item reads back as no-repeat while keeping its
        // day field.
        once.setTime(22, 5);
        once.setTurnOn(false);
        assertTrue(manager.writeToDevices(new String[] { rgbw.address },
                CommandBuilder.buildTimers(new ArrayList<>(Arrays.asList(daily, once)))));
        rgbw.settle();

        TimerSettings settings = (TimerSettings) CommandSender.readTimerSchedule(ble).getData();
        // The schedule reply also carries the bulb's clock, still at 2000 because nothing synced
        // it.
        assertEquals(2000, settings.clock.get(Calendar.YEAR));
        assertEquals(2, settings.items.size());
        TimerDetailItem first = settings.items.get(0), second = settings.items.get(1);
        assertEquals(6, first.hour);
        assertEquals(30, first.minute);
        assertTrue(TimerDetailItem.isEveryDay(first.getWeekDays()));
        assertEquals(0x41, first.mode);
        assertEquals(128, first.warmWhite);
        assertTrue(first.isOn);
        assertTrue(TimerDetailItem.isNoRepeat(second.getWeekDays()));
        assertEquals(once.day, second.day);
        assertFalse(second.isOn);
    }

    @Test
    public void rfstarTimersAndTheClockAreSynced() {
        GattConnection gatt = (GattConnection) connected(rfstar);
        CDTimer daily = CDTimer.createDefault();
        daily.setTime(7, 15);
        daily.setEveryDay(true);
        daily.setTurnNo(true);
        CDTimer once = CDTimer.createDefault();
        once.setTime(23, 0);
        once.setEveryDay(false);
        once.setMonth(5);
        once.setDay(9);
        once.setTurnNo(false);

        assertEquals(200, CommandSender.syncTimers(gatt, new ArrayList<>(Arrays.asList(daily, once))).getCode());
        rfstar.settle();
        // Each timer is a 12-byte row: slot index, 0, minute 15, hour 7, then four 0xFF bytes for
        // the every-day timer, then 2 for turnNo true.
        assertArrayEquals(new byte[] { 0, 0, 15, 7, -1, -1, -1, -1, 2, 0, 0, 0 }, rfstar.feTimers[0]);
        // The one-off timer has slot 1, minute 0, hour 23, day 9 and month 5 where the first row
        // had 0xFF, and 1 for turnNo false.
        assertArrayEquals(new byte[] { 1, 0, 0, 23, 9, 5, -1, -1, 1, 0, 0, 0 }, rfstar.feTimers[1]);
        // 0x03 sets bits 0 and 1, one bit for each slot written; a single commit shows that both
        // rows went out in one schedule write.
        assertEquals(0x03, rfstar.feSlotMask);
        assertEquals(1, rfstar.feScheduleCommits);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), rfstar.clock().get(Calendar.YEAR));
    }

    @Test
    public void aReconnectedLinkReadsTheNewCharacteristics() {
        GattConnection gatt = (GattConnection) connected(rfstar);
        assertTrue(new PowerController(gatt).isPowerOn());
        gatt.disconnect();
        connected(rfstar);
        rfstar.powerOn = false;
        // The PowerController is built on the same gatt object as before the reconnect, so this
        // read only sees powerOn false if that object reads through the new link.
        assertFalse(new PowerController(gatt).isPowerOn());
        assertEquals(200, CommandSender.readClock(gatt).getCode());
    }

    @Test
    public void atMostFourLinksStayUp() {
        StandInBulb[] more = new StandInBulb[3];
        for (int i = 0; i < 3; i++) {
            more[i] = new StandInBulb("LEDBLE-" + i, "AA:00:00:00:01:0" + i, DeviceModel.TYPE_RGB, 4);
            more[i].advertise();
        }
        // Idles the looper so that the three extra advertisements reach the scan list before the
        // connects.
        shadowOf(Looper.getMainLooper()).idle();
        connected(rgbw);
        connected(more[0]);
        connected(more[1]);
        // Three links are open; one extra address leaves rgbw up.
        manager.disconnectExcess(Arrays.asList(more[2].address));
        assertTrue(manager.getConnection(rgbw.address).isReady());
        // With two extra addresses, rgbw and more[0], the two connected first, are dropped.
        manager.disconnectExcess(Arrays.asList(more[2].address, rfstar.address));
        assertFalse(manager.getConnection(rgbw.address).isReady());
        assertFalse(manager.getConnection(more[0].address).isReady());
    }

    @Test
    public void unreachableBulbsAndUnansweredRequestsFail() {
        rgbw.reachable = false;
        // An unreachable bulb fails both the connect and a write to its address, and an address
        // never scanned also fails.
        assertFalse(manager.connectDeviceByUniID(rgbw.address));
        assertFalse(manager.writeToDevice(rgbw.address, CommandBuilder.buildPowerCommand(false)));
        assertFalse(manager.connectDeviceByUniID("AA:00:00:00:09:09"));

        SyncRequest request = new SyncRequest(connected(rfstar));
        try {
            // The bulb gives no answer to these two bytes, so the 300 ms wait must run out with an
            // exception.
            request.sendRequestWithTimeout(new byte[] { 0x01, 0x02 }, 300);
            // AssertionError is an Error and not an Exception, so the catch below does not swallow
            // it and the test fails if no time-out is thrown.
            throw new AssertionError("no time-out");
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("request time out"));
        } finally {
            // The request is closed in finally, whether or not it timed out.
            request.close();
        }
    }

    @Test
    public void framesRoundTripAndOnlyStatusRepliesParse() {
        // A frame whose last byte is 0x00 and not 0x99 gives null, and so does the same frame one
        // byte short.
        assertNull(CommandBuilder.parseDeviceState(new byte[] { 0x66, 3, 0x23, 0x41, 0x21, 0, 0, 0, 0, 0, 4, 0x00 }));
        assertNull(CommandBuilder.parseDeviceState(new byte[] { 0x66, 3, 0x23, 0x41, 0x21, 0, 0, 0, 0, 0, 4 }));
        // The accepted frame has 5 at index 1, and 5 is the mode returned.
        assertEquals(5, CommandBuilder.parseDeviceState(
                new byte[] { 0x66, 5, 0x24, 0x41, 0x21, 0, 0, 0, 0, 0, 4, (byte) 0x99 }).getMode());
        // A clock request is not a reply, so parsing it gives null, as does an all-zero 86-byte
        // buffer.
        assertNull(CommandBuilder.parseClock(CommandBuilder.buildClockRequest()));
        assertNull(CommandBuilder.parseTimerItems(new byte[86]));
        // An empty timer list still builds a full table that parses back into six items.
        assertEquals(6, CommandBuilder.parseTimerItems(CommandBuilder.buildTimers(new ArrayList<>())).size());
    }
}
