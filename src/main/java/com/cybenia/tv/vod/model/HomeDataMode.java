package com.cybenia.tv.vod.model;

/** A home tab's loaded data kept by HomeData per tab position. */
public class HomeDataMode {
    public int type;
    public boolean update;
    public com.cybenia.tv.vod.lib.model.HomeRecommendBean recommendBean;
    public com.cybenia.tv.vod.lib.model.VideoGridListBean videoGridListBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public com.cybenia.tv.vod.lib.model.HomeRecommendBean getRecommendBean() {
        return recommendBean;
    }

    public void setRecommendBean(com.cybenia.tv.vod.lib.model.HomeRecommendBean recommendBean) {
        this.recommendBean = recommendBean;
    }

    public com.cybenia.tv.vod.lib.model.VideoGridListBean getVideoGridListBean() {
        return videoGridListBean;
    }

    public void setVideoGridListBean(com.cybenia.tv.vod.lib.model.VideoGridListBean videoGridListBean) {
        this.videoGridListBean = videoGridListBean;
    }
}
