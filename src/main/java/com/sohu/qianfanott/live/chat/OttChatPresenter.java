package com.sohu.qianfanott.live.chat;

/**
 *
 * 聊天Presenter
 */

public interface OttChatPresenter {

    /**
     * 发送
     * type 1:飘屏点赞   2:发表购买意向   3:直播间搜索  4:精准搜索
     * @param type
     */
    void SendMsg(int type);

    /**
     * 接收到消息
     * @param jsonStr
     */
    void onReceiveMsg(String jsonStr);

    /**
     * 清理
     */
    void clear();

}
