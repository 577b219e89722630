/*
 * Serializable room record holding the owned room number as a string and two integer fields, live
 * and watch.
 */
package com.sohu.qianfanott.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *
 * 房间信息
 */

@Keep
public class AnchorRoomBean implements Serializable {

    /**
     *
     * 拥有房间号
     */
    public String name;

    public int live;

    public int watch;


}
