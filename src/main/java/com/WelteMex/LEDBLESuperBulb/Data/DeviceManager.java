/*
 * Keeps stored device-to-group assignments and group records in step with live DeviceModel
 * objects. groupDevices merges the two for display. The other methods look up a device's stored
 * DeviceEntry, build one from the model when none exists, change a field and save it back.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;
import java.util.UUID;

public final class DeviceManager {
	/**
	 * Copies name, type, group id, uniId and version from the model into a new entry that is not
	 * yet saved.
	 */
	private static DeviceEntry toDeviceEntry(DeviceModel device) {
		DeviceEntry entry = new DeviceEntry();
		entry.name = device.getName();
		entry.deviceType = device.getDeviceType();
		entry.groupId = device.getGroupId();
		entry.uniId = device.getUniId();
		entry.ledVersionNum = device.getVersion();
		return entry;
	}

	// 找到设备所在的组
	private static GroupInfo findGroup(String groupId, ArrayList groups) {
		for (Object o : groups) {
			GroupInfo gr = (GroupInfo) o;
			// Matches without regard to case. A null groupId never matches, so such a device ends
			// up ungrouped.
			if (gr.uniId.equalsIgnoreCase(groupId)) {
				return gr;
			}
		}
		return null;
	}

	// 对设备列表按照设备组进行分组
	public static ArrayList groupDevices(ArrayList devices, Context context) {
		GroupInfoDao groupDao = new GroupInfoDao(context);
		GroupDeviceDao deviceDao = new GroupDeviceDao(context);
		ArrayList groups = groupDao.listAll();
		ArrayList ungrouped = new ArrayList();

		for (Object item : devices) {
			DeviceModel device = (DeviceModel) item;
			DeviceEntry entry = deviceDao.findByUniId(device.getUniId());
			if (entry != null) {
				GroupInfo group = findGroup(entry.groupId, groups);
				if (group != null)
					group.devices.add(device);
				else
					ungrouped.add(device);
			} else {
				ungrouped.add(device);
			}
		}
		// Catch-all group appended after the stored groups, hidden and expanded, with an empty id
		// and name. It is added even when no device falls into it.
		GroupInfo others = new GroupInfo();
		others.uniId = "";
		others.groupName = "";
		others.imageName = "";
		others.deviceType = DeviceModel.TYPE_DEFAULT;
		others.visible = false;
		others.expanded = true;
		for (DeviceModel device : (ArrayList<DeviceModel>) ungrouped) {
			others.devices.add(device);
		}
		groups.add(others);
		return groups;
	}

	// 重命名设备
	public static void renameDevice(DeviceModel device, String name, Context context) {
		GroupDeviceDao deviceDao = new GroupDeviceDao(context);
		DeviceEntry entry = deviceDao.findByUniId(device.getUniId());
		if (entry == null) {
			entry = toDeviceEntry(device);
		}
		entry.name = name;
		deviceDao.save(entry);
	}

	// 添加一个自定义分组
	public static void createGroup(String name, Context context) {
		GroupInfoDao dao = new GroupInfoDao(context);
		GroupInfo group = new GroupInfo();
		group.uniId = UUID.randomUUID().toString();
		group.groupName = name;
		group.imageName = "";
		group.deviceType = DeviceModel.TYPE_DEFAULT;
		dao.save(group);
	}

	// 将多个设备群组到一组中
	public static void assignToGroup(DeviceModel device, ArrayList<String> groupUniIds, String groupId,
			Context context) {
		GroupDeviceDao deviceDao = new GroupDeviceDao(context);
		ArrayList members = deviceDao.listByGroupId(groupId);

		// 组内已有4个设备时，移出第一个不在列表中的设备
		if (members.size() >= 4) {
			for (Object item : members) {
				DeviceEntry member = (DeviceEntry) item;
				if (groupUniIds.contains(member.uniId) == false) {
					member.groupId = "";
					deviceDao.save(member);
					break;
				}
			}
		}

		DeviceEntry entry = deviceDao.findByUniId(device.getUniId());
		if (entry == null) {
			entry = toDeviceEntry(device);
		}
		entry.groupId = groupId;
		deviceDao.save(entry);
	}

	// 更新设备信息
	public static void updateDeviceEntry(DeviceModel device, Context context) {
		GroupDeviceDao dao = new GroupDeviceDao(context);
		DeviceEntry entry = dao.findByUniId(device.getUniId());
		if (entry == null) {
			entry = toDeviceEntry(device);
		}
		entry.name = device.getName();
		entry.deviceType = device.getDeviceType();
		entry.groupId = device.getGroupId();
		entry.ledVersionNum = device.getVersion();
		dao.save(entry);
	}

	// 重命名一个组
	public static void renameGroup(GroupInfo groupInfo, String name, Context context) {
		GroupInfoDao dao = new GroupInfoDao(context);
		groupInfo.groupName = name;
		dao.save(groupInfo);
	}

	// 删除分组
	public static void removeGroup(String groupId, Context context) {
		GroupInfoDao groupDao = new GroupInfoDao(context);
		GroupDeviceDao deviceDao = new GroupDeviceDao(context);
		groupDao.deleteById(groupId);

		ArrayList devices = deviceDao.listByGroupId(groupId);
		for (Object o : devices) {
			DeviceEntry en = (DeviceEntry) o;
			// Entries are detached here with a null group id, whereas assignToGroup uses an empty
			// string.
			en.groupId = null;
		}
		deviceDao.saveAll(devices);
	}

	// 将设备从分组移除
	public static void clearGroup(String deviceUniId, Context context) {
		GroupDeviceDao dao = new GroupDeviceDao(context);
		// Does nothing when the device has no stored entry.
		DeviceEntry entry = dao.findByUniId(deviceUniId);
		if (entry != null) {
			entry.groupId = null;
			dao.save(entry);
		}
	}
}
