/*
 * Moves the mode wheel one entry back, wrapping from the first entry to the last, and shows the
 * new entry's payload as the mode name.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.entity.Packet;

final class PrevClickListener implements View.OnClickListener 
{
	final FunctionsSelector selector;
	
	PrevClickListener(FunctionsSelector selector) {
		this.selector = selector;
	}

	
	@Override
	public final void onClick(View view) {
		
		int index = selector.wheel.getCurrentItem();
        // 索引值减1
         if (index > 0) {
             index--;
         }
         // 索引值为0时，设置最后一项
         else {
             index = selector.items.size() - 1;
         }

         // 读取内置模式的条目
         Packet option = (Packet)selector.items.get(index);
         String payload = option.payload;

         selector.modelNameView.setText(payload);
         selector.wheel.setCurrentItem(index, true);


		
	}

	
}
