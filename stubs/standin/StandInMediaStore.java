package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * STAND-IN, not product code: the device's media library. It holds a few songs, answers
 * MediaStore audio queries with the columns asked for, music only when the query asks so, in the
 * order asked for, and lets the MediaPlayer play each song's file for its duration.
 */
public final class StandInMediaStore extends ContentProvider {
	static final List<Object[]> songs = new ArrayList<Object[]>();

	/** Each song is {title, artist, file path, duration in ms, is music (1 or 0)}. */
	public static void install(Object[]... library) {
		songs.clear();
		for (Object[] song : library) {
			songs.add(song);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) song[2]),
					new ShadowMediaPlayer.MediaInfo((Integer) song[3], 0));
		}
		Robolectric.setupContentProvider(StandInMediaStore.class, MediaStore.AUTHORITY);
	}

	static int column(String name) {
		switch (name) {
		case MediaStore.Audio.Media.TITLE: return 0;
		case MediaStore.Audio.Media.ARTIST: return 1;
		case MediaStore.Audio.Media.DATA: return 2;
		case MediaStore.Audio.Media.DURATION: return 3;
		case MediaStore.Audio.Media.IS_MUSIC: return 4;
		default: throw new IllegalArgumentException("no column " + name);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<Object[]> rows = new ArrayList<Object[]>(songs);
		// Any other selection is ignored, where MediaStore applies it as an SQL WHERE clause.
		if (selection != null && selection.replace(" ", "").equals(MediaStore.Audio.Media.IS_MUSIC + "!=0"))
			rows.removeIf(song -> (Integer) song[4] == 0);
		if (sortOrder != null)
			rows.sort(Comparator.comparing(song -> song[column(sortOrder.trim())].toString()));
		MatrixCursor cursor = new MatrixCursor(projection);
		for (Object[] song : rows) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++)
				row[i] = song[column(projection[i])];
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
