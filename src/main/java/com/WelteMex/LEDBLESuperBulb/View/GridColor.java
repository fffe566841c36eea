/*
 * A touch color picker. A center disc shows the selected color inside a hue ring, and a
 * black/white strip and a brightness gradient bar sit beneath it. onTouchEvent maps the finger
 * into the same origin that onDraw translates to. It picks a color from whichever region the
 * gesture started in, writes it into centerPaint and invalidates. onDraw then reads centerPaint
 * for the disc and for the middle stop of the brightness bar. All geometry is computed once in the
 * constructor from attribute sizes and screen density.
 */
package com.WelteMex.LEDBLESuperBulb.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.WelteMex.LEDBLESuperBulb.StyleableAttrs;

public class GridColor extends View {
    private static float density;

    /**
     * Stops of the ring's SweepGradient, which onTouchEvent also interpolates to find the color
     * under the finger. The first and last entries are equal, so both the drawn sweep and the
     * lookup close without a seam.
     */
    private final int[] hueColors;
    /**
     * Brightness bar stops are black, the middle color and white. Slot 1 is refreshed from
     * centerPaint in onDraw only while touchInRing is set.
     */
    private final int[] barColors = new int[3];
    private final int[] grayColors = new int[6];

    // 分别对应色环、亮度条、饱和度条的paint
    private Paint centerPaint, huePaint, barPaint, grayPaint, strokePaint;

    /**色环参数（以中心点为原点的参数）**/
    private float wheelRadius;       //色环半径
    private float centerRadius;      //色盘半径
    private boolean showRainbowBar = true;    //开启显示彩虹条
    private float barLeft, barTop, barRight, barBottom;    //彩虹条上下左右的坐标
    private float grayTop, grayBottom, grayLeft, grayRight;


    private Boolean touchInBlackWhite;      //标记拖动是否在饱和度条中进行
    private boolean touchInSquare;          //标记拖动是否在彩虹条中进行
    /**
     * Starts true so the first onDraw copies the initial color into the brightness bar's middle
     * stop.
     */
    private boolean touchInRing = true;     //标记拖动是否在色环中进行
    private boolean centerPressed;         //标记是否点击了中心色盘
    private boolean centerHovered;         //标记是否停留到中心色盘
    private boolean enabled = true;             //色盘可用标志
    private int initialColor;               //初始颜色
    /**
     * Mirrors centerPaint's color after a pick, but only when colorPickListener is non-null.
     */
    private int currentColor;               //当前颜色
    private ColorSelectListener colorPickListener;       //颜色选取监听器
    /**控件可适应宽度**/
    private int minWidth;
    /**
     * The view's fixed measured size. onDraw and onTouchEvent both center their coordinates on
     * half of these values, using integer division.
     */
    private int minHeight;

    private Shader shader;


    /**
     * Linear blend of one 0–255 channel, rounded to the nearest value. For example, 0 to 255 at
     * pos 0.5 gives 0 + round(127.5) = 128. pos is not clamped; every caller in this class passes
     * a value within 0..1.
     */
    private static int interpolate(int color1, int color2, float pos) {
        return color1 + Math.round(pos * (color2 - color1));
    }

    public GridColor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        Log.i(dm.density + "", "led:dm");

        density = dm.density;

        huePaint = new Paint();

        TypedArray a = context.obtainStyledAttributes(attributeSet, StyleableAttrs.GRID_COLOR);

        // The design size defaults to 250 by 320 density-scaled pixels, and the view is then
        // shrunk to 0.767 of that width and 0.8 of that height. The wheel geometry keeps using the
        // unshrunk width. At density 2, minWidthTemp is 500 and minWidth is 383. The hue stroke is
        // then 125 and wheelRadius is 175 − 62.5 = 112.5, so the ring spans radii 50 to 175.
        // centerRadius is (112.5 − 62.5)·0.7 = 35.
        float minHeightTemp = a.getInteger(1, 320) * density;
        float minWidthTemp = a.getInteger(2, 250) * density;
        initialColor = a.getColor(0, 0xFFFFFFFF);

        minHeight = (int) (minHeightTemp * 0.8);
        minWidth = (int) (minWidthTemp * 0.767);

        setMinimumHeight(minHeight);//设置控件高度
        setMinimumWidth(minWidth);//设置控件宽度

