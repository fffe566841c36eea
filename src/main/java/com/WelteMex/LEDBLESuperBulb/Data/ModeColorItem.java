/*
 * One colour entry of a mode: its own id, the id of the record it belongs to, the colour and its
 * position number.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

public final class ModeColorItem {
    String uniId;
    String masterUniId;
    int color;
    int itemNumber;

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        this.color = color;
    }
}
