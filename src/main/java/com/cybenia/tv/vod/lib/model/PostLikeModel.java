/*
 * Holds only a status and message, the whole reply to a like request.
 */
package com.cybenia.tv.vod.lib.model;

public class PostLikeModel {

    public int status;
    public String message;
}
