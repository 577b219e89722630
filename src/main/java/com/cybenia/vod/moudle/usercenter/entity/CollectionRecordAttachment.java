/*
 * Holds a favorite id string and an int status, and both can be read and written.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class CollectionRecordAttachment {

    private String favorite_id;
    private int status;

    public String getFavorite_id() {
        return favorite_id;
    }

    /**
     * The parameter is spelled favorites_id, but it writes the favorite_id field.
     */
    public void setFavorite_id(String favorites_id) {
        this.favorite_id = favorites_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
