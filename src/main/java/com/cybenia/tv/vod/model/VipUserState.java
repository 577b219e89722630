/*
 * Holds a string-to-string path-info map, stored as passed and left public.
 */
package com.cybenia.tv.vod.model;

import java.util.HashMap;

public class VipUserState {
    public HashMap<String, String> pathInfo;

    public VipUserState(HashMap<String, String> pathInfo) {
        this.pathInfo = pathInfo;
    }
}
