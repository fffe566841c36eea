/*
 * Rebuilds a CDTimer by reading the fields in the same order writeToParcel writes them, and any
 * nonzero byte reads as true. newArray returns a CDTimer array of the requested size.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.os.Parcel;
import android.os.Parcelable;

final class CDTimerCreator implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel in) {
      CDTimer timer = new CDTimer();
      
      timer.uniID = in.readString();
      timer.deviceUniID = in.readString();
      timer.year = in.readInt();
      timer.month = in.readInt();
      timer.day = in.readInt();
      timer.hour = in.readInt();
      timer.minute = in.readInt();
      timer.isEveryDay = in.readByte() != 0;
      timer.isTurnNo = in.readByte() != 0;
      return timer;
    }

    @Override
    public final Object[] newArray(int size) {
      return new CDTimer[size];
    }
  }
