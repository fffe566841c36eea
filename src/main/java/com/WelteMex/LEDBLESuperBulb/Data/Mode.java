/*
 * Plain data holder for a lighting mode: text, icon and image names, two timestamps, a sort
 * position, a thumbnail and a selection flag. Several fields have setters but no getter in this
 * class.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

public final class Mode {
    private String title;

    private String description;

    private String iconName;

    private String imageName;

    private long createTime;

    private long updateTime;

    private int sortIndex;

    private String thumbnail;
    /**
     * Package-private, unlike the rest, so classes in this package can read or set it without the
     * accessors.
     */
    boolean selected;


    public final String getImageName() {
        return imageName;
    }

    /**
     * Both values equal what Java assigns by default; the other fields start as null or 0.
     */
    public Mode() {
        sortIndex = 0;
        selected = false;
    }


    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public final void setTitle(String title) {
        this.title = title;
    }


    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getDescription() {
        return description;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getIconName() {
        return iconName;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public final boolean isSelected() {
        return selected;
    }
}
