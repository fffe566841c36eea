/*
 * Supplies a wheel picker with one text entry per Packet, using each packet's payload as its label
 * and restyling the text views that the base WheelAdapter creates.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.Common.App;
import com.WelteMex.LEDBLESuperBulb.View.Wheel.WheelAdapter;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.util.ArrayList;

public final class WheelItemAdapter extends WheelAdapter {
   private ArrayList items;

   public WheelItemAdapter(Context context, ArrayList items) {
      super(context);
      this.items = items;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   protected final CharSequence getItemText(int index) {
      return ((Packet)this.items.get(index)).payload;
   }

   @Override
   protected final void styleView(TextView view) {
      super.styleView(view);
      view.setTypeface(Typeface.SANS_SERIF);
      view.setGravity(Gravity.LEFT);
      // Five is scaled by App.scaleByDensity and truncated to int, then used as top and bottom
      // padding with no side padding.
      int padding = (int) App.scaleByDensity(5.0F);
      view.setPadding(0, padding, 0, padding);
   }
}
