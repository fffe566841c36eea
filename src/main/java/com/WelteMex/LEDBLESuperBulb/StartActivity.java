/*
 * Launch screen that checks for Bluetooth LE and then hands over to the device list. When the
 * feature or the adapter is missing, it shows a notice whose listener is
 * StartActivityCloseListener. Otherwise it switches the adapter on, initializes the
 * BleConnectionManager singleton with it, starts scanning, and opens DeviceListActivity before
 * finishing itself.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.Common.App;
import com.WelteMex.LEDBLESuperBulb.View.RoundProgressView;

import smb.android.controls.SMBActivityBase;

public class StartActivity extends SMBActivityBase {
	StartActivity self = this;
    RoundProgressView progressView;
    TextView versionView;


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

        progressView = (RoundProgressView)findViewById(R.id.roundProgressView1);
        versionView = (TextView)findViewById(R.id.tvVersion);
        // Shows the app name followed by the version name.
        versionView.setText(getString(R.string.app_name) + " v " + App.getInstance().versionName);

        // Use this check to determine whether BLE is supported on the device.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            self.showNoticeDialog("Bluetooth4.0 is not supported", "Your system does not support Bluetooth 4.0 features, Please use other Bluetooth 4.0 phones.",
                    new StartActivityCloseListener(this));

        }else {

            BluetoothManager btManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = btManager.getAdapter();

            if (bluetoothAdapter==null) {
                // Device does not support Bluetooth
                self.showNoticeDialog("Bluetooth4.0 not supported.", "Can find Bluetooth 4.0 Adapter,Please use other Bluetooth 4.0 phones.",
                        new StartActivityCloseListener(this));

            }else {
                // enable returns at once and the adapter turns on asynchronously; the scan below
                // is started without waiting for it.
                bluetoothAdapter.enable();
                // initialize must come before the getInstance call on the next line.
                BleConnectionManager.initialize(bluetoothAdapter);
                BleConnectionManager.getInstance().startScan();
                Intent intent = new Intent(this, DeviceListActivity.class);
                intent.setAction("FromStartActivity");
                // CLEAR_TOP removes any activities above an existing DeviceListActivity in the
                // task, and finish takes this screen off the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the whole process through System.exit(0) instead of the usual finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
