package com.cybenia.tv.vod.model;

/** A label of the detail page (area, genre or category) and where it leads. */
public class DetailLabelModel {
    public int type;
    public String name;
    public int ottCateId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOttCateId() {
        return ottCateId;
    }

    public void setOttCateId(int ottCateId) {
        this.ottCateId = ottCateId;
    }
}
