/*
 * Sends a new preview from the custom edit mode screen each time any radio button in the watched
 * group changes.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.widget.RadioGroup;

final class CustomEditModeCheckListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final CustomEditModeActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // The checked id is not passed on, so sendPreview gets only the activity.
        CustomEditModeActivity.sendPreview(activity);
    }

    CustomEditModeCheckListener(CustomEditModeActivity customeditmodeactivity)
    {
        super();
        activity = customeditmodeactivity;
    }
}
