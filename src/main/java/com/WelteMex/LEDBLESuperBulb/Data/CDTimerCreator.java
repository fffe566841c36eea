package com.WelteMex.LEDBLESuperBulb.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads fields in exactly the order CDTimer.writeToParcel writes them; any change to one needs the
 * same change to the other.
 */
final class CDTimerCreator implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
      CDTimer localCDTimer = new CDTimer();
      
      localCDTimer.uniID = paramParcel.readString();
      localCDTimer.deviceUniID = paramParcel.readString();
      localCDTimer.year = paramParcel.readInt();
      localCDTimer.month = paramParcel.readInt();
      localCDTimer.day = paramParcel.readInt();
      localCDTimer.hour = paramParcel.readInt();
      localCDTimer.minute = paramParcel.readInt();
      localCDTimer.isEveryDay = paramParcel.readByte() != 0;
      localCDTimer.isTurnNo = paramParcel.readByte() != 0;
      return localCDTimer;
    }

    @Override
    public final Object[] newArray(int paramInt) {
      return new CDTimer[paramInt];
    }
  }
