/*
 * Checks the device for a Bluetooth adapter. With none, it shows a notice whose callback closes
 * the activity, and it stops. Otherwise it informs the activity, initializes the
 * BleConnectionManager singleton with the adapter, starts a scan and registers the activity's self
 * as an observer of the manager.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;

final class DelayedRefreshTask implements Runnable {
	final DeviceListActivity activity;

	DelayedRefreshTask(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BluetoothManager localBluetoothManager = (BluetoothManager) activity
				.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter localBluetoothAdapter = localBluetoothManager
				.getAdapter();
		if (localBluetoothAdapter == null) {
			activity.self.showNoticeDialog("Bluetooth4.0 not supported.",
					"无法找到蓝牙4.0的Adapter，Please 更换其他支持蓝牙4.0的手机.",
					new FinishCallback(this));
			return;
		}
		this.activity.onBluetoothAvailable();
		BleConnectionManager.initialize(localBluetoothAdapter);
		BleConnectionManager localBleConnectionManager = BleConnectionManager
				.getInstance();
		// If getInstance still gives null after initialization, no scan starts and no observer is
		// added.
		if (localBleConnectionManager != null) {
			localBleConnectionManager.startScan();
			localBleConnectionManager.addObserver(this.activity.self);
		}
	}
}
