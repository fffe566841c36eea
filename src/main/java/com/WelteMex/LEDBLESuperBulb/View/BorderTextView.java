/*
 * A TextView that draws its normal text and then a one-pixel outline around its edges, in a color
 * read from the layout attributes.
 */
package com.WelteMex.LEDBLESuperBulb.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.StyleableAttrs;

public class BorderTextView extends TextView {
    int borderColor;

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.BORDER_TEXT_VIEW);

        // Attribute index 0 of StyleableAttrs.BORDER_TEXT_VIEW gives the border color; gray is
        // used when the layout leaves it out.
        borderColor = a.getColor(0, Color.GRAY);

        a.recycle();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first so the four lines land on top of it. Each line ends at
        // getWidth()-1 or getHeight()-1 so the right and bottom edges stay inside the view bounds.
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        //top line
        canvas.drawLine(0,0,getWidth()-1,0, paint);
        //left line
        canvas.drawLine(0,0,0,getHeight()-1, paint);
        //right line
        canvas.drawLine(getWidth()-1,0,getWidth()-1,getHeight()-1, paint);
        //bottom line
        canvas.drawLine(0,getHeight()-1,getWidth()-1,getHeight()-1, paint);
    }

}
