package com.WelteMex.LEDBLESuperBulb.COMM.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.UUID;

/**
 * One timer slot of a bulb. A timer with no repeat day runs once, on year (from 2000), month and
 * day; mode 0 only switches, 0x41 sets red, green, blue and warm white, any other mode is a
 * built-in effect with its speed in red.
 */
public final class TimerDetailItem implements Parcelable {
	public int hour, minute;
	public int year, month, day;
	public boolean isOn;
	public int mode;
	public int red, green, blue, warmWhite;
	/**
	 * Each new item gets a random id; the parcel carries it over unchanged.
	 */
	public String uniId = UUID.randomUUID().toString();
	public boolean enabled;
	/**
	 * Index 0 is Monday, matching bit 0 of the timer slot's weekday byte.
	 */
	boolean[] weekDays = new boolean[7];

	public final boolean[] getWeekDays() {
		return weekDays;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setTime(int hour, int minute) {
		// This keeps the current days and reruns the next-date rule.
		setSchedule(hour, minute, weekDays);
	}

	/**
	 * A timer that runs once gets the next date on which the time comes.
	 */
	public final void setSchedule(int hour, int minute, boolean[] days) {
		this.hour = hour;
		this.minute = minute;
		// The caller's array is stored as it is, so later changes to it change this timer's days.
		this.weekDays = days;
		if (isNoRepeat(days)) {
			Calendar next = Calendar.getInstance();
			// Minutes since midnight are compared, and an equal time counts as passed. At 08:30, a
			// timer set for 08:30 gets tomorrow's date.
			if (next.get(Calendar.HOUR_OF_DAY) * 60 + next.get(Calendar.MINUTE) >= hour * 60 + minute)
				next.add(Calendar.DAY_OF_MONTH, 1);
			year = next.get(Calendar.YEAR) - 2000;
			month = next.get(Calendar.MONTH) + 1;
			day = next.get(Calendar.DAY_OF_MONTH);
		}
	}

	public final void setTurnOn(boolean on) {
		this.isOn = on;
	}

	/**
	 * Older firmware reads a turn-off only with no mode and no colour.
	 */
	public final void setLegacyTurnOff() {
		isOn = false;
		setMode((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
	}

	public final void setMode(byte mode, byte red, byte green, byte blue, byte warmWhite) {
		// Masking stores 0..255, e.g. a byte 0xF0 becomes 240.
		this.mode = mode & 0xFF;
		this.red = red & 0xFF;
		this.green = green & 0xFF;
		this.blue = blue & 0xFF;
		this.warmWhite = warmWhite & 0xFF;
	}

	public static boolean isNoRepeat(boolean[] days) {
		for (boolean d : days)
			if (d)
				return false;
		return true;
	}

	public static boolean isEveryDay(boolean[] days) {
		for (boolean d : days)
			if (!d)
				return false;
		return true;
	}

	/**
	 * An enabled timer that turns the bulb on at the current time, once.
	 */
	public static TimerDetailItem newItem() {
		TimerDetailItem item = new TimerDetailItem();
		Calendar now = Calendar.getInstance();
		item.enabled = true;
		item.isOn = true;
		// With no days set, the current minute counts as passed, so the new timer's date is
		// tomorrow.
		item.setTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		return item;
	}

	public static TimerDetailItem newLegacyItem() {
		TimerDetailItem item = newItem();
		// This overrides the isOn = true that newItem set.
		item.setLegacyTurnOff();
		return item;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// The order of these 12 ints must match the reads in createFromParcel.
		out.writeIntArray(new int[] { hour, minute, year, month, day, isOn ? 1 : 0, mode, red, green, blue,
				warmWhite, enabled ? 1 : 0 });
		out.writeBooleanArray(weekDays);
		out.writeString(uniId);
	}

	public static final Parcelable.Creator<TimerDetailItem> CREATOR = new Parcelable.Creator<TimerDetailItem>() {
		@Override
		public TimerDetailItem createFromParcel(Parcel in) {
			TimerDetailItem item = new TimerDetailItem();
			// 12 must equal the number of ints writeToParcel writes.
			int[] v = new int[12];
			in.readIntArray(v);
			item.hour = v[0];
			item.minute = v[1];
			item.year = v[2];
			item.month = v[3];
			item.day = v[4];
			item.isOn = v[5] == 1;
			item.mode = v[6];
			item.red = v[7];
			item.green = v[8];
			item.blue = v[9];
			item.warmWhite = v[10];
			item.enabled = v[11] == 1;
			// The values are read into the existing 7-element array, so the array written must
			// also have 7 entries.
			in.readBooleanArray(item.weekDays);
			item.uniId = in.readString();
			return item;
		}

		@Override
		public TimerDetailItem[] newArray(int size) {
			return new TimerDetailItem[size];
		}
	};
}
