package com.WelteMex.LEDBLESuperBulb.COMM;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import com.WelteMex.LEDBLESuperBulb.entity.DeviceState;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Frames written to FFE9 and the replies read from FFE4.
 * <ul>
 * <li>status request EF 01 77; reply 66 type power(23 on, 24 off) mode 21 speed R G B WW version 99</li>
 * <li>power CC 23 33 (on), CC 24 33 (off)</li>
 * <li>clock request 12 1A 1B 21; reply 10 14 yy-2000 MM dd HH mm ss weekday(Mon=1) 00 01, the
 * layout of the clock set</li>
 * <li>colour 56 R G B AA (RGB bulbs), 56 R G B 00 F0 AA (RGBW bulbs); white 56 00 00 00 W 0F AA;
 * colour and white 56 R G B W FF AA; two whites 56 warm cool AA; dimmer 56 level AA</li>
 * <li>effect BB mode speed 44</li>
 * <li>custom mode 99, 16 slots of R G B (01 02 03 for an unset slot), speed, run mode, FF 66</li>
 * <li>timer table (written, and the reply to 24 2A 2B 42) 23, 6 slots of 14 bytes, 00 32; a slot is
 * enabled(F0/0F) yy-2000 MM dd HH mm 00 weekdays(bit 0 Monday) mode R G B WW on(F0/0F)</li>
 * </ul>
 */
public final class CommandBuilder {
	/**
	 * 1 header byte + 6 slots of 14 bytes + 2 trailer bytes = 87 bytes.
	 */
	static final int TIMER_SLOTS = 6, SLOT_SIZE = 14, TIMER_FRAME_SIZE = 1 + TIMER_SLOTS * SLOT_SIZE + 2;

	public static byte[] buildStatusRequest() {
		return new byte[] { (byte) 0xEF, 0x01, 0x77 };
	}

	/**
	 * Null unless the frame is a status reply.
	 */
	public static DeviceState parseDeviceState(byte[] data) {
		// Length and both marker bytes are checked before any field is read, so a short or foreign
		// frame yields null rather than an index error.
		if (data == null || data.length < 12 || data[0] != 0x66 || data[11] != (byte) 0x99)
			return null;
		DeviceState state = new DeviceState();
		// The mask keeps bytes above 0x7F positive, e.g. 0x99 becomes 153, not -103.
		state.setMode(data[1] & 0xFF);
		state.setPowerOn(data[2] == 0x23);
		state.setEnabled(data[4] == 0x21);
		state.setBrightness(data[10] & 0xFF);
		return state;
	}

	public static byte[] buildPowerCommand(boolean on) {
		return new byte[] { (byte) 0xCC, (byte) (on ? 0x23 : 0x24), 0x33 };
	}

	public static byte[] buildClockRequest() {
		return new byte[] { 0x12, 0x1A, 0x1B, 0x21 };
	}

	/**
	 * Null unless the frame is a clock reply.
	 */
	public static Calendar parseClock(byte[] data) {
		if (data == null || data.length < 11 || data[0] != 0x10 || data[1] != 0x14)
			return null;
		Calendar clock = Calendar.getInstance();
		// clear() drops the milliseconds and other fields getInstance filled in, so only the
		// frame's fields count.
		clock.clear();
		// The year byte is an offset from 2000, and the 1-based month byte becomes Calendar's
		// 0-based month.
		clock.set(2000 + (data[2] & 0xFF), (data[3] & 0xFF) - 1, data[4], data[5], data[6], data[7]);
		return clock;
	}

