package com.WelteMex.LEDBLESuperBulb;

import java.util.Random;
import java.util.TimerTask;

/**
 * Timer task that picks a random palette color for the next visualizer update and records the
 * playback position.
 */
final class LEDMusicRandomTask extends TimerTask {

    final LEDMusicFragment fragment;

    LEDMusicRandomTask(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        // random color
        int max = fragment.colorPalette.length;
        Random r = new Random();
        // nextInt excludes its bound, so any palette entry can be picked.
        int i = r.nextInt(max);
        fragment.pendingColor = fragment.colorPalette[i];

        // Stores the position so that Play can resume from here.
        fragment.position = fragment.mediaPlayer.getCurrentPosition();
    }
}
