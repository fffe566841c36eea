/*
 * Next button: skips to the following song through the fragment, then refreshes the playback
 * controls to match.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDMusicNextListener
        implements android.view.View.OnClickListener {

    final LEDMusicFragment fragment;

    LEDMusicNextListener(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.playNext();
        fragment.updateControls();
    }
}
