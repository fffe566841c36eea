/*
 * Checks what the app shows at start. With Bluetooth LE reported, the bulbs from
 * Start.bulbsInRange land in the device list as new devices; without it, the start screen shows a
 * notice, and a device list built directly closes from its own notice.
 */
package com.WelteMex.LEDBLESuperBulb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import standin.Start;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheDeviceListWithTheBulbsFoundAsNewDevices() {
        // Every bulb in range is unsaved, so all five sit in the single group with the new-device
        // type and title.
        Activity shown = Start.launch(true, Start.bulbsInRange());
        assertTrue(shown instanceof DeviceListActivity);
        DeviceListActivity list = (DeviceListActivity) shown;
        assertEquals(1, list.adapter.getGroupCount());
        assertEquals(5, list.adapter.getChildrenCount(0));
        for (int i = 0; i < 5; i++) {
            assertEquals(DeviceModel.TYPE_NEW_DEVICE, ((DeviceModel) list.adapter.getChild(0, i)).getType());
            TextView title = (TextView) list.adapter.getChildView(0, i, false, null, null).findViewById(R.id.tvTitle);
            assertEquals("New device", title.getText().toString());
        }
    }

    @Test
    public void withoutBluetoothLeTheStartScreenShowsItsNotice() throws Exception {
        Activity shown = Start.launch(false);
        assertTrue(shown instanceof StartActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Bluetooth4.0 is not supported", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

        // The device list, restored by the system before any manager exists, closes on its notice.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // Reflection sets the static instance field to null, so no BleConnectionManager is left
        // over from the launch above.
        Field instance = BleConnectionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class).setup();
        // Runs 100 ms of looper time so delayed work, such as showing the notice, can run before
        // the title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The two screens word their notices differently, and each title is checked exactly as
        // written.
        assertEquals("Bluetooth4.0 not supported.", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        Drive.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(list.get().isFinishing());
        list.destroy();
    }
}
