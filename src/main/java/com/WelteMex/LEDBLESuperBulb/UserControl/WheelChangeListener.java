/*
 * When the mode wheel stops scrolling, shows the payload of the entry it rests on as the mode name
 * and sets the wheel to that same index with animation.
 */
package com.WelteMex.LEDBLESuperBulb.UserControl;

import com.WelteMex.LEDBLESuperBulb.View.Wheel.WheelScrollListener;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

final class WheelChangeListener implements WheelScrollListener {
	
	final FunctionsSelector selector;

	WheelChangeListener(FunctionsSelector selector) {
		this.selector = selector;
	}

	@Override
    public final void onScrollFinished() {

          // 获取滚轮当前的索引值
         int index = selector.wheel.getCurrentItem();

         String payload = ((Packet)selector.items.get(index)).payload;
         selector.modelNameView.setText(payload);
         selector.wheel.setCurrentItem(index, true);


     }

}
