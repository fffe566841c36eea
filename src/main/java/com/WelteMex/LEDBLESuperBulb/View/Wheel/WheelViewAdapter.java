/*
 * Supplies a wheel with its item count, a view for each position and a view for an empty slot. It
 * also takes observers that hear when the data changes.
 */
package com.WelteMex.LEDBLESuperBulb.View.Wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemCount();

    View getItemView(int position, View convertView, ViewGroup parent);

    View getEmptyView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