        /**设置色环默认颜色**/
        hueColors = new int[]{0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
        // The gradient is centered at 0,0 because onDraw translates the canvas to the wheel center
        // before drawing.
        Shader hueShader = new SweepGradient(0, 0, hueColors, null);
        huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        huePaint.setShader(hueShader);
        huePaint.setStyle(Paint.Style.STROKE);
        huePaint.setStrokeWidth(minWidthTemp / 4);

        // wheelRadius is the middle of the ring's stroke, so the ring's outer edge lands at 0.7 of
        // half the design width.
        wheelRadius = (minWidthTemp / 2) * 0.7f - huePaint.getStrokeWidth() * 0.5f;

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(initialColor);
        currentColor = initialColor;
        centerPaint.setStrokeWidth(5);

        centerRadius = (wheelRadius - huePaint.getStrokeWidth() / 2) * 0.7f;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int strokeColor = Color.parseColor("#72A1D1");
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(2);

        barColors[0] = 0xff000000;
        // The initial color becomes the bar's middle stop, since centerPaint has just been given
        // initialColor.
        barColors[1] = centerPaint.getColor();
        barColors[2] = 0xffffffff;

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (showRainbowBar) {
            barPaint.setStrokeWidth(5);

            // Both bars are as wide as the ring's outer diameter and sit below it, each 30 dp
            // tall. The brightness bar starts 60 dp and the black/white strip 22 dp below the
            // ring's edge, plus half the stroke paint's miter, so the strip ends 8 dp above the
            // bar.
            barLeft = -wheelRadius - huePaint.getStrokeWidth() * 0.5f;
            barTop = wheelRadius + huePaint.getStrokeWidth() * 0.5f + strokePaint.getStrokeMiter() * 0.5f + 60 * density;
            barRight = wheelRadius + huePaint.getStrokeWidth() * 0.5f;
            barBottom = barTop + 30 * density;
        }

        grayColors[0] = 0xff000000;
        grayColors[1] = 0xff000000;
        grayColors[2] = 0xff666666;
        grayColors[3] = 0xff999999;
        grayColors[4] = 0xffffffff;
        grayColors[5] = 0xffffffff;

        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setStrokeWidth(5);

        grayLeft = -wheelRadius - huePaint.getStrokeWidth() * 0.5f;
        grayTop = wheelRadius + huePaint.getStrokeWidth() * 0.5f + strokePaint.getStrokeMiter() * 0.5f + 22 * density;
        grayRight = wheelRadius + huePaint.getStrokeWidth() * 0.5f;
        grayBottom = grayTop + 30 * density;

    }

