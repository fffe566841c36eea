/*
 * Backs a list of CDTimer entries. Each row shows the time as two-digit hour and minute, an ON or
 * OFF label, and either an every-day label or a dash-joined date. Rows are looked up by position
 * in the list given to the constructor, and the position also serves as the item id.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;
import com.WelteMex.LEDBLESuperBulb.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CDTimerAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, so entries the caller adds or removes appear once the
     * list redraws. Every element must be a CDTimer.
     */
    ArrayList timers;
    Context context;
    LayoutInflater inflater;
    /**
     * Pads each number to at least two digits: 7 becomes "07" and 123 stays "123".
     */
    DecimalFormat format;
    int mode;

    public CDTimerAdapter(Context context, ArrayList list,int mod) {
        mode=mod;
        timers = list;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        format = new DecimalFormat("00");
    }


    public final CDTimer getTimer(int position) {
        // A non-CDTimer element throws ClassCastException here, and a position outside the list
        // throws from the list itself.
        return (CDTimer) timers.get(position);
    }

    @Override
    public final int getCount() {
        return timers.size();

    }

    @Override
    public final Object getItem(int position) {
        return getTimer(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row with no parent and does not reuse convertView.
        View view1 = inflater.inflate(R.layout.uc_cell_cdtimeritem, null);
        TextView textView1 = (TextView) view1
                .findViewById(R.id.tvTime);
        TextView textView2 = (TextView) view1
                .findViewById(R.id.tvPowerOn);
        TextView textView3 = (TextView) view1
                .findViewById(R.id.tvDayInfo);
        CDTimer timer = (CDTimer) timers.get(position);
        // Example: hour 9 and minute 5 give "09:05".
        String str1 = format.format(timer.getHour()) + ":"
                + format.format(timer.getMinute());
        textView1.setText(str1);
        // isTurnNo decides between the ON and OFF labels.
        if (timer.isTurnNo())
            textView2.setText(context.getString(R.string.txt_ON));
        else
            textView2.setText(context.getString(R.string.txt_OFF));
        // Every-day timers show a fixed label, and any other timer shows its own year, month and
        // day.
        if (timer.isEveryDay())
            textView3.setText(context
                    .getString(R.string.TIMER_Every_Day));
        else {
            // Example: parts 12, 3 and 7 give "12-03-07". A year above 99 keeps all its digits.
            String str2 = format.format(timer.getYear()) + "-"
                    + format.format(timer.getMonth()) + "-"
                    + format.format(timer.getDay());
            textView3.setText(str2);
        }
        return view1;
    }


}
