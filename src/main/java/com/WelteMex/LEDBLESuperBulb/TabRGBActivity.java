/*
 * Builds a four-tab RGB control screen (colors, functions, music, custom modes) for the devices
 * named in the launching intent. initTabs takes the lowest firmware version among them and hides
 * the clock button when it is below 3. It passes the IDs, the device type and that version to
 * every tab. onCreate starts an RGB load task for the first ID behind a loading indicator, and
 * updateColorFragment forwards a loaded state to the colors tab found by its tag.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.os.Bundle;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.entity.FullState;

import java.util.ArrayList;
import java.util.Arrays;

public class TabRGBActivity extends LEDControlTabFragmentActivityBase
{
    TabRGBActivity self = this;

    /**
     * Never reassigned from the intent here, so the tabs and the timer list always receive the RGB
     * type.
     */
    int deviceType = DeviceModel.DEVICE_TYPE_RGB;
    int minDeviceVersion = 0xff;

    // passes the loaded status to the colors tab, if it exists
    static void updateColorFragment(TabRGBActivity activity, FullState status)
    {
        // The tag must match the one given to the colors tab in initTabs; the lookup returns null
        // until that fragment has been added.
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

        BleConnectionManager manager = BleConnectionManager.getInstance();
        for (String deviceUniID : deviceUniIDs)
        {
            DeviceModel deviceModel = manager.findDeviceByUniId(deviceUniID);

            int version = deviceModel.getVersion();

            if (version < minDeviceVersion)
            {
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
        // Tabs get the lowest version, so available features follow the oldest device; with no IDs
        // this is still 0xff.
        arguments.putInt("MinDeviceVersion", minDeviceVersion);

        addTab(getString(R.string.TAB_RGB_COLORS), "TAB_RGB_COLORS",R.drawable.sel_img_tab_color, LEDRGBFragment.class, arguments);
        addTab(getString(R.string.TAB_RGB_FUNCTIONS), "TAB_RGB_FUNCTIONS", R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, arguments);
        addTab(getString(R.string.TAB_RGB_MUSIC), "TAB_RGB_MUSIC", R.drawable.sel_img_tab_music, LEDMusicFragment.class, arguments);
        addTab(getString(R.string.TAB_RGB_CUSTOMS), "TAB_RGB_CUSTOMS", R.drawable.sel_img_tab_custom, LEDCustomModeListFragment.class, arguments);
    }

    @Override
    protected final void openTimerList()
    {
        Intent intent = new Intent(this, TimerListActivityRFStar.class);
        intent.putStringArrayListExtra("DeviceUniIDs", new ArrayList<String>(Arrays.asList(deviceUniIds)));
        intent.putExtra("DeviceType", deviceType);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        String deviceUniID = deviceUniIds[0];

        showProgress(getString(R.string.txt_Loading));

        LoadRgbTask task = new LoadRgbTask(this);
        task.execute(deviceUniID);
    }
}
