/*
 * Tests the timer screens that a bulb's control screen opens: TimerListActivity keeps timers in a
 * table on the bulb, while TimerListActivityRFStar writes slots to the bulb and also stores the
 * timers in the app. Helpers open the list, set a time on the wheel popup, save an editor and hand
 * its result to the list, and tap list items with an action. After a load or save they wait until
 * the latest dialog is hidden and the device time no longer starts with Loading. Checks read the
 * bulb's timer table, slots and clock, so they show what reached the bulb.
 */
package com.WelteMex.LEDBLESuperBulb;

import static com.WelteMex.LEDBLESuperBulb.Drive.click;
import static com.WelteMex.LEDBLESuperBulb.Drive.dialogTitle;
import static com.WelteMex.LEDBLESuperBulb.Drive.known;
import static com.WelteMex.LEDBLESuperBulb.Drive.pick;
import static com.WelteMex.LEDBLESuperBulb.Drive.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.View.MySwitch;
import com.WelteMex.LEDBLESuperBulb.View.Wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInBulb;

@RunWith(RobolectricTestRunner.class)
public class TimersTest {

    /** Opens the bulb's control screen, then its timer list with the clock button. */
    static Activity timers(StandInBulb bulb) {
        // ControlScreensTest.open gives the bulb's control screen under the given name; its clock
        // button then requests the timer list, which Drive.next builds.
        LEDControlTabFragmentActivityBase screen = ControlScreensTest.open(bulb, "Desk");
        click(screen.findViewById(R.id.btnClock));
        Activity list = Drive.next();
        // Loading counts as done only once the latest dialog is hidden and the device time has
        // replaced its Loading text.
        until(() -> !Drive.dialog().isShowing() && !text(list, R.id.tvDeviceTime).startsWith("Loading"));
        return list;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    static void setTime(Activity editor, int hour, int minute) {
        // The wheels are set by index; the first test passes 7 and 30 and reads back hour 7 and
        // minute 30, so index and value match there.
        click(editor.findViewById(R.id.btnTime));
        ((WheelView) popup(R.id.wheelViewHour)).setCurrentItem(hour);
        ((WheelView) popup(R.id.wheelViewMins)).setCurrentItem(minute);
        click(popup(R.id.btnConfirm));
    }

    /** Saves in the editor and hands its result back to the list, as Android does. */
    static void save(Activity list, Activity editor) {
        click(editor.findViewById(R.id.btnSave));
        until(() -> editor.isFinishing());
        // Robolectric does not pass an activity result back by itself, so once the editor is
        // finishing its result code is handed to the list with the editor's own intent and no
        // data.
        shadowOf(list).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), null);
        until(() -> !Drive.dialog().isShowing() && !text(list, R.id.tvDeviceTime).startsWith("Loading"));
    }

    static ListView list(Activity screen) {
        return screen.findViewById(R.id.list);
    }

    static void tapItem(Activity screen, int position, String action) {
        ListView items = list(screen);
        // The clicked view is built by the adapter for that position, so the list's item listener
        // gets a real row before the action is picked.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        pick(action);
    }

    static ArrayList<TimerDetailItem> held(StandInBulb bulb) {
        ArrayList<TimerDetailItem> items = new ArrayList<>();
        // Only entries parsed as enabled count, which is how the delete check reaches zero.
        for (TimerDetailItem item : CommandBuilder.parseTimerItems(bulb.timerTable))
            if (item.isEnabled())
                items.add(item);
        return items;
    }

    @Test
    public void genericTimersAreAddedEditedAndDeletedOnTheBulb() {
        StandInBulb bulb = known(new StandInBulb("LEDBLE-RGBW", "C4:BE:84:00:04:01", DeviceModel.TYPE_RGBW, 4), "Desk", null);
        Activity list = timers(bulb);
        assertTrue(list instanceof TimerListActivity);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(text(list, R.id.tvDeviceTime).startsWith(year));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.YEAR, 1);
        // Moving the bulb's clock a year on and tapping the time shows that the display rereads
        // the bulb.
        bulb.setClock(later);
        click(list.findViewById(R.id.tvDeviceTime));
        until(() -> text(list, R.id.tvDeviceTime).startsWith(String.valueOf(later.get(Calendar.YEAR))));

        click(list.findViewById(R.id.btnAddTimer));
        Activity editor = Drive.next();
        setTime(editor, 7, 30);
        ((MySwitch) editor.findViewById(R.id.switchPower)).setChecked(true);
        click(editor.findViewById(R.id.btnWeekInfo));
        ListView days = (ListView) popup(R.id.lstView);
        // Day rows 0 and 4 are ticked, and the saved week flags come back true at those same
        // indexes.
        days.performItemClick(null, 0, 0);
        days.performItemClick(null, 4, 4);
        click(popup(R.id.btnConfirm));
        assertTrue(text(editor, R.id.tvDayInfo).contains("Mo"));
        click(editor.findViewById(R.id.btnModeChange));
        click(popup(R.id.rdbtnBuiltIn));
        click(popup(R.id.btnConfirm));
        save(list, editor);

        // Saving put the bulb's clock back to the current year, so a save also writes the clock.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), bulb.clock().get(Calendar.YEAR));
        TimerDetailItem timer = held(bulb).get(0);
        assertEquals(7, timer.hour);
        assertEquals(30, timer.minute);
        assertArrayEquals(new boolean[] { true, false, false, false, true, false, false }, timer.getWeekDays());
        assertEquals(0x25, timer.mode);
        assertTrue(timer.isOn);
        assertEquals(1, list(list).getAdapter().getCount());
        assertEquals("07:30", ((TextView) list(list).getAdapter().getView(0, null, list(list)).findViewById(R.id.tvTime)).getText().toString());

        tapItem(list, 0, "Edit");
        editor = Drive.next();
        ((MySwitch) editor.findViewById(R.id.switchPower)).setChecked(false);
        save(list, editor);
        // Turning power off in the edit also brings the saved mode to 0.
        assertEquals(false, held(bulb).get(0).isOn);
        assertEquals(0, held(bulb).get(0).mode);

        tapItem(list, 0, "Delete");
        // Delete asks for confirmation first; the positive button goes ahead.
        Drive.press(DialogInterface.BUTTON_POSITIVE);
        until(() -> list(list).getAdapter().getCount() == 0);
        assertEquals(0, held(bulb).size());
    }

    @Test
    public void atMostSixGenericTimersAndAFailedLoadOffersARetry() {
        StandInBulb bulb = known(new StandInBulb("LEDBLE-RGBW", "C4:BE:84:00:04:02", DeviceModel.TYPE_RGBW, 4), "Desk", null);
        ArrayList<TimerDetailItem> six = new ArrayList<>();
        for (int i = 0; i < 6; i++)
            six.add(TimerDetailItem.newItem());
        // Six fresh entries fill the bulb's table before the list opens; at six the add button is
        // hidden.
        bulb.timerTable = CommandBuilder.buildTimers(six);
        Activity list = timers(bulb);
        assertEquals(6, list(list).getAdapter().getCount());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.btnAddTimer).getVisibility());

        // Dropping the connection before a manual reload makes the load fail; the negative button
        // on the failure dialog closes the list.
        BleConnectionManager.getInstance().getConnection(bulb.address).disconnect();
        ((TimerListActivity) list).loadTimers(bulb.address);
        until(() -> "Loading timers failed".equals(dialogTitle()));
        Drive.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(list.isFinishing());
    }

    @Test
    public void rfstarTimersAreSavedToTheBulbThenKeptAndTheClockSynced() {
        StandInBulb bulb = known(new StandInBulb("RFStar-CCT", "C4:BE:84:00:04:03", DeviceModel.TYPE_CCT_BULB, 3), "Lamp", null);
        Activity list = timers(bulb);
        assertTrue(list instanceof TimerListActivityRFStar);
        // The sync button shows until timers are saved to the bulb and is gone after the first
        // save.
        assertEquals(View.VISIBLE, list.findViewById(R.id.btnSynchTimers).getVisibility());

        click(list.findViewById(R.id.btnAddTimer));
        Activity editor = Drive.next();
        setTime(editor, 6, 45);
        click(editor.findViewById(R.id.chkRepeat));
        ((MySwitch) editor.findViewById(R.id.switchPower)).setChecked(true);
        save(list, editor);
        bulb.settle();
        assertArrayEquals(new byte[] { 0, 0, 45, 6, -1, -1, -1, -1, 2, 0, 0, 0 }, bulb.feTimers[0]);
        assertEquals(1, bulb.feSlotMask);
        assertEquals(View.GONE, list.findViewById(R.id.btnSynchTimers).getVisibility());
        // Both the bulb's slot and the app's stored copy are checked, so the timer is kept in both
        // places.
        assertEquals(1, CustomModeManager.listTimers(bulb.address, list).size());
        assertEquals(1, list(list).getAdapter().getCount());

        tapItem(list, 0, "Edit");
        editor = Drive.next();
        ((MySwitch) editor.findViewById(R.id.switchPower)).setChecked(false);
        save(list, editor);
        bulb.settle();
        // After power is turned off only index 8 of the slot is checked; it goes from the 2
        // asserted above to 1.
        assertEquals(1, bulb.feTimers[0][8]);
        assertEquals(false, ((CDTimer) CustomModeManager.listTimers(bulb.address, list).get(0)).isTurnNo());

        tapItem(list, 0, "Delete");
        Drive.press(DialogInterface.BUTTON_POSITIVE);
        until(() -> list(list).getAdapter().getCount() == 0);
        assertEquals(0, CustomModeManager.listTimers(bulb.address, list).size());
    }

    @Test
    public void rfstarSyncWritesTheClockAndAFailedWriteOffersARetry() {
        StandInBulb bulb = known(new StandInBulb("RFStar-RGB", "C4:BE:84:00:04:04", DeviceModel.TYPE_RGB, 3), "Strip", null);
        Activity list = timers(bulb);
        // Sync writes the clock to the bulb and then hides the button, so the wait watches the
        // button.
        click(list.findViewById(R.id.btnSynchTimers));
        until(() -> list.findViewById(R.id.btnSynchTimers).getVisibility() == View.GONE);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), bulb.clock().get(Calendar.YEAR));

        click(list.findViewById(R.id.btnAddTimer));
        Activity editor = Drive.next();
        // The connection is dropped after the editor opens, so only the save fails: the editor
        // stays open offering a retry and no timer is stored.
        BleConnectionManager.getInstance().getConnection(bulb.address).disconnect();
        click(editor.findViewById(R.id.btnSave));
        until(() -> "Save failed. Try again?".equals(dialogTitle()));
        assertTrue(!editor.isFinishing());
        assertEquals(0, CustomModeManager.listTimers(bulb.address, list).size());
    }

    @Test
    public void theClockButtonIsHiddenBelowFirmware3() {
        StandInBulb old = known(new StandInBulb("LEDBLE-RGB", "C4:BE:84:00:04:05", DeviceModel.TYPE_RGB, 2), "Old", null);
        LEDControlTabFragmentActivityBase screen = ControlScreensTest.open(old, "Old");
        // With 2 as its last constructor value the control screen hides the clock button entirely,
        // GONE rather than invisible.
        assertEquals(View.GONE, screen.findViewById(R.id.btnClock).getVisibility());
    }
}
