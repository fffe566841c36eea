/*
 * Forwards each byte payload received on a device connection to the BLE manager, which writes it
 * to every device id the music fragment holds.
 */
package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.DeviceConnection;

final class LEDMusicDataListener extends DeviceConnection {

    final LEDMusicFragment fragment;

    LEDMusicDataListener(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void onDataReceived(byte[] data) {

        BleConnectionManager mgr = BleConnectionManager.getInstance();
        // If no manager instance exists, the payload is dropped.
        if (mgr != null)
            mgr.writeToDevices(fragment.deviceIds, data);
    }
}
