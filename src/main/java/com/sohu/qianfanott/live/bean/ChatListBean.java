package com.sohu.qianfanott.live.bean;

import java.util.List;

/**
 * for OTT: one page of the room's chat feed; each feed is a message's JSON text (with its "ts").
 */
public class ChatListBean {

    public List<String> feeds;

}
