package com.cybenia.tv.vod.model;

/** The parameter JSON of a carousel entry on the home page. */
public class HomeCarouseParameterModel {
    public String comment;
    public String loopChannelId;
    public String order;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLoopChannelId() {
        return loopChannelId;
    }

    public void setLoopChannelId(String loopChannelId) {
        this.loopChannelId = loopChannelId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
