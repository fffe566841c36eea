/*
 * Writes a row checkbox's checked state into its song's selected flag, which
 * MusicListAdapter.getSelectedSongs later reads, and the list is not redrawn.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.widget.CompoundButton;

import com.WelteMex.LEDBLESuperBulb.Data.Mode;

final class MusicCheckListener implements CompoundButton.OnCheckedChangeListener {
   final MusicListAdapter owner;
   private final Mode song;

   MusicCheckListener(MusicListAdapter owner, Mode song) {
      this.owner = owner;
      this.song = song;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.song.setSelected(isChecked);
   }
}
