/*
 * Shows the built-in mode options on a scroll wheel and sends the chosen one with a speed. The
 * option list is loaded in onCreateView and read by index in two places: selectMode shows the
 * option's payload as the name and scrolls the wheel to it, and sendMode builds a four-byte frame
 * from its command and the speed. Listener objects for the wheel, seek bar and buttons each
 * receive this fragment.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.adapter.WheelItemAdapter;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;
import com.WelteMex.LEDBLESuperBulb.View.Wheel.WheelView;

import java.util.ArrayList;

public class LEDFunctionsFragment extends Fragment
{
	WheelView wheelView;
	String[] deviceUniIds;
	int deviceType;
	ArrayList modes;

	ImageButton prevButton, nextButton;
	TextView modelName, speedValue;
	SeekBar speedSeekBar;
	/**
	 * Created with the fragment, before any view exists, and attached to the seek bar in
	 * onCreateView.
	 */
	SeekBar.OnSeekBarChangeListener speedListener = new FunctionsSeekListener(this);

	int getSpeed()
	{
		// Returns the raw seek bar progress, not a value scaled to 0-1.
		return speedSeekBar.getProgress();
	}

	void selectMode(int index)
	{
		String name = ((Packet) modes.get(index)).payload;
		modelName.setText(name);
		wheelView.setCurrentItem(index, true);
	}

	/**
	 * The speed byte runs from 31 at speed 0 down to 2 at speed 1. Speed 0.5 gives 31 -
	 * round(14.5) = 31 - 15 = 16. The index must be valid in modes, which onCreateView loads.
	 */
	void sendMode(int index, float speed)
	{
		// 速度0~1对应设备参数31~2
		byte[] data = {-69, (byte) ((Packet) modes.get(index)).command, (byte) (31 - Math.round(29.0F * speed)), 68};
		BleConnectionManager.getInstance().writeToDevices(deviceUniIds, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View view = mInflater.inflate(R.layout.fragment_functions, null);
		if (getArguments() != null)
		{
			ArrayList<String> idList = getArguments().getStringArrayList(
					"DeviceUniIDs");
			this.deviceUniIds = new String[idList.size()];
			this.deviceUniIds = idList.toArray(this.deviceUniIds);
			deviceType=getArguments().getInt("DeviceType");
		}

		wheelView = (WheelView) view.findViewById(R.id.pickWheelView1);

		prevButton = (ImageButton) view.findViewById(R.id.btnPrev);
		nextButton = (ImageButton) view.findViewById(R.id.btnNext);
		modelName = (TextView) view.findViewById(R.id.tvModelName);
		speedValue = (TextView) view.findViewById(R.id.tvSpeedValue);
		speedSeekBar = (SeekBar) view.findViewById(R.id.seekBarSpeed);

		speedSeekBar.setOnSeekBarChangeListener(speedListener);
		wheelView.addScrollListener(new LEDFunctionsWheelListener(this));
		prevButton.setOnClickListener(new LEDFunctionsPrevListener(this));
		nextButton.setOnClickListener(new LEDFunctionsNextListener(this));

		// The list is loaded after the listeners are attached. The wheel is reset, then given an
		// adapter over the same list that selectMode and sendMode index into.
		modes = CustomModeManager.listModeOptions(getActivity());
		wheelView.reset();
		WheelItemAdapter adapter = new WheelItemAdapter(getActivity(), modes);
		adapter.prepare();
		wheelView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
}
