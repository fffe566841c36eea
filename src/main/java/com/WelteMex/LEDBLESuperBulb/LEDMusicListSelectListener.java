/*
 * Receives the songs picked in the music list dialog and makes them the fragment's playlist; when
 * at least one song was picked, it resets the current index, clears the saved position, starts
 * that item and refreshes the controls.
 */
package com.WelteMex.LEDBLESuperBulb;

import java.util.ArrayList;

import com.WelteMex.LEDBLESuperBulb.Data.Mode;

final class LEDMusicListSelectListener
        implements MusicListCallback {

    final LEDMusicListClickListener clickListener;

    LEDMusicListSelectListener(LEDMusicListClickListener l) {
        clickListener = l;
    }

    /* (non-Javadoc)
     * @see com.WelteMex.LEDBLESuperBulb.MusicListCallback#onMusicListLoaded(java.util.ArrayList)
     */
    @Override
    public void onMusicListLoaded(ArrayList<Mode> musicList) {
        clickListener.fragment.playlist = musicList;
        // An empty pick still replaces the playlist, but nothing starts and the controls are left
        // as they were.
        if (clickListener.fragment.playlist.size() > 0) {
            LEDMusicFragment.resetCurrentIndex(clickListener.fragment);
            // Position 0 makes a later play press start the track from the beginning instead of
            // seeking.
            clickListener.fragment.position = 0;
            clickListener.fragment.playItem(clickListener.fragment.playlist.get(clickListener.fragment.currentIndex));
            clickListener.fragment.updateControls();
        }
    }

}
