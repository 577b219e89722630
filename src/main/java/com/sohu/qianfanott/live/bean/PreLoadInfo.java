package com.sohu.qianfanott.live.bean;

import android.support.annotation.Keep;

/**
 * for OTT
 */
@Keep
public class PreLoadInfo {

    /**
     * Stream lookup address; ParseManager.pareStream requests it to get the playable URL.
     */
    public String rUrl;
    public int live;

}
