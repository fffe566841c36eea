package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.Iterator;

/**
 * Runs on the Bluetooth binder thread; it updates the owner's fields directly and wakes threads
 * waiting on the owner's locks.
 */
final class GattEventHandler extends BluetoothGattCallback {

	final GattConnection owner;

	GattEventHandler(GattConnection owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onCharacteristicChanged(BluetoothGatt paramBluetoothGatt, BluetoothGattCharacteristic paramBluetoothGattCharacteristic) {
		if (paramBluetoothGattCharacteristic == this.owner.notifyCharacteristic) {
			this.owner.notifier.setChanged();
			// Type 0 is data from FFE4, 1 is the FFF3 read that PowerController waits for, and 2
			// is the FE01 read that ClockController waits for.
			ResponseEvent fd = new ResponseEvent(owner,0,paramBluetoothGattCharacteristic.getValue());
			this.owner.notifier.notifyObservers(fd);
		}
	}

	@Override
	public final void onCharacteristicRead(BluetoothGatt paramBluetoothGatt, BluetoothGattCharacteristic paramBluetoothGattCharacteristic, int paramInt) {
		// A failed read has no value to publish; the waiting request times out instead.
		if (paramInt != BluetoothGatt.GATT_SUCCESS) {
			return;
		}
		if (paramBluetoothGattCharacteristic == this.owner.notifyCharacteristic) {
			this.owner.notifier.setChanged();
			ResponseEvent fd = new ResponseEvent(owner,0,paramBluetoothGattCharacteristic.getValue());
			this.owner.notifier.notifyObservers(fd);
		} else {
			if (paramBluetoothGattCharacteristic == this.owner.fff3Characteristic) {
				this.owner.notifier.setChanged();
				ResponseEvent fd = new ResponseEvent(owner,1,paramBluetoothGattCharacteristic.getValue());
				this.owner.notifier.notifyObservers(fd);
			} else if (paramBluetoothGattCharacteristic == this.owner.fe01Characteristic) {
				this.owner.notifier.setChanged();
				ResponseEvent fd = new ResponseEvent(owner,2,paramBluetoothGattCharacteristic.getValue());
				this.owner.notifier.notifyObservers(fd);
			}
		}
	}

	@Override
	public final void onConnectionStateChange(BluetoothGatt paramBluetoothGatt, int paramInt1, int paramInt2) {
		if (paramInt2 == BluetoothProfile.STATE_CONNECTED) {
			this.owner.connected = true;
			try {
				// Discovery starts after a 0.5 s pause; while the pause runs, this callback thread
				// is blocked.
				Thread.sleep(500L);
			} catch (InterruptedException ex) {
			}
			this.owner.gatt.discoverServices();
		} else if (paramInt2 == BluetoothProfile.STATE_DISCONNECTED) {
			this.owner.connected = false;
			owner.notifyService = null;
			owner.writeService = null;
			// disconnect() sets gatt to null, so a later connect() starts a new connectGatt.
			owner.disconnect();
			synchronized (this.owner.discoveryLock) {
				this.owner.servicesReady = false;
				// Wakes a connect() that is waiting, so it returns false right away instead of
				// running until its timeout.
				this.owner.discoveryLock.notify();
			}
		}
	}

	@Override
	public final void onServicesDiscovered(BluetoothGatt paramBluetoothGatt, int paramInt) {
		if (paramInt != BluetoothGatt.GATT_SUCCESS) {
			return;
		}
		Iterator ffe9iter = paramBluetoothGatt.getServices().iterator();
		while (ffe9iter.hasNext()) {
			BluetoothGattService sService = (BluetoothGattService)ffe9iter.next();
			String ShortUUID = Long.toHexString(sService.getUuid().getMostSignificantBits()).substring(0, 4);
			if (ShortUUID.equalsIgnoreCase("FFE0")) {
				owner.notifyService = sService;
				this.owner.notifyCharacteristic = owner.findFfe4Characteristic();
				// Notifications are enabled on this client only; the CCCD descriptor is not
				// written here.
				owner.gatt.setCharacteristicNotification(owner.notifyCharacteristic, true);
			} else if (ShortUUID.equalsIgnoreCase("FFE5")) {
				this.owner.writeService = sService;
			} else if (ShortUUID.equalsIgnoreCase("FFF0")) {
				this.owner.fff0Service = sService;
			} else if (ShortUUID.equalsIgnoreCase("FE00")) {
				this.owner.fe00Service = sService;
			}

			// The loop stops as soon as all four services are known.
			if (this.owner.notifyService != null && this.owner.writeService != null && this.owner.fff0Service != null && this.owner.fe00Service != null) {
				break;
			}
		}
		// When a service is missing, nothing notifies, and connect() waits until its full timeout.
		if (owner.notifyService != null && owner.writeService != null && owner.fff0Service != null && owner.fe00Service != null) {
			synchronized (this.owner.discoveryLock) {
				this.owner.servicesReady = true;
				this.owner.discoveryLock.notify();
			}
		}
	}
}
