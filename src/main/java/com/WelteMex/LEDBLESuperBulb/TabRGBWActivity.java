/*
 * Builds a five-tab RGBW control screen (colors, warm white, functions, music, custom modes) for
 * the devices listed in the launching intent. initTabs reads the device type and keeps the lowest
 * firmware version of the group, hiding the clock button below 3. Every tab gets the IDs, the type
 * and that version. onCreate starts an RGBW load task for the first ID, updateColorFragment feeds
 * a loaded state to the colors tab by tag, and openTimerList picks a timer screen from the first
 * device's connection type.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.os.Bundle;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.entity.FullState;

import java.util.ArrayList;
import java.util.Arrays;

public class TabRGBWActivity extends LEDControlTabFragmentActivityBase
{
    TabRGBWActivity self = this;

    int deviceType = DeviceModel.DEVICE_TYPE_RGBW;
    int minDeviceVersion = 0xff;

    // passes the loaded status to the colors tab, if it exists
    static void updateColorFragment(TabRGBWActivity activity, FullState status)
    {
        // Looks the colors tab up by the tag it was given in initTabs; if that tab has not been
        // added yet, the state is not delivered.
        LEDRGBFragment fragment = (LEDRGBFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TAB_RGB_COLORS");
        if (fragment != null)
        {
            fragment.onColorEvent(status);
        }
    }

    @Override
    protected final void initTabs()
    {
        Intent intent = getIntent();

        ArrayList<String> deviceUniIDs = intent.getStringArrayListExtra("DeviceUniIDs");

        deviceType = intent.getIntExtra("DeviceType", DeviceModel.DEVICE_TYPE_RGBW);

        BleConnectionManager manager = BleConnectionManager.getInstance();
        for (String deviceUniID : deviceUniIDs)
        {
            DeviceModel deviceModel = manager.findDeviceByUniId(deviceUniID);

            int version = deviceModel.getVersion();

            if (version < minDeviceVersion)
            {
                // Example: a group with versions 3 and 2 ends at 2, so the clock is hidden even
                // though one device has version 3.
                minDeviceVersion = version;
            }
        }

        // devices with firmware older than version 3 lack this feature
        if (minDeviceVersion < 3)
        {
            getHeadView().hideClockButton();
        }

        Bundle arguments = new Bundle();
        arguments.putStringArrayList("DeviceUniIDs", deviceUniIDs);
        arguments.putInt("DeviceType", deviceType);
        arguments.putInt("MinDeviceVersion", minDeviceVersion);

        addTab(getString(R.string.TAB_RGB_COLORS), "TAB_RGB_COLORS", R.drawable.sel_img_tab_color, LEDRGBFragment.class, arguments);
        addTab(getString(R.string.TAB_RGB_WARM), "TAB_RGB_WARM", R.drawable.sel_img_tab_warm, LEDWarmWhileFragment.class, arguments);
        addTab(getString(R.string.TAB_RGB_FUNCTIONS), "TAB_RGB_FUNCTIONS", R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, arguments);
        addTab(getString(R.string.TAB_RGB_MUSIC), "TAB_RGB_MUSIC",R.drawable.sel_img_tab_music, LEDMusicFragment.class, arguments);
        addTab(getString(R.string.TAB_RGB_CUSTOMS), "TAB_RGB_CUSTOMS", R.drawable.sel_img_tab_custom, LEDCustomModeListFragment.class, arguments);
    }

    @Override
    protected final void openTimerList()
    {
        Intent intent;

        BleConnectionManager manager = BleConnectionManager.getInstance();
        // Only the first device's connection decides which timer screen opens for the whole group.
        BleConnection connection = manager.getConnection(deviceUniIds[0]);
        // This is an exact class comparison, so a subclass of GattConnection would take the else
        // branch.
        if (connection.getClass() == GattConnection.class)
        {
            intent = new Intent(this, TimerListActivityRFStar.class);
            intent.putStringArrayListExtra("DeviceUniIDs", new ArrayList<String>(Arrays.asList(deviceUniIds)));
            intent.putExtra("DeviceType", deviceType);
            startActivity(intent);
        }
        else
        {
            intent = new Intent(this, TimerListActivity.class);
            intent.putStringArrayListExtra("DeviceUniIDs", new ArrayList<String>(Arrays.asList(deviceUniIds)));
            intent.putExtra("DeviceType", deviceType);
            // Only this timer screen receives MinDeviceVersion; the other one gets the IDs and
            // type alone.
            intent.putExtra("MinDeviceVersion", minDeviceVersion);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Indexing [0] needs at least one ID in the inherited array.
        String deviceUniID = deviceUniIds[0];

        showProgress(getString(R.string.txt_Loading));

        LoadRgbwTask task = new LoadRgbwTask(this);
        task.execute(deviceUniID);
    }
}
