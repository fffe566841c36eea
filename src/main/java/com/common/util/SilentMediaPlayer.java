package com.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.WelteMex.LEDBLESuperBulb.R;

/**
 * Creates a MediaPlayer with a short silent sound.
 * If the setup fails, the player is released again.
 */
public final class SilentMediaPlayer {
  
  public static MediaPlayer createSilentPlayer(Context context) {
    boolean created = false;
    MediaPlayer mediaPlayer = null;
    try {
      // MediaPlayer.create returns null on failure, so the next call then throws and is caught
      // below.
      mediaPlayer = MediaPlayer.create(context, R.raw.workaround_1min);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      created = true;
    } catch (final RuntimeException e) {
      Log.e("TunnelPlayerWorkaround", "createSilentMediaPlayer()", e);
    } finally {
      try {
        // The player is released only when setup did not finish, and the released object is still
        // returned.
        if (!created && mediaPlayer != null) {
          mediaPlayer.release();
        }
      } catch (final IllegalStateException elit) {
    	  //不做任何处理
      }
    }
    // Callers may get null or a released player and must check before use.
    return mediaPlayer;
  }

}
