package com.WelteMex.LEDBLESuperBulb.COMM;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Frame pump: send() queues frames, and a worker started by start() hands each to
 * onDataReceived until stop().
 */
public abstract class DeviceConnection {
	final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<byte[]>();
	Thread worker;

	public abstract void onDataReceived(byte[] data);

	public void start() {
		worker = new Thread("DeviceConnection") {
			@Override
			public void run() {
				try {
					// take() waits for a frame. An interrupt during that wait throws and ends the
					// loop.
					while (!isInterrupted())
						onDataReceived(frames.take());
				} catch (InterruptedException e) {
				}
			}
		};
		worker.start();
	}

	public void stop() {
		if (worker != null)
			worker.interrupt();
		worker = null;
		// Frames still queued at stop are dropped, not delivered.
		frames.clear();
	}

	public void send(byte[] data) {
		frames.offer(data);
	}
}