	public static byte[] buildTimers(ArrayList<TimerDetailItem> items) {
		byte[] frame = new byte[TIMER_FRAME_SIZE];
		frame[0] = 0x23;
		for (int i = 0; i < TIMER_SLOTS; i++) {
			int at = 1 + i * SLOT_SIZE;
			// Every slot starts disabled and off, so a list with fewer than six items still fills
			// the whole table.
			frame[at] = 0x0F;
			frame[at + 13] = 0x0F;
			// Only the first six items are written; later ones are ignored.
			if (i >= items.size())
				continue;
			TimerDetailItem item = items.get(i);
			int days = 0;
			// weekDays[d] sets bit d; Monday and Wednesday (d 0 and 2) give 0b101 = 5.
			for (int d = 0; d < 7; d++)
				if (item.getWeekDays()[d])
					days |= 1 << d;
			// The int fields keep only their low byte through these casts.
			byte[] slot = { (byte) (item.isEnabled() ? 0xF0 : 0x0F), (byte) item.year, (byte) item.month,
					(byte) item.day, (byte) item.hour, (byte) item.minute, 0, (byte) days, (byte) item.mode,
					(byte) item.red, (byte) item.green, (byte) item.blue, (byte) item.warmWhite,
					(byte) (item.isOn ? 0xF0 : 0x0F) };
			System.arraycopy(slot, 0, frame, at, SLOT_SIZE);
		}
		frame[TIMER_FRAME_SIZE - 2] = 0x00;
		frame[TIMER_FRAME_SIZE - 1] = 0x32;
		return frame;
	}

	/**
	 * One item per slot; null when the table is short.
	 */
	public static ArrayList<TimerDetailItem> parseTimerItems(byte[] data) {
		// Frames longer than the table are accepted and the extra bytes ignored.
		if (data == null || data.length < TIMER_FRAME_SIZE)
			return null;
		ArrayList<TimerDetailItem> items = new ArrayList<TimerDetailItem>();
		for (int i = 0; i < TIMER_SLOTS; i++) {
			int at = 1 + i * SLOT_SIZE;
			TimerDetailItem item = new TimerDetailItem();
			boolean[] days = new boolean[7];
			for (int d = 0; d < 7; d++)
				days[d] = (data[at + 7] & 1 << d) != 0;
			// setSchedule goes first because for a one-off timer it writes the next coming date;
			// the assignments below then replace it with the date the bulb holds.
			item.setSchedule(data[at + 4], data[at + 5], days);
			item.year = data[at + 1] & 0xFF;
			item.month = data[at + 2];
			item.day = data[at + 3];
			// setMode masks each byte to 0..255.
			item.setMode(data[at + 8], data[at + 9], data[at + 10], data[at + 11], data[at + 12]);
			item.setTurnOn(data[at + 13] == (byte) 0xF0);
			item.enabled = data[at] == (byte) 0xF0;
			items.add(item);
		}
		return items;
	}

	public static byte[] buildRgb(int red, int green, int blue) {
		return new byte[] { 0x56, (byte) red, (byte) green, (byte) blue, (byte) 0xAA };
	}

	public static byte[] buildRgbForRgbw(int red, int green, int blue) {
		return new byte[] { 0x56, (byte) red, (byte) green, (byte) blue, 0x00, (byte) 0xF0, (byte) 0xAA };
	}

	public static byte[] buildRgbw(int red, int green, int blue, int white) {
		return new byte[] { 0x56, (byte) red, (byte) green, (byte) blue, (byte) white, (byte) 0xFF, (byte) 0xAA };
	}

	public static byte[] buildWhite(int warm, int cool) {
		return new byte[] { 0x56, (byte) warm, (byte) cool, (byte) 0xAA };
	}

	/**
	 * colors holds 16 ARGB values, 0 for an unset slot.
	 */
	public static byte[] buildCustomModeCommand(int[] colors, int speed, int runMode) {
		// 1 header byte + 16 slots × 3 bytes + 4 trailer bytes = 53 bytes, so the trailer sits at
		// 49..52.
		byte[] frame = new byte[1 + 16 * 3 + 4];
		frame[0] = (byte) 0x99;
		for (int i = 0; i < 16; i++) {
			// colors needs at least 16 entries.
			int c = colors[i];
			// Alpha is dropped. 0xFF336699 gives 33 66 99, and 0xFF000000 is not 0, so it is sent
			// as black rather than as an unset slot.
			frame[1 + i * 3] = (byte) (c == 0 ? 1 : c >> 16);
			frame[2 + i * 3] = (byte) (c == 0 ? 2 : c >> 8);
			frame[3 + i * 3] = (byte) (c == 0 ? 3 : c);
		}
		frame[49] = (byte) speed;
		frame[50] = (byte) runMode;
		frame[51] = (byte) 0xFF;
		frame[52] = 0x66;
		return frame;
	}
}
