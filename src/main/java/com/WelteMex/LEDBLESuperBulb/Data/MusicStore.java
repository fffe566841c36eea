/*
 * Queries the media store for music rows sorted by title and copies each one into a Mode: the
 * title goes into the image name, the artist into the description, the path into the icon name and
 * the duration into the update time. A null cursor gives an empty list.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * The songs of the device's media library: title, artist, file path and duration in ms.
 */
public final class MusicStore {

	public static ArrayList<Mode> getMusicList(Context context) {
		ArrayList<Mode> songs = new ArrayList<Mode>();
		// The selection keeps only rows whose IS_MUSIC column is non-zero. The indexes 0 to 3 read
		// below follow the order of this projection.
		Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
						MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION },
				MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE);
		if (cursor == null)
			return songs;
		while (cursor.moveToNext()) {
			Mode song = new Mode();
			song.setImageName(cursor.getString(0));
			song.setDescription(cursor.getString(1));
			song.setIconName(cursor.getString(2));
			song.setUpdateTime(cursor.getLong(3));
			songs.add(song);
		}
		cursor.close();
		return songs;
	}
}