    /**
     * Draws in a coordinate system whose origin is the wheel center, 50 px above the view's
     * middle. onTouchEvent subtracts the same offset, so the two must change together.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //将坐标系转移至view中心
        canvas.translate(minWidth / 2, minHeight / 2 - 50);

        //画中心色盘
        canvas.drawCircle(0, 0, centerRadius, centerPaint);

        //画中心色盘选中时边框
        if (centerPressed || centerHovered) {
            // The fill color is saved because setAlpha below alters the paint's color. Restoring
            // it with setColor also restores full alpha, so the next fill and the getColor read
            // for the bar's middle stop see the selected color.
            int color = centerPaint.getColor();
            centerPaint.setStyle(Paint.Style.STROKE);

            if (centerPressed) {
                centerPaint.setAlpha(0xFF);
            } else if (centerHovered) {
                centerPaint.setAlpha(0x90);
            }
            // The outline is drawn 5 px (the stroke width) outside the disc, so the stroke rings
            // the disc instead of covering its edge.
            canvas.drawCircle(0, 0, centerRadius + centerPaint.getStrokeWidth(), centerPaint);

            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(color);
        }

        //画色环
        canvas.drawOval(new RectF(-wheelRadius, -wheelRadius, wheelRadius, wheelRadius), huePaint);

        //画亮度条
        if (showRainbowBar) {
            // Slot 1 follows the center color only while a ring drag is active, or before the
            // first touch. During a bar drag the middle stop stays fixed, so the bar does not
            // shift under the finger as its own output changes the center color.
            if (touchInRing) {
                barColors[1] = centerPaint.getColor();
            }

            // A new LinearGradient is built each frame because the middle stop may have changed.
            shader = new LinearGradient(barLeft, 0, barRight, 0, barColors, null, Shader.TileMode.MIRROR);
            barPaint.setShader(shader);
            canvas.drawRect(barLeft, barTop, barRight, barBottom, barPaint);
        }

        //画色饱和度条
        Paint p=new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.parseColor("#000000"));
        // The strip is split at its midpoint, x = 0 since grayLeft = −grayRight. onTouchEvent uses
        // the same point to choose black or white.
        canvas.drawRect(grayLeft,grayTop,grayLeft+(grayRight-grayLeft)/2,grayBottom,p);
        p.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRect(grayLeft+(grayRight-grayLeft)/2,grayTop,grayRight,grayBottom,p);

        //画边框接线
        float pad = (float) (strokePaint.getStrokeWidth() / 2.0);
        if (showRainbowBar) {
            canvas.drawLine(barLeft - pad, barTop - pad * 2, barLeft - pad, barBottom + pad * 2, strokePaint);
            canvas.drawLine(barLeft - pad * 2, barTop - pad, barRight + pad * 2, barTop - pad, strokePaint);
            canvas.drawLine(barRight + pad, barTop - pad * 2, barRight + pad, barBottom + pad * 2, strokePaint);
            canvas.drawLine(barLeft - pad * 2, barBottom + pad, barRight + pad * 2, barBottom + pad, strokePaint);
        }
        canvas.drawLine(grayLeft - pad, grayTop - pad * 2, grayLeft - pad, grayBottom + pad * 2, strokePaint);
        canvas.drawLine(grayLeft - pad * 2, grayTop - pad, grayRight + pad * 2, grayTop - pad, strokePaint);
        canvas.drawLine(grayRight + pad, grayTop - pad * 2, grayRight + pad, grayBottom + pad * 2, strokePaint);
        canvas.drawLine(grayLeft - pad * 2, grayBottom + pad, grayRight + pad * 2, grayBottom + pad, strokePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The plain pixel counts carry no mode bits, so View reads them as UNSPECIFIED specs and
        // falls back to the suggested minimum size set in the constructor. The view ends up
        // minWidth by minHeight unless a background asks for more.
        super.onMeasure(minWidth, minHeight);
    }

    /**
     * Triggered Event when change the status of the color board
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the gesture goes elsewhere.
        if (!enabled) {
            return false;
        }

        // Shifts the touch into the origin onDraw translates to. With minWidth 383 and minHeight
        // 512, a touch at (191, 206) maps to (0, 0), the wheel center.
        float x = event.getX() - (minWidth / 2);
        float y = event.getY() - (minHeight / 2) + 50;

        boolean inRing = false;//判断坐标是否在色环中
        float rw = wheelRadius + huePaint.getStrokeWidth() / 2;
        float rw2 = wheelRadius - huePaint.getStrokeWidth() / 2;
        // Multiplying by π on both sides makes these checks the same as comparing squared distance
        // with squared radii. With the density-2 numbers the ring accepts distances between 50 and
        // 175, and the disc accepts distances below 35.
        double area = Math.PI * (x * x + y * y);
        if (area < Math.PI * rw * rw && area > Math.PI * rw2 * rw2) {
            inRing = true;
        }

        boolean inCenter = false;//判断坐标是否在中心色盘中
        if (area < Math.PI * centerRadius * centerRadius) {
            inCenter = true;
        }

        boolean inSquare = false;//判断坐标是否在色饱和度中
        // inSquare is the brightness bar and inBlackWhite is the black/white strip; both rectangle
        // tests include the edges.
        if (x <= barRight && x >= barLeft && y <= barBottom && y >= barTop) {
            inSquare = true;
        }

        boolean inBlackWhite = false;//判断坐标是否在中色饱和度中
        if (x <= grayRight && x >= grayLeft && y <= grayBottom && y >= grayTop) {
            inBlackWhite = true;
        }

        // Region flags are latched on ACTION_DOWN, and a move changes the color only while the
        // finger is still inside the region where the gesture began. Dragging off the ring into
        // the bar therefore picks nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInRing = inRing;
                touchInSquare = inSquare;
                touchInBlackWhite = inBlackWhite;
                centerPressed = inCenter;

            // ACTION_DOWN has no break and falls into this branch, so a tap picks a color at once.
            case MotionEvent.ACTION_MOVE:
                if (touchInRing && inRing) {
                    // Angle as a fraction of a full turn, shifted from −0.5..0.5 to 0..1. It grows
                    // with y pointing down, the same way as the SweepGradient drawn around this
                    // origin.
                    float a = (float) ((float) Math.atan2(y, x) / (2 * 3.141592653589793));
                    if (a < 0) {
                        a += 1;
                    }
                    int[] colors = hueColors;
                    int p;
                    if (a <= 0.0f) {  // 小于0.0   
                        p = colors[0];
                    } else if (a >= 1.0f) { // 大于最大值
                        p = colors[colors.length - 1];
                    } else {
                        // 如果在取值范围以内，则线性插值
                        float p2 = a * (colors.length - 1); //映射到0-6
                        int i = (int) p2;  // 获得其整数位
                        p2 -= i; // 获取其小数位

                        int c0 = colors[i];
                        int c1 = colors[i + 1];

                        // 渐变公式
                        int a0 = Color.alpha(c0);
                        int a1 = Color.alpha(c1);
                        int a2 = interpolate(a0, a1, p2);

                        int r0 = Color.red(c0);
                        int r1 = Color.red(c1);
                        int r2 = interpolate(r0, r1, p2);

                        int g0 = Color.green(c0);
                        int g1 = Color.green(c1);
                        int g2 = interpolate(g0, g1, p2);

                        int b0 = Color.blue(c0);
                        int b1 = Color.blue(c1);
                        int b2 = interpolate(b0, b1, p2);

                        // Packs the channels back into ARGB by shifting, the same layout that
                        // Color.argb produces.
                        p = (a2 << 24) | (r2 << 16) | (g2 << 8) | b2;
                    }

                    centerPaint.setColor(p);

                    if (colorPickListener != null) {
                        this.currentColor = centerPaint.getColor();
                    }
                } else if (touchInSquare && inSquare) {
                    float i;
                    int[] colors = barColors;
                    int color0, color1;
                    // The bar is symmetric about x = 0. The left half blends black to the middle
                    // stop and the right half blends the middle stop to white. With barRight 175,
                    // x = −87.5 gives i = 0.5, halfway between black and the middle color.
                    if (x < 0) {
                        color0 = colors[0];
                        color1 = colors[1];
                        i = (x + barRight) / barRight;
                    } else {
                        color0 = colors[1];
                        color1 = colors[2];
                        i = (x) / barRight;
                    }

                    int a = interpolate(Color.alpha(color0), Color.alpha(color1), i);
                    int r = interpolate(Color.red(color0), Color.red(color1), i);
                    int g = interpolate(Color.green(color0), Color.green(color1), i);
                    int b = interpolate(Color.blue(color0), Color.blue(color1), i);

                    int p2 = Color.argb(a, r, g, b);
                    centerPaint.setColor(p2);

                    if (colorPickListener != null) {
                        this.currentColor = centerPaint.getColor();
                    }
                } else if (touchInBlackWhite && inBlackWhite) {
                    int p2 ;
                    // Splits at x = 0, matching the two halves drawn in onDraw.
                    if(x > 0)
                        p2 = Color.rgb(0xFE, 0xFE, 0xFE);
                    else
                        p2 = Color.rgb(0x00,0x00,0x00);
                    centerPaint.setColor(p2);

                    if (colorPickListener != null) {
                        this.currentColor = centerPaint.getColor();
                    }
                }

                // Disc highlight. A finger inside the disc that started there stays pressed. One
                // that leaves while pressed or hovered becomes hovered, which onDraw shows as a
                // fainter outline. Coming back into the disc makes it pressed again.
                if ((centerPressed && inCenter) || (centerHovered && inCenter)) {
                    centerPressed = true;
                    centerHovered = false;
                } else if (centerPressed || centerHovered) {
                    centerPressed = false;
                    centerHovered = true;
                } else {
                    centerPressed = false;
                    centerHovered = false;
                }

                invalidate();
                break;

            case MotionEvent.ACTION_UP:

                // Release clears the ring, bar and center flags. With touchInRing cleared, later
                // redraws stop copying the center color into the bar's middle stop.
                if (touchInRing) {
                    touchInRing = false;
                }
                if (touchInSquare) {
                    touchInSquare = false;
                }
                if (centerPressed) {
                    centerPressed = false;
                }
                if (centerHovered) {
                    centerHovered = false;
                }
                invalidate();
                break;

			default:
				break;
		}
		// Every action, unhandled ones included, reports the event consumed, so the view keeps
		// receiving the gesture.
		return true;
	}

	//禁用或启用控件
    @Override
    public void setEnabled(boolean enabled) {
        // Only the touch flag is stored; super.setEnabled is not called, so View's own enabled
        // state stays as it was.
        this.enabled = enabled;
    }

}
