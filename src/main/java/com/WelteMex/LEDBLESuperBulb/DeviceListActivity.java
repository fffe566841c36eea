/*
 * Lists scanned Bluetooth LE lighting devices in expandable groups and turns user actions into
 * menus, dialogs, background tasks and control screens. The activity observes the shared
 * BleConnectionManager, and each notification calls refreshList. refreshList sorts a copy of the
 * scan results, groups them through DeviceManager, rebuilds the adapter and reapplies each group's
 * expanded state. The static helpers take the activity as a parameter; they show action sheets and
 * input dialogs, start tasks after showing a loading message, and open the control screen that
 * matches a device type. Power changes and group opening first call disconnectExcess with the
 * target IDs, then start their task.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;
import com.WelteMex.LEDBLESuperBulb.UserControl.ActionSheet;
import com.WelteMex.LEDBLESuperBulb.adapter.DeviceListAdapter;
import com.WelteMex.LEDBLESuperBulb.entity.DeviceState;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;
import com.common.util.WifiInfoHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

import smb.android.controls.SMBActivityBase;

public class DeviceListActivity extends SMBActivityBase implements Observer {
	LinearLayout rootLayout;
	ImageButton scanButton;
	ExpandableListView deviceList;
	ProgressBar scanProgress;
	ImageButton helpButton;
	TextView titleView;
	TextView emptyView;
	TextView scanInfoView;
	Button allOnButton;
	Button allOffButton;
	Button addGroupButton;
	WifiInfoHelper deviceScanner;
	/**
	 * Holds GroupInfo entries and is replaced on every refresh. showGroupSelectDialog uses an
	 * entry's index in this list as its menu ID.
	 */
	ArrayList groups;
	DeviceListAdapter adapter;
	DeviceListActivity self = this;

	// Menu for a single device; grouped devices get group related entries
	static void handleDeviceLongClick(DeviceListActivity activity, DeviceModel device) {
		if (device.getGroupId() != null && !device.getGroupId().equalsIgnoreCase("")) {
			ArrayList<Packet> items = new ArrayList<Packet>();
			items.add(new Packet(1, activity.getString(R.string.LIST_DeleteFrom_Group)));
			items.add(new Packet(2, activity.getString(R.string.LIST_Move_Group)));
			items.add(new Packet(3, activity.getString(R.string.txt_Rename)));
			ActionSheet popup = new DeviceMenuDialogListener(activity, activity.self, device);
			popup.setItems(items);
			popup.show2(activity.rootLayout);
		} else {
			ArrayList<Packet> items = new ArrayList<Packet>();
			items.add(new Packet(1, activity.getString(R.string.LIST_Add_To_Group)));
			items.add(new Packet(2, activity.getString(R.string.txt_Rename)));
			ActionSheet popup = new UngroupedDeviceMenuDialogListener(activity, activity.self, device);
			popup.setItems(items);
			popup.show2(activity.rootLayout);
		}
	}

	static void handleGroupLongClick(DeviceListActivity activity, GroupInfo group) {
		ArrayList<Packet> items = new ArrayList<Packet>();
		items.add(new Packet(1, activity.getString(R.string.LIST_Delete_Group)));
		items.add(new Packet(2, activity.getString(R.string.txt_Rename)));
		ActionSheet popup = new GroupMenuDialogListener(activity, activity.self, group);
		popup.setItems(items);
		popup.show2(activity.rootLayout);
	}

	/**
	 * The input dialog is pre-filled with the device's current name.
	 */
	static void confirmAddDevice(DeviceListActivity activity, DeviceState entry, DeviceModel device) {
		activity.self.showInputDialog(activity.getString(R.string.LIST_Add_new_Device_Title),
				activity.getString(R.string.LIST_Add_new_Device_Note), device.getName(),
				new AddDeviceNameCallback(activity, entry, device));
	}

	/**
	 * The single device is wrapped in a list, so disconnectExcess can be given the same kind of ID
	 * list that group actions pass before the toggle task runs.
	 */
	static void handlePowerOn(DeviceListActivity activity, String deviceId) {
		ArrayList<String> ids = new ArrayList<String>();
		ids.add(deviceId);
		BleConnectionManager.getInstance().disconnectExcess(ids);
		activity.showProgress(activity.getString(R.string.txt_Loading));
		new TogglePowerTask(activity, deviceId, ids).execute();
	}

	// Opens the control screen that fits the device type
	static void startControlActivity(DeviceListActivity activity, String title, ArrayList<String> deviceIds,
			int deviceType) {
		// Every branch passes the same three extras. A device type that no branch lists starts no
		// screen and shows nothing.
		if (deviceType == DeviceModel.TYPE_RGBW_1 || deviceType == DeviceModel.TYPE_RGBW_2
				|| deviceType == DeviceModel.TYPE_RGBW_3) {
			Intent intent = new Intent(activity, TabRGBWActivity.class);
			intent.putStringArrayListExtra("DeviceUniIDs", deviceIds);
			intent.putExtra("Title", title);
			intent.putExtra("DeviceType", deviceType);
			activity.startActivity(intent);
		} else if (deviceType == DeviceModel.TYPE_CCT_ALL_2 || deviceType == DeviceModel.TYPE_CCT_ALL_1) {
			Intent intent = new Intent(activity, TabCCT_ALLActivity.class);
			intent.putStringArrayListExtra("DeviceUniIDs", deviceIds);
			intent.putExtra("Title", title);
			intent.putExtra("DeviceType", deviceType);
			activity.startActivity(intent);
		} else if (deviceType == DeviceModel.TYPE_CCT_BULB) {
			Intent intent = new Intent(activity, TabCCT_BulbActivity.class);
			intent.putStringArrayListExtra("DeviceUniIDs", deviceIds);
			intent.putExtra("Title", title);
			intent.putExtra("DeviceType", deviceType);
			activity.startActivity(intent);
		} else if (deviceType == DeviceModel.TYPE_RGB) {
			Intent intent = new Intent(activity, TabRGBActivity.class);
			intent.putStringArrayListExtra("DeviceUniIDs", deviceIds);
			intent.putExtra("Title", title);
			intent.putExtra("DeviceType", deviceType);
			activity.startActivity(intent);
		} else if (deviceType == DeviceModel.TYPE_BRIGHTNESS_1 || deviceType == DeviceModel.TYPE_BRIGHTNESS_2
				|| deviceType == DeviceModel.TYPE_BRIGHTNESS_3) {
			Intent intent = new Intent(activity, TabBrightnessActivity.class);
			intent.putStringArrayListExtra("DeviceUniIDs", deviceIds);
			intent.putExtra("Title", title);
			intent.putExtra("DeviceType", deviceType);
			activity.startActivity(intent);
		}
	}

	static void setDevicesPower(DeviceListActivity activity, ArrayList devices, boolean powerOn) {
		activity.setDevicesPower(devices, powerOn);
	}

	/**
	 * Targets every device ID the connection manager currently reports.
	 */
	static void setAllPower(DeviceListActivity activity, boolean powerOn) {
		activity.setDevicesPower(BleConnectionManager.getInstance().getDeviceIds(), powerOn);
	}

	static void showAddGroupDialog(DeviceListActivity activity) {
		activity.showInputDialog(activity.getString(R.string.LIST_Add_Group),
				activity.getString(R.string.LIST_Group_name), "", new GroupCreateCallback(activity));
	}

	static void handleDeviceClick(DeviceListActivity activity, DeviceModel device) {
		activity.showProgress(activity.getString(R.string.txt_Loading));
		new OpenDeviceTask(activity, device).execute();
	}

	static void handleGroupClick(DeviceListActivity activity, GroupInfo group) {
		// A group with no devices shows a notice and starts no connection or task.
		if (group.getDevices().size() <= 0) {
			activity.showMessage(activity.getString(R.string.LIST_No_devices),
					activity.getString(R.string.LIST_No_devices_Note));
		} else {
			ArrayList ids = group.getDeviceIds();
			BleConnectionManager.getInstance().disconnectExcess(ids);
			activity.showProgress(activity.getString(R.string.txt_Loading));
			new OpenGroupTask(activity, ids, group).execute();
		}
	}

	static void handleAddDevice(DeviceListActivity activity, DeviceModel device) {
		activity.showProgress(activity.getString(R.string.txt_Loading));
		new DeviceAddTask(activity, device).execute();
	}

	static void showGroupRenameDialog(DeviceListActivity activity, GroupInfo group) {
		activity.self.showInputDialog(activity.getString(R.string.LIST_Rename_group_Title),
				activity.getString(R.string.LIST_Rename_group_Note), group.getGroupName(),
				new GroupRenameCallback(activity, group));
	}

	static void showDeviceRenameDialog(DeviceListActivity activity, DeviceModel device) {
		activity.self.showInputDialog(activity.getString(R.string.LIST_Device_rename),
				activity.getString(R.string.LIST_Type_Device_rename), device.getName(),
				new DeviceRenameCallback(activity, device));
	}

	// Lets the user pick one of the real groups for the device
	static void showGroupSelectDialog(DeviceListActivity activity, DeviceModel device) {
		// Only visible groups are offered. Each item carries the group's index in groups, not its
		// menu position: if the group at index 0 is hidden, the first item carries 1.
		ArrayList<Packet> items = new ArrayList<Packet>();
		for (GroupInfo group : (ArrayList<GroupInfo>) activity.groups) {
			if (group.isVisible()) {
				int index = activity.groups.indexOf(group);
				items.add(new Packet(index, group.getGroupName(), group));
			}
		}
		ActionSheet popup = new GroupSelectDialogListener(activity, activity.self, device);
		popup.setItems(items);
		popup.show2(activity.rootLayout);
	}

	/**
	 * The scan results are copied into a new list, so sorting does not reorder the manager's own
	 * list.
	 */
	final void refreshList() {
		ArrayList<DeviceModel> devices = new ArrayList(
				BleConnectionManager.getInstance().getScanResults());
		// With no results the adapter is rebuilt empty and gets no listener. The list's empty view
		// then shows.
		if (devices.size() == 0) {
			this.groups = new ArrayList();
			this.adapter = new DeviceListAdapter(this, this.groups);
			this.deviceList.setAdapter(this.adapter);
		} else {
			Collections.sort(devices, new DeviceComparator(this));
			this.groups = DeviceManager.groupDevices(devices, this);
			this.adapter = new DeviceListAdapter(this, this.groups);
			this.adapter.setListener(new GroupAdapterListener(this));
			this.deviceList.setAdapter(this.adapter);
			// Groups can be expanded or collapsed only after the adapter is set, because the list
			// view gets its groups from the adapter.
			for (int i = 0; i < this.groups.size(); i++) {
				if (((GroupInfo) this.groups.get(i)).isExpanded())
					this.deviceList.expandGroup(i);
				else
					this.deviceList.collapseGroup(i);
			}
		}
	}

	/**
	 * Static and null-checked, because the manager may not exist yet.
	 */
	static void disconnectAll() {
		BleConnectionManager bmgr = BleConnectionManager.getInstance();
		if (bmgr != null)
			bmgr.reset();
	}
	
	/**
	 * Disconnects devices outside the target list, shows a loading message, then runs the power
	 * task for the given IDs.
	 */
	private void setDevicesPower(ArrayList devices, boolean powerOn){
		BleConnectionManager.getInstance().disconnectExcess(devices);
        showProgress(getString(R.string.txt_Loading));
        SetDevicesPowerTask taskPower = new SetDevicesPowerTask(this, devices, powerOn);
        taskPower.execute();
	}

	// Switches Bluetooth on before a new scan, as the start screen does.
	final void onBluetoothAvailable() {
		((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
	}

	/**
	 * The activity stops observing before the manager is reset. The old group list is cleared
	 * before being replaced, so the previous adapter's data is emptied as well. DelayedRefreshTask
	 * is posted 100 ms later on the looper of the calling thread.
	 */
	final void resetList() {
		BleConnectionManager bmgr = BleConnectionManager.getInstance();
		if (bmgr != null) {
			bmgr.deleteObserver(this.self);
			bmgr.reset();
		}
		if (this.groups != null)
			this.groups.clear();
		this.groups = new ArrayList();
		this.adapter = new DeviceListAdapter(this, this.groups);
		this.deviceList.setAdapter(this.adapter);
		Handler handler = new Handler();
		handler.postDelayed(new DelayedRefreshTask(this), 100L);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_devicelist);
		this.rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
		this.deviceList = (ExpandableListView) findViewById(R.id.lstDevice);
		this.helpButton = (ImageButton) findViewById(R.id.btnHelp);
		this.scanButton = (ImageButton) findViewById(R.id.btn_Scan);
		this.scanProgress = (ProgressBar) findViewById(R.id.progBarScanning);
		this.titleView = (TextView) findViewById(R.id.tvTitle);
		this.scanInfoView = (TextView) findViewById(R.id.tvScanInfo);
		this.emptyView = (TextView) findViewById(R.id.tvempty);
		this.allOnButton = (Button) findViewById(R.id.btnAllON);
		this.allOffButton = (Button) findViewById(R.id.btnAllOFF);
		this.addGroupButton = (Button) findViewById(R.id.btnAddGroup);
		this.deviceList.setEmptyView(this.emptyView);
		this.scanProgress.setVisibility(View.INVISIBLE);
		this.scanInfoView.setVisibility(View.INVISIBLE);
		this.scanButton.setOnClickListener(new ScanClickListener(this));
		this.helpButton.setOnClickListener(new HelpClickListener(this));
		this.deviceList
				.setOnGroupClickListener(new GroupClickListener(this));
		this.allOnButton.setOnClickListener(new AllOnClickListener(this));
		this.allOffButton.setOnClickListener(new AllOffClickListener(this));
		this.addGroupButton.setOnClickListener(new AddGroupClickListener(this));
		this.deviceScanner = new WifiInfoHelper(this);
		// With an existing manager the activity starts observing and shows the current results at
		// once. Otherwise resetList takes over.
		BleConnectionManager bmgr = BleConnectionManager.getInstance();
		if (bmgr != null) {
			bmgr.addObserver(this);
			this.refreshList();
		} else
			this.resetList();
	}

	@Override
	protected void onDestroy() {
		// The manager is missing when the screen closed on the no-adapter notice before creating it.
		BleConnectionManager bmgr = BleConnectionManager.getInstance();
		if (bmgr != null)
			bmgr.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// All devices are disconnected before the usual back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			disconnectAll();
		}
		// The key still goes to the default handling, so back closes the screen as usual.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Ignores the notification's source and data; every change rebuilds the whole list.
		refreshList();
	}
}
