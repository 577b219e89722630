package com.cybenia.tv.vod.lib.model;

/**
 * Response of a like request; data is a boolean operation result.
 */
public class AlbumLikeStatus {

    public int status;  //	是	状态码
    public String message;  //	是	提示信息
    public boolean data; //	否	操作结果
}
