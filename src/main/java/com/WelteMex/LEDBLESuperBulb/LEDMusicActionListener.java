package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

/**
 * Advances to the next song and refreshes the buttons.
 */
final class LEDMusicActionListener
        implements android.view.View.OnClickListener {

    final LEDMusicFragment fragment;

    LEDMusicActionListener(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.playNext();
        fragment.updateControls();
    }
}
