/*
 * Handles each LE scan result. For a named device it builds a `DeviceModel` and overlays the
 * stored entry for that MAC address from `GroupDeviceDao`. The model is added to the manager's
 * `scanResults` only the first time the address appears. Messages then go to `ScanResultHandler`:
 * a 500 ms debounced message 0 when a new device is added, and a message 1 carrying the device for
 * every result.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Common.App;
import com.WelteMex.LEDBLESuperBulb.Data.DeviceEntry;
import com.WelteMex.LEDBLESuperBulb.Data.GroupDeviceDao;

final class LeScanHandler implements BluetoothAdapter.LeScanCallback {
    final BleConnectionManager manager;
    Handler uiHandler;

    LeScanHandler(BleConnectionManager manager) {
        this.manager = manager;
        this.uiHandler = new ScanResultHandler(this);
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi,
                               byte[] scanRecord) {
        // Devices without a name are ignored entirely, so they never reach `scanResults`.
        if (device.getName() == null) {
            return;
        }
        String macAddr = device.getAddress();
        DeviceModel model  = new DeviceModel();
        model.setAddress(macAddr);
        model.setName(device.getName());
        App appValue = App.getInstance();
        DeviceEntry entry = new GroupDeviceDao(appValue).findByUniId(macAddr);
        if(entry != null) {
            model.setStatus(entry.getStatus());
            model.setName(entry.getName());
            model.setUniId(entry.getUniId());
            model.setGroupId(entry.getGroupId());
            model.setVersion(entry.getVersion());
        }

        // Later sightings of the same address do not replace the first model, even if the stored
        // entry has changed.
        if (!this.manager.scanResults.containsKey(macAddr)) {

            manager.scanResults.put(macAddr, model);
            // Removing the pending message 0 first means, for example, that three new devices
            // found within 500 ms produce one message 0.
            this.uiHandler.removeMessages(0);
            Message changed = this.uiHandler.obtainMessage(0);
            this.uiHandler.sendMessageDelayed(changed, 500L);

        }
        Message msg = this.uiHandler.obtainMessage(1);
        msg.obj = device;

        uiHandler.sendMessage(msg);
    }
}
