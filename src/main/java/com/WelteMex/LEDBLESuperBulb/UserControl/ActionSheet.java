/*
 * Builds a full-screen popup list whose rows are Packet objects. The constructor inflates the
 * layout and wires three listeners that each hold this sheet, and setItems binds the list to a
 * fresh adapter. show2 creates and shows the popup. Tapping a row passes that Packet to the
 * subclass's onItemSelected and then dismisses the sheet. The popup field is shared with the
 * listeners and stays null until show2 runs.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.util.ArrayList;

import smb.android.controls.LayoutHolder;

public abstract class ActionSheet extends LayoutHolder {
    /**
     * Null until show2 runs, which is why dismiss and the cancel listener check for null.
     */
    PopupWindow popup;

    ItemListAdapter adapter;
    /**
     * Every entry must be a Packet, because the item listener and the adapter cast each entry by
     * its list position.
     */
    ArrayList items;
    Button cancelButton;
    ListView listView;

    abstract public void onItemSelected(Packet item);

    public ActionSheet(Context context) {
        super(context);
        inflate(R.layout.uc_pop_actionsheet);

        cancelButton = (Button) getView().findViewById(
                R.id.btnCancel);
        listView = (ListView) getView().findViewById(
                R.id.lstView);
        listView.setOnItemClickListener(new ActionSheetItemClickListener(this));

        getView().setOnClickListener(new ActionSheetBackgroundClickListener(this));
        cancelButton.setOnClickListener(new ActionSheetCancelClickListener(this));

    }

    /**
     * Does nothing if show2 has not been called yet.
     */
    public final void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public final void setItems(ArrayList items) {
        this.items = items;
        adapter = new ItemListAdapter(this.getContext(), items);
        listView.setAdapter(adapter);
    }

    public final void show2(View parent) {
        // Each call builds a new popup and replaces the reference, so dismiss only closes the most
        // recent one.
        popup = new PopupWindow(getView(), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                .argb(200, 0, 0, 0)));
        // Outside touches are enabled here, unlike the timer pickers, which turn them off.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }


}
