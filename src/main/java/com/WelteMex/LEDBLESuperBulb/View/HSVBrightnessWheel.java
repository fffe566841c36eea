/*
 * A square view that draws a wheel image from a drawable resource with a cross marker at a hue
 * angle. Touching it turns the finger's direction from the center into an angle in degrees and
 * reports it to an AngleChangeListener. The angle lives in hsv[0], which setHue and touches write
 * and onDraw reads. onDraw places the marker at hsv[1] of indicatorRadius from the center.
 * onSizeChanged sets up the rectangle, radius and bitmap that drawing and touch handling rely on.
 */
package com.WelteMex.LEDBLESuperBulb.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.StyleableAttrs;
import smb.android.utils.BitmapLoader;

public class HSVBrightnessWheel extends View {
	
	private final Context context;
	private int sampleCols, sampleRows; // 取样率
	private Bitmap wheelBitmap;
	private Rect wheelRect;
	private int[] wheelPixels;
	private AngleChangeListener listener;
	private int markerSize, inset;
	
	private int[] samplePixels;
	private float sampleRadius;
	// 取样圈和图片圈之间的间隙
	private float sampleGap;
	private float innerRingRadius;
	// 标志出当前的point
	private Paint markerPaint = new Paint();
	// 取样步长
	private int sampleStep;
	// 图片中心
	private float radius;
	// 存放HSV的值
	float[] hsv = { 0.0f, 0.9f, 1.0f };
	private float indicatorRadius;
	private Point indicatorPoint = new Point();
	int wheelResId;
	
	public HSVBrightnessWheel(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attributeSet, StyleableAttrs.HSV_BRIGHTNESS_WHEEL);
		// Attribute index 0 selects the wheel image. Without it, the same default drawable as the
		// single-argument constructor is used.
		wheelResId = a.getResourceId(0, R.drawable.hsv_coolcolor_wheel);
		a.recycle();
		this.context = context;
		initSizes();
	}
	
	public HSVBrightnessWheel(Context context) {
		super(context);
		// The same wheel image the layout constructors fall back to.
		wheelResId = R.drawable.hsv_coolcolor_wheel;
		this.context = context;
		initSizes();
	}
	
	public HSVBrightnessWheel(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		TypedArray a = context.obtainStyledAttributes(attributeSet, StyleableAttrs.HSV_BRIGHTNESS_WHEEL);
		wheelResId = a.getResourceId(0, R.drawable.hsv_coolcolor_wheel);
		a.recycle();
		this.context = context;
		initSizes();
	}
	/**
	 * Everything scales with density. At density 2 the sampling step is 4 px, the marker arms are
	 * 20 px, the marker stroke is 4 px and the image inset is 10 px.
	 */
	private void initSizes() {
		float density = context.getResources().getDisplayMetrics().density;
		sampleStep = (int)(2 * density);
		markerSize = (int)(10 * density);
		markerPaint.setStrokeWidth((int)(2 * density));
		inset = markerSize/2;
	}
	
	/**
	 * 移动圈内的小圈让它指向当前颜色
	 * @param h 色相值
	 */
	public final void setHue(int h) {
		// Only the marker moves; the listener is not notified.
		this.hsv[0] = h;// 存标志点的HUE值
		invalidate();
	}
	
	public final void setListener(AngleChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(wheelBitmap != null) {
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setAntiAlias(true);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			// A null source rect scales the whole image into wheelRect.
			canvas.drawBitmap(wheelBitmap, null, wheelRect, p);

			// Converts degrees to radians. The marker goes opposite the angle (−cos, −sin), which
			// undoes the +180 added in onTouchEvent. A touch straight right of center gives 180°,
			// and −cos(π) = 1 puts the marker back on the right.
			float a = this.hsv[0] / 180.0f * ((float) Math.PI);
			this.indicatorPoint.x = wheelRect.left + (int) ((-FloatMath.cos(a) * this.hsv[1]) * indicatorRadius + radius);
			this.indicatorPoint.y = wheelRect.top + (int) ((-FloatMath.sin(a) * this.hsv[1]) * indicatorRadius + radius);
			
			canvas.drawLine(indicatorPoint.x - markerSize, indicatorPoint.y, indicatorPoint.x + markerSize, indicatorPoint.y, markerPaint);
			canvas.drawLine(indicatorPoint.x,  indicatorPoint.y - markerSize, indicatorPoint.x, indicatorPoint.y + markerSize, markerPaint);
		}
	}
	
	@Override
	protected void onMeasure(int wms, int hms) {
		int w = MeasureSpec.getSize(wms);
		int h = MeasureSpec.getSize(hms);
		int n = w < h ? w : h;
		setMeasuredDimension(n, n);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		// Example at 300x300 and density 2: the 10 px inset gives wheelRect 10..290 and radius 140
		// (integer halving of 280). That makes indicatorRadius 135.8, with 70 by 70 sample cells
		// of 4 px and a sampleRadius of 35.
		wheelRect = new Rect(inset, inset, w - inset, h - inset);
		wheelBitmap = Bitmap.createBitmap(w - inset*2, h - inset*2, Bitmap.Config.ARGB_8888);
		radius = Math.min(this.wheelRect.width(), this.wheelRect.height()) / 2;
		indicatorRadius = radius * 0.97f;
		sampleCols = wheelRect.width() / sampleStep;	// 取样列数
		sampleRows = wheelRect.height() / sampleStep; // 取样行数
		sampleRadius = Math.min(sampleCols, sampleRows) / 2;
		innerRingRadius = sampleRadius * 0.97f;
		sampleGap = sampleRadius - innerRingRadius;
		samplePixels = new int[sampleCols * sampleRows];
		wheelPixels = new int[this.wheelRect.width() * this.wheelRect.height()];
		// The layout editor skips the resource loader and draws the blank bitmap created above.
		// Elsewhere that bitmap is replaced by the loaded image.
		if(!isInEditMode()) {
			wheelBitmap = BitmapLoader.loadBitmap(getContext(), wheelResId);
		}
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		switch(event.getActionMasked()) {
		// Down and move share the same handling. The angle updates only when a listener is set,
		// but the view still redraws and returns true, so it keeps receiving the gesture.
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if(listener != null) {
				AngleChangeListener listener = this.listener;
				
				int	x = (int)event.getX();
				int y = (int)event.getY();
				
				// x，y相对图片中心的偏移
				float[] hsv = this.hsv;
				int x2 = (int) (x - wheelRect.left - radius);
		        int y2 = (int) (y - wheelRect.top - radius);
		        // atan2 gives −180..180 degrees with y pointing down. Adding 180 maps that to
		        // 0..360, and the int cast drops the fraction for the listener.
		        hsv[0] = (float) (Math.atan2(y2, x2) / Math.PI * 180) + 180; // 用函数求出HUE值
	        	listener.onAngleChanged((int)this.hsv[0]);
			}
			invalidate();
			break;
		default:
			handled = super.onTouchEvent(event);
			break;
		}
		return handled;
	}
}
