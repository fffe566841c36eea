/*
 * Queries and switches a device's power through a `GattConnection`, using the same
 * request-and-wait pattern as `ClockController`. `isPowerOn` reads FFF3 and blocks up to 5 s for a
 * status-1 `ResponseEvent`. `setPowerOn` writes one byte to FFF2, and `requestPowerState` writes
 * command 4 to FFF1.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import java.util.Observable;
import java.util.Observer;

public final class PowerController
implements Observer
{
  /**
   * Separate from `ClockController`'s lock, so a power read and a clock read can wait at the same
   * time.
   */
  static Object sharedLock = new Object();
  GattConnection connection;
  byte[] response;
  Object responseLock;

  public PowerController(GattConnection connection)
  {
    this.responseLock = new Object();
    this.connection = connection;
    this.connection.addObserver(this);
  }

  public final synchronized void close()
  {
    if (this.connection != null)
    {
      this.connection.deleteObserver(this);
      this.connection = null;
    }
  }

  private boolean awaitPowerState()
  {
    try
    {
      boolean powerOn = false;
      synchronized (sharedLock)
      {
        // Holding `responseLock` across the read and `wait` keeps `update` from storing the reply
        // before the wait begins.
        synchronized (this.responseLock)
        {
          this.response = null;
          this.connection.readFff3();
          this.responseLock.wait(5000L);
        }
        if (this.response == null)
            throw new Exception("request time out:startRequestIsPowerOn!");

        byte[] getPowerStatus = this.response;
        // A first byte of 63 or 0xFF (-1) means on; any other value means off, and an empty
        // payload throws `ArrayIndexOutOfBoundsException`.
        if (getPowerStatus[0] == 63 || getPowerStatus[0] == -1) {
            powerOn = true;
        }
        this.response = null;
      }
      return powerOn;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  public final void requestPowerState() {
      byte[] request = new byte[1];
      request[0] = 4;
      connection.writeFff1(request);
  }

  public final boolean isPowerOn() {
      return awaitPowerState();
  }

  public final void setPowerOn(boolean on)
  {
    if (on)
    {
      byte[] frame = new byte[1];
      frame[0] = 63;
      this.connection.writeFff2(frame);
    }
    else
    {
      // The off frame is a single zero byte.
      byte[] frame = new byte[1];
      this.connection.writeFff2(frame);
    }
  }

  @Override
  public final void update(Observable observable, Object data)
  {
      ResponseEvent eventInfo = (ResponseEvent)data;
      // Only status-1 events, raised for FFF3 reads, are taken.
      if ((eventInfo != null) && (eventInfo.status == 1)) {
          synchronized (this.responseLock) {
              response = eventInfo.payload;
              if (response != null){
                  this.responseLock.notify();
              }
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
