/*
 * Response with a status code, a message and a plain string payload.
 */
package com.cybenia.tv.vod.lib.model;

public class UploadDeviceResult {

    public int status;
    public String data;
    public String message;
}
