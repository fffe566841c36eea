/*
 * Backs a list of songs held as Mode objects, each row showing the name, singer, an mm:ss length
 * and a checkbox. Selection lives in each song's selected flag: getView shows it,
 * MusicCheckListener writes it, and getSelectedSongs collects the flagged songs in list order.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.Data.Mode;
import com.WelteMex.LEDBLESuperBulb.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class MusicListAdapter extends BaseAdapter {
   LayoutInflater inflater;
   /**
    * Every element is cast to Mode, so other types throw ClassCastException.
    */
   ArrayList items;
   Context context;

   public MusicListAdapter(Context context, ArrayList items) {
      this.items = items;
      this.context = context;
      this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   /**
    * Returns a fresh list, which is empty when no song is selected.
    */
   public final ArrayList getSelectedSongs() {
      ArrayList selected = new ArrayList();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         Mode song = (Mode)iterator.next();
         if(song.isSelected()) {
            selected.add(song);
         }
      }

      return selected;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int index) {
      return this.items.get(index);
   }

   @Override
   public final long getItemId(int index) {
      return index;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      convertView = this.inflater.inflate(R.layout.uc_music_item, null);
      TextView nameView = (TextView)convertView.findViewById(R.id.tvMusic_item_name);
      TextView singerView = (TextView)convertView.findViewById(R.id.tvMmusic_item_singer);
      TextView timeView = (TextView)convertView.findViewById(R.id.tvMusic_item_time);
      CheckBox selectBox = (CheckBox)convertView.findViewById(R.id.checkBox1);
      Mode song = (Mode)this.items.get(position);
      nameView.setText(song.getImageName());
      singerView.setText(song.getDescription());
      // The length is read in milliseconds and cut to whole seconds, so 245000 gives 245 seconds,
      // then 4 minutes and 5 seconds.
      int seconds = (int)song.getUpdateTime() / 1000;
      int minutes = seconds / 60;
      seconds %= 60;
      // minutes % 60 keeps only the minutes within an hour, so 3725 seconds shows as 02:05.
      timeView.setText(String.format("%02d:%02d", minutes % 60, seconds));
      // The checkbox shows the song's selected flag, set before the listener so it is not copied
      // back.
      selectBox.setChecked(song.isSelected());
      selectBox.setOnCheckedChangeListener(new MusicCheckListener(this, song));
      return convertView;
   }
}
