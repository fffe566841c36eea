package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Despite its name, this steps back to the previous song.
 */
final class LEDMusicStopListener implements android.view.View.OnClickListener {

    final LEDMusicFragment fragment;

    LEDMusicStopListener(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.playPrevious();
        fragment.updateControls();
    }
}
