/*
 * Play button: shows a warning when no song is selected; otherwise it resumes from the saved
 * position or starts the current playlist item, then refreshes the controls.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;
import android.widget.Toast;

final class LEDMusicPlayListener implements android.view.View.OnClickListener {

    final LEDMusicFragment fragment;

    LEDMusicPlayListener(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // An index past the end means nothing is chosen; on an empty playlist every index counts
        // as past the end.
        if (fragment.currentIndex > fragment.playlist.size() - 1) {
            Toast.makeText(fragment.self.getActivity(), "Please select music!", Toast.LENGTH_SHORT).show();
        } else {
            // A saved position above 0 means playback was paused partway, so it seeks there; a
            // position of 0 starts the item from the beginning.
            if (fragment.position > 0) {
                fragment.seekAndPlay(fragment.position);
            } else {
                fragment.playItem(fragment.playlist.get(fragment.currentIndex));
            }
            fragment.updateControls();
        }
    }
}
