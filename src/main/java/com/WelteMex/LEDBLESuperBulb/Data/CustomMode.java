/*
 * User-defined light mode with a name, speed, run-mode type and creation date, plus a list of
 * ModeColorItem entries. findMode returns the first entry with the given item number, or null when
 * none matches.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import java.util.ArrayList;
import java.util.Date;

public final class CustomMode {
	/**
	 * Filled by CustomModeManager with color items loaded by this mode's uniID; CustomModeDb
	 * leaves it unset.
	 */
	public ArrayList modes;
	Date recDate = new Date();
	String itemName;
	String uniID;
	int runModeType;
	int speed;

	public final String getUniID() {
		return this.uniID;
	}

	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	public final void setItemName(String name) {
		this.itemName = name;
	}

	public final String getItemName() {
		return this.itemName;
	}

	public final void setRunModeType(int type) {
		this.runModeType = type;
	}

	public final ModeColorItem findMode(int itemNumber) {
		ModeColorItem ret = null;
		for (Object so : modes) {
			ModeColorItem model = (ModeColorItem) so;
			if (model.itemNumber == itemNumber) {
				ret = model;
				break;
			}
		}
		return ret;
	}

	public final int getSpeed() {
		return this.speed;
	}

	public final int getRunModeType() {
		return this.runModeType;
	}

}
