/*
 * Response whose data payload is a single long number beside the status and message.
 */
package com.cybenia.tv.vod.lib.model;

public class TimeResponse {

    public int status;
    public long data;
    public String message;
}
