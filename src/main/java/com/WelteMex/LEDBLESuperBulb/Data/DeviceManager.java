package com.WelteMex.LEDBLESuperBulb.Data;

import android.content.Context;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Static helpers that keep device group membership and names in the group tables.
 */
public final class DeviceManager {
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
			if (gr.uniId.equalsIgnoreCase(groupId)) {
				return gr;
			}
		}
		return null;
	}

	// 对设备列表按照设备组进行分组
	public static ArrayList groupDevices(ArrayList paramArrayList, Context paramContext) {
		GroupInfoDao localGroupInfoDao = new GroupInfoDao(paramContext);
		GroupDeviceDao localGroupDeviceDao = new GroupDeviceDao(paramContext);
		ArrayList localArrayList1 = localGroupInfoDao.listAll();
		ArrayList localArrayList2 = new ArrayList();

		for (Object localObject1 : paramArrayList) {
			DeviceModel localDeviceModel = (DeviceModel) localObject1;
			DeviceEntry localEntry = localGroupDeviceDao.findByUniId(localDeviceModel.getUniId());
			if (localEntry != null) {
				GroupInfo localGroupInfo = findGroup(localEntry.groupId, localArrayList1);
				// A device whose stored group no longer exists is treated as ungrouped.
				if (localGroupInfo != null)
					localGroupInfo.devices.add(localDeviceModel);
				else
					localArrayList2.add(localDeviceModel);
			} else {
				localArrayList2.add(localDeviceModel);
			}
		}
		GroupInfo localGroupInfo = new GroupInfo();
		localGroupInfo.uniId = "";
		localGroupInfo.groupName = "";
		localGroupInfo.imageName = "";
		localGroupInfo.deviceType = DeviceModel.TYPE_DEFAULT;
		localGroupInfo.visible = false;
		localGroupInfo.expanded = true;
		for (DeviceModel localObject2 : (ArrayList<DeviceModel>) localArrayList2) {
			localGroupInfo.devices.add(localObject2);
		}
		// The catch-all group always comes last, even when it has no devices.
		localArrayList1.add(localGroupInfo);
		return localArrayList1;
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
	public static void assignToGroup(DeviceModel paramDeviceModel, ArrayList<String> groupUniIds, String paramString,
			Context paramContext) {
		GroupDeviceDao localGroupDevice = new GroupDeviceDao(paramContext);
		ArrayList localArrayList = localGroupDevice.listByGroupId(paramString);

		// 组内已有4个设备时，移出第一个不在列表中的设备
		if (localArrayList.size() >= 4) {
			for (Object localObject1 : localArrayList) {
				DeviceEntry localDeviceEntry1 = (DeviceEntry) localObject1;
				if (groupUniIds.contains(localDeviceEntry1.uniId) == false) {
					// The evicted device gets an empty groupId, while removeGroup and clearGroup
					// use null.
					localDeviceEntry1.groupId = "";
					localGroupDevice.save(localDeviceEntry1);
					// Only one device is evicted, so a group already above four stays above four.
					break;
				}
			}
		}

		DeviceEntry localDeviceEntry2 = localGroupDevice.findByUniId(paramDeviceModel.getUniId());
		if (localDeviceEntry2 == null) {
			localDeviceEntry2 = toDeviceEntry(paramDeviceModel);
		}
		localDeviceEntry2.groupId = paramString;
		localGroupDevice.save(localDeviceEntry2);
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
			en.groupId = null;
		}
		deviceDao.saveAll(devices);
	}

	// 将设备从分组移除
	public static void clearGroup(String deviceUniId, Context context) {
		GroupDeviceDao dao = new GroupDeviceDao(context);
		DeviceEntry entry = dao.findByUniId(deviceUniId);
		if (entry != null) {
			entry.groupId = null;
			dao.save(entry);
		}
	}
}
