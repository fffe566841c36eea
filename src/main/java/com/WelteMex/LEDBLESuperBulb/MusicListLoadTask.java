/*
 * Loads the phone's music list in the background, then fills the dialog's list view with an
 * adapter on the main thread. Until that happens the dialog's adapter is null, which is why the OK
 * button checks for it.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.WelteMex.LEDBLESuperBulb.Data.Mode;
import com.WelteMex.LEDBLESuperBulb.Data.MusicStore;
import com.WelteMex.LEDBLESuperBulb.adapter.MusicListAdapter;

/**
 * An AsyncTask for load music list from phone.
 */
final class MusicListLoadTask extends AsyncTask {

    final MusicListDialog dialog;

    MusicListLoadTask(MusicListDialog d) {
        dialog = d;
    }

    @Override
    protected Object doInBackground(Object... args) {
        
	    // This cast works because the dialog passes a Context[] as the whole varargs array.
	    Context context = ((Context[]) args)[0];
        ArrayList<Mode> list = MusicStore.getMusicList(context);
        
	    return list;
    }

    @Override
    protected void onPostExecute(Object result) {

        ArrayList<Mode> list = (ArrayList<Mode>) result;
        // onPostExecute runs on the main thread, so the adapter and the list view are set there.
        dialog.adapter = new MusicListAdapter(dialog.getContext(), list);
        dialog.listView.setAdapter(dialog.adapter);

        super.onPostExecute(list);
    }
}
