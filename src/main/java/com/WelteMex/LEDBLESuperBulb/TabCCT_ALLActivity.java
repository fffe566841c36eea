/*
 * Builds a three-tab control screen for the group of devices whose IDs come in the launching
 * intent. initTabs finds the lowest firmware version among them, hides the header clock button
 * when it is below 3, and gives every tab the same ID list and device type. onCreate shows a
 * loading indicator and starts a load task for the first ID. openTimerList forwards all IDs and
 * deviceType, and deviceType holds the intent value only once initTabs has run.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.os.Bundle;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;
import java.util.Arrays;

public class TabCCT_ALLActivity extends LEDControlTabFragmentActivityBase
{
    TabCCT_ALLActivity self = this;

    int deviceType = DeviceModel.DEVICE_TYPE_CCT;
    /**
     * Starts at 0xff so any real version lowers it; with an empty ID list it stays 0xff and the
     * clock button stays visible.
     */
    int minDeviceVersion = 0xff;

    static void onStateLoaded() {}

    @Override
    protected final void initTabs()
    {
        Intent intent = getIntent();

        ArrayList<String> deviceUniIDs = intent.getStringArrayListExtra("DeviceUniIDs");

        deviceType = intent.getIntExtra("DeviceType", DeviceModel.DEVICE_TYPE_CCT);

        BleConnectionManager manager = BleConnectionManager.getInstance();
        for (String deviceUniID : deviceUniIDs)
        {
            DeviceModel deviceModel = manager.findDeviceByUniId(deviceUniID);

            int version = deviceModel.getVersion();

            if (version < minDeviceVersion)
            {
                // Example: versions 4, 2 and 5 leave 2 here, so the clock button is hidden.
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

        addTab(getString(R.string.TAB_CCT_CCT), "TAB_CCT_CCT", R.drawable.sel_img_tab_cct, LEDCCT_ALLFragment.class, arguments);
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

        // The inherited ID array must hold at least one entry, or this index throws.
        String deviceUniID = deviceUniIds[0];

        showProgress(getString(R.string.txt_Loading));

        TabCCTAllLoadTask task = new TabCCTAllLoadTask(this);
        task.execute(deviceUniID);
    }
}
