/*
 * Static helpers that tie the stores together. Custom modes are loaded, listed and deleted along
 * with their color items, which are keyed by the mode's uniID. Timers are listed and replaced per
 * device. A fixed list of built-in mode packets maps command bytes 37 to 56 to localized names.
 * New modes, color items and saved timers get random UUIDs as ids.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

// 自定义模式管理器
public final class CustomModeManager {
	public static int RUN_MODE_0 = 0, RUN_MODE_1 = 1, RUN_MODE_2 = 2, RUN_MODE_3 = 3;

	public static CustomMode loadCustomMode(Context ctx, String uniID) {
		CustomModeDb modeDb = new CustomModeDb(ctx);
		ModeColorItemDao mDao = new ModeColorItemDao(ctx);
		CustomMode item = modeDb.findByUniId(uniID);
		if (item != null)
			item.modes = mDao.listByMasterId(item.uniID);
		return item;
	}

	// 创建默认情况下要显示的一种模式
	public static CustomMode createDefaultMode(String itemName) {
		CustomMode ret = null;
		ret = new CustomMode();
		// The mode id is created first because each default color item stores it as its
		// masterUniId.
		ret.uniID = UUID.randomUUID().toString();
		ret.setSpeed(10);
		ret.setRunModeType(RUN_MODE_0);
		ret.setItemName(itemName);

		ArrayList modes = new ArrayList();
		// Item numbers 1 to 4 are the values findMode looks these entries up by.
		modes.add(createColorItem(0xFFFF0000, 1, ret.uniID)); // 红色
		modes.add(createColorItem(0xFF00FF00, 2, ret.uniID)); // 绿色
		modes.add(createColorItem(0xFF0000FF, 3, ret.uniID)); // 蓝色
		modes.add(createColorItem(0xFFFFFFFF, 4, ret.uniID)); // 白色
		ret.modes = modes;
		return ret;
	}

	public static ModeColorItem createColorItem(int color, int itemNumber, String masterUniId) {
		ModeColorItem item = new ModeColorItem();
		item.uniId = UUID.randomUUID().toString();
		item.color = color;
		item.itemNumber = itemNumber;
		item.masterUniId = masterUniId;
		return item;
	}

	public static Packet findModeOption(int command, Context context) {
		Packet ret = null;
		// Builds the whole option list again on each call and returns the first packet whose
		// command equals the argument, or null. For example, command 40 finds the fourth entry.
		for (Object o : listModeOptions(context)) {
			Packet p = (Packet) o;
			if (p.command == command) {
				ret = p;
				break;
			}
		}
		return ret;
	}

	// 获得默认的图片跳变模式
	public static ArrayList listModeOptions(Context context) {
		ArrayList localArrayList = new ArrayList();
		localArrayList.add(new Packet((byte) 37, context.getString(R.string.java_Mode_01)));// 全开
		localArrayList.add(new Packet((byte) 38, context.getString(R.string.java_Mode_02)));// 红
		localArrayList.add(new Packet((byte) 39, context.getString(R.string.java_Mode_03)));// 绿
		localArrayList.add(new Packet((byte) 40, context.getString(R.string.java_Mode_04)));// 蓝
		localArrayList.add(new Packet((byte) 41, context.getString(R.string.java_Mode_05)));// 黄
		localArrayList.add(new Packet((byte) 42, context.getString(R.string.java_Mode_06)));// 紫
		localArrayList.add(new Packet((byte) 43, context.getString(R.string.java_Mode_07)));// 青
		localArrayList.add(new Packet((byte) 44, context.getString(R.string.java_Mode_08)));// 白
													
		localArrayList.add(new Packet((byte) 45, context.getString(R.string.java_Mode_09)));// 红、绿
		localArrayList.add(new Packet((byte) 46, context.getString(R.string.java_Mode_10)));// 红、蓝
		localArrayList.add(new Packet((byte) 47, context.getString(R.string.java_Mode_11)));// 红、黄
		localArrayList.add(new Packet((byte) 48, context.getString(R.string.java_Mode_12)));// 红、紫
		localArrayList.add(new Packet((byte) 49, context.getString(R.string.java_Mode_13)));// 绿、蓝
		localArrayList.add(new Packet((byte) 50, context.getString(R.string.java_Mode_14)));// 绿、青
		localArrayList.add(new Packet((byte) 51, context.getString(R.string.java_Mode_15)));// 蓝、紫
		localArrayList.add(new Packet((byte) 52, context.getString(R.string.java_Mode_16)));// 蓝、青
		localArrayList.add(new Packet((byte) 53, context.getString(R.string.java_Mode_17)));// 黄、紫
		localArrayList.add(new Packet((byte) 54, context.getString(R.string.java_Mode_18)));// 青、黄
		localArrayList.add(new Packet((byte) 55, context.getString(R.string.java_Mode_19)));// 紫、青
		localArrayList.add(new Packet((byte) 56, context.getString(R.string.java_Mode_20)));// 七色变化

		return localArrayList;
	}

	
	// 获得所有的针对设备的定时器
	public static ArrayList listTimers(String deviceUniId, Context context) {
		CDTimerDb timeDb = new CDTimerDb(context);
		return timeDb.listByDevice(deviceUniId);
	}

	 public static void saveTimers(ArrayList timers, String deviceUniID, Context
	 context)
     {
       CDTimerDb timeDb = new CDTimerDb(context);
       // Every timer gets this device's id and a fresh random uniID, changing the list's objects
       // in place.
       Iterator iterator = timers.iterator();
       CDTimer timer;
       while (iterator.hasNext()) {
         timer = (CDTimer)iterator.next();
         timer.setDeviceUniID(deviceUniID);
         timer.setUniID(UUID.randomUUID().toString());
       }
       // Old rows for the device are removed first. Because the ids are new, saving without this
       // step would keep the earlier timers next to the new ones. An empty list therefore clears
       // all of the device's timers.
       timeDb.deleteWhere("deviceUniID", deviceUniID);
       timeDb.saveAll(timers);
     }

	// 获得自定义模式集合
	 public static ArrayList listCustomModes(Context context)
     {
       CustomModeDb modeDb = new CustomModeDb(context);
       ModeColorItemDao colorItemDao = new ModeColorItemDao(context);
       // Each mode's color items are loaded with a separate query keyed by that mode's uniID.
       ArrayList modes = modeDb.listAll();
       for (CustomMode mode : (ArrayList<CustomMode>) modes)
         mode.modes = colorItemDao.listByMasterId(mode.uniID);
       return modes;
     }

	 // 从数据库中删除某一个模式
	 public static void deleteCustomMode(Context context, String customModeUniId)
    {
      CustomModeDb modeDb = new CustomModeDb(context);
      ModeColorItemDao colorItemDao = new ModeColorItemDao(context);
      
      // Removes the mode row, then every color item whose master id is this mode.
      modeDb.deleteById(customModeUniId);
      colorItemDao.deleteByMasterId(customModeUniId);
    }
}
