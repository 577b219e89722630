/*
 * Serializable response whose data is a single long; the three fields are private with getters and
 * no setters.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class UserLikeRank implements Serializable {

    private int status;
    private long data;
    private String message;

    public int getStatus() {
        return status;
    }

    public long getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
