/*
 * Keeps 16 colours in one int array, laid out as 8 columns by 2 rows. Drawing, hit-testing and the
 * dialog all index that array as row * 8 + column. getColors returns the array itself, so a
 * caller's writes show at the next redraw. In the dialog, confirm stores the wheel's colour and
 * Clear stores 0; both redraw and call the callback, while cancel changes nothing.
 */
package com.WelteMex.LEDBLESuperBulb.View;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.Common.App;

/**
 * Sixteen colour cells in two rows; 0 is an unset cell, drawn as an outline. Once a listener is
 * set, a tap on a cell opens a colour wheel to set or clear it, and the listener is told.
 */
public class Color16View extends View {
	static final int COLUMNS = 8;
	final int[] colors = new int[16];
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	ViewCallback callback;

	public Color16View(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(App.scaleByDensity(1));
	}

	public final int[] getColors() {
		return colors;
	}

	public final void setColor(int index, int color) {
		colors[index] = color;
		invalidate();
	}

	public final void setOnColorChangeListener(ViewCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each cell takes an eighth of the width and half the height, inset by gap on every side.
		// For example, a 400 by 100 px view gives 50 by 50 px cells.
		float w = getWidth() / (float) COLUMNS, h = getHeight() / 2f, gap = App.scaleByDensity(2);
		for (int i = 0; i < colors.length; i++) {
			float left = (i % COLUMNS) * w, top = (i / COLUMNS) * h;
			// An exact 0 means unset, so fully transparent black cannot be shown as a filled cell.
			paint.setStyle(colors[i] == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
			paint.setColor(colors[i] == 0 ? Color.GRAY : colors[i]);
			canvas.drawRect(left + gap, top + gap, left + w - gap, top + h - gap, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no callback the grid is read-only, and touches get View's default handling.
		if (callback == null)
			return super.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			// Math.min keeps a touch on the right or bottom edge inside the grid. For example, an
			// x equal to the width gives 8, which is clamped to column 7.
			int column = Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth()));
			int row = Math.min(1, (int) (event.getY() * 2 / getHeight()));
			pickColor(row * COLUMNS + column);
		}
		return true;
	}

	void pickColor(final int index) {
		final HSVColorRingWheel wheel = new HSVColorRingWheel(getContext(), null);
		// picked is a one-element array so the lambdas can update it. An unset cell starts the
		// wheel on red.
		final int[] picked = { colors[index] == 0 ? Color.RED : colors[index] };
		wheel.setColor(picked[0]);
		// The wheel updates picked on every change, but only the confirm button commits it.
		wheel.setListener(color -> picked[0] = color);
		new AlertDialog.Builder(getContext()).setView(wheel)
				.setPositiveButton(R.string.str_confirm, (dialog, which) -> changed(index, picked[0]))
				.setNeutralButton("Clear", (dialog, which) -> changed(index, 0))
				.setNegativeButton(R.string.str_cancel, null).show();
	}

	/**
	 * callback is non-null here, because pickColor is reached only from a touch that passed the
	 * null check.
	 */
	void changed(int index, int color) {
		setColor(index, color);
		callback.onAction();
	}
}
