package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * STAND-IN, not product code: a Bluetooth LE LED bulb, built on Robolectric's Bluetooth shadows,
 * for the tests and the start. It advertises to the app's LE scan, offers FFE0 (notify FFE4) and
 * FFE5 (write FFE9), and, when its name starts with "RFStar", FFF0 (FFF1, FFF2, FFF3) and FE00
 * (FE01, FE03, FE05, FE06). It keeps its own state, changes it from every frame the app writes and
 * answers from that state, on a thread of its own as a real bulb does. Its clock starts at
 * 2000-01-01 00:00:00 when it is powered.
 */
public final class StandInBulb {
	public final BluetoothDevice device;
	public final String name, address;
	public final int type, version;
	/** False: the bulb is out of range and refuses every connection. */
	public volatile boolean reachable = true;

	public volatile boolean powerOn = true;
	public volatile int red, green, blue, warm, cool, level, effect, speed;
	/** The mode byte of the status reply: 0x41 for a static colour, else the effect code. */
	public volatile int mode = 0x41;
	public volatile int[] customColors;
	public volatile int customSpeed = -1, customRunMode = -1;
	/** The timer table as the app wrote it (FFE9), and the FE00 timer slots and slot mask. */
	public volatile byte[] timerTable;
	public final byte[][] feTimers = new byte[8][];
	public volatile int feSlotMask, feScheduleCommits;
	long clockOffset;

	final ExecutorService thread = Executors.newSingleThreadExecutor();
	volatile BluetoothGattCallback app;
	volatile BluetoothGatt gatt;
	volatile BluetoothGattCharacteristic ffe4;

	public StandInBulb(String name, String address, int type, int version) {
		this.name = name;
		this.address = address;
		this.type = type;
		this.version = version;
		this.timerTable = emptyTimerTable();
		setClock(powerUpTime());
		device = ShadowBluetoothDevice.newInstance(address);
		shadowOf(device).setName(name);
		shadowOf(device).setGattConnectionInterceptor(this::attach);
	}

	public boolean isGattKind() {
		return name.startsWith("RFStar");
	}

	/** Calls onLeScan of every LE scan callback the app has registered. */
	public void advertise() {
		// Every callback gets a fixed RSSI of -50 and an empty scan record, where a real scan
		// reports the measured signal strength and the advertised bytes.
		for (BluetoothAdapter.LeScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())
			callback.onLeScan(device, -50, new byte[0]);
	}

