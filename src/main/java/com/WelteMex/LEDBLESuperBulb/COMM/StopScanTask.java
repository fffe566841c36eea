package com.WelteMex.LEDBLESuperBulb.COMM;

/**
 * Ends the scan that startScan began.
 */
final class StopScanTask implements Runnable {
	final BleConnectionManager manager;

	StopScanTask(BleConnectionManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		// stopScan runs on whichever thread runs this task.
		manager.stopScan();
	}
}
