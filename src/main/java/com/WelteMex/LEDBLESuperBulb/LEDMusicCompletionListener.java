/*
 * When the media player finishes a track, the music fragment moves on to the following song
 * through playNext.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.media.MediaPlayer;

final class LEDMusicCompletionListener
        implements android.media.MediaPlayer.OnCompletionListener {

    final LEDMusicFragment fragment;

    LEDMusicCompletionListener(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.playNext();
    }

}
