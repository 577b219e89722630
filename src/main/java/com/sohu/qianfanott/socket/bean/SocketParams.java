package com.sohu.qianfanott.socket.bean;

/**
 * Holds the room id sent in requests and the anchor id used to set the aq flag.
 */
public class SocketParams {

    /**
     * 房间号
     */
    public String roomId;
    /**
     * 主播userId，用于判断当前用户是否是直播间主播
     */
    public String anchorId;

    public SocketParams(String roomId, String anchorId) {
        this.roomId = roomId;
        this.anchorId = anchorId;
    }
}
