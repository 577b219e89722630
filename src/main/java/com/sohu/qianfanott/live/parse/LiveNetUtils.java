/*
 * Two GET helpers keyed by roomId: one fetches the room info, the other fetches the PreLoadInfo
 * stream data. Both send the roomId in a TreeMap through a new QianfanOttHttpModule. That module
 * adds the signed common parameters and the cookie, and its status field handling decides success.
 */
package com.sohu.qianfanott.live.parse;

import com.sohu.qianfan.qfhttp.http.QFHttpRequest;
import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfanott.live.bean.LiveRoomInfo;
import com.sohu.qianfanott.live.bean.PreLoadInfo;
import com.sohu.qianfanott.net.QianfanOttHttpModule;

import java.util.TreeMap;

/**
 *
 * 直播网络请求
 */

public class LiveNetUtils {

    /**
     * 根据房间号， 获取相关的播放信息
     */
    public static void roomInfo(String roomId, QFRequestListener<LiveRoomInfo> listener) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("roomId", roomId);
        QFHttpRequest.get(URL_ROOM_INFO_ANCHOR_NEW, map)
                .using(QianfanOttHttpModule.get())
                .execute(listener);
    }

    /**
     * 获取主播的直播流地址
     *
     * @param roomId
     * @param listener
     */
    public static void requestRtmpUrl(String roomId, QFRequestListener<PreLoadInfo> listener) {

        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("roomId", roomId);
        QFHttpRequest.get(URL_PARSE_ROOMID, tree)
                .using(QianfanOttHttpModule.get())
                .execute(listener);

    }

    public static final String URL_ROOM_BASE = "https://mbl.56.com/room/";

    /**
     * Private, unlike the other URL constants, so within this class only roomInfo uses it.
     */
    private static final String URL_ROOM_INFO_ANCHOR_NEW = URL_ROOM_BASE + "v4/enterRoom.ott";

    public static final String URL_PLAY_BASE = "https://mbl.56.com/play/";

    public static final String URL_PARSE_ROOMID = URL_PLAY_BASE + "ott/v1/programStream.do";


}
