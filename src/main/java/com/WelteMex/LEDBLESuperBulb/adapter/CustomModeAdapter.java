/*
 * Backs a list of CustomMode entries. Each row shows the mode's name, speed and run-type label,
 * plus colours filled into the row's Color16View. The row's delete, edit and send buttons each
 * hand that row's mode to the action listener. setModes must run before the list asks for a count,
 * because modes starts out null. The listener can be set or swapped at any time, since the button
 * handlers read it only when pressed.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.Data.CustomMode;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.Data.ModeColorItem;
import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.View.Color16View;

import java.util.ArrayList;

public final class CustomModeAdapter extends BaseAdapter {
    /**
     * Read by the delete, edit and send handlers at press time; while it is null, presses are
     * dropped.
     */
    CustomModeActionListener listener;
    Context context;
    LayoutInflater inflater;
    /**
     * Null until setModes is called, and both getCount and getView throw before that.
     */
    ArrayList modes;

    public CustomModeAdapter(Context context) {
        this.context = context;
        this.inflater = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public final CustomMode getMode(int position) {
        // Throws ClassCastException if an element is not a CustomMode.
        return (CustomMode) this.modes.get(position);
    }

    public final void setListener(CustomModeActionListener listener) {
        this.listener = listener;
    }

    public final void setModes(ArrayList modes) {
        this.modes = modes;
    }

    @Override
    public final int getCount() {
        return this.modes.size();
    }

    @Override
    public final Object getItem(int position) {
        return getMode(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View v = this.inflater.inflate(R.layout.uc_cell_custom_modelist,
                null);
        Color16View scv = (Color16View) v
                .findViewById(R.id.colorView1);
        TextView tvName = (TextView) v
                .findViewById(R.id.tvModeName);
        TextView tvType = (TextView) v
                .findViewById(R.id.tvModeType);
        TextView tvSpeed = (TextView) v
                .findViewById(R.id.tvSpeed);
        Button btnDell = (Button) v
                .findViewById(R.id.btnDelete);
        Button btnEdit = (Button) v
                .findViewById(R.id.btnEdit);
        Button btnSend = (Button) v
                .findViewById(R.id.btnSend);
        CustomMode mode = (CustomMode) this.modes
                .get(position);
        // A null entry yields a row with the layout's default text and no button handlers.
        if (mode != null) {
            tvName.setText(mode.getItemName());
            tvSpeed.setText(String.valueOf(mode.getSpeed()));
            // Only three run types get a label, and any other type leaves tvType showing the
            // layout's default.
            if (mode.getRunModeType() == CustomModeManager.RUN_MODE_0) {
                tvType.setText(R.string.txt_gradual);
            } else if (mode.getRunModeType() == CustomModeManager.RUN_MODE_3) {
                tvType.setText(R.string.txt_transition);
            } else if (mode.getRunModeType() == CustomModeManager.RUN_MODE_1) {
                tvType.setText(R.string.txt_Strobe);
            }
            // The view decides how many slots there are. Slot j is filled from the mode's colour
            // item numbered j+1, so item numbers start at 1. Example: a view with 16 slots looks
            // up items 1 to 16, and a missing item leaves its slot unchanged.
            int[] colors = scv.getColors();
            for (int j = 0; j < colors.length; j++) {
                ModeColorItem item = mode
                        .findMode(j + 1);
                if (item != null) {
                    scv.setColor(j, item.getColor());
                }
            }
            // Each handler captures this row's mode object rather than its position, so a press
            // reports the mode the row was built with.
            btnDell.setOnClickListener(new DeleteClickListener(
                    this, mode));
            btnEdit.setOnClickListener(new EditClickListener(this,
                    mode));
            btnSend.setOnClickListener(new SendClickListener(this,
                    mode));
            return v;
        } else {
            return v;
        }
    }
}
