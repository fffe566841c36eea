/*
 * Copies a row checkbox's state into its Packet's done flag when the user toggles it, without
 * refreshing the adapter, since the checkbox already shows the new state.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.widget.CompoundButton;

import com.WelteMex.LEDBLESuperBulb.entity.Packet;

final class MultiSelectCheckListener implements CompoundButton.OnCheckedChangeListener {
   final MultiSelectAdapter owner;
   private final Packet item;

   MultiSelectCheckListener(MultiSelectAdapter owner, Packet item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.item.setDone(isChecked);
   }
}
