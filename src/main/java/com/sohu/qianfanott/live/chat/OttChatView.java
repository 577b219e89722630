package com.sohu.qianfanott.live.chat;

/**
 *
 * 聊天View
 */

public interface OttChatView {

    /**
     * 接收到的消息 json 字符串
     * @param jsonStr
     */
    void onReceiveOttMsg(String jsonStr);

}
