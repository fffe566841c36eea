/*
 * Hosts a full-screen popup with two pages in a ViewFlipper: a color and warm picker at index 0
 * and a built-in function picker at index 1. A segmented radio group chooses between them. The
 * constructor inflates the layout, finds the views and adds the two pages in that order, which
 * fixes the indices used by showColorPage and the checked listener. The cancel, confirm and
 * checked listeners read the package-private fields directly, and confirm reports the result
 * through the subclass's onSettingsChosen.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.View.SegmentedRadioGroup;

import smb.android.controls.LayoutHolder;

public abstract class TimerModePicker extends LayoutHolder {
    PopupWindow popup;
    RgbwSelector colorPage;
    FunctionsSelector builtInPage;
    SegmentedRadioGroup modeGroup;
    Button cancelButton;
    Button confirmButton;

    TextView title;
    ViewFlipper flipper;

    int mode;

    public TimerModePicker(Context context, int mode) {
        super(context);
        inflate(R.layout.uc_pop_timermode_picker);
        this.mode = mode;
        cancelButton = (Button) getView().findViewById(
                R.id.btnCancel);
        confirmButton = (Button) getView().findViewById(
                R.id.btnConfirm);
        title = (TextView) getView().findViewById(
                R.id.tvTitle);
        flipper = (ViewFlipper) getView().findViewById(
                R.id.viewFlipper);
        modeGroup = (SegmentedRadioGroup) getView().findViewById(
                R.id.segment_Group);

        cancelButton.setOnClickListener(new TimerModeCancelClickListener(this));
        confirmButton.setOnClickListener(new TimerModeConfirmClickListener(this));

        colorPage = new RgbwSelector(getContext());
        // Must be added first so that it sits at flipper index 0.
        flipper.addView(colorPage.getView());

        builtInPage = new FunctionsSelector(getContext());
        // Ends up at index 1, the page shown for the built-in button.
        flipper.addView(builtInPage.getView());

        modeGroup.setOnCheckedChangeListener(new TimerModeCheckedListener(this));
        // Starts on the color page with its button checked, so confirm reads the color page unless
        // the user switches.
        showColorPage();

    }

    public abstract void onSettingsChosen(byte mode, byte red, byte green, byte blue, byte warm);

    public final void show(View parent) {
        // Each call builds a new popup and replaces the reference that the listeners dismiss.
        popup = new PopupWindow(getView(), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                .argb(200, 100, 100, 100)));
        // Outside-touch dismissal is off, so cancel and confirm are the buttons that close it.
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

    final void showColorPage(){
        flipper.setDisplayedChild(0);
        modeGroup.check(R.id.rdbtnColor);
    }

    public final void setTitle(String title){
        this.title.setText(title);
    }



}
