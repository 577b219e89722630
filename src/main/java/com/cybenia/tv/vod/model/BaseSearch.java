package com.cybenia.tv.vod.model;

/**
 * 搜索结果的基类。
 */
public abstract class BaseSearch {
}
