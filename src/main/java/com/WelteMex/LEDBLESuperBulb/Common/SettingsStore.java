/*
 * Lazily created singleton that holds a SharedPreferences. Only the first getInstance call stores
 * its argument; later arguments are ignored.
 */
package com.WelteMex.LEDBLESuperBulb.Common;

import android.content.SharedPreferences;

// 系统参数的保存
public final class SettingsStore {
	private static SettingsStore instance;
	private static Object lock = new Object();
	SharedPreferences preferences;
	public static SettingsStore getInstance(SharedPreferences preferences) {
		synchronized (lock) {
			if (instance == null) {
				instance = new SettingsStore();
				instance.preferences = preferences;
			}
		}
		return instance;
	}
}
