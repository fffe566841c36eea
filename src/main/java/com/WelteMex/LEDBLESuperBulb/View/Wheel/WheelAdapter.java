/*
 * Base for adapters that show items as text. getItemView checks the index against getItemCount,
 * reuses a TextView convertView or makes a new one, then styles it and fills it from getItemText.
 * Subclasses supply only the count and the texts.
 */
package com.WelteMex.LEDBLESuperBulb.View.Wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel adapter that shows each item as a line of text.
 */
public abstract class WheelAdapter implements WheelViewAdapter {
    protected final Context context;
    final ArrayList<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected WheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    protected void styleView(TextView view) {
        view.setTextColor(Color.BLACK);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
    }

    /**
     * Called once before the adapter is handed to a wheel; the texts need nothing prepared.
     */
    public void prepare() {
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null; WheelView skips null items, so the first and last
        // items have blank space beyond them.
        if (index < 0 || index >= getItemCount())
            return null;
        // A convertView that is null or not a TextView is replaced by a new view, and styleView
        // runs on reused views too.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        styleView(view);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // No empty view is given.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
