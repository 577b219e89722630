package com.sohu.qianfanott.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *
 * 信息
 */

@Keep
public class RoomExtraInfo implements Serializable{

    /**
     * 是否有考试 0.没有  1 有
     */
    public int  ifExam;

}
