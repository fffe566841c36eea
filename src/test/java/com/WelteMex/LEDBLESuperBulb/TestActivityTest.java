/*
 * Checks that TestActivity fills its labels from the WifiManager's connection info, which is set
 * up through Robolectric shadows before each activity starts.
 */
package com.WelteMex.LEDBLESuperBulb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    private String text(TestActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWifiNetworkItIsOn() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is given in quotes and the BSSID in lower case; the screen must show the name
        // without quotes and the BSSID in upper case.
        shadowOf(info).setSSID("\"HomeNet\"");
        shadowOf(info).setBSSID("0a:1b:2c:3d:4e:5f");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.5"));
        shadowOf(wifi()).setConnectionInfo(info);
        wifi().setWifiEnabled(true);

        // Everything is set on the shadows first, and the labels are read straight after setup
        // with no clicks, so the activity fills them while starting.
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);

        assertEquals("SSID:HomeNet", text(activity, R.id.tvSSID));
        assertEquals("BSSID:0A:1B:2C:3D:4E:5F", text(activity, R.id.tvbSSID));
        assertEquals("IP:127.0.0.5", text(activity, R.id.tvIP));
        assertEquals("Status:the user is connected to a Wi-Fi connection that is not the Illuminate controller box.",
                text(activity, R.id.tvConnectionInfo));
    }

    @Test
    public void showsOnlyTheLabelsWithWifiOff() {
        // With Wi-Fi disabled and no connection info set, each checked label keeps only its prefix
        // and the status reports no connection; the BSSID label is not checked.
        wifi().setWifiEnabled(false);

        TestActivity activity = Robolectric.setupActivity(TestActivity.class);

        assertEquals("SSID:", text(activity, R.id.tvSSID));
        assertEquals("IP:", text(activity, R.id.tvIP));
        assertEquals("Status:the user is connected to nothing", text(activity, R.id.tvConnectionInfo));
    }
}
