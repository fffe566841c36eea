/*
 * Turns GATT callbacks into state on the owning `GattConnection` and into `ResponseEvent`s for its
 * observers. Notifications and reads of the notify characteristic publish status 0, FFF3 reads
 * status 1 (taken by `PowerController`) and FE01 reads status 2 (taken by `ClockController`). A
 * link coming up starts service discovery. Finding all four services, or a disconnect, wakes the
 * thread waiting in `GattConnection.connect`.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.Iterator;

final class GattEventHandler extends BluetoothGattCallback {

	final GattConnection owner;

	GattEventHandler(GattConnection owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		// Reference comparison works because the callback passes the characteristic objects
		// belonging to the owner's GATT.
		if (characteristic == this.owner.notifyCharacteristic) {
			this.owner.notifier.setChanged();
			ResponseEvent event = new ResponseEvent(owner,0,characteristic.getValue());
			this.owner.notifier.notifyObservers(event);
		}
	}

	@Override
	public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		// A failed read has no value to publish; the waiting request times out instead.
		if (status != BluetoothGatt.GATT_SUCCESS) {
			return;
		}
		if (characteristic == this.owner.notifyCharacteristic) {
			this.owner.notifier.setChanged();
			ResponseEvent event = new ResponseEvent(owner,0,characteristic.getValue());
			this.owner.notifier.notifyObservers(event);
		} else {
			if (characteristic == this.owner.fff3Characteristic) {
				this.owner.notifier.setChanged();
				ResponseEvent event = new ResponseEvent(owner,1,characteristic.getValue());
				this.owner.notifier.notifyObservers(event);
			} else if (characteristic == this.owner.fe01Characteristic) {
				this.owner.notifier.setChanged();
				ResponseEvent event = new ResponseEvent(owner,2,characteristic.getValue());
				this.owner.notifier.notifyObservers(event);
			}
		}
	}

	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			this.owner.connected = true;
			try {
				// Discovery is delayed by 500 ms, blocking the callback thread meanwhile.
				Thread.sleep(500L);
			} catch (InterruptedException ex) {
			}
			this.owner.gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			this.owner.connected = false;
			owner.notifyService = null;
			owner.writeService = null;
			// Disconnecting clears every cached service and the GATT; the notify that follows lets
			// a waiting `connect` return false at once instead of waiting out its timeout.
			owner.disconnect();
			synchronized (this.owner.discoveryLock) {
				this.owner.servicesReady = false;
				this.owner.discoveryLock.notify();
			}
		}
	}

	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status != BluetoothGatt.GATT_SUCCESS) {
			return;
		}
		Iterator<BluetoothGattService> serviceIterator = gatt.getServices().iterator();
		while (serviceIterator.hasNext()) {
			BluetoothGattService service = serviceIterator.next();
			// Same short-UUID rule as in `GattConnection`: the first four hex digits of the most
			// significant bits.
			String shortUuid = Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4);
			if (shortUuid.equalsIgnoreCase("FFE0")) {
				owner.notifyService = service;
				this.owner.notifyCharacteristic = owner.findFfe4Characteristic();
				owner.gatt.setCharacteristicNotification(owner.notifyCharacteristic, true);
			} else if (shortUuid.equalsIgnoreCase("FFE5")) {
				this.owner.writeService = service;
			} else if (shortUuid.equalsIgnoreCase("FFF0")) {
				this.owner.fff0Service = service;
			} else if (shortUuid.equalsIgnoreCase("FE00")) {
				this.owner.fe00Service = service;
			}

			// Stops walking the services once all four are set.
			if (this.owner.notifyService != null && this.owner.writeService != null && this.owner.fff0Service != null && this.owner.fe00Service != null) {
				break;
			}
		}
		// When any of the four services is missing, `connect` is never woken here and returns
		// false after its timeout.
		if (owner.notifyService != null && owner.writeService != null && owner.fff0Service != null && owner.fe00Service != null) {
			synchronized (this.owner.discoveryLock) {
				this.owner.servicesReady = true;
				this.owner.discoveryLock.notify();
			}
		}
	}
}
