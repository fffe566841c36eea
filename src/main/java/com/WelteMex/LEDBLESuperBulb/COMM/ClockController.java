/*
 * Reads and sets a device's clock and timer settings through a `GattConnection`. The constructor
 * subscribes to the connection's events. `getClock` issues a FE01 read and blocks up to 5 s until
 * `update` receives a status-2 `ResponseEvent` carrying the reply. The write methods build byte
 * frames and write them directly to the FE05, FE06 or FE03 characteristic. `close` unsubscribes
 * and drops the connection.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import smb.util.ByteUtils;

public final class ClockController
implements Observer
{
  /**
   * Static, so across all `ClockController` instances only one clock read waits for its reply at a
   * time.
   */
  static Object sharedLock = new Object();
  GattConnection connection;
  byte[] response;
  Object responseLock;

  public ClockController(GattConnection connection)
  {
    this.responseLock = new Object();
    this.connection = connection;
    this.connection.addObserver(this);
  }

  public final synchronized void close()
  {
    if (this.connection != null)
    {
      connection.deleteObserver(this);
      this.connection = null;
    }
  }

  private Calendar awaitClock()
  {
    try
    {
      Calendar clock = null;
      synchronized (sharedLock)
      {
        // `responseLock` is held from clearing `response` through issuing the read until `wait`
        // releases it. `update` needs the same lock to store the reply, so a fast reply cannot be
        // missed.
        synchronized (this.responseLock)
        {
          this.response = null;
          this.connection.readFe01();
          this.responseLock.wait(5000L);
        }
        // A timeout, or a wake-up without a reply, surfaces as an unchecked rethrown `Exception`.
        if (this.response == null)
            throw new Exception("request time out:startRequestIsPowerOn!");

        byte[] reply = this.response;
        // Layout: second, minute, hour, day, 1-based month, then the year in bytes 5 and 6.
        // `syncClock` writes the year low byte first. A reply shorter than 7 bytes yields null.
        if (reply.length >= 7) {
            int sec = reply[0] & 0xFF;
            int min = reply[1] & 0xFF;
            int hourOfDay = reply[2] & 0xFF;
            int day = reply[3] & 0xFF;
            int month = reply[4] & 0xFF;
            // `Calendar` months start at 0, so a device month of 1 becomes `Calendar` month 0.
            month -= 1;
            int year = ByteUtils.bytesToInt(new byte[] { reply[5], reply[6], 0, 0 });
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, min);
            c.set(Calendar.SECOND, sec);
            clock = c;
        }
        this.response = null;
      }
      return clock;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  public final Calendar getClock()
  {
      return awaitClock();
  }

  /**
   * Each day number sets that bit of the mask: days {0, 2} give 1 | 4 = 5. Day 8 or higher shifts
   * past the low byte and adds nothing. The 5-byte frame is [2, mask, 0, 0, 0].
   */
  public final void repeatDays(ArrayList days)
  {
      byte mask = 0;
      for (Integer day : (ArrayList<Integer>) days)
      {
          mask = (byte)(1 << day & 0xFF | mask);
      }
      byte[] frame = new byte[5];
      frame[0] = 2;
      frame[1] = mask;
      frame[2] = 0;
      frame[3] = 0;
      frame[4] = 0;

      BluetoothGattCharacteristic fe05 = connection.findFe05Characteristic();
      BluetoothGatt gatt = connection.getGatt();
      // With no GATT, nothing is written.
      if (gatt == null) return;
      fe05.setValue(frame);
      gatt.writeCharacteristic(fe05);
  }

  /**
   * Writes the 2-byte frame [9, 0] to FE06.
   */
  public final void setSchedule()
  {
      byte[] frame = null;
      BluetoothGattCharacteristic fe06 = null;
      BluetoothGatt gatt = null;
      frame = new byte[2];
      frame[0] = 9;
      fe06 = connection.findFe06Characteristic();
      gatt = connection.getGatt();
      if (gatt == null) return;
      fe06.setValue(frame);
      gatt.writeCharacteristic(fe06);
  }

  /**
   * Builds a 12-byte FE03 frame: index, a zero byte, wake minute, wake hour, four more bytes, a
   * mode byte at 8, then zeros. When `on` is true, bytes 4–7 are all 0xFF. Otherwise they are
   * evening minute, evening hour, 0xFF, 0xFF.
   */
  public final void setTimeRange(int wHour, int wMin, int evHour, int evMin, boolean turnOn, boolean on, int idx)
  {
      byte idx3 = 0;
      byte[] frame = null;
      BluetoothGattCharacteristic fe03 = null;
      BluetoothGatt gatt = null;
      frame = new byte[12];
      frame[0] = (byte)idx;

      // `idx3` is still 0 here; it is reassigned only afterwards, for byte 8.
      frame[1] = idx3;
      frame[2] = (byte)wMin;
      frame[3] = (byte)wHour;

      if (on){
          // -1 stored in a byte is 0xFF.
          frame[4] = -1;
          frame[5] = -1;
          frame[6] = -1;
          frame[7] = -1;

      }else{
          frame[4] = (byte)evMin;
          frame[5] = (byte)evHour;
          frame[6] = -1;
          frame[7] = -1;

      }
      // Byte 8 is 1 when turnOn is false and 2 when it is true.
      if (!turnOn)
          idx3 = 1;
      else
          idx3 = 2;

      frame[8] = idx3;
      frame[9] = 0;
      frame[10] = 0;
      frame[11] = 0;
      fe03 = connection.findFe03Characteristic();
      gatt = connection.getGatt();
      if(gatt != null){
          fe03.setValue(frame);
          gatt.writeCharacteristic(fe03);
      }
  }

  /**
   * Sends the phone's current time in the same 7-byte layout `awaitClock` parses. A year of 0x07E8
   * goes out as 0xE8, then 0x07.
   */
  public final void syncClock()
  {
      Calendar curTime = Calendar.getInstance();
      int curYear = curTime.get(Calendar.YEAR);
      int curMonth = curTime.get(Calendar.MONTH) + 1;
      int curDay = curTime.get(Calendar.DAY_OF_MONTH);
      int curHOD = curTime.get(Calendar.HOUR_OF_DAY);
      int curMin = curTime.get(Calendar.MINUTE);
      int curSec = curTime.get(Calendar.SECOND);

      byte[] yearBytes = { (byte)(curYear >> 8 & 0xFF), (byte)(curYear & 0xFF) };

      byte[] curClockBytes = { (byte)curSec, (byte)curMin, (byte)curHOD, (byte)curDay, (byte)curMonth, yearBytes[1], yearBytes[0] };
      connection.writeFe01(curClockBytes);
  }

  @Override
  public final void update(Observable observable, Object data){
      ResponseEvent eventInfo = (ResponseEvent)data;
      if ((eventInfo != null) && (eventInfo.status == 2)){
          synchronized (this.responseLock) {
              this.response = eventInfo.payload;
              if (this.response != null) this.responseLock.notify();
          }
      }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
