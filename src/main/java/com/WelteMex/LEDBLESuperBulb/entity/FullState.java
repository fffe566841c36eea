/*
 * Overrides send the inherited color setters and getHue to a second set of fields, so through a
 * FullState the inherited colorIndex, hue and saturation keep their defaults while getHue reads
 * hue2. It also adds an effect number that starts at 0.
 */
package com.WelteMex.LEDBLESuperBulb.entity;

import java.io.Serializable;

/**
 * 包含ExtendedState的所有数据，是一个比较详尽的设备状态数据类
 * 
 *
 */
public final class FullState extends ExtendedState implements Serializable {
	
	int colorIndex2 = 31;
	int hue2 = -1;
	int saturation2 = -1;
	int effect = 0;
	
	@Override
	public final void setColorIndex(int colorIndex){
		this.colorIndex2 = colorIndex;
	}

	@Override
	public final int getHue(){
		return hue2;
	}

	@Override
	public final void setHue(int hue){
		this.hue2 = hue;
	}

	@Override
	public final void setSaturation(int saturation){
		this.saturation2 = saturation;
	}
	
	public final void setEffect(int effect){
		this.effect = effect;
	}


	
}
