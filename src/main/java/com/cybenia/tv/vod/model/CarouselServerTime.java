/*
 * Read-only Serializable holder whose data is a single long, returned unconverted by getData
 * beside status and message.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;

/**
 * 服务器时间信息
 */
public class CarouselServerTime implements Serializable {

    private long data;
    private String message;
    private int status;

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
