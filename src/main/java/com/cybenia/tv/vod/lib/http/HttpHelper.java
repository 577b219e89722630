/*
 * Holds only a log tag constant and defines no behaviour.
 */
package com.cybenia.tv.vod.lib.http;

public class HttpHelper {
    private static final String TAG = "HttpHelper";

}
