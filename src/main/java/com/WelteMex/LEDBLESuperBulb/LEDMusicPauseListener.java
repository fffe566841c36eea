/*
 * Pause button: pauses the media player, disables the visualizer so it stops capturing, and
 * refreshes the controls.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDMusicPauseListener  implements android.view.View.OnClickListener {

    final LEDMusicFragment fragment;

    LEDMusicPauseListener(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.mediaPlayer.pause();
        fragment.visualizer.setEnabled(false);
        fragment.updateControls();

    }
}