	/** The bulb's own clock. */
	public Calendar clock() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis() + clockOffset);
		return c;
	}

	public void setClock(Calendar c) {
		clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
	}

	static Calendar powerUpTime() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2000, 0, 1, 0, 0, 0);
		return c;
	}

	/** Waits until the bulb has handled everything the app sent so far. */
	public void settle() {
		try {
			thread.submit(() -> { }).get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	void attach(BluetoothGatt newGatt) {
		BluetoothGattCallback appCallback = shadowOf(newGatt).getGattCallback();
		shadowOf(newGatt).setGattCallback(new Link(newGatt, appCallback));
		BluetoothGattService ffe0 = service(0xFFE0);
		ffe4 = characteristic(ffe0, 0xFFE4, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		shadowOf(newGatt).addDiscoverableService(ffe0);
		BluetoothGattService ffe5 = service(0xFFE5);
		characteristic(ffe5, 0xFFE9, BluetoothGattCharacteristic.PROPERTY_WRITE
				| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
		shadowOf(newGatt).addDiscoverableService(ffe5);
		if (isGattKind()) {
			BluetoothGattService fff0 = service(0xFFF0);
			characteristic(fff0, 0xFFF1, BluetoothGattCharacteristic.PROPERTY_WRITE);
			characteristic(fff0, 0xFFF2, BluetoothGattCharacteristic.PROPERTY_WRITE);
			characteristic(fff0, 0xFFF3, BluetoothGattCharacteristic.PROPERTY_READ);
			shadowOf(newGatt).addDiscoverableService(fff0);
			BluetoothGattService fe00 = service(0xFE00);
			characteristic(fe00, 0xFE01, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE);
			for (int id : new int[] { 0xFE03, 0xFE05, 0xFE06 })
				characteristic(fe00, id, BluetoothGattCharacteristic.PROPERTY_WRITE);
			shadowOf(newGatt).addDiscoverableService(fe00);
		}
	}

	static UUID uuid(int shortId) {
		return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortId));
	}

	static BluetoothGattService service(int id) {
		return new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
	}

	static BluetoothGattCharacteristic characteristic(BluetoothGattService service, int id, int properties) {
		BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(id), properties, 0);
		// Each value starts as one zero byte, where a new BluetoothGattCharacteristic holds null
		// until a value is set or read.
		c.setValue(new byte[1]);
		service.addCharacteristic(c);
		return c;
	}

	static int shortId(BluetoothGattCharacteristic c) {
		return (int) (c.getUuid().getMostSignificantBits() >>> 32);
	}

	/** Sits between the shadow and the app's callback; the shadow calls it on the app's thread. */
	final class Link extends BluetoothGattCallback {
		final BluetoothGatt linkGatt;
		final BluetoothGattCallback appCallback;

		Link(BluetoothGatt linkGatt, BluetoothGattCallback appCallback) {
			this.linkGatt = linkGatt;
			this.appCallback = appCallback;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			// The app's own disconnect is followed by close(), after which a stack reports nothing.
			if (newState != BluetoothProfile.STATE_CONNECTED)
				return;
			thread.execute(() -> {
				if (reachable) {
					gatt = linkGatt;
					app = appCallback;
				}
				appCallback.onConnectionStateChange(linkGatt, reachable ? 0 : 133,
						reachable ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED);
			});
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			thread.execute(() -> appCallback.onServicesDiscovered(linkGatt, status));
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			byte[] value = c.getValue().clone();
			int id = shortId(c);
			thread.execute(() -> written(id, value));
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
			thread.execute(() -> {
				// A stack answers with this link's own characteristic of that handle.
				BluetoothGattCharacteristic own = linkGatt.getService(c.getService().getUuid()).getCharacteristic(c.getUuid());
				own.setValue(shortId(c) == 0xFFF3 ? new byte[] { (byte) (powerOn ? 0x3F : 0x00) } : feClock());
				appCallback.onCharacteristicRead(linkGatt, own, 0);
			});
		}
	}

	void notifyApp(byte[] data) {
		// Notifications carry at most 20 bytes at the default MTU.
		for (int at = 0; at < data.length; at += 20) {
			ffe4.setValue(Arrays.copyOfRange(data, at, Math.min(data.length, at + 20)));
			app.onCharacteristicChanged(gatt, ffe4);
		}
	}

	byte[] feClock() {
		Calendar c = clock();
		int year = c.get(Calendar.YEAR);
		return new byte[] { (byte) c.get(Calendar.SECOND), (byte) c.get(Calendar.MINUTE),
				(byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.DAY_OF_MONTH),
				(byte) (c.get(Calendar.MONTH) + 1), (byte) year, (byte) (year >> 8) };
	}

	static int u(byte b) {
		return b & 0xFF;
	}

	void written(int id, byte[] v) {
		switch (id) {
		case 0xFFE9:
			frame(v);
			break;
		case 0xFFF2:
			powerOn = v[0] == 0x3F;
			break;
		case 0xFE01: {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(u(v[5]) | u(v[6]) << 8, u(v[4]) - 1, u(v[3]), u(v[2]), u(v[1]), u(v[0]));
			setClock(c);
			break;
		}
		case 0xFE03:
			feTimers[u(v[0]) & 7] = v;
			break;
		case 0xFE05:
			feSlotMask = u(v[1]);
			break;
		case 0xFE06:
			feScheduleCommits++;
			break;
		default:
			// FFF1 asks the bulb to refresh its power state; nothing to answer.
		}
	}

	void frame(byte[] v) {
		int first = u(v[0]), last = u(v[v.length - 1]);
		if (first == 0xEF && v.length == 3 && u(v[1]) == 0x01 && last == 0x77) {
			notifyApp(new byte[] { 0x66, (byte) type, (byte) (powerOn ? 0x23 : 0x24), (byte) mode, 0x21,
					(byte) speed, (byte) red, (byte) green, (byte) blue, (byte) warm, (byte) version, (byte) 0x99 });
		} else if (first == 0x12 && v.length == 4 && last == 0x21) {
			Calendar c = clock();
			int weekDay = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
			notifyApp(new byte[] { 0x10, 0x14, (byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
					(byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
					(byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND), (byte) weekDay, 0x00, 0x01 });
		} else if (first == 0x24 && v.length == 4 && last == 0x42) {
			notifyApp(timerTable);
		} else if (first == 0x10 && v.length == 11 && u(v[1]) == 0x14) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(2000 + u(v[2]), u(v[3]) - 1, u(v[4]), u(v[5]), u(v[6]), u(v[7]));
			setClock(c);
		} else if (first == 0x23 && v.length == 87 && last == 0x32) {
			timerTable = v;
		} else if (first == 0xCC && v.length == 3 && last == 0x33) {
			powerOn = u(v[1]) == 0x23;
		} else if (first == 0xBB && v.length == 4 && last == 0x44) {
			mode = effect = u(v[1]);
			speed = u(v[2]);
		} else if (first == 0x78 && last == 0xEE) {
			colour(v[1], v[2], v[3]);
		} else if (first == 0x99 && v.length == 53 && last == 0x66) {
			int[] colors = new int[16];
			for (int i = 0; i < 16; i++) {
				int r = u(v[1 + i * 3]), g = u(v[2 + i * 3]), b = u(v[3 + i * 3]);
				colors[i] = r == 1 && g == 2 && b == 3 ? 0 : 0xFF000000 | r << 16 | g << 8 | b;
			}
			customColors = colors;
			customSpeed = u(v[49]);
			customRunMode = u(v[50]);
		} else if (first == 0x56 && last == 0xAA) {
			if (v.length == 3) {
				level = u(v[1]);
			} else if (v.length == 4) {
				warm = u(v[1]);
				cool = u(v[2]);
			} else if (v.length == 5) {
				colour(v[1], v[2], v[3]);
			} else if (v.length == 7) {
				if (u(v[5]) != 0x0F)
					colour(v[1], v[2], v[3]);
				if (u(v[5]) != 0xF0)
					warm = u(v[4]);
			}
		}
	}

	void colour(byte r, byte g, byte b) {
		mode = 0x41;
		red = u(r);
		green = u(g);
		blue = u(b);
	}

	static byte[] emptyTimerTable() {
		byte[] table = new byte[87];
		table[0] = 0x23;
		for (int i = 0; i < 6; i++) {
			table[1 + i * 14] = 0x0F;
			table[14 + i * 14] = 0x0F;
		}
		table[86] = 0x32;
		return table;
	}
}
