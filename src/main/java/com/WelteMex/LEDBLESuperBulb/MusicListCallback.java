package com.WelteMex.LEDBLESuperBulb;

import java.util.ArrayList;

import com.WelteMex.LEDBLESuperBulb.Data.Mode;

/**
 * Callback interface for getting an array list of selected music list.
 */
public interface MusicListCallback {
    /**
     * Receives the chosen songs. The list may be empty.
     */
    void onMusicListLoaded(ArrayList<Mode> musicList);
}
