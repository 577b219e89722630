/*
 * Builds the two chat feed GET requests for one anchor: posting a typed feed event, and fetching
 * feeds from a timestamp. Each method puts its query parameters in a TreeMap, so keys stay sorted.
 * Each request goes through a new QianfanOttHttpModule, which by default adds common signed
 * parameters and the stored cookie before the listener gets the parsed result.
 */
package com.sohu.qianfanott.live.chat;

import com.sohu.qianfan.qfhttp.http.QFHttpRequest;
import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfanott.live.bean.ChatListBean;
import com.sohu.qianfanott.live.bean.ChatMsgBean;
import com.sohu.qianfanott.net.QianfanOttHttpModule;

import java.util.TreeMap;

/**
 *
 * 聊天接口调用
 */

public class OttChatNetUtils {

    public static final String URL_CHAT_BASE = "https://qf.56.com/exam/ott/";

    public static final String URL_CHAT_FEED_LIST = URL_CHAT_BASE + "feedList.ott";

    public static final String URL_CHAT_FEED_ADD = URL_CHAT_BASE + "addFeed.ott";


    /**
     * @param type  发送的类型 1:飘屏点赞   2:发表购买意向   3:直播间搜索  4:精准搜索
     */
    public static void addFeed(int type,String anchorUid, QFRequestListener<ChatMsgBean> listener) {

        TreeMap<String, String> param = new TreeMap<>();
        // type is sent as its decimal text; for example, 2 becomes "2".
        param.put("type", "" + type);
        param.put("anchorUid", anchorUid);

        QFHttpRequest.get(URL_CHAT_FEED_ADD, param)
                .using(QianfanOttHttpModule.get())
                .execute(listener);

    }


    /**
     *  获取直播间聊天的消息
     * @param ts 时间戳
     * @param num 获取的条数，负数时不传
     * @param start 开始，负数时不传
     */
    public static void getFeedList(String ts,String anchorUid, int start, int num, QFRequestListener<ChatListBean> listener){

        TreeMap<String, String> map = new TreeMap<>();

        map.put("ts", ts);
        map.put("anchorUid", anchorUid);
        // A negative start or num leaves that key out, so getFeedList(ts, uid, -1, -1, l) sends
        // only ts and anchorUid.
        if (start >= 0){
            map.put("start",""+start);
        }
        if (num >= 0)
        {
            map.put("num",""+num);
        }

        QFHttpRequest.get(URL_CHAT_FEED_LIST,map)
                .using(QianfanOttHttpModule.get())
                .execute(listener);
    }

}
