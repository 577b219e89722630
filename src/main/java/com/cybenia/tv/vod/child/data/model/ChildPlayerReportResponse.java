package com.cybenia.tv.vod.child.data.model;

/**
 * Reply to a report of the child's playing time.
 */
public class ChildPlayerReportResponse {

    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
