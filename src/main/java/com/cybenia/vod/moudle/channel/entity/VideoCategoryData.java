/*
 * Public-field holder for one filter category: its name, alias, default keyword, value codes and
 * search keys, with no accessors.
 */
package com.cybenia.vod.moudle.channel.entity;

import java.util.List;

/**
 * 分类码
 */
public class VideoCategoryData {

    public String cateName; // 分类名（地区、剧情、年代、类型……）
    public String cateAlias; // 别名
    public String defaultKeys; // 默认关键词（热门、全部……）
    public List<String> cateValues;// 类型码合
    public List<String> searchKeys;//json解析的时候赋值

}
