/*
 * Shows a full-screen popup with an hour wheel and a minute wheel, and reports the chosen pair
 * through the subclass's onTimeSet when confirm is clicked. The constructor inflates the layout,
 * gives each wheel a numeric adapter and attaches the cancel and confirm listeners, which read the
 * package-private popup and wheel fields. setTime presets the wheels, and show creates the popup;
 * cancel closes it without reporting anything.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.View.Wheel.NumericWheelAdapter;
import com.WelteMex.LEDBLESuperBulb.View.Wheel.WheelView;

import smb.android.controls.LayoutHolder;

public abstract class TimerPicker extends LayoutHolder {
    PopupWindow popup;
    WheelView hourWheel;
    WheelView minuteWheel;
    Button cancelButton;
    Button confirmButton;

    public TimerPicker(Context context) {
        super(context);
        inflate(R.layout.uc_pop_timer_picker);

        cancelButton = (Button) getView().findViewById(
                R.id.btnCancel);
        confirmButton = (Button) getView().findViewById(
                R.id.btnConfirm);
        hourWheel = (WheelView) getView().findViewById(
                R.id.wheelViewHour);
        minuteWheel = (WheelView) getView().findViewById(
                R.id.wheelViewMins);

        // The hour wheel uses the adapter's default numeric range.
        hourWheel.setAdapter(new NumericWheelAdapter(getContext()));
        hourWheel.refresh();

        // Minutes get 59 as their bound and two-digit zero-padded labels, so 5 shows as 05.
        minuteWheel.setAdapter(new NumericWheelAdapter(getContext(), 59, "%02d"));
        minuteWheel.configure();
        minuteWheel.refresh();

        cancelButton.setOnClickListener(new TimerPickerCancelClickListener(this));
        confirmButton.setOnClickListener(new TimerPickerConfirmClickListener(this));
    }

    public abstract void onTimeSet(int hour, int minute);

    public final void show(View parent) {
        // Each call builds a new popup and replaces the reference that both listeners dismiss.
        popup = new PopupWindow(getView(), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.argb(200, 100, 100, 100)));
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * The values are wheel item indices, and the confirm listener reads the same indices back as
     * hour and minute.
     */
    public final void setTime(int hh, int mm){
        hourWheel.setCurrentItem(hh);
        minuteWheel.setCurrentItem(mm);
    }
}
