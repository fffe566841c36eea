/*
 * Supplies the rows of the action sheet's ListView from a list of Packet objects. It builds a new
 * centered, bold, blue TextView for each row, showing that packet's payload, and uses each row's
 * position as its id.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.Common.App;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.util.ArrayList;

final class ItemListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;
    private int selected = -1;

    public ItemListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Casts without checking, so every entry must be a Packet.
     */
    private Packet getItemAt(final int position) {
        return (Packet) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so a row's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is created on every call; convertView is not reused.
        final TextView label = new TextView(context);
        label.setTextColor(Color.parseColor("#FF23a1ee"));
        label.setGravity(Gravity.CENTER);
        if (selected == position) {
            label.setBackgroundColor(Color.parseColor("#FFd9dce3"));
        } else {
            label.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }
        label.setTextSize(20);
        // The base value of 8 goes through App.scaleByDensity, so the padding in pixels grows with
        // screen density.
        int padding = (int) App.scaleByDensity(8);
        label.setPadding(padding, padding, padding, padding);
        label.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        Packet prep = getItemAt(position);
        // A null entry leaves the label empty instead of failing.
        if (prep != null) label.setText(prep.payload);
        return label;
    }

}
