/*
 * Keeps one process-wide registry of BLE links and scan results. `connections` maps an id to its
 * `BleConnection`, and `scanResults` maps a MAC address to the `DeviceModel` that `LeScanHandler`
 * builds. `initialize` must run before `getInstance` returns anything but null. `startScan` feeds
 * `scanResults` through the scan callback and schedules `StopScanTask` after 5 s. The connect
 * methods look up an existing entry in `connections` and retry its `connect`, and the write
 * methods pass bytes to a connection's `writeData` only when it reports `isReady`. `reset`
 * disconnects every link and replaces both maps.
 */
package com.WelteMex.LEDBLESuperBulb.COMM;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Common.App;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observable;

public final class BleConnectionManager extends Observable {

    private static BleConnectionManager instance;
    private static Object instanceLock = new Object();
    /**
     * Held while iterating or reading the two maps in the lookup, write and reset methods; it is
     * shared by all instances because it is static.
     */
    private static Object mapLock = new Object();
    private BluetoothAdapter bluetoothAdapter;

    BleConnectionManager self = this;
    /**
     * Insertion-ordered map from id to `BleConnection`; a missing id makes the connect and write
     * methods return false.
     */
    LinkedHashMap connections = new LinkedHashMap();
    /**
     * Map from MAC address to `DeviceModel`; `LeScanHandler` adds an entry the first time an
     * address is seen.
     */
    HashMap scanResults = new HashMap();
    BluetoothAdapter.LeScanCallback scanCallback = new LeScanHandler(this);

    // Opened to the package so the scan result handler can flag changes.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    /**
     * Collects ids outside `keepIds` whose connection exists and is ready; entries that are null
     * or not ready are not counted.
     */
    private ArrayList findConnectedExcept(List keepIds) {
        ArrayList noConnectionsList = new ArrayList();
        synchronized (mapLock) {
            for (Object key : connections.keySet()) {
                String uniId = (String) key;
                if (!keepIds.contains(uniId)) {
                    BleConnection connect = (BleConnection) connections.get(uniId);
                    if (connect != null && connect.isReady()) {
                        noConnectionsList.add(uniId);
                    }
                }
            }
        }
        return noConnectionsList;
    }

    public final void disconnectExcess(List keepIds) {
        // When the total would go above 4 links, every connection is dropped, including those in
        // keepIds.
        if (findConnectedExcept(keepIds).size() + keepIds.size() > 4) {
            // For example, 2 ready links outside `keepIds` plus 3 kept ids gives 5, which is above
            // 4; 1 plus 3 gives 4, and nothing is dropped.
            synchronized (mapLock) {
                for (Object key : connections.keySet()) {
                    String uniId = (String) key;
                    BleConnection connect = (BleConnection) connections.get(uniId);
                    if (connect != null) {
                        connect.disconnect();
                    }
                }
            }
        }
    }

    /**
     * Each call builds a fresh instance with empty maps and replaces the previous one, so callers
     * holding the old reference keep using the old maps.
     */
    public static BleConnectionManager initialize(BluetoothAdapter bluetoothAdapter) {
        synchronized (instanceLock) {
            instance = new BleConnectionManager();
            instance.bluetoothAdapter = bluetoothAdapter;
        }
        return instance;
    }

    public static BleConnectionManager getInstance() {
        return instance;
    }

    public final boolean connectDeviceByUniID(String uniID) {
        return connectDeviceByUniIDSyna(uniID, 5000);
    }

