/*
 * Serializable, keep-annotated data holder for one anchor: aname, uid, avatar, pic13 and roomId,
 * all kept as plain strings.
 */
package com.sohu.qianfanott.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *
 * 信息
 */
@Keep
public class AnchorBean implements Serializable{

    /**
     *  昵称
     */
    public String aname;

    /**
     * 主播ID
     */
    public String uid;

    /**
     *
     * 头像
     */
    public String avatar;

    /**
     *
     * 主播大图
     */
    public String pic13;

    public String roomId;

}
