package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.View.ViewCallback;

/**
 * View action that saves the mode being edited through the activity's static saveMode.
 */
final class CustomEditModeCallback implements ViewCallback
{
	final CustomEditModeActivity activity;

    CustomEditModeCallback(CustomEditModeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAction()
    {
    	CustomEditModeActivity.saveMode(activity);
    }
}
