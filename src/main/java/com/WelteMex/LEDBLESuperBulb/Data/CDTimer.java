/*
 * Parcelable timer record tied to a device by id. It holds either a one-off date and time or, when
 * isEveryDay is set, just a daily hour and minute with year, month and day set to zero. setTime
 * fills in the date and rolls past times to tomorrow, and isPending tells whether the timer can
 * still fire. The parcel creator and CDTimerDb copy the same fields.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

// 定时器设置
public class CDTimer implements Parcelable {
	public static final Parcelable.Creator CREATOR = new CDTimerCreator();

	int day;
	int hour;
	boolean isEveryDay;// 是否每一天执行，为true，则年月日里存储0

	boolean isTurnNo = false;
	int minute;
	/**
	 * Stored one-based (January is 1), unlike Calendar.MONTH, so the code adds 1 when reading and
	 * subtracts 1 when setting.
	 */
	int month;
	int year;

	String uniID;
	String deviceUniID;

	public final int getDay() {
		return this.day;
	}

	public final String getDeviceUniID() {
		return this.deviceUniID;
	}

	// 每一天刷新
	public final void setEveryDayRefresh(boolean value) {
		this.isEveryDay = value;
		this.setTime(this.hour, this.minute);
	}

	public final int getHour() {
		return this.hour;
	}

	public final int getMinute() {
		return this.minute;
	}

	public final int getMonth() {
		return this.month;
	}

	public final String getUniID() {
		return this.uniID;
	}

	public final int getYear() {
		return this.year;
	}

	public static CDTimer createDefault() {
		CDTimer uitem = new CDTimer();
		Calendar cdr = Calendar.getInstance();
		// Calendar rolls the date over, so at 23:59 the default becomes 00:01 of the next day.
		cdr.add(Calendar.MINUTE, 2);
		; // 默认是两分钟以后执行
		int year = cdr.get(Calendar.YEAR);
		int month = cdr.get(Calendar.MONTH) + 1;
		int day = cdr.get(Calendar.DAY_OF_MONTH);
		int hour = cdr.get(Calendar.HOUR_OF_DAY);
		int minute = cdr.get(Calendar.MINUTE);

		uitem.year = year;
		uitem.month = month;
		uitem.day = day;
		uitem.hour = hour;
		uitem.minute = minute;
		uitem.isTurnNo = false;
		uitem.isEveryDay = false;
		return uitem;
	}

	public final boolean isEveryDay() {
		return this.isEveryDay;
	}

	public final boolean isTurnNo() {
		return this.isTurnNo;
	}

	public final boolean isPending() {
		boolean b = false;
		// Daily timers always count as pending. One-off timers count only while their moment, with
		// seconds zeroed, is still after the current time.
		if (this.isEveryDay == true) {
			b = true;
		} else {
			Calendar curCdr = Calendar.getInstance();
			Calendar itemCdr = Calendar.getInstance();
			itemCdr.set(Calendar.YEAR, this.year);
			itemCdr.set(Calendar.MONTH, this.month - 1);
			itemCdr.set(Calendar.DAY_OF_MONTH, this.day);
			itemCdr.set(Calendar.HOUR_OF_DAY, this.hour);
			itemCdr.set(Calendar.MINUTE, this.minute);
			itemCdr.set(Calendar.SECOND, 0);
			if (itemCdr.getTimeInMillis() > curCdr.getTimeInMillis()) {
				b = true;
			}
		}

		return b;
	}

	public final void setDay(int day) {
		this.day = day;
	}

	public final void setHour(int hour) {
		this.hour = hour;
	}

	public final void setMinute(int minute) {
		this.minute = minute;
	}

	public final void setMonth(int month) {
		this.month = month;
	}

	public final void setUniID(String uniID) {
		this.uniID = uniID;
	}

	public final void setYear(int year) {
		this.year = year;
	}

	public final void setDeviceUniID(String value) {
		this.deviceUniID = value;
	}

	public final void setEveryDay(boolean isEveryDay) {
		this.isEveryDay = isEveryDay;
	}

	// 如果时间比当前时间要小，则表示第二天执行
	public final void setTime(int hour, int minute) {
		if (this.isEveryDay) {
			this.year = 0;
			this.month = 0;
			this.day = 0;
			this.hour = hour;
			this.minute = minute;
		} else {
			Calendar curCdr = Calendar.getInstance();
			Calendar itemCdr = Calendar.getInstance();
			itemCdr.set(Calendar.HOUR_OF_DAY, hour);
			itemCdr.set(Calendar.MINUTE, minute);
			itemCdr.set(Calendar.SECOND, 0);

			// For example, at 14:30 setTime(9, 0) builds 09:00 today, which is not later than now,
			// so the date moves to tomorrow, while setTime(15, 0) keeps today. A time equal to now
			// also moves to tomorrow.
			if (itemCdr.getTimeInMillis() <= curCdr.getTimeInMillis()) {
				itemCdr.add(Calendar.DAY_OF_MONTH, 1);
			}
			this.year = itemCdr.get(Calendar.YEAR);
			this.month = itemCdr.get(Calendar.MONTH) + 1;
			this.day = itemCdr.get(Calendar.DAY_OF_MONTH);
			this.hour = itemCdr.get(Calendar.HOUR_OF_DAY);
			this.minute = itemCdr.get(Calendar.MINUTE);
		}
	}

	public final void setTurnNo(boolean no) {
		this.isTurnNo = no;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.uniID);
				dest.writeString(this.deviceUniID);
				dest.writeInt(this.year);
				dest.writeInt(this.month);
				dest.writeInt(this.day);
				dest.writeInt(this.hour);
				dest.writeInt(this.minute);
				dest.writeByte((byte) (this.isEveryDay ? 1 : 0));
				dest.writeByte((byte) (this.isTurnNo ? 1 : 0));
	}
}
