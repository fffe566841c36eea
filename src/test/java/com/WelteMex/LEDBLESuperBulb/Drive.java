/*
 * Helpers that act on the app as a user does and then run the main looper, so each returns with
 * the UI settled. The dialog helpers always work on the most recent dialog Robolectric recorded,
 * and next starts the activity last requested.
 */
package com.WelteMex.LEDBLESuperBulb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInBulb;

/** Drives the app in tests as a user does: taps, dialog answers, waits for the bulbs. */
final class Drive {

    /** Waits, running the main looper, until the condition holds. */
    static void until(BooleanSupplier condition) {
        // The deadline is wall-clock: each pass runs 50 ms of looper time and sleeps 20 ms so
        // other threads can run, so the 20 s limit allows at most about 1000 passes, or some 50 s
        // of looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs what the change that met the condition posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bulb the app has added before, with its name and group, kept in the database. */
    static StandInBulb known(StandInBulb bulb, String name, String groupId) {
        // A null groupId saves the bulb ungrouped; the same bulb is returned so it can be built
        // and saved in one expression.
        DeviceModel device = new DeviceModel();
        device.setAddress(bulb.address);
        device.setName(name);
        device.setMode(bulb.type);
        device.setVersion(bulb.version);
        device.setGroupId(groupId);
        DeviceManager.updateDeviceEntry(device, RuntimeEnvironment.getApplication());
        return bulb;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String dialogTitle() {
        // String.valueOf turns a missing title into the text null, so title checks fail by
        // comparison instead of throwing.
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest input dialog and confirms. */
    static void answer(String text) {
        AlertDialog dialog = dialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the item of the latest action sheet with this text. */
    static void pick(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lstView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items match on the payload of the Packet each adapter entry holds, not on drawn
            // text, and are clicked by position with no view.
            if (text.equals(((com.WelteMex.LEDBLESuperBulb.entity.Packet) list.getAdapter().getItem(i)).payload)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Starts the activity that the app asked for last. */
    static Activity next() {
        // Takes the intent off the queue; with nothing started it is null and the next line
        // throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
