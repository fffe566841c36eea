/*
 * Control screen with a single brightness tab. initTabs finds the lowest firmware version among
 * the selected devices, uses it to decide whether the clock button stays, and passes the ids, type
 * and version to LEDCoolWhileFragment in a Bundle. onCreate starts TabBrightnessLoadTask for the
 * first device while a loading indicator shows, and openTimerList opens the timer list for the
 * same devices.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.os.Bundle;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;
import java.util.Arrays;

public class TabBrightnessActivity extends
        LEDControlTabFragmentActivityBase {
	TabBrightnessActivity self = this;
    int deviceType = DeviceModel.TYPE_DIMMER;
    /**
     * Starts above any real version so that the loop in initTabs can lower it.
     */
    int minDeviceVersion = 255;

    static void onStateLoaded() {}

    @Override
    protected final void initTabs() {
        ArrayList<String> deviceUniIds = getIntent().getStringArrayListExtra("DeviceUniIDs");
        deviceType = getIntent().getIntExtra("DeviceType",DeviceModel.TYPE_DIMMER);

        BleConnectionManager bleMgr = BleConnectionManager.getInstance();
        // Each id is looked up in the BLE manager. Versions 4, 2 and 5 leave minDeviceVersion at
        // 2; with no ids it stays 255.
        for(String s:deviceUniIds)
        {
            DeviceModel bleD = bleMgr.findDeviceByUniId(s);
            if(bleD.getVersion()<minDeviceVersion){
                minDeviceVersion = bleD.getVersion();
            }
        }
        // Below version 3 the clock button, which opens the timer list, is hidden.
        if(minDeviceVersion<3){
            getHeadView().hideClockButton();
        }

        // The keys match the ones the fragments read from getArguments.
        Bundle dataBundle = new Bundle();
        dataBundle.putStringArrayList("DeviceUniIDs",deviceUniIds);
        dataBundle.putInt("DeviceType", deviceType);
        dataBundle.putInt("MinDeviceVersion",minDeviceVersion);


            addTab(getString(R.string.TAB_Brightness), "TAB_Brightness",
                    R.drawable.sel_img_tab_cct, LEDCoolWhileFragment.class,
                    dataBundle);


    }

    @Override
    protected final void openTimerList() {


            Intent i = new Intent(self, TimerListActivityRFStar.class);
            i.putStringArrayListExtra("DeviceUniIDs", new ArrayList<String>(Arrays.asList(deviceUniIds)));
            i.putExtra("DeviceType", deviceType);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the first id, so deviceUniIds must hold at least one entry.
        String deviceUniId = deviceUniIds[0];
        showProgress(getString(R.string.txt_Loading));
        new TabBrightnessLoadTask(self).execute(deviceUniId);

    }

}
