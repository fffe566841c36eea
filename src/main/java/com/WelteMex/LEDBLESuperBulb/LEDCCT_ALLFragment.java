/*
 * Fragment for warm and cool white lights. onCreateView reads the device IDs and type from the
 * fragment arguments, inflates the layout, attaches listener objects to the cool color wheel, the
 * two image buttons and the brightness seek bar, and shows both levels at 100%. updateValues shows
 * the warm and cool ratios multiplied by brightness as percentages. sendWarmCool applies the same
 * scaling, converts both values to 0–255 and writes one white command to all devices.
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
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.View.BorderTextView;
import com.WelteMex.LEDBLESuperBulb.View.HSVBrightnessWheel;

import java.util.ArrayList;

public class LEDCCT_ALLFragment extends Fragment {
	HSVBrightnessWheel coolColorWheel;
	BorderTextView warmPreview;
	BorderTextView coolPreview;
	TextView lightValue;
	TextView warmValue;
	TextView coolValue;
	ImageButton blackButton;
	ImageButton warmButton;
	SeekBar brightnessBar;
	String[] deviceIds;
	int deviceType;
	float warmRatio = 0.0F;
	float coolRatio = 0.0F;

	/**
	 * Each label is ratio times brightness as a whole percent. For example, warm 0.5, cool 1.0 and
	 * brightness 0.8 give "40%" and "80%".
	 */
	final void updateValues(float warmRatio, float coolRatio,
			float brightnessRatio) {
		this.warmValue.setText(String.valueOf(String.valueOf(Math.round(warmRatio * brightnessRatio * 100.0F))) + "%");
		this.coolValue.setText(String.valueOf(String.valueOf(Math.round(coolRatio * brightnessRatio * 100.0F))) + "%");
	}

	// Sends warm and cool levels, scaled by brightness, to CCT devices
	static void sendWarmCool(LEDCCT_ALLFragment fragment, float warmRatio, float coolRatio,
			float brightnessRatio) {
		// With the same values, warm becomes 0.4 and cool 0.8, which are sent as round(102.0) =
		// 102 and round(204.0) = 204.
		float warm = warmRatio * brightnessRatio;
		float cool = coolRatio * brightnessRatio;
		// Only the two CCT_ALL types get a command; any other type sends nothing.
		if (fragment.deviceType == DeviceModel.TYPE_CCT_ALL_2 || fragment.deviceType == DeviceModel.TYPE_CCT_ALL_1) {
			byte[] data = CommandBuilder.buildWhite(Math.round(warm * 255.0F), Math.round(cool * 255.0F));
			BleConnectionManager.getInstance().writeToDevices(fragment.deviceIds, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_cct_all, null);
		// Without arguments, deviceIds stays null and deviceType stays 0.
		if (getArguments() != null) {
			ArrayList<String> deviceIdList = this.getArguments().getStringArrayList("DeviceUniIDs");
			this.deviceIds = new String[deviceIdList.size()];
			this.deviceIds = deviceIdList.toArray(this.deviceIds);
			this.deviceType = getArguments().getInt("DeviceType");
		}
		this.coolColorWheel = (HSVBrightnessWheel) view.findViewById(R.id.hSVCoolColor);
		this.warmPreview = (BorderTextView) view.findViewById(R.id.tvWarmPrivew);
		this.coolPreview = (BorderTextView) view.findViewById(R.id.tvCoolPrivew);
		this.lightValue = (TextView) view.findViewById(R.id.tvLightValue);
		this.warmValue = (TextView) view.findViewById(R.id.tvWarmValue);
		this.coolValue = (TextView) view.findViewById(R.id.tvCoolValue);
		this.brightnessBar = (SeekBar) view.findViewById(R.id.seekBar);
		this.blackButton = (ImageButton) view.findViewById(R.id.imgbtnBlack);
		this.warmButton = (ImageButton) view.findViewById(R.id.imgbtnWarm);
		this.coolColorWheel.setListener(new LEDCCTAllSliderListener(this));
		this.blackButton.setOnClickListener(new LEDCCTAllOffClickListener(this));
		this.warmButton.setOnClickListener(new LEDCCTAllOnClickListener(this));
		this.brightnessBar.setOnSeekBarChangeListener(new LEDCCTAllSeekListener(this));
		// Starts the labels at full warm, full cool and full brightness, so both show "100%".
		updateValues(1.0F, 1.0F, 1.0F);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
