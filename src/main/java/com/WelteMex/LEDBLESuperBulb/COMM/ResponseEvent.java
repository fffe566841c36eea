/*
 * Carries one payload from the GATT callback to the connection's observers; status 0 marks data.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

public final class ResponseEvent
{
  byte[] payload;
  int status;
  final BleConnection owner;

  public ResponseEvent(BleConnection owner, int status, byte[] payload)
  {
    this.owner = owner;
    this.status = status;
    this.payload = payload;
  }
}
