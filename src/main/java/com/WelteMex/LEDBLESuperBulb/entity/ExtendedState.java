/*
 * Adds a color index, hue and saturation to DeviceState; hue and saturation start at -1 and
 * colorIndex at 31 until a setter changes them.
 */
package com.WelteMex.LEDBLESuperBulb.entity;

import java.io.Serializable;

/**
 * 该继承类比DeviceState多了HSV色彩参数
 * 
 *
 */
public class ExtendedState extends DeviceState implements Serializable {
	
	int colorIndex = 31;
	int hue = -1;
	int saturation = -1;
	
	public void setColorIndex(int colorIndex){
		this.colorIndex = colorIndex;
	}

	public int getHue(){
		return hue;
	}

	public void setHue(int hue){
		this.hue = hue;
	}

	public void setSaturation(int saturation){
		this.saturation = saturation;
	}
	
	
	
}
