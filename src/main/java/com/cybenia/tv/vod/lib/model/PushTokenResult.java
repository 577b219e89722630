/*
 * Holds a status code, a message and a single string in data; no logic of its own.
 */
package com.cybenia.tv.vod.lib.model;

@SuppressWarnings("unused")
public class PushTokenResult {

    public int status;
    public String data;
    public String message;
}
