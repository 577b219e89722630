package com.cybenia.tv.vod.lib.model;

/**
 * Response of a chase (follow series) request; data carries the result as an int code.
 */
public class AlbumChaseStatus {
    public int status;            //	是	状态码
    public String message;        //	是	提示信息
    public int data;             //	是	追剧结果
}
