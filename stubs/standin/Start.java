package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * STAND-IN HOST, not product code: does what Android does to start the app. Robolectric has
 * created Common.App from the manifest; this resolves the LAUNCHER activity through the package
 * manager, starts it and every activity it starts in turn, with stand-in bulbs in range, lets the
 * 5 s scan run, then prints the screen that shows with its texts and saves a picture of it as
 * target/start-screen.png. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** One bulb of each type family the control screens serve; the last is of the GATT kind. */
	public static StandInBulb[] bulbsInRange() {
		return new StandInBulb[] { new StandInBulb("LEDBLE-RGBW", "C4:BE:84:00:00:01", DeviceModel.TYPE_RGBW, 4),
				new StandInBulb("LEDBLE-RGB", "C4:BE:84:00:00:02", DeviceModel.TYPE_RGB, 4),
				new StandInBulb("LEDBLE-CCT", "C4:BE:84:00:00:03", DeviceModel.TYPE_CCT_ALL_1, 4),
				new StandInBulb("LEDBLE-WW", "C4:BE:84:00:00:04", DeviceModel.TYPE_BRIGHTNESS_1, 4),
				new StandInBulb("RFStar-Bulb", "C4:BE:84:00:00:05", DeviceModel.TYPE_CCT_BULB, 3) };
	}

	/** Starts the app on a device that has (or lacks) Bluetooth LE and returns the screen shown. */
	public static Activity launch(boolean bluetoothLe, StandInBulb... bulbs) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, bluetoothLe);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(app, launcher.activityInfo.name);
		Activity shown = null;
		// Each started activity is set up in turn; earlier ones are not paused or stopped, as
		// Android would do when a new one comes to the front.
		while (intent != null) {
			shown = open(intent);
			intent = shadowOf(app).getNextStartedActivity();
		}
		for (StandInBulb bulb : bulbs)
			bulb.advertise();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return shown;
	}

	static Activity open(Intent intent) {
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}

	@Test
	public void start() throws Exception {
		Activity shown = launch(true, bulbsInRange());
		View screen = shown.getWindow().getDecorView();
		System.out.println("Screen shown: " + shown.getClass().getSimpleName());
		printTexts(screen);
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file.getAbsolutePath());
	}
}
