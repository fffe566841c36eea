/*
 * Lists the saved custom modes and lets the user add, edit, send or delete them. onStart reloads
 * the list from storage every time the fragment starts, so changes made in the edit screen appear
 * on return, and it seeds a default mode when storage is empty. addMode and editMode open the edit
 * activity with the fragment's own arguments. sendMode packs a mode's colors and settings into one
 * command for all listed devices, and deleteMode removes a mode from storage and from the shown
 * list.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.Data.ModeColorItem;
import com.WelteMex.LEDBLESuperBulb.Data.CustomMode;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeDb;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.Data.ModeColorItemDao;
import com.WelteMex.LEDBLESuperBulb.adapter.CustomModeAdapter;

import java.util.ArrayList;

public class LEDCustomModeListFragment extends Fragment
{
	String[] deviceUniIds;
	int deviceType;

	ListView listView;
	Button addButton;
	TextView emptyView;
	CustomModeAdapter adapter;
	ArrayList modes;

	void addMode()
	{
		Intent intent = new Intent(getActivity(), CustomEditModeActivity.class);
		Bundle arguments = getArguments();
		// getArguments returns the fragment's own bundle, so removing the key here clears an ID
		// left in it by an earlier editMode, and the edit screen opens without one.
		arguments.remove("modeUniID");
		intent.putExtras(arguments);
		startActivity(intent);
	}

	void editMode(CustomMode mode)
	{
		Intent intent = new Intent(getActivity(), CustomEditModeActivity.class);
		Bundle arguments = getArguments();
		// This writes into the same stored bundle, which is why addMode has to remove the key
		// again.
		arguments.putString("modeUniID", mode.getUniID());
		intent.putExtras(arguments);
		startActivity(intent);
	}

	void sendMode(CustomMode mode)
	{
		int[] colors = new int[16];
		// The command always carries 16 slots. A mode with colors only at positions 1 and 3 fills
		// colors[0] and colors[2] and leaves the other 14 at 0.
		for (int i = 0; i < colors.length; i++)
		{
			// 颜色序号从1开始，未设置的位置为0
			ModeColorItem item = mode.findMode(i + 1);
			if (item != null)
			{
				colors[i] = item.getColor();
			}
		}
		byte[] data = CommandBuilder.buildCustomModeCommand(colors, mode.getSpeed(), mode.getRunModeType());
		BleConnectionManager.getInstance().writeToDevices(deviceUniIds, data);
	}

	void deleteMode(CustomMode mode)
	{
		// Storage is updated first, then the in-memory list, and then the adapter is told to
		// redraw.
		CustomModeManager.deleteCustomMode(getActivity(), mode.getUniID());
		modes.remove(mode);
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View view = mInflater.inflate(R.layout.fragment_custom_modelist, null);
		if (getArguments() != null)
		{
			ArrayList<String> idList = getArguments().getStringArrayList("DeviceUniIDs");
			this.deviceUniIds = new String[idList.size()];
			this.deviceUniIds = idList.toArray(this.deviceUniIds);
			deviceType = getArguments().getInt("DeviceType");
		}

		listView = (ListView) view.findViewById(R.id.lstView);
		addButton = (Button) view.findViewById(R.id.btnAdd);
		emptyView = (TextView) view.findViewById(R.id.tvempty);

		listView.setEmptyView(emptyView);

		listView.setOnItemClickListener(new CustomModeItemClickListener(this));
		addButton.setOnClickListener(new CustomModeAddClickListener(this));

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onStart()
	{
		modes = CustomModeManager.listCustomModes(getActivity());
		// At first use the list starts with the default mode.
		if (modes.isEmpty())
		{
			// The default name is the string resource followed by the digit 1.
			CustomMode first = CustomModeManager.createDefaultMode(getString(R.string.str_custom_mode) + 1);
			// The mode and its color items are saved separately, the items through their own DAO.
			new CustomModeDb(getActivity()).save(first);
			new ModeColorItemDao(getActivity()).saveAll(first.modes);
			modes.add(first);
		}
		// A fresh adapter is built on each start, holding the reloaded list and the action
		// listener.
		adapter = new CustomModeAdapter(getActivity());
		adapter.setListener(new CustomModeItemActionListener(this));
		adapter.setModes(modes);
		listView.setAdapter(adapter);
		super.onStart();
	}
}
