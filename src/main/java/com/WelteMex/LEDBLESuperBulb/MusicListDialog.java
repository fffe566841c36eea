package com.WelteMex.LEDBLESuperBulb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.WelteMex.LEDBLESuperBulb.adapter.MusicListAdapter;

/**
 * A dialog for load music list and prompt user to select songs.
 */
public final class MusicListDialog extends AlertDialog
        implements DialogInterface.OnClickListener {

    /**
     * This is filled once the load task finishes.
     */
    ListView listView;
    /**
     * The adapter stays null until the load task completes.
     */
    MusicListAdapter adapter;
    MusicListCallback callback;

    public MusicListDialog(Context context, MusicListCallback listCallback) {
        super(context);

        callback = listCallback;

        // content view
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent because the dialog hosts it through setView.
        View view = li.inflate(R.layout.activity_music_list, null);
        setView(view);

        listView = (ListView) view.findViewById(R.id.lstView);

        // OK hands the selected songs to the callback, and Cancel just closes the dialog.
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", this);
        setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                (DialogInterface.OnClickListener) null);

        // loading tasks
        new MusicListLoadTask(this).execute(new Context[]{getContext()});
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Before loading completes there is no adapter and nothing was chosen: OK just closes.
        if (adapter != null)
            callback.onMusicListLoaded(adapter.getSelectedSongs());
    }


}
