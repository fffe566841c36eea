/*
 * Switches a list of devices on or off in the background. onPostExecute only closes the progress
 * dialog, so no success or failure reaches the user. devices must hold unique id strings, as the
 * cast in the loop requires. GATT connections to devices of type 3 or higher go through
 * CommandSender.setPower, and every other case gets a raw power command from CommandBuilder,
 * written by id.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.AsyncTask;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.util.ArrayList;

final class SetDevicesPowerTask extends AsyncTask
{
	final DeviceListActivity activity;
	private final ArrayList devices;
	private final boolean on;

    SetDevicesPowerTask(DeviceListActivity deviceListActivity, ArrayList arraylist, boolean flag)
    {
        super();
        activity = deviceListActivity;
        devices = arraylist;
        on = flag;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        BleConnectionManager manager = BleConnectionManager.getInstance();
        
        // Each listed device is connected (two tries each) before the writes below.
        manager.connectEach(devices);
        for(String id : (ArrayList<String>)devices) {
        	BleConnection connection = manager.getConnection(id);
        	// An id without a connection takes the plain write below, which skips it.
        	if(connection instanceof GattConnection) {
        		// findDeviceByUniId must return a model for every id with a GATT connection,
        		// because its type is read without a null check.
        		DeviceModel device = manager.findDeviceByUniId(id);
        		// device type 3 and above take the power command through the GATT sender
        		if(device.getDeviceType() >= 3) {
        			if(connection != null) {
            			GattConnection gatt = (GattConnection)connection;
            			CommandSender.setPower(gatt, on);
            		}
        		} else {
        			manager.writeToDevice(id, CommandBuilder.buildPowerCommand(on));
        		}
        	} else {
        		manager.writeToDevice(id, CommandBuilder.buildPowerCommand(on));
        	}
        }
        // Returning null is enough, since onPostExecute ignores its argument.
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        activity.getSelf().dismissProgress();
        super.onPostExecute(null);
    }
}
