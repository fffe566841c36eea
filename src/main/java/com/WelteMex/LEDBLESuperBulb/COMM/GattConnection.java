/*
 * Manages one device's Android GATT link. `connect` opens the GATT with a `GattEventHandler`
 * callback, then waits on `discoveryLock` until the handler reports that all four required
 * services were found, or that the link dropped. Services and characteristics are matched by the
 * first four hex digits of their UUID's most significant bits. The FFE9 write characteristic, FE01
 * and FFF3 are cached until `disconnect`; the other lookups run on each call. Observers such as
 * `ClockController` and `PowerController` receive the `ResponseEvent`s that the handler publishes
 * through `notifier`.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.Iterator;

public class GattConnection
extends BleConnection
{
  /**
   * Static, so connects across all instances run one at a time.
   */
  static Object connectLock = new Object();

  /**
   * `GattEventHandler` raises change notifications through this reference.
   */
  GattConnection notifier = this;
  /**
   * Set by the handler on link state changes; a connected link is not necessarily ready, which
   * `isReady` decides from the services.
   */
  boolean connected = false;
  BluetoothGattCharacteristic fe01Characteristic;
  BluetoothGattCharacteristic fff3Characteristic;
  BluetoothGattService fff0Service;
  BluetoothGattService fe00Service;

  Object discoveryLock = new Object();
  /**
   * Handshake flag between `connect` and the handler, guarded by `discoveryLock`.
   */
  boolean servicesReady = false;
  BluetoothGattCallback gattCallback = new GattEventHandler(this);

  public GattConnection(BluetoothDevice device)
  {
    super(device);
    mDevice = device;
  }

  @Override
  public final BluetoothGatt getGatt()
  {
    return this.gatt;
  }

  public final void writeFe01(byte[] sendingData) {
    BluetoothGattCharacteristic fe01 = findFe01Characteristic();
    // Looked up on every call; nothing is written when the FE00 service or FE01 is absent.
    if (fe01 != null)
    {
      fe01.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
      fe01.setValue(sendingData);
      gatt.writeCharacteristic(fe01);
    }
  }

  public final void writeFff1(byte[] sendingData)
  {
    BluetoothGattCharacteristic fff1Characteristic = null;
    if (fff0Service != null)
    {
      Iterator<BluetoothGattCharacteristic> iterator = fff0Service.getCharacteristics().iterator();
      while (true)
      {
        if (!iterator.hasNext())
          break;
        BluetoothGattCharacteristic candidate = iterator.next();
        // A standard 16-bit UUID such as 0000FFF1-0000-1000-... has most significant bits
        // 0x0000FFF1_00001000. `toHexString` drops the leading zeros, giving "fff100001000", whose
        // first four characters are "fff1".
        if (Long.toHexString(candidate.getUuid().getMostSignificantBits()).substring(0, 4).equalsIgnoreCase("FFF1"))
        {
          fff1Characteristic = candidate;
          break;
        }
      }
    }
    if (fff1Characteristic != null)
    {
      fff1Characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
      fff1Characteristic.setValue(sendingData);
      gatt.writeCharacteristic(fff1Characteristic);
    }
  }

  /**
   * The lookup result is cached until disconnect() clears it.
   */
  public final void readFe01()
  {
    if (this.fe01Characteristic == null)
      this.fe01Characteristic = findFe01Characteristic();
    // The cached object is what gets read, because `GattEventHandler` recognises the FE01 reply by
    // comparing against this same field.
    this.gatt.readCharacteristic(this.fe01Characteristic);
  }

  public final void readFff3()
  {
    if (this.fff3Characteristic == null)
    {
      BluetoothGattCharacteristic fff3 = null;
      BluetoothGattCharacteristic candidate;
      Iterator<BluetoothGattCharacteristic> iterator;
      if (this.fff0Service != null)
      {
        iterator = this.fff0Service.getCharacteristics().iterator();
        while (iterator.hasNext())
        {
          candidate = iterator.next();
          if (Long.toHexString(candidate.getUuid().getMostSignificantBits()).substring(0, 4).equalsIgnoreCase("FFF3"))
          {
            fff3 = candidate;
            break;
          }
        }
      }
      this.fff3Characteristic = fff3;
    }
    // As with FE01, the reply is matched against the cached `fff3Characteristic` by reference.
    this.gatt.readCharacteristic(this.fff3Characteristic);
  }

  /**
   * Payloads of up to 20 bytes, which fit in one packet at the default MTU, go without a response;
   * longer ones use the default type, which waits for a response.
   */
  @Override
  public final void writeData(byte[] data)
  {
    // For example, a 20-byte payload goes with `WRITE_TYPE_NO_RESPONSE`, and a 21-byte one with
    // `WRITE_TYPE_DEFAULT`.
    if (data.length <= 20)
    {
      writeDataWithType(data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    }
    else
    {
      writeDataWithType(data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }
  }

  @Override
  public final void writeDataWithType(byte[] sendingData, int dataType) {
    BluetoothGattCharacteristic ffe9Characteristic = null;
    // The FFE9 lookup result is cached in `writeCharacteristic`; when FFE9 is not found, the field
    // stays null and the lookup repeats on the next call.
    if (this.writeCharacteristic == null)
    {
      // writeService must be set before this runs; when it is null, getCharacteristics() throws.
      Iterator<BluetoothGattCharacteristic> ffe9iter = writeService.getCharacteristics().iterator();
      while (true)
      {
        if (!ffe9iter.hasNext())
          break;
        BluetoothGattCharacteristic ffe9 = ffe9iter.next();
        if (Long.toHexString(ffe9.getUuid().getMostSignificantBits()).substring(0, 4).equalsIgnoreCase("FFE9"))
        {
          ffe9Characteristic = ffe9;
          break;
        }
      }
      this.writeCharacteristic = ffe9Characteristic;
    }
    else
    {
      ffe9Characteristic = this.writeCharacteristic;
    }
    if (ffe9Characteristic != null)
    {
      ffe9Characteristic.setWriteType(dataType);
      ffe9Characteristic.setValue(sendingData);
      this.gatt.writeCharacteristic(ffe9Characteristic);
    }
  }

  /**
   * Called by `GattEventHandler` once FFE0 is found, to pick the characteristic it enables
   * notifications on; returns null when FFE0 is unset or has no FFE4.
   */
  BluetoothGattCharacteristic findFfe4Characteristic()
  {
    BluetoothGattCharacteristic found = null;
    if (this.notifyService != null)
    {
      Iterator<BluetoothGattCharacteristic> iterator = this.notifyService.getCharacteristics().iterator();
      while (iterator.hasNext())
      {
        BluetoothGattCharacteristic candidate = iterator.next();
        if (Long.toHexString(candidate.getUuid().getMostSignificantBits()).substring(0, 4).equalsIgnoreCase("FFE4"))
        {
          found = candidate;
          break;
        }
      }
    }
    return found;
  }

  private BluetoothGattCharacteristic findFe01Characteristic()
  {
    BluetoothGattCharacteristic found = null;
    if (this.fe00Service != null)
    {
      Iterator<BluetoothGattCharacteristic> iterator = this.fe00Service.getCharacteristics().iterator();
      while (iterator.hasNext())
      {
        BluetoothGattCharacteristic candidate = iterator.next();
        if (Long.toHexString(candidate.getUuid().getMostSignificantBits()).substring(0, 4).equalsIgnoreCase("FE01"))
        {
          found = candidate;
          break;
        }
      }
    }
    return found;
  }

  @Override
  public final boolean isConnected()
  {
    return this.connected;
  }

  @Override
  public final boolean connect(Context context, int milliseconds)
  {
    try
    {
      boolean ready;
      synchronized (connectLock)
      {
        synchronized (this.discoveryLock)
        {
          if (this.gatt == null)
          {
            this.gatt = this.mDevice.connectGatt(context, false, gattCallback);
          }
          // An existing gatt that is still connected is not reconnected; its services are
          // discovered again, and that discovery or a disconnect wakes the wait below.
          if (this.connected)
          {
            this.gatt.discoverServices();
          }
          else if (!this.gatt.connect())
          {
            throw new Exception("the connection attempt initiated failed.");
          }
          // Clearing the flag after the request is safe, because the handler cannot set it until
          // `wait` releases `discoveryLock`.
          this.servicesReady = false;
          // `Object.wait(0)` waits with no time limit, so a zero timeout blocks until the handler
          // notifies.
          this.discoveryLock.wait(milliseconds);
        }
        ready = this.servicesReady;
        this.servicesReady = false;
      }
      return ready;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  @Override
  public final boolean isReady()
  {
    // Needs only the FFE0 and FFE5 services; FFF0 and FE00 are not checked here.
    return (this.gatt != null) && (this.notifyService != null) && (this.writeService != null);
  }

  public final BluetoothGattCharacteristic findFe05Characteristic()
  {
    BluetoothGattCharacteristic found = null;
    if (this.fe00Service != null)
    {
      Iterator<BluetoothGattCharacteristic> iterator = this.fe00Service.getCharacteristics().iterator();
      while (iterator.hasNext())
      {
        BluetoothGattCharacteristic candidate = iterator.next();
        if (Long.toHexString(candidate.getUuid().getMostSignificantBits()).substring(0, 4).equalsIgnoreCase("FE05"))
        {
          found = candidate;
          break;
        }
      }
    }
    return found;
  }

  public final BluetoothGattCharacteristic findFe06Characteristic()
  {
    BluetoothGattCharacteristic found = null;
    if (this.fe00Service != null)
    {
      Iterator<BluetoothGattCharacteristic> iterator = this.fe00Service.getCharacteristics().iterator();
      while (iterator.hasNext())
      {
        BluetoothGattCharacteristic candidate = iterator.next();
        if (Long.toHexString(candidate.getUuid().getMostSignificantBits()).substring(0, 4).equalsIgnoreCase("FE06"))
        {
          found = candidate;
          break;
        }
      }
    }
    return found;
  }

  public final BluetoothGattCharacteristic findFe03Characteristic()
  {
    BluetoothGattCharacteristic found = null;
    if (this.fe00Service != null)
    {
      Iterator<BluetoothGattCharacteristic> iterator = this.fe00Service.getCharacteristics().iterator();
      while (iterator.hasNext())
      {
        BluetoothGattCharacteristic candidate = iterator.next();
        if (Long.toHexString(candidate.getUuid().getMostSignificantBits()).substring(0, 4).equalsIgnoreCase("FE03"))
        {
          found = candidate;
          break;
        }
      }
    }
    return found;
  }

  public final void writeFff2(byte[] sendingData) {
    BluetoothGattCharacteristic fff2Characteristic = null;
    if (fff0Service != null)
    {
      Iterator<BluetoothGattCharacteristic> iterator = fff0Service.getCharacteristics().iterator();
      while (true)
      {
        if (!iterator.hasNext())
          break;
        BluetoothGattCharacteristic candidate = iterator.next();
        if (Long.toHexString(candidate.getUuid().getMostSignificantBits()).substring(0, 4).equalsIgnoreCase("FFF2"))
        {
          fff2Characteristic = candidate;
          break;
        }
      }
    }
    if (fff2Characteristic != null)
    {
      fff2Characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
      fff2Characteristic.setValue(sendingData);
      gatt.writeCharacteristic(fff2Characteristic);
    }
  }

  @Override
  public final void disconnect()
  {
    if (this.gatt != null)
    {
      this.gatt.disconnect();
      try
      {
        this.gatt.close();
      }
      catch (Exception ignored)
      {
      }
      this.gatt = null;
    }
    this.notifyService = null;
    this.writeService = null;
    this.writeCharacteristic = null;
    // Reads are matched by reference, so services and characteristics of the closed GATT must
    // not be kept.
    this.fff0Service = null;
    this.fe00Service = null;
    this.fe01Characteristic = null;
    this.fff3Characteristic = null;
    this.connected = false;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
