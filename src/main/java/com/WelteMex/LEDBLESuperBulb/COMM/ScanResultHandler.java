package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

/**
 * Runs the scan results on the main thread: message 0 tells the observers that the list changed,
 * message 1 gives a scanned bulb its connection. Bulbs whose name starts with "RFStar" get a
 * GattConnection, every other bulb a BleConnection.
 */
final class ScanResultHandler extends Handler {
	final LeScanHandler scanHandler;

	ScanResultHandler(LeScanHandler scanHandler) {
		this.scanHandler = scanHandler;
	}

	@Override
	public final void handleMessage(Message msg) {
		BleConnectionManager manager = scanHandler.manager;
		if (msg.what == 0) {
			manager.setChanged();
			manager.notifyObservers();
		} else if (msg.what == 1) {
			BluetoothDevice device = (BluetoothDevice) msg.obj;
			// Only the first result for an address creates a connection; later results keep the
			// existing one.
			if (!manager.connections.containsKey(device.getAddress())) {
				// A device with no name gets a BleConnection.
				String name = device.getName();
				manager.connections.put(device.getAddress(), name != null && name.startsWith("RFStar")
						? new GattConnection(device) : new BleConnection(device));
			}
		}
	}
}
