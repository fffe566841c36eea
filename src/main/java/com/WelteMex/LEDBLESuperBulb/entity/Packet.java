/*
 * A command plus a string payload, with an optional extra object and a done flag that callers set
 * and read.
 */
package com.WelteMex.LEDBLESuperBulb.entity;

public final class Packet {
	public int command;
	public String payload;
	public Object extra;

	boolean done = false;

	public Packet(byte cmd, String payload) {
		// Masking with 0xFF reads the byte as unsigned, so (byte)0x90, which is -112, becomes
		// command 144.
		this.command = (cmd & 0xFF);
		this.payload = payload;
	}
	
	public Packet(int cmd, String payload){
		this.command = cmd;
		this.payload = payload;
	}
	
	public Packet(int cmd,String payload,Object extra){
		this.command = cmd;
		this.payload = payload;
		this.extra = extra;
	}
	
	public final void setDone(boolean done){
		this.done = done;
	}
	public final boolean isDone(){
		return done;
	}

}