    /**
     * Returns false for an unknown id and true at once for a ready link. Otherwise it makes at
     * most 2 attempts, each waiting up to `milliseconds` for service discovery. An exception from
     * `connect` ends the attempts with false.
     */
    public final boolean connectDeviceByUniIDSyna(String uniID, int milliseconds) {
        BleConnection bleConnection = (BleConnection) connections.get(uniID);
        boolean isReady = false;
        if (bleConnection != null) {
            isReady = bleConnection.isReady();
            if (!isReady) {
                int i = 0;
                while (true) {
                    if (i >= 2) {
                        break;
                    }
                    try {
                        boolean connectRet = bleConnection.connect(App.getInstance(), milliseconds);
                        if (connectRet) {
                            isReady = true;
                            break;
                        } else {
                            // A failed attempt while the link still reports connected means it is
                            // up but its services were not all found; the loop stops and returns
                            // false rather than retrying.
                            isReady = bleConnection.isConnected();
                            if (isReady) {
                                isReady = false;
                                break;
                            }
                            i++;
                        }
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }
        return isReady;
    }

    /**
     * Stops at the first id that fails, so later ids are never attempted; an empty list returns
     * true.
     */
    public final boolean ConnectAll(ArrayList data) {
        boolean connectSuccess = true;
        Iterator iter = data.iterator();
        while (iter.hasNext()) {
            String uniId = (String) iter.next();
            boolean s = this.connectDeviceByUniID(uniId);
            if (!s) {
                return false;
            }
        }
        return connectSuccess;
    }

    public final BleConnection getConnection(String uniId) {

        return (BleConnection) connections.get(uniId);
    }

    public final void startScan() {
        // `new Handler()` binds to the calling thread's looper, so the 5 s stop runs on that
        // thread.
        bluetoothAdapter.startLeScan(scanCallback);
        new Handler().postDelayed(new StopScanTask(this), 5000L);
    }

    /**
     * True means only that the bytes were handed to `writeData` on a ready link; delivery is not
     * confirmed.
     */
    public final boolean writeToDevice(String uniId, byte[] content) {
        synchronized (mapLock) {
            BleConnection connection = (BleConnection) connections.get(uniId);
            if (connection != null && connection.isReady()) {

                connection.writeData(content);

                return true;
            }
        }
        return false;
    }

    /**
     * Linear, case-insensitive search over the scan results by `uniId`; returns null when nothing
     * matches.
     */
    public final DeviceModel findDeviceByUniId(String uniId) {
        synchronized (mapLock) {
            Iterator iter = scanResults.values().iterator();
            while (iter.hasNext()) {
                DeviceModel device = (DeviceModel) iter.next();
                if (device.getUniId().equalsIgnoreCase(uniId)) {
                    return device;
                }
            }
        }
        return null;
    }

    public final void stopScan() {
        try {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.stopLeScan(scanCallback);
                // Clearing the adapter makes a second call a no-op; any exception from stopping
                // the scan is swallowed.
                bluetoothAdapter = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * `HashMap.values()` is a live view; after `reset` replaces the map, a view returned earlier
     * still shows the old map.
     */
    public final Collection getScanResults() {
        return scanResults.values();
    }

    /**
     * Calls connectDeviceByUniID for each id, whatever each call returns.
     */
    public final void connectEach(ArrayList list) {
        Iterator iterator = list.iterator();
        while (true)
        {
            if (!iterator.hasNext()) {
                return;
            }
            String uniID = (String)iterator.next();
            connectDeviceByUniID(uniID);
        }
    }

    /**
     * Writes to every ready id even when others fail. For example, ids {a, b} with only a ready
     * sends to a and returns false.
     */
    public final boolean writeToDevices(String[] connCollection, byte[] sendingStr) {
        boolean isReturn = true;
        synchronized (mapLock) {
            for (String uid : connCollection) {
                BleConnection conn = (BleConnection) connections.get(uid);
                if (conn == null || !conn.isReady()) {
                    isReturn = false;
                } else {
                    conn.writeData(sendingStr);
                }
            }
        }
        return isReturn;
    }

    /**
     * Lists ids of scanned devices whose stored status is not `STATUS_NONE`, so unrecorded devices
     * are left out.
     */
    public final ArrayList getDeviceIds() {
        ArrayList ret = new ArrayList();
        synchronized (mapLock) {
            Iterator iter = scanResults.values().iterator();
            while (iter.hasNext()) {
                DeviceModel device = (DeviceModel) iter.next();
                if (device.getStatus() != DeviceModel.STATUS_NONE) {
                    ret.add(device.getUniId());
                }
            }
            return ret;
        }
    }

    /**
     * Locks both the instance and `mapLock`, so it cannot interleave with the locked lookups and
     * writes. It stops the scan first, then disconnects every link before swapping in empty maps.
     */
    public final synchronized void reset() {
        synchronized (mapLock) {
            stopScan();
            if (connections != null) {
                Iterator iter = connections.values().iterator();
                while (iter.hasNext()) {
                    BleConnection connection = (BleConnection) iter.next();
                    connection.disconnect();
                }
                connections = new LinkedHashMap();
                scanResults = new HashMap();
            }
        }
    }
}
