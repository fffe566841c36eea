/*
 * Robolectric tests that inflate the app's layouts at fixed sizes, drive its custom views with
 * synthetic touch events, and check what reaches their listeners, which item they settle on, and
 * which pixels they draw. The helpers build every case: inflate gives views a real size, touch
 * sends one event, and hue reads the colour a listener reports. Tests that scroll or open dialogs
 * advance the main looper so posted work runs before the assertions.
 */
package com.WelteMex.LEDBLESuperBulb.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.View.Wheel.NumericWheelAdapter;
import com.WelteMex.LEDBLESuperBulb.View.Wheel.WheelView;
import com.WelteMex.LEDBLESuperBulb.adapter.WheelItemAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode makes draw write real pixels, so getPixel can check the marker and the
 * painted wheel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity.
     */
    final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Measuring with EXACTLY and laying out at the origin makes the root exactly width by height;
     * without this, getWidth and getHeight stay 0 and the touch coordinates below would mean
     * nothing.
     */
    View inflate(int layout, int width, int height) {
        View root = LayoutInflater.from(activity).inflate(layout, null);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return root;
    }

    static void touch(View view, int action, float x, float y, long time) {
        // Down time is 0 and event time is the caller's, so callers can space events out to
        // control the speed a picker sees.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The hue is in degrees, from 0 up to 360.
        return hsv[0];
    }

    @Test
    public void colourWheelReportsTheTouchedHueAndSetColorMovesTheMarker() {
        HSVColorRingWheel wheel = (HSVColorRingWheel) inflate(R.layout.fragment_rgb_wheel, 480, 800)
                .findViewById(R.id.hSVColorWheel1);
        // A one-element array lets the lambda store the reported colour.
        int[] picked = new int[1];
        wheel.setListener(color -> picked[0] = color);
        float centre = wheel.getWidth() / 2f;
        touch(wheel, MotionEvent.ACTION_DOWN, centre, 0, 0);
        // The top centre of the ring is expected to report hue 90, within 3 degrees.
        assertEquals(90, hue(picked[0]), 3);

        Bitmap bitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        // The marker is expected at 0.66 of the half-width from the centre: at the left for red
        // (hue 0) and at the right for cyan (hue 180).
        float reach = centre * 0.66f;
        wheel.setColor(Color.RED);
        wheel.draw(new Canvas(bitmap));
        assertEquals(Color.BLACK, bitmap.getPixel((int) (centre - reach), (int) centre));
        wheel.setColor(Color.CYAN);
        // Erasing before the second draw removes the red marker, so the left point can be checked
        // to be no longer black.
        bitmap.eraseColor(Color.WHITE);
        wheel.draw(new Canvas(bitmap));
        assertEquals(Color.BLACK, bitmap.getPixel((int) (centre + reach), (int) centre));
        assertNotEquals(Color.BLACK, bitmap.getPixel((int) (centre - reach), (int) centre));
    }

    @Test
    public void brightnessWheelReportsTheTouchedAngleAndDrawsWhenMadeInCode() {
        HSVBrightnessWheel wheel = (HSVBrightnessWheel) inflate(R.layout.fragment_warmwhite, 480, 800)
                .findViewById(R.id.hSVCoolColor);
        int[] angle = { -1 };
        wheel.setListener(a -> angle[0] = a);
        float centre = wheel.getWidth() / 2f;
        touch(wheel, MotionEvent.ACTION_DOWN, 0, centre, 0);
        // The left edge at mid-height is angle 0, which may come out as 0 or 360, so the distance
        // to either end is checked.
        assertTrue(Math.min(angle[0], 360 - angle[0]) <= 3);
        touch(wheel, MotionEvent.ACTION_MOVE, centre, 0, 10);
        assertEquals(90, angle[0], 2);

        // A wheel made without XML attributes must still paint something near its top, at (100,
        // 20).
        HSVBrightnessWheel made = new HSVBrightnessWheel(activity);
        made.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        made.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        made.draw(new Canvas(bitmap));
        assertNotEquals(0, bitmap.getPixel(100, 20));
    }

    WheelView modeWheel(int[] finished) {
        WheelView wheel = (WheelView) inflate(R.layout.fragment_functions, 480, 800).findViewById(R.id.pickWheelView1);
        // The wheel is reset before the adapter is set; each finished scroll adds one to
        // finished[0].
        wheel.reset();
        wheel.setAdapter(new WheelItemAdapter(activity, CustomModeManager.listModeOptions(activity)));
        wheel.addScrollListener(() -> finished[0]++);
        return wheel;
    }

    @Test
    public void wheelPickerEndsADragOrFlingOnAWholeItemAndTellsItsListener() {
        int[] finished = new int[1];
        WheelView wheel = modeWheel(finished);
        // The test takes the visible height to hold five items.
        int itemHeight = wheel.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        // Moves 2 seconds apart keep the speed low, so this is a drag with no fling; moving 2.5
        // items up is expected to end on item 2 and report one finish.
        touch(wheel, MotionEvent.ACTION_DOWN, 10, 200, t);
        touch(wheel, MotionEvent.ACTION_MOVE, 10, 200 - itemHeight, t + 2000);
        touch(wheel, MotionEvent.ACTION_MOVE, 10, 200 - itemHeight * 5 / 2, t + 4000);
        touch(wheel, MotionEvent.ACTION_UP, 10, 200 - itemHeight * 5 / 2, t + 6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, wheel.getCurrentItem());
        assertEquals(1, finished[0]);

        t = SystemClock.uptimeMillis();
        // Here 300 px in 30 ms is a fling, expected to carry the wheel past item 5 and finish once
        // more.
        touch(wheel, MotionEvent.ACTION_DOWN, 10, 400, t);
        touch(wheel, MotionEvent.ACTION_MOVE, 10, 300, t + 10);
        touch(wheel, MotionEvent.ACTION_MOVE, 10, 150, t + 20);
        touch(wheel, MotionEvent.ACTION_UP, 10, 100, t + 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, finished[0]);
        assertTrue(wheel.getCurrentItem() > 5);

        // Together, the plain jump to 4 and the animated scroll to 7 add exactly one finish.
        wheel.setCurrentItem(4);
        assertEquals(4, wheel.getCurrentItem());
        wheel.setCurrentItem(7, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(7, wheel.getCurrentItem());
        assertEquals(3, finished[0]);
    }

    static String text(NumericWheelAdapter adapter, int index) {
        // A null convertView and a null parent make the adapter build a new TextView.
        return ((TextView) adapter.getItemView(index, null, (ViewGroup) null)).getText().toString();
    }

    @Test
    public void numericAdapterGivesTheHoursAndAFormattedRange() {
        NumericWheelAdapter hours = new NumericWheelAdapter(activity);
        // The default adapter gives 24 hours, zero-padded to two digits.
        assertEquals(24, hours.getItemCount());
        assertEquals("00", text(hours, 0));
        assertEquals("23", text(hours, 23));
        // A maximum of 59 gives the 60 values 0 to 59, formatted with %02d.
        NumericWheelAdapter minutes = new NumericWheelAdapter(activity, 59, "%02d");
        assertEquals(60, minutes.getItemCount());
        assertEquals("05", text(minutes, 5));
    }

    @Test
    public void aColour16CellChangeReachesItsCallback() {
        Color16View cells = (Color16View) inflate(R.layout.activity_custom_mode, 480, 800).findViewById(R.id.colorView1);
        int[] changes = new int[1];
        cells.setOnColorChangeListener(() -> changes[0]++);
        // The cells are taken to be 8 columns by 2 rows, so (2.5 cells, 1.5 rows) is column 2 of
        // row 1, index 1 × 8 + 2 = 10.
        float cellWidth = cells.getWidth() / 8f, rowHeight = cells.getHeight() / 2f;
        touch(cells, MotionEvent.ACTION_DOWN, cellWidth * 2.5f, rowHeight * 1.5f, 0);
        touch(cells, MotionEvent.ACTION_UP, cellWidth * 2.5f, rowHeight * 1.5f, 10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posted to the main looper before the colours are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, cells.getColors()[10]);
        assertEquals(1, changes[0]);

        // An ACTION_UP alone opens the dialog again; the neutral button is expected to clear the
        // cell to 0 and count a second change.
        touch(cells, MotionEvent.ACTION_UP, cellWidth * 2.5f, rowHeight * 1.5f, 20);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cells.getColors()[10]);
        assertEquals(2, changes[0]);
    }
}
