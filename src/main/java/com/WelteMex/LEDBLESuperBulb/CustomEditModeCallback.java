package com.WelteMex.LEDBLESuperBulb;

import com.WelteMex.LEDBLESuperBulb.View.ViewCallback;

/**
 * Colour change in the editor: sends a preview of the mode being edited, as the run mode and
 * speed changes do.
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
    	CustomEditModeActivity.sendPreview(activity);
    }
}
