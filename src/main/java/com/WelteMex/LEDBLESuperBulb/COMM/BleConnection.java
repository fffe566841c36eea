/*
 * Wraps the GATT link to one Bluetooth LE device and publishes its incoming data to Observers.
 * connect() opens or reuses the link and blocks until GattCallbackHandler reports that both the
 * notify and write services were found, that the link dropped, or that the timeout passed. Writes
 * go to a characteristic looked up in the write service. Notifications reach Observers as
 * ResponseEvents through the callback, which reads and sets this object's package-visible state
 * fields directly. disconnect() closes the link and drops the cached services, so the next
 * connect() opens a new link.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.Iterator;
import java.util.Observable;

public class BleConnection extends Observable {
  /**
   * Static, so only one connect() runs at a time across all connections, and at most one thread
   * ever waits on a stateLock.
   */
  static Object connectLock = new Object();
  boolean connected;
  boolean servicesReady;
  /**
   * Guards the servicesReady handshake: connect() waits on it, and the GATT callback notifies it
   * after discovery or a disconnect.
   */
  Object stateLock = new Object();
  BluetoothGatt gatt;
  BluetoothGattService notifyService;
  BluetoothGattService writeService;
  BluetoothGattCharacteristic writeCharacteristic;
  BluetoothGattCharacteristic notifyCharacteristic;
  BluetoothGattCallback gattCallback = new GattCallbackHandler(this);
  
  BluetoothDevice mDevice;
  BleConnection self = this;
  
  public BleConnection(BluetoothDevice device) {
    this.mDevice = device;
  }

  // Opened to the package so the GATT callback can flag changes.
  @Override
  protected synchronized void setChanged() {
    super.setChanged();
  }

  public BluetoothGatt getGatt() {
    return this.gatt;
  }

  public void writeData(byte[] data) {
    // Payloads of up to 20 bytes are sent without a device acknowledgement; a 21-byte payload uses
    // the acknowledged default write type.
    if (data.length <= 20) {
      writeDataWithType(data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    } else {
      writeDataWithType(data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }
  }

  public void writeDataWithType(byte[] data, int writeType) {
    BluetoothGattCharacteristic characteristic = null;
    // The write characteristic is found once and cached until disconnect(). If none matches, the
    // data is dropped without error.
    if (this.writeCharacteristic == null) {
      for (Iterator<BluetoothGattCharacteristic> iterator = this.writeService.getCharacteristics().iterator(); iterator.hasNext();) {
        BluetoothGattCharacteristic candidate = iterator.next();
        // Matches on the first four hex digits of the UUID's high 64 bits. toHexString drops
        // leading zeros, so 0000ffe9-0000-1000-… gives "ffe900001000" and then "ffe9".
        String str = Long.toHexString(candidate.getUuid().getMostSignificantBits())
                .substring(0, 4);
        if (str.equalsIgnoreCase("FFE9")) {
          this.writeCharacteristic = candidate;
          characteristic = this.writeCharacteristic;
          break;
        }
      }
    } else {
    	characteristic = this.writeCharacteristic;
    }
    if (characteristic != null) {
      characteristic.setWriteType(writeType);
      characteristic.setValue(data);
      this.gatt.writeCharacteristic(characteristic);
    }
  }

  public boolean connect(Context context, int milliseconds) {
    try {
	synchronized(connectLock) {
		synchronized (stateLock) {
			if (this.gatt == null) {
				this.gatt = this.mDevice.connectGatt(context, false, gattCallback);
			}
			// A link that is already up is not connected again; a fresh discovery wakes the wait.
			if (((this.connected) && (this.gatt.discoverServices())) || (this.gatt.connect())) {
				// The flag is cleared while stateLock is held, and the callback must take the same
				// lock, so it cannot set the flag between this reset and the wait.
				this.servicesReady = false;
				// Returns when the callback calls notify or when the timeout passes; a timeout of
				// 0 waits with no limit, as Object.wait(0) does.
				this.stateLock.wait(milliseconds);
			} else {
				throw(new Exception("the connection attempt initiated failed."));
			}
		}
		// False after a timeout or a disconnect, and true only when discovery found both services;
		// the flag is reset so the next call starts clean.
		boolean success = this.servicesReady;
		this.servicesReady = false;
		return(success);
	}
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public boolean isReady() {
    // The write characteristic is not checked here, because it is looked up only on the first
    // write.
    return (this.gatt != null) && (this.notifyService != null) && (this.writeService != null);
  }

  public boolean isConnected() {
    return this.connected;
  }

  /**
   * Also called by the callback when the link drops; the cached write characteristic is cleared so
   * the next link looks it up again.
   */
  public void disconnect() {
    if (this.gatt != null) {
      this.gatt.disconnect();
      this.gatt.close();
      this.gatt = null;
    }
    this.notifyService = null;
    this.writeService = null;
    this.writeCharacteristic = null;
    this.connected = false;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
