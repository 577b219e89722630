package com.cybenia.tv.vod.model;

/** One item of a home grid: its view type and the content it shows. */
public class HomeRecommendItemModel {
    public int type;
    public com.cybenia.tv.vod.lib.model.HomeRecommendBean.Data.Content content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public com.cybenia.tv.vod.lib.model.HomeRecommendBean.Data.Content getContent() {
        return content;
    }

    public void setContent(com.cybenia.tv.vod.lib.model.HomeRecommendBean.Data.Content content) {
        this.content = content;
    }
}
