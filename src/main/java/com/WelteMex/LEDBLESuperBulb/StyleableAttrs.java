/*
 * Groups attribute ids into public constant arrays. When an array is passed to
 * obtainStyledAttributes, each attribute is read back by its position in the array, so the order
 * of entries matters.
 */
package com.WelteMex.LEDBLESuperBulb;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableAttrs {

    public static final int[] BORDER_TEXT_VIEW = {2130771991};

    public static final int[] GRID_COLOR = {2130771988, 2130771989, 2130771990};

    public static final int[] HSV_BRIGHTNESS_WHEEL = {2130771992};

    public static final int[] attrsD = {2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
            2130771975, 2130771976, 2130771977, 2130771978, 2130771979};

    public static final int[] attrsE = {2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985,
            2130771986, 2130771987};

}
