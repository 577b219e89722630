/*
 * Response holder pairing a status code and message with one string payload; no behaviour.
 */
package com.cybenia.tv.vod.lib.model;

@SuppressWarnings("unused")
public class PushSwitchInfo {

    public int status;
    public String data;
    public String message;
}
