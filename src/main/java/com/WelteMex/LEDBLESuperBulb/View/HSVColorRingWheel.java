/*
 * A square view that draws a fixed ring image and a cross marker at a hue angle. Touching it turns
 * the finger's direction from the center into a hue. It builds a color from that hue and the
 * saturation and value held in hsv, then passes the color to a ColorSelectListener. hsv[0] is
 * shared by setColor, touch handling and onDraw. onSizeChanged derives the drawing rectangle and
 * radii that drawing and touch handling use.
 */
package com.WelteMex.LEDBLESuperBulb.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.WelteMex.LEDBLESuperBulb.R;
import smb.android.utils.BitmapLoader;

public class HSVColorRingWheel extends View {
	private final Context context;
	private int sampleCols, sampleRows; // 取样率
	private Bitmap wheelBitmap;
	private Rect wheelRect;
	private int[] wheelPixels;
	private ColorSelectListener listener;
	private int markerSize, inset;
	
	private int[] samplePixels;
	private float sampleRadius;
	// 取样圈和图片圈之间的间隙
	private float sampleGap;
	// HSV时外圈半径
	private float outerRadius;
	// 标志出当前的point
	private Paint markerPaint = new Paint();
	// 取样步长
	private int cellSize;
	// 图片中心
	private float radius;
	// 存放HSV的值
	float[] hsv = { 0.0f, 1.0f, 1.0f };
	private float indicatorRadius;
	private Point indicatorPoint = new Point();
	
	public HSVColorRingWheel(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		this.context = context;
		initSizes();
	}
	
	public HSVColorRingWheel(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		initSizes();
	}
	private void initSizes() {
		float density = context.getResources().getDisplayMetrics().density;
		// At density 2 this gives 4 px cells, 20 px marker arms, a 4 px marker stroke and a 10 px
		// inset around the image.
		cellSize = (int)(2 * density);
		markerSize = (int)(10 * density);
		markerPaint.setStrokeWidth((int)(2 * density));
		inset = markerSize/2;
	}
	
	public final void setListener(ColorSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Moves the marker to the hue of the colour, without telling the listener.
	 */
	public final void setColor(int color) {
		// Only the hue is kept; the given color's saturation and value are dropped, and hsv[1] and
		// hsv[2] keep their values.
		float[] colorHsv = new float[3];
		Color.colorToHSV(color, colorHsv);
		hsv[0] = colorHsv[0];
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(wheelBitmap != null) {
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setAntiAlias(true);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			canvas.drawBitmap(wheelBitmap, null, wheelRect, p);

			float a = this.hsv[0] / 180.0f * ((float) Math.PI);
			// The marker always sits 0.7 × outerRadius from the center, about 0.68 of radius,
			// whatever the color. The −cos and −sin undo the +180 added in onTouchEvent, so the
			// marker lands in the touched direction.
			this.indicatorPoint.x = wheelRect.left + (int) ((-FloatMath.cos(a) * 0.7f) * outerRadius + radius);
			this.indicatorPoint.y = wheelRect.top + (int) ((-FloatMath.sin(a) * 0.7f) * outerRadius + radius);
			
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
		wheelRect = new Rect(inset, inset, w - inset, h - inset);
		wheelBitmap = Bitmap.createBitmap(w - inset*2, h - inset*2, Bitmap.Config.ARGB_8888);
		// radius is halved in integer arithmetic before it becomes a float: a 280 px wheelRect
		// gives radius 140 and outerRadius 135.8.
		radius = Math.min(this.wheelRect.width(), this.wheelRect.height()) / 2;
		outerRadius = radius * 0.97f;
		sampleCols = wheelRect.width() / cellSize;	// 取样列数
		sampleRows = wheelRect.height() / cellSize; // 取样行数
		sampleRadius = Math.min(sampleCols, sampleRows) / 2;
		indicatorRadius = sampleRadius * 0.97f;
		sampleGap = sampleRadius - indicatorRadius;
		samplePixels = new int[sampleCols * sampleRows];
		wheelPixels = new int[this.wheelRect.width() * this.wheelRect.height()];
		if(!isInEditMode()) {
			// The ring drawable is the same in every instance. In the layout editor the blank
			// bitmap above is drawn instead.
			wheelBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.hsv_cct_ring_wheel);
		}
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		switch(event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Without a listener, a touch changes nothing, but it still redraws and is consumed.
			if(this.listener != null) {
				ColorSelectListener listener = this.listener;
				
				int	x = (int)event.getX();
				int y = (int)event.getY();
				
				// x，y相对图片中心的偏移
				float[] hsv = this.hsv;
				int x2 = (int) (x - wheelRect.left - radius);
		        int y2 = (int) (y - wheelRect.top - radius);
		        // Maps atan2's −180..180 onto 0..360, a valid HSV hue. The listener receives the
		        // color built from this hue with hsv's saturation and value, both 1 as
		        // initialised.
		        hsv[0] = (float) (Math.atan2(y2, x2) / Math.PI * 180) + 180; // 用函数求出HUE值
				// 根据HSV值取色
		        listener.onColorSelected(Color.HSVToColor(hsv));
        	}
			invalidate();
			break;
		default:
			// Other actions, such as ACTION_UP, get View's default handling.
			handled = super.onTouchEvent(event);
			break;
		}
		return handled;
	}
}
