/*
 * Screen for editing one custom lighting mode, made of a name, the colors held in a Color16View, a
 * speed and a run mode. onCreate reads the target device IDs, the title, the device type and an
 * optional mode ID from the launching intent. It then loads the stored mode, or builds a default
 * one named after the current time, and fills the widgets through loadMode. sendPreview turns the
 * current widget state into a custom-mode command and writes it to the devices. saveMode copies
 * the widget state back into the same mode object, stores the mode and its color items, and closes
 * the screen.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.CustomMode;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeDb;
import com.WelteMex.LEDBLESuperBulb.Data.ModeColorItem;
import com.WelteMex.LEDBLESuperBulb.Data.ModeColorItemDao;
import com.WelteMex.LEDBLESuperBulb.View.Color16View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

public class CustomEditModeActivity extends SMBActivityBase {
	ImageButton backButton;
	Button saveButton;
	AutofitTextView titleView;
	EditText nameText;
	Color16View colorView;
	RadioGroup modeGroup;
	RadioButton gradualButton;
	RadioButton jumpButton;
	RadioButton strobeButton;
	TextView speedValue;
	SeekBar speedBar;
	SeekBar.OnSeekBarChangeListener speedListener = new CustomEditModeSeekListener(
			this);
	CustomMode mode;
	String[] deviceIds;
	String title;
	int deviceType;

	/**
	 * Maps the checked radio button to a run-mode constant. Jump gives RUN_MODE_3 and strobe gives
	 * RUN_MODE_1, and any other state, including no checked button, gives RUN_MODE_2. loadMode
	 * applies the reverse mapping, so the two methods must change together.
	 */
	final int getMode() {
		if (modeGroup.getCheckedRadioButtonId() == R.id.rb_Gradual)
			return CustomModeManager.RUN_MODE_0;
		else if (modeGroup.getCheckedRadioButtonId() == R.id.rb_Juimp)
			return CustomModeManager.RUN_MODE_3;
		else if (modeGroup.getCheckedRadioButtonId() == R.id.rb_Strobe)
			return CustomModeManager.RUN_MODE_1;
		else
			return CustomModeManager.RUN_MODE_2;
	}

	// Sends the current colors, speed and run mode to the selected devices
	static void sendPreview(CustomEditModeActivity activity) {
		// Speed goes out as the raw seek bar progress, which starts at 0, while the label shows
		// progress plus one.
		byte[] data = CommandBuilder.buildCustomModeCommand(activity.colorView.getColors(),
				activity.speedBar.getProgress(), activity.getMode());
		BleConnectionManager.getInstance().writeToDevices(activity.deviceIds, data);
	}

	/**
	 * A stored run mode other than RUN_MODE_0, RUN_MODE_3 or RUN_MODE_1 checks no button here, so
	 * the current check, which onCreate sets to Gradual, stays in place.
	 */
	private void loadMode(CustomMode _mode) {
		nameText.setText(mode.getItemName());
		speedBar.setProgress(_mode.getSpeed());
		// Shown as speed + 1, as the speed bar's listener shows it.
		speedValue.setText(String.valueOf(_mode.getSpeed() + 1));
		if (_mode.getRunModeType() == CustomModeManager.RUN_MODE_0)
			gradualButton.setChecked(true);
		else if (_mode.getRunModeType() == CustomModeManager.RUN_MODE_3)
			jumpButton.setChecked(true);
		else if (_mode.getRunModeType() == CustomModeManager.RUN_MODE_1)
			strobeButton.setChecked(true);
		// The array is used only for its length. Color slot i matches the color item numbered i +
		// 1 (slot 0 is item 1). A slot with no stored item keeps the view's own color.
		int[] c = colorView.getColors();
		for (int i = 0; i < c.length; i++) {
			ModeColorItem cItem = _mode.findMode(i + 1);
			if (cItem != null) {
				colorView.setColor(i, cItem.getColor());
			}
		}
	}

	// Stores the edited mode with its colors and closes the screen
	static void saveMode(CustomEditModeActivity activity) {
		activity.mode.setItemName(activity.nameText.getText().toString());
		activity.mode.setSpeed(activity.speedBar.getProgress());
		activity.mode.setRunModeType(activity.getMode());
		int[] colors = activity.colorView.getColors();
		// Each slot either updates its existing item or gets a new item tied to the mode's unique
		// ID, appended to mode.modes. After the loop, every slot number has an item in that list.
		for (int i = 0; i < colors.length; i++) {
			ModeColorItem cItem = activity.mode.findMode(i + 1);
			if (cItem != null) {
				cItem.setColor(colors[i]);
			} else {
				ModeColorItem newItem = CustomModeManager.createColorItem(colors[i], i + 1,
						activity.mode.getUniID());
				activity.mode.modes.add(newItem);
			}
		}
		// The mode record is saved first, then all of its color items, including the ones just
		// created.
		new CustomModeDb(activity).save(activity.mode);
		new ModeColorItemDao(activity).saveAll(activity.mode.modes);
		Toast.makeText(activity, activity.getString(R.string.str_SaveSuccessfull), Toast.LENGTH_LONG).show();
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_mode);
		// Without a connection manager the screen returns to the device list, clearing the screens
		// above it, and skips all widget setup, so the fields stay null.
		if (BleConnectionManager.getInstance() == null) {
			Intent intent = new Intent(this, DeviceListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			this.backButton = (ImageButton) findViewById(R.id.btnBack);
			this.titleView = (AutofitTextView) findViewById(R.id.tvTitle);
			this.saveButton = (Button) findViewById(R.id.btnSave);
			this.nameText = (EditText) findViewById(R.id.txtName);
			this.colorView = (Color16View) findViewById(R.id.colorView1);
			this.modeGroup = (RadioGroup) findViewById(R.id.radioGroup1);
			this.gradualButton = (RadioButton) findViewById(R.id.rb_Gradual);
			this.jumpButton = (RadioButton) findViewById(R.id.rb_Juimp);
			this.strobeButton = (RadioButton) findViewById(R.id.rb_Strobe);
			this.speedValue = (TextView) findViewById(R.id.tvSpeedValue);
			this.speedBar = (SeekBar) findViewById(R.id.seekBarSpeed);
			this.speedBar.setOnSeekBarChangeListener(speedListener);
			this.backButton
					.setOnClickListener(new CustomEditModeCloseListener(this));

			this.saveButton
					.setOnClickListener(new CustomEditModeApplyListener(this));
			// Gradual is checked before the check listener is attached, so this default selection
			// does not reach that listener.
			this.modeGroup.check(R.id.rb_Gradual);
			this.modeGroup
					.setOnCheckedChangeListener(new CustomEditModeCheckListener(
							this));
			colorView.setOnColorChangeListener(new CustomEditModeCallback(this));
			// The "DeviceUniIDs" extra is required, because size() is called on the list without a
			// null check.
			ArrayList<String> deviceIdList = getIntent().getStringArrayListExtra(
					"DeviceUniIDs");
			// The pre-sized array is handed to toArray, which fills it with the list's IDs.
			this.deviceIds = new String[deviceIdList.size()];
			this.deviceIds = deviceIdList.toArray(this.deviceIds);
			this.title = getIntent().getStringExtra("Title");
			// When the intent carries no type, the screen falls back to TYPE_RGBW_1.
			this.deviceType = getIntent().getIntExtra(
					"DeviceType", DeviceModel.TYPE_RGBW_1);
			String modeUniID = getIntent().getStringExtra(
					"modeUniID");
			// A missing or empty mode ID means a new mode, which gets the "new mode" title. An
			// existing mode gets an empty title.
			if (modeUniID == null || modeUniID.equals(""))
				this.titleView.setText(getString(R.string.java_Newmode));
			else
				this.titleView.setText("");
			if (modeUniID != null && !modeUniID.equalsIgnoreCase(""))
				this.mode = CustomModeManager.loadCustomMode(this, modeUniID);
			// mode is still null here when no ID was given or when loading returned null. The
			// default name is the custom-mode string followed by the month, day, and 12-hour time,
			// with no AM/PM marker.
			if (this.mode == null) {
				SimpleDateFormat sf = new SimpleDateFormat("MM-dd hh:mm");
				this.mode = CustomModeManager.createDefaultMode(getString(R.string.str_custom_mode) + sf.format(new Date()));
			}
			loadMode(this.mode);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
