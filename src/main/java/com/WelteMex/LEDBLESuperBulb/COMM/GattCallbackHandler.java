/*
 * Turns Android GATT callbacks into state changes on the owning BleConnection. Data from the
 * notify characteristic, whether from a notification or a successful read, is published to the
 * connection's Observers as a ResponseEvent with status 0. A new link starts service discovery.
 * Discovery picks the notify and write services by short UUID and enables notifications on the
 * notify characteristic. Once both services are found, or when the link drops, the callback wakes
 * the connect() waiting on stateLock.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.Iterator;

final class GattCallbackHandler extends BluetoothGattCallback {
    final BleConnection owner;

    GattCallbackHandler(BleConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Identity check against the notify characteristic found during discovery. setChanged is
        // needed because Observable.notifyObservers does nothing unless the changed flag is set,
        // and it clears that flag again.
        if (characteristic == this.owner.notifyCharacteristic) {
            this.owner.self.setChanged();
            BleConnection connection = this.owner.self;
            byte[] value = characteristic.getValue();
            ResponseEvent event = new ResponseEvent(this.owner, 0, value);
            // Observers, such as a waiting SyncRequest, run synchronously inside this call on the
            // thread that delivers the callback.
            connection.notifyObservers(event);
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Forwards data in the same way as for notifications, but only for a successful read.
        if (status == BluetoothGatt.GATT_SUCCESS && characteristic == this.owner.notifyCharacteristic) {
            this.owner.self.setChanged();
            BleConnection connection = this.owner.self;
            byte[] value = characteristic.getValue();
            ResponseEvent event = new ResponseEvent(this.owner, 0, value);
            connection.notifyObservers(event);
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            this.owner.connected = true;
            try {
				// The 500 ms pause before discovery blocks this callback thread; an interrupt only
				// cuts it short.
				Thread.sleep(500L);
			} catch (InterruptedException e) {
			}
            this.owner.gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            this.owner.connected = false;
            this.owner.notifyService = null;
            this.owner.writeService = null;
            // disconnect() closes the gatt and sets it to null, so the next connect() opens a new
            // link.
            this.owner.disconnect();
            synchronized (this.owner.stateLock) {
                this.owner.servicesReady = false;
                // Wakes a waiting connect() at once with servicesReady false, so it returns false
                // instead of waiting out its timeout. A single notify() is enough, because
                // connectLock lets only one connect() wait at a time.
                this.owner.stateLock.notify();
            }
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // On any other status, connect() is not woken and waits out its timeout.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Iterator<BluetoothGattService> serviceIterator = gatt.getServices().iterator();
            while (serviceIterator.hasNext()) {
                BluetoothGattService service = serviceIterator.next();
                String uuidHex = Long.toHexString(service.getUuid()
                        .getMostSignificantBits());
                // Services are told apart by the first four hex digits of the UUID's high bits:
                // "FFE0" is the notify service and "FFE5" is the write service.
                String shortUuid = uuidHex.substring(0, 4);
                if (shortUuid.equalsIgnoreCase("FFE0")) {
                    this.owner.notifyService = service;
                    // The notify characteristic is reset, then set to the first "FFE4"
                    // characteristic in the service, which then has notifications enabled.
                    this.owner.notifyCharacteristic = null;
                    if (this.owner.notifyService != null) {
                        Iterator<BluetoothGattCharacteristic> characteristicIterator = this.owner.notifyService.getCharacteristics().iterator();
                        while (characteristicIterator.hasNext()) {
                            BluetoothGattCharacteristic characteristic = characteristicIterator.next();
                            long mostSignificantBits = characteristic.getUuid()
                                    .getMostSignificantBits();
                            String characteristicUuid = Long.toHexString(mostSignificantBits);
                            characteristicUuid = characteristicUuid.substring(0, 4);
                            boolean matches = characteristicUuid.equalsIgnoreCase("FFE4");
                            if (!matches) {
                                continue;
                            }
                            this.owner.notifyCharacteristic = characteristic;
                            break;
                        }
                    }
                    this.owner.gatt
                            .setCharacteristicNotification(this.owner.notifyCharacteristic, true);
                } else if (shortUuid.equalsIgnoreCase("FFE5")) {
                    this.owner.writeService = service;
                }
                // Stops scanning services as soon as both are found.
                if ((this.owner.notifyService != null) && (this.owner.writeService != null)) {
                    break;
                }
            }
            if ((this.owner.notifyService != null) && (this.owner.writeService != null)) {
                // servicesReady is set under stateLock, so connect() sees it once this notify
                // releases the wait.
                synchronized (this.owner.stateLock) {
                    this.owner.servicesReady = true;
                    this.owner.stateLock.notify();
                }
            }
        }
    }
}
