/*
 * Items run from 0 to max inclusive, so getItemCount is max + 1. With the default format %02d and
 * max 23, index 5 shows "05". The format must take one integer argument.
 */
package com.WelteMex.LEDBLESuperBulb.View.Wheel;

import android.content.Context;

/**
 * The numbers 0 to max, formatted; by default the hours 00 to 23.
 */
public class NumericWheelAdapter extends WheelAdapter {
    final int max;
    final String format;

    public NumericWheelAdapter(Context context) {
        this(context, 23, "%02d");
    }

    public NumericWheelAdapter(Context context, int max, String format) {
        super(context);
        this.max = max;
        this.format = format;
    }

    @Override
    public int getItemCount() {
        return max + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.format(format, index);
    }
}
