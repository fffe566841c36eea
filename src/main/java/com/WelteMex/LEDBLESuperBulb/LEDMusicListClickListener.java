/*
 * Opens the music list dialog over the fragment's activity, with a select listener that points
 * back here so the chosen songs reach the fragment.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.view.View;

final class LEDMusicListClickListener implements android.view.View.OnClickListener {

    final LEDMusicFragment fragment;

    LEDMusicListClickListener(LEDMusicFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {

        MusicListDialog dialog = new MusicListDialog(fragment.self.getActivity(), new LEDMusicListSelectListener(this));
        dialog.show();
    }
}
