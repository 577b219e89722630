/*
 * Holds a push switch response whose data payload is a plain string.
 */
package com.cybenia.tv.vod.model;

public class PushSwitchInfo {
    public String message;

    public int status;

    public String data;
}
