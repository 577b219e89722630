/*
 * Plain holder for one msg string, the result type of addFeed.
 */
package com.sohu.qianfanott.live.bean;

/**
 * for OTT
 */

public class ChatMsgBean {

    public String msg;

}
