/*
 * Static request helpers, each of which runs one exchange with a bulb and packs the outcome into a
 * CommandResult: the decoded value on success, or the message of any exception. Methods that take
 * a BleConnection use a short-lived SyncRequest and frames from CommandBuilder; those that take a
 * GattConnection go through PowerController and ClockController. Each helper's close() runs in
 * finally, even when a request throws. Consecutive writes are spaced by 200 ms sleeps. syncClock
 * instead builds a clock frame itself and hands it to the BleConnectionManager singleton for a set
 * of devices.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import android.graphics.Color;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerSettings;
import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;
import com.WelteMex.LEDBLESuperBulb.entity.DeviceState;
import com.WelteMex.LEDBLESuperBulb.entity.FullState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class CommandSender {
	public static CommandResult readBulbState(BleConnection connection) {
		CommandResult localCommandResult = new CommandResult();
		SyncRequest syncRequest = new SyncRequest(connection);
		try {
			byte[] response = syncRequest.sendRequestWithTimeout(
					CommandBuilder.buildStatusRequest(), 1000);
			FullState localFullState = null;
			// Accepts only a frame of at least 12 bytes that starts with 102 and has -103 (0x99 as
			// a signed byte) at index 11; any other reply ends as "Response empty".
			if ((response.length >= 12) && (response[0] == 102)
					&& (response[11] == -103)) {
				localFullState = new FullState();
				if (response[2] == 35)
					localFullState.setPowerOn(true);
				else
					localFullState.setPowerOn(false);
				// A byte lies in -128..127, so % 255 leaves it unchanged: a raw 40 gives
				// saturation 3, and below, a raw 30 gives color index 2.
				localFullState.setSaturation(response[3] % 255 - 37);
				if (response[4] == 33)
					localFullState.setEnabled(true);
				else
					localFullState.setEnabled(false);
				int colorIndex = 32 - response[5] % 255;
				localFullState.setColorIndex(colorIndex);
				// Masking keeps each channel in 0..255, so a raw byte of -56 becomes 200 instead
				// of a negative component.
				int red = response[6] & 0xFF;
				int green = response[7] & 0xFF;
				int blue = response[8] & 0xFF;
				localFullState.setHue(Color.rgb(red, green, blue));
				byte effect = response[9];
				localFullState.setEffect(effect);
				localFullState.setMode(DeviceModel.BULB);
				byte brightness = response[10];
				localFullState.setBrightness(brightness);
			}
			if (localFullState != null) {
				localCommandResult.setResult(localFullState);
				return localCommandResult;
			}
			localCommandResult.setError("Response empty");
			return localCommandResult;
		} catch (Exception localException) {
			localCommandResult.setError(localException.getMessage());
			return localCommandResult;
		} finally {
			syncRequest.close();
		}
	}

	public static CommandResult togglePower(GattConnection connection) {
		CommandResult localCommandResult = new CommandResult();
		PowerController powerController = new PowerController(connection);
		try {
			// The power flag is read before the status request is sent, so the toggle is decided
			// from the state the controller held before this call.
			boolean power = powerController.isPowerOn();
			powerController.requestPowerState();
			Thread.sleep(200L);
			if (power) {
				powerController.setPowerOn(false);
			} else {
				powerController.setPowerOn(true);
			}
			localCommandResult.setResult(true);
			return localCommandResult;
		} catch (Exception localException) {
			localCommandResult.setError(localException.getMessage());
			return localCommandResult;
		} finally {
			powerController.close();
		}
	}

	public static CommandResult setPower(GattConnection connection, Boolean power) {
		CommandResult localCommandResult = new CommandResult();
		PowerController powerController = new PowerController(connection);
		try {
			powerController.requestPowerState();
			Thread.sleep(200L);
			powerController.setPowerOn(power);
			localCommandResult.setResult(true);
		} catch (Exception localException) {
			localCommandResult.setError(localException.getMessage());
			return localCommandResult;
		} finally {
			powerController.close();
		}
		return localCommandResult;
	}

	public static CommandResult syncTimers(GattConnection connection,
			ArrayList<CDTimer> timers) {
		CommandResult localCommandResult = new CommandResult();
		PowerController powerController = new PowerController(connection);
		ClockController clockController = new ClockController(connection);
		try {
			// Remembers the power flag and refreshes it; if the refreshed flag differs, the
			// remembered value is written back before the timers are sent.
			boolean power = powerController.isPowerOn();
			powerController.requestPowerState();
			Thread.sleep(200L);
			if (power != powerController.isPowerOn())
				powerController.setPowerOn(power);
			int index = 0;
			ArrayList<Integer> days = new ArrayList<>();
			for (CDTimer timer : timers) {
				Thread.sleep(200L);
				int hour = timer.getHour();
				int minute = timer.getMinute();
				int month = timer.getMonth();
				int day = timer.getDay();
				boolean turnOn = timer.isTurnNo();
				boolean everyDay = timer.isEveryDay();
				// Each timer takes the next slot, so three timers fill slots 0, 1 and 2 and days
				// becomes [0, 1, 2]; a null list throws in the loop and comes back as an error.
				clockController.setTimeRange(hour, minute, month, day, turnOn, everyDay, index);
				days.add(index);
				index++;
			}
			// With no timers, only the power check and the clock sync run.
			if (timers.size() > 0) {
				Thread.sleep(200L);
				clockController.repeatDays(days);
				Thread.sleep(200L);
				clockController.setSchedule();
			}
			Thread.sleep(200L);
			clockController.syncClock();
			localCommandResult.setResult(true);
			return localCommandResult;
		} catch (Exception localException) {
			localCommandResult.setError(localException.getMessage());
			return localCommandResult;
		} finally {
			powerController.close();
			clockController.close();
		}
	}

	public static void syncClock(String[] deviceIds) {
		BleConnectionManager manager = BleConnectionManager.getInstance();
		// The time comes from Calendar.getInstance(), so it follows the default time zone.
		Calendar calendar = Calendar.getInstance();
		// MONTH is zero-based, hence +1. The year is sent as an offset from 2000 so it fits one
		// byte.
		int year = calendar.get(Calendar.YEAR) - 2000;
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

		// Calendar numbers Sunday 1 through Saturday 7; this shifts the count to Monday 1 through
		// Sunday 7, so Wednesday (4) becomes 3 and Sunday becomes 7.
		if (weekDay == Calendar.SUNDAY)
			weekDay = 7;
		else
			weekDay--;

		// The frame holds two fixed lead bytes, then the year offset, month 1..12, day, hour,
		// minute, second and weekday, then two fixed trailing bytes; every field fits in one byte.
		byte[] data = new byte[11];
		data[0] = 16;
		data[1] = 20;
		data[2] = (byte) year;
		data[3] = (byte) month;
		data[4] = (byte) day;
		data[5] = (byte) hour;
		data[6] = (byte) minute;
		data[7] = (byte) second;
		data[8] = (byte) weekDay;
		data[9] = 0;
		data[10] = 1;
		manager.writeToDevices(deviceIds, data);
	}

	public static CommandResult readBulbStatus(BleConnection connection) {
		CommandResult result = new CommandResult();
		SyncRequest syncRequest = new SyncRequest(connection);
		try {
			byte[] response = syncRequest.sendRequestWithTimeout(
					CommandBuilder.buildStatusRequest(), 5000);
			DeviceState deviceState = CommandBuilder.parseDeviceState(response);
			if (deviceState != null) {
				result.setResult(deviceState);
				return result;
			}
			result.setError("Response empty");
			return result;
		} catch (Exception ex) {
			result.setError(ex.getMessage());
			return result;
		} finally {
			syncRequest.close();
		}
	}

	public static CommandResult readClock(GattConnection connection) {
		CommandResult localCommandResult = new CommandResult();
		ClockController clockController = new ClockController(connection);
		try {
			Calendar clock = clockController.getClock();
			if (clock != null) {
				localCommandResult.setResult(clock);
				return localCommandResult;
			}
			localCommandResult.setError("Response empty");
			return localCommandResult;
		} catch (Exception localException) {
			localCommandResult.setError(localException.getMessage());
			return localCommandResult;
		} finally {
			clockController.close();
		}
	}

	public static CommandResult togglePowerRaw(BleConnection connection) {
		CommandResult localCommandResult = new CommandResult();
		SyncRequest syncRequest = new SyncRequest(connection);
		try {
			// Uses the 3000 ms default timeout of sendRequest.
			byte[] response = syncRequest.sendRequest(CommandBuilder.buildStatusRequest());
			DeviceState localDeviceState = CommandBuilder.parseDeviceState(response);
			if (localDeviceState != null) {
				byte[] command;
				if (localDeviceState.isPowerOn())
					command = CommandBuilder.buildPowerCommand(false);
				else
					command = CommandBuilder.buildPowerCommand(true);
				Thread.sleep(200L);
				// The opposite power command goes through writeData, so a short frame is sent
				// without response, and no reply is awaited.
				syncRequest.sendWithoutReply(command);
				localCommandResult.setResult(true);
				return localCommandResult;
			}
			localCommandResult.setError("Response empty");
			return localCommandResult;
		} catch (Exception localException) {
			localCommandResult.setError(localException.getMessage());
			return localCommandResult;
		} finally {
			syncRequest.close();
		}
	}

	public static CommandResult readClockRaw(BleConnection connection) {
		CommandResult localCommandResult = new CommandResult();
		SyncRequest syncRequest = new SyncRequest(connection);
		try {
			byte[] response = syncRequest.sendRequest(CommandBuilder.buildClockRequest());
			Calendar localCalendar = CommandBuilder.parseClock(response);
			if (localCalendar != null) {
				localCommandResult.setResult(localCalendar);
				return localCommandResult;
			}
			localCommandResult.setError("Response empty");
			return localCommandResult;
		} catch (Exception localException) {
			localCommandResult.setError(localException.getMessage());
			return localCommandResult;
		} finally {
			syncRequest.close();
		}
	}

	public static CommandResult readTimerSchedule(BleConnection connection) {
		CommandResult localCommandResult = new CommandResult();
		SyncRequest syncRequest = new SyncRequest(connection);
		try {
			ArrayList<TimerDetailItem> timerDetailItems = new ArrayList<>();
			// Any failure while reading the timers is swallowed so that the clock is still read;
			// the result then carries an empty timer list.
			try {
				// Waits up to 5000 ms for a whole timer table, which may come across several
				// notifications.
				byte[] timer = syncRequest.sendRequestExpecting(new byte[] { 36, 42,
						43, 66 }, 5000, CommandBuilder.TIMER_FRAME_SIZE);

				if (timer == null) {
					localCommandResult.setError("Response empty");
					return localCommandResult;
				}
				ArrayList<TimerDetailItem> items = CommandBuilder
						.parseTimerItems(timer);
				if (items != null) {
					Iterator<TimerDetailItem> localIterator = items
							.iterator();
					while (localIterator.hasNext()) {
						TimerDetailItem item = localIterator.next();
						// Only enabled timers are kept.
						if (item.isEnabled())
							timerDetailItems.add(item);
					}
				}
			} catch (Exception localException) {
			}
			Thread.sleep(200L);
			byte[] clockResponse = syncRequest.sendRequestWithTimeout(
					CommandBuilder.buildClockRequest(), 3000);
			// The clock read decides the outcome: if it parses, settings are returned even with no
			// timers; if it does not, the call fails.
			Calendar localCalendar = CommandBuilder.parseClock(clockResponse);
			if (localCalendar != null) {
				TimerSettings settings = new TimerSettings();
				settings.items = timerDetailItems;
				settings.clock = localCalendar;
				localCommandResult.setResult(settings);
				return localCommandResult;
			}
			localCommandResult.setError("Response empty");
			return localCommandResult;
		} catch (Exception localException) {
			localCommandResult.setError(localException.getMessage());
			return localCommandResult;
		} finally {
			syncRequest.close();
		}
	}
}
