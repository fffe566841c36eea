/*
 * A square TextView that draws a stroked circle over its text. setScaleAndColor sets the circle's
 * size factor and color and triggers the redraw. The stroke width and edge padding are scaled with
 * App.scaleByDensity.
 */
package com.WelteMex.LEDBLESuperBulb.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.Common.App;

public class CircleView extends TextView {
    Paint paint = new Paint();
    float radiusScale = 0f;
    int color = Color.WHITE;
    float padding = 4f;

    public CircleView(Context context, AttributeSet attrs) {

        super(context, attrs);

        padding = App.scaleByDensity(4f);

        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(App.scaleByDensity(3f));
    }

    public final void setScaleAndColor(float radiusScale, int color) {
        paint.setColor(color);
        this.radiusScale = radiusScale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = (int) (this.getWidth() - padding);
        int hight = (int) (this.getHeight() - padding);
        // The diagonal d of the padded area is halved, squared, halved and rooted, which gives
        // d/(2√2). For a padded 100x100 area d≈141.4, so the radius is 50, half the side, and a
        // radiusScale of 1 draws a circle that touches the padded square.
        double distanse = Math.sqrt(width * width + hight * hight);
        double radius = distanse / 2;
        radius = radius * radius;
        radius = radius / 2;
        radius = Math.sqrt(radius);
        canvas.drawCircle(width / 2, hight / 2,
                (float) (radius * radiusScale), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both spec sizes are read without their modes, and the smaller one is used for both
        // sides, so the view is always square.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }
}
