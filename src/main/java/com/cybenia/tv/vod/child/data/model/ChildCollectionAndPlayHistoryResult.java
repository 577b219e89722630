package com.cybenia.tv.vod.child.data.model;

/**
 * Reply of the child collection and play-history operations; status 0 means the operation took
 * effect. For the collection query, data tells whether the album is collected.
 */
public class ChildCollectionAndPlayHistoryResult {

    private String message;
    private int status;
    private boolean data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public boolean isData() {
        return data;
    }
}
