/*
 * Builds a three-tab control screen whose first tab shows the bulb colour-temperature fragment,
 * for the devices named in the launching intent. initTabs lowers minDeviceVersion to the oldest
 * firmware in the group to decide whether the clock button is shown. It then passes one bundle of
 * IDs and type to all three tabs. onCreate starts a bulb load task for the first ID behind a
 * loading indicator, and openTimerList reuses the stored deviceType.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.os.Bundle;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;
import java.util.Arrays;

public class TabCCT_BulbActivity extends LEDControlTabFragmentActivityBase
{
    TabCCT_BulbActivity self = this;

    int deviceType = DeviceModel.DEVICE_TYPE_CCT;
    int minDeviceVersion = 0xff;

    static void onStateLoaded() {}

    @Override
    protected final void initTabs()
    {
        Intent intent = getIntent();

        ArrayList<String> deviceUniIDs = intent.getStringArrayListExtra("DeviceUniIDs");

        // Falls back to the CCT type when the intent has no DeviceType extra; this value reaches
        // the tabs and the timer list.
        deviceType = intent.getIntExtra("DeviceType", DeviceModel.DEVICE_TYPE_CCT);

        BleConnectionManager manager = BleConnectionManager.getInstance();
        for (String deviceUniID : deviceUniIDs)
        {
            // Each ID must resolve to a device model here, since its version is read straight
            // away.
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
        // The ID list is passed on as received, so the tabs see the same group and order as the
        // intent.
        arguments.putStringArrayList("DeviceUniIDs", deviceUniIDs);
        arguments.putInt("DeviceType", deviceType);

        addTab(getString(R.string.TAB_CCT_CCT), "TAB_CCT_CCT", R.drawable.sel_img_tab_cct, LEDCCT_BulbFragment.class, arguments);
        addTab(getString(R.string.TAB_RGB_WARM), "TAB_RGB_WARM", R.drawable.sel_img_tab_warm, LEDWarmWhileFragment.class, arguments);
        addTab(getString(R.string.TAB_CCT_COOL), "TAB_CCT_COOL",R.drawable.sel_img_tab_cw, LEDCoolWhileFragment.class, arguments);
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

        // Only the first device's state is loaded, so the group needs at least one ID.
        String deviceUniID = deviceUniIds[0];

        showProgress(getString(R.string.txt_Loading));

        TabCCTBulbLoadTask task = new TabCCTBulbLoadTask(this);
        task.execute(deviceUniID);
    }
}
