/*
 * Flips one device's power in the background. deviceAddress is the unique id used to find both its
 * connection and its DeviceModel, and devices is the list handed to ConnectAll before the command.
 * onPostExecute closes the progress dialog and shows a toast when the result code is not 200;
 * success shows nothing.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;
import android.widget.Toast;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandResult;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;

/**
 * Toggles the power of one device after connecting the whole list, showing a notice on failure.
 */
final class TogglePowerTask extends AsyncTask
{
    final DeviceListActivity activity;
    private final String deviceAddress;
    private final ArrayList devices;

    TogglePowerTask(DeviceListActivity deviceListActivity, String s, ArrayList arraylist)
    {
        super();
        activity = deviceListActivity;
        deviceAddress = s;
        devices = arraylist;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
    	BleConnectionManager manager = BleConnectionManager.getInstance();
    	// The connection is looked up before ConnectAll runs, so an id with no stored connection
    	// fails at once without any connect attempt.
    	BleConnection connection = BleConnectionManager.getInstance().getConnection(deviceAddress);
        CommandResult commandresult = null;
        if(connection == null) {
        	commandresult = new CommandResult();
        } else {
        	if(!manager.ConnectAll(devices)) {
    			commandresult = new CommandResult();
    		}
    		else {
    			// findDeviceByUniId must return a model here, because getDeviceType is called on
    			// it in the GATT branch without a null check.
    			DeviceModel device = manager.findDeviceByUniId(deviceAddress);
    			// This is an exact class match: a subclass of GattConnection takes the raw toggle
    			// here, while SetDevicesPowerTask's instanceof test would route it as GATT.
    			if(connection.getClass() == GattConnection.class) {
            		// Type 3 and above use the GATT toggle. A type 2 device on a GATT connection
            		// gets togglePowerRaw, the same as a non-GATT connection.
            		if(device.getDeviceType() >= 3) {
            			GattConnection gatt = (GattConnection)connection;
            			commandresult = CommandSender.togglePower(gatt);
            		} else {
            			commandresult = CommandSender.togglePowerRaw(connection);
            		}
            	} else {
            		commandresult = CommandSender.togglePowerRaw(connection);
            	}
    		}
    	}
        return commandresult;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        CommandResult commandresult = (CommandResult)obj;
        activity.getSelf().dismissProgress();
        if(commandresult.getCode() != 200)
        {
            Toast.makeText(activity.getSelf(), activity.getString(R.string.LIST_Turn_Failed_Try), Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(commandresult);
    }
}
