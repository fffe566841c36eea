/*
 * Backs a list view of Packet rows, each showing the packet's payload text and a checkbox bound to
 * its done flag. The done flag on each Packet is the selection state. It is shared with the check
 * listener attached in getView and with toggleItem, and getSelectedItems reads it back by scanning
 * the list in order.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiSelectAdapter extends BaseAdapter {
   LayoutInflater inflater;
   /**
    * Holds Packet objects only, since itemAt, getSelectedItems and getView cast each element and
    * any other type throws ClassCastException.
    */
   ArrayList items;
   Context context;

   public MultiSelectAdapter(Context context, ArrayList items) {
      this.items = items;
      this.context = context;
      this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   private Packet itemAt(int index) {
      return (Packet)this.items.get(index);
   }

   /**
    * Returns a new list of the packets whose done flag is set, in list order, and it is empty when
    * none are.
    */
   public final ArrayList getSelectedItems() {
      ArrayList selected = new ArrayList();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         Packet item = (Packet)iterator.next();
         if(item.isDone()) {
            selected.add(item);
         }
      }

      return selected;
   }

   /**
    * An index outside the list throws from ArrayList.get, and notifyDataSetChanged redraws the
    * rows so the checkbox shows the flipped flag.
    */
   public final void toggleItem(int index) {
      Packet item = this.itemAt(index);
      if(item != null) {
         item.setDone(!item.isDone());
         this.notifyDataSetChanged();
      }

   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return itemAt(position);
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      convertView = this.inflater.inflate(R.layout.uc_cell_valueitem_multi,  null);
      TextView nameView = (TextView)convertView.findViewById(R.id.tvName);
      CheckBox selectBox = (CheckBox)convertView.findViewById(R.id.chkSelect);
      Packet item = (Packet)this.items.get(position);
      nameView.setText(item.payload);
      selectBox.setChecked(item.isDone());
      selectBox.setOnCheckedChangeListener(new MultiSelectCheckListener(this, item));
      return convertView;
   }
}
