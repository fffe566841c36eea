package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Steps back to the previous song and refreshes the buttons.
 */
final class LEDMusicPrevListener implements android.view.View.OnClickListener {

    final LEDMusicFragment fragment;

    LEDMusicPrevListener(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // The controls are refreshed after the song change so they show the new song.
        fragment.playPrevious();
        fragment.updateControls();
    }
}
