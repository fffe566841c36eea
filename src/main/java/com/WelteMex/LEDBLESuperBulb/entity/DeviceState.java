/*
 * Holds one device's mutable state: power, availability, working mode, brightness and speed. Mode
 * and speed start at DeviceModel defaults, and the class is Serializable so it can be passed with
 * standard Java serialization.
 */
package com.WelteMex.LEDBLESuperBulb.entity;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;

import java.io.Serializable;

/**
 * 设备状态
 * 
 */
public class DeviceState implements Serializable {
	
	/**
	 * 设备的基础开关状态
	 */
	boolean powerOn = false; 
	
	/**
	 * 设备是否可用
	 */
	boolean enabled = false; 
	
	/**
	 * 设备工作模式
	 */
	int mode = DeviceModel.DEFAULT_MODE;
	
	/**
	 * 模式亮度
	 */
	int brightness = 0; 
	
	/**
	 * Package-private with no accessor here, so only classes in this package read or change it.
	 */
	int speed = DeviceModel.DEFAULT_SPEED;
	
	public final void setMode(int mode){
		this.mode = mode;
	}
	public final void setPowerOn(boolean powerOn){
		this.powerOn = powerOn;
	}
	public final boolean isPowerOn(){
		return powerOn;
	}
	public final int getMode(){
		return mode;
	}
	public final void setBrightness(int brightness){
		this.brightness = brightness;
	}
	/**
	 * No getter for enabled is provided in this class.
	 */
	public final void setEnabled( boolean enabled){
		this.enabled = enabled;
	}
	
	public final int getBrightness(){
		return brightness;
	}
	
}
