package com.cybenia.tv.vod.model;

/** A row of the personal cinema page and the list it indexes. */
public class PersonalCinemaItemTypeModel {
    public int type;
    public int position;
    public boolean displayTitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(boolean displayTitle) {
        this.displayTitle = displayTitle;
    }
}
