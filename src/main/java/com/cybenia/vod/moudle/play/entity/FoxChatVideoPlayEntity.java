/*
 * Adds three public fields to VideoPlayEntity, a numeric tv_id and two picture strings, which
 * callers access directly without getters.
 */
package com.cybenia.vod.moudle.play.entity;

import java.io.Serializable;

/**
 * 狐狸说专题视频实体
 */
public class FoxChatVideoPlayEntity extends VideoPlayEntity implements Serializable{

    private static final long serialVersionUID = -3931112600819395269L;
    public int tv_id;
    public String videoVerPic;
    public String videoHorPic;
}
