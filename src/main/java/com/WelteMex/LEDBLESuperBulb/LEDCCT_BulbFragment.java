/*
 * Controls a two-channel white bulb. onCreateView reads the target device IDs and type from the
 * fragment arguments, then binds the wheel, seek bar and two buttons to listener objects that each
 * receive this fragment. Two helpers work from the same warm level, cool level and brightness:
 * showPercent turns them into percentage readouts, and sendLevels multiplies them into 0-255
 * channel values and writes one white command to every listed device.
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
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceType;
import com.WelteMex.LEDBLESuperBulb.View.BorderTextView;
import com.WelteMex.LEDBLESuperBulb.View.HSVBrightnessWheel;

import java.util.ArrayList;

public class LEDCCT_BulbFragment extends Fragment
{
	String[] deviceUniIds;
	int deviceType;

	HSVBrightnessWheel coolColorWheel;
	SeekBar brightnessSeekBar;
	BorderTextView warmPreview, coolPreview;
	ImageButton blackButton,warmButton ;
	TextView lightValue,warmValue,coolValue;
	
	// Both channels start full, as the readouts show before any input.
	float warmLevel=1,coolLevel=1;

	final void showPercent(float warmLevel, float coolLevel, float brightness)
	{
		// Each readout is the channel level scaled by brightness, then rounded: warm 0.5 at
		// brightness 0.8 gives 0.4, so the text is "40%".
		warmValue.setText(String.valueOf(Math.round(warmLevel*brightness*100))+"%");
		coolValue.setText(String.valueOf(Math.round(coolLevel*brightness*100))+"%");
	}

	void sendLevels(float warmLevel, float coolLevel, float brightness)
	{
		float warm = warmLevel * brightness;
		float cool = coolLevel * brightness;
		// Only CCT bulbs are written to; for any other device type this method sends nothing.
		// Example: warm 0.5 at brightness 0.8 gives round(0.4 * 255) = 102.
		if (deviceType == DeviceType.CCT_BULB)
		{
			// 通道值范围 0-255
			byte[] data = CommandBuilder.buildWhite(Math.round(warm * 255), Math.round(cool * 255));
			BleConnectionManager.getInstance().writeToDevices(deviceUniIds, data);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View view = mInflater.inflate(R.layout.fragment_cct_bulb, null);
		// Without arguments the ID array stays null and deviceType stays 0.
		if (getArguments() != null)
		{
			ArrayList<String> idList = getArguments().getStringArrayList("DeviceUniIDs");
			this.deviceUniIds = new String[idList.size()];
			this.deviceUniIds=idList.toArray(this.deviceUniIds);
			deviceType=getArguments().getInt("DeviceType");
		}

		coolColorWheel = (HSVBrightnessWheel) view.findViewById(R.id.hSVCoolColor);
		warmPreview = (BorderTextView) view.findViewById(R.id.tvWarmPrivew);
		coolPreview = (BorderTextView) view.findViewById(R.id.tvCoolPrivew);
		lightValue = (TextView) view.findViewById(R.id.tvLightValue);
		warmValue = (TextView) view.findViewById(R.id.tvWarmValue);
		coolValue = (TextView) view.findViewById(R.id.tvCoolValue);
		brightnessSeekBar = (SeekBar) view.findViewById(R.id.seekBar);
		blackButton = (ImageButton) view.findViewById(R.id.imgbtnBlack);
		warmButton = (ImageButton) view.findViewById(R.id.imgbtnWarm);

		coolColorWheel.setListener(new LEDCCTBulbSliderListener(this));
		blackButton.setOnClickListener(new LEDCCTBulbOffClickListener(this));
		warmButton.setOnClickListener(new LEDCCTBulbOnClickListener(this));
		brightnessSeekBar.setOnSeekBarChangeListener(new LEDCCTBulbSeekListener(this));

		// Shows 100% for both channels, matching the initial levels, before any listener reports a
		// value.
		showPercent(1, 1, 1);
		
		return view;
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
}
