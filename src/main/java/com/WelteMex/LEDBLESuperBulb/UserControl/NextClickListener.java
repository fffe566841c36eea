/*
 * Moves the mode wheel one entry forward, wrapping from the last entry to the first, and shows the
 * new entry's payload as the mode name.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import android.view.View;

import com.WelteMex.LEDBLESuperBulb.entity.Packet;

final class NextClickListener implements View.OnClickListener 
{
	final FunctionsSelector selector;
	
	NextClickListener(FunctionsSelector selector) {
		this.selector = selector;
	}

	
	@Override
	public final void onClick(View view) {
		int index = selector.wheel.getCurrentItem();
        // 索引值加1
         if (index < selector.items.size() - 1) {
             index++;
         }
         // 索引值为最后一项时，设置为0值
         else {
             index = 0;
         }

         // 读取内置模式的条目
         Packet option = (Packet)selector.items.get(index);
         String payload = option.payload;
         selector.modelNameView.setText(payload);
         selector.wheel.setCurrentItem(index, true);



		
	}

	
}
