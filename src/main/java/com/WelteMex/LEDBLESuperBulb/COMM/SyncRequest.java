package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Turns the asynchronous notify stream of a BleConnection into blocking request/reply calls.
 */
public final class SyncRequest
  implements Observer
{
  ArrayList<Byte> responseBytes;
  /**
   * -1 means no request is waiting, and update() ignores events. 0 means the first notification
   * completes the reply. n > 0 means bytes are collected across notifications until at least n
   * have arrived.
   */
  int expectedLength = -1;
  Object responseLock = new Object();
  BleConnection connection;
  /**
   * Static, so only one request runs at a time across all SyncRequest instances and connections.
   */
  static Object lock = new Object();
  
  public SyncRequest(BleConnection connection)
  {
    this.connection = connection;
  }

  public final synchronized void close()
  {
    if (this.connection != null)
    {
      this.connection.deleteObserver(this);
      this.connection = null;
    }
  }

  public final byte[] sendRequest(byte[] data)
  {
    return sendRequestExpecting(data, 3000, 0);
  }

  
  public final byte[] sendRequestWithTimeout(byte[] data, int milliseconds)
  {
    return sendRequestExpecting(data, milliseconds, 0);
  }

  /**
   * Sends a request and blocks until the expected number of bytes has arrived
   * (0 accepts any reply) or the timeout elapses.
   */
  public final byte[] sendRequestExpecting(byte[] data, int milliseconds, int flag) {
    try {
	// The observer is registered and the write issued while responseLock is held. update() needs
	// that lock, so a fast reply cannot be handled, or its notify lost, before wait() releases it.
	synchronized(lock) {
		synchronized (this.responseLock) {
			this.responseBytes = null;
			this.expectedLength = flag;
			this.connection.addObserver(this);
			// A write the device acknowledges.
			this.connection.writeDataWithType(data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
			this.responseLock.wait(milliseconds);
			// Only a reply with no bytes at all counts as a timeout. If some bytes arrived but fewer
			// than expected, they are returned as they are. The lock is still held, so a late
			// notification cannot add to the bytes while they are copied.
			if (this.responseBytes == null) {
				this.expectedLength = -1;
				this.connection.deleteObserver(this);
				throw(new Exception("request time out:" + data + "!"));
			}
			byte[] response = new byte[this.responseBytes.size()];
			for (int i = 0; i < this.responseBytes.size(); i++) {
				response[i] = this.responseBytes.get(i);
			}
			this.responseBytes = null;
			this.expectedLength = -1;
			this.connection.deleteObserver(this);
			return response;
		}
	}
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public final void sendWithoutReply(byte[] data)
  {
    this.connection.writeData(data);
  }

  @Override
  public final void update(Observable observable, Object data)
  {
    ResponseEvent event = (ResponseEvent)data;
    // Only status-0 events are used, and only while a request is waiting.
    if ((event != null) && (event.status == 0) && (this.expectedLength != -1)) {
      synchronized (this.responseLock)
      {
        if (this.responseBytes == null) {
          this.responseBytes = new ArrayList<Byte>();
        }
        for (int i = 0; i < event.payload.length; i++) {
          this.responseBytes.add(event.payload[i]);
        }
        if (((this.responseBytes != null) && (this.expectedLength == 0)) || ((this.responseBytes != null) && (this.responseBytes.size() >= this.expectedLength)))
        {
          this.expectedLength = -1;
          this.connection.deleteObserver(this);
          this.responseLock.notify();
        }
      }
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
