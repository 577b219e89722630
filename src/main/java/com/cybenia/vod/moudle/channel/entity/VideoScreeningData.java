/*
 * Public-field holder grouping the filter categories for one category code and video kind.
 */
package com.cybenia.vod.moudle.channel.entity;

import java.util.List;

/**
 * 筛选条件集合
 */
public class VideoScreeningData {
    public int cateCode;
    public int ugc;// 0代表长视频 1代表短视频
    public List<VideoCategoryData> categorys;
}
