package com.cybenia.vod.moudle.usercenter.entity;

/**
 * The user's film tickets: how many there are and the text describing them.
 */
public class Ticket {
    private String number;
    private String description;

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }
}
