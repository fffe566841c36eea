/*
 * Controls a single white brightness channel. onCreateView reads the device IDs and type from the
 * arguments, binds the wheel and two buttons to listener objects that receive this fragment, and
 * starts the preview at zero. updatePreview shows a brightness as a dimmed white swatch plus a
 * percentage. sendBrightness converts the same value to 0-255 and picks the command frame by
 * device type.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceType;
import com.WelteMex.LEDBLESuperBulb.View.BorderTextView;
import com.WelteMex.LEDBLESuperBulb.View.HSVBrightnessWheel;

import java.util.ArrayList;

import smb.android.utils.ColorUtils;

public class LEDCoolWhileFragment extends Fragment
{
	String[] deviceUniIds;
	int deviceType;
	HSVBrightnessWheel colorWheel;
	BorderTextView colorPreview;
	ImageButton blackButton, warmButton;
	TextView lightValue;

	final void updatePreview(float brightness)
	{
		int color = ColorUtils.withBrightness(Color.WHITE, brightness);
		colorPreview.setBackgroundColor(color);
		// The percentage is truncated, not rounded: 0.999 shows as 99%.
		lightValue.setText(String.valueOf((int) (brightness * 100)) + "%");
	}

	void sendBrightness(float brightness)
	{
		// CCT panels, strips and bulbs all get the same white command, with the value on the
		// second channel and 0 on the first. Dimmer bulbs, strips and panels get a three-byte
		// frame. Any other type gets nothing.
		if (deviceType != DeviceType.CCT_PANEL && deviceType != DeviceType.CCT_STRIP)
		{
			if (deviceType == DeviceType.CCT_BULB)
			{
				byte[] data = CommandBuilder.buildWhite(0, (int) (brightness * 255));
				BleConnectionManager.getInstance().writeToDevices(deviceUniIds, data);
			}
			else if (deviceType == DeviceType.DIMMER_BULB || deviceType == DeviceType.DIMMER_STRIP
					|| deviceType == DeviceType.DIMMER_PANEL)
			{
				// This is truncated like the readout: 0.5 gives 127. A level of 255 is stored as
				// the signed byte -1, which has the same 0xFF bit pattern.
				int level = (int) (brightness * 255);
				byte[] data = {86, (byte) level, -86};
				BleConnectionManager.getInstance().writeToDevices(deviceUniIds, data);
			}
		}
		else
		{
			byte[] data = CommandBuilder.buildWhite(0, (int) (brightness * 255));
			BleConnectionManager.getInstance().writeToDevices(deviceUniIds, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View view = mInflater.inflate(R.layout.fragment_coolwhite, null);
		if (getArguments() != null)
		{
			ArrayList<String> idList = getArguments().getStringArrayList("DeviceUniIDs");
			this.deviceUniIds = new String[idList.size()];
			this.deviceUniIds = idList.toArray(this.deviceUniIds);
			deviceType = getArguments().getInt("DeviceType");
		}

		colorWheel = (HSVBrightnessWheel) view.findViewById(R.id.hSVCoolColor);
		colorPreview = (BorderTextView) view.findViewById(R.id.tvColorPrivew);
		lightValue = (TextView) view.findViewById(R.id.tvLightValue);
		blackButton = (ImageButton) view.findViewById(R.id.imgbtnBlack);
		warmButton = (ImageButton) view.findViewById(R.id.imgbtnWarm);

		colorWheel.setListener(new LEDCoolWhiteSliderListener(this));
		blackButton.setOnClickListener(new LEDCoolWhiteOffClickListener(this));
		warmButton.setOnClickListener(new LEDCoolWhiteOnClickListener(this));

		// The preview starts as a black swatch at 0% until the wheel reports a value.
		updatePreview(0);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
}
