package com.WelteMex.LEDBLESuperBulb.COMM.Model;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The timers a bulb holds and its clock, as read together.
 */
public final class TimerSettings {
	/**
	 * Both fields stay null until they are filled.
	 */
	public ArrayList<TimerDetailItem> items;
	public Calendar clock;
}
