/*
 * Result type of requestRtmpUrl: an rUrl string plus an integer live field.
 */
package com.sohu.qianfanott.live.bean;

import androidx.annotation.Keep;

/**
 * for OTT
 */
@Keep
public class PreLoadInfo {

    public String rUrl;
    public int live;

}
