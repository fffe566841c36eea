/*
 * Base class for a full-screen multi-select popup; subclasses implement onConfirm to receive the
 * chosen items. setItems builds the MultiSelectAdapter, and item clicks toggle entries in it. The
 * confirm button passes the adapter's selected items to onConfirm, and both buttons dismiss the
 * window that show created. setItems must run before confirm is tapped, since the confirm listener
 * reads the adapter.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.adapter.MultiSelectAdapter;

import smb.android.controls.LayoutHolder;

import java.util.ArrayList;

public abstract class MultiPickerPopup extends LayoutHolder {

	ListView listView;
	Button cancelButton;
	Button confirmButton;
	TextView titleView;
	
	MultiSelectAdapter adapter;
	ArrayList items;
	PopupWindow popupWindow;
	
	public MultiPickerPopup(Context context) {
		super(context);
		inflate(R.layout.uc_pop_valueitem_multi_picker);
		cancelButton = (Button) getView().findViewById(R.id.btnCancel);
		confirmButton = (Button) getView().findViewById(R.id.btnConfirm);
		listView = (ListView) getView().findViewById(R.id.lstView);
		titleView = (TextView) getView().findViewById(R.id.tvTitle);
		
		cancelButton.setOnClickListener(new PickerCancelListener(this));
		confirmButton.setOnClickListener(new PickerConfirmListener(this));
	}
	
	public final void show(View parent) {
		
		// Each call makes a new focusable PopupWindow over the inflated view, sized to match the
		// parent. The field holds the latest one, which is the window the buttons dismiss.
		popupWindow = new PopupWindow(getView() , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT , true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C8000000")));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		
		
	}
	
	public final void setTitle(String title) {
		
		titleView.setText(title);
		
	}
	
	public final void setItems(ArrayList items) {
		
		this.items = items;
		// A new adapter is made on every call, so both the adapter and the list it shows are
		// replaced each time.
		adapter = new MultiSelectAdapter(getContext(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PickerItemClickListener(this));
		
		
	}
	
	public abstract void onConfirm(ArrayList items);
	
	
	

}
