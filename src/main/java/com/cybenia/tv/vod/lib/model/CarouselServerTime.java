/*
 * Holds a status, a message and one long data value, each with a getter but no setter.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;

public class CarouselServerTime implements Serializable {

    private int status;
    private String message;
    /**
     * A long that stays 0 unless populated from outside the accessors.
     */
    private long data;

    public long getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
