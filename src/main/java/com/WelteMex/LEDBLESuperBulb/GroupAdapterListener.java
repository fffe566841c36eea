/*
 * Forwards each device-list action to the matching static handler on DeviceListActivity. Clicks,
 * long clicks and group power changes pass the activity's self field. Adding a device and powering
 * one on pass the activity itself, and the power-on handler receives only the device's unique id.
 */
package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;
import com.WelteMex.LEDBLESuperBulb.adapter.DeviceActionListener;

import java.util.ArrayList;

final class GroupAdapterListener implements DeviceActionListener
{
	final DeviceListActivity activity;

	GroupAdapterListener(DeviceListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPowerOn(DeviceModel model){
		DeviceListActivity.handlePowerOn(activity, model.getUniId());
	}

	@Override
	public final void onGroupLongClick(GroupInfo groupInfo){
		DeviceListActivity.handleGroupLongClick(activity.self, groupInfo);
	}

	@Override
	public final void onGroupPowerChange(GroupInfo group, boolean powerOn){
		// A group power change is applied to all of the group's device ids as one list.
		ArrayList<String> ids = group.getDeviceIds();
		DeviceListActivity.setDevicesPower(activity.self, ids, powerOn);
	}

	@Override
	public final void onDeviceLongClick(DeviceModel model){
		DeviceListActivity.handleDeviceLongClick(activity.self, model);
	}

	@Override
	public final void onGroupClick(GroupInfo groupInfo){
		DeviceListActivity.handleGroupClick(activity.self, groupInfo);
	}

	@Override
	public final void onDeviceClick(DeviceModel model){
		DeviceListActivity.handleDeviceClick(activity.self, model);
	}

	@Override
	public final void onAddDevice(DeviceModel model)
	{
		DeviceListActivity.handleAddDevice(activity, model);
	}
}
