package com.cybenia.tv.vod.lib.model;

/**
 * 搜索栏目实体基类
 */
public abstract class BaseSearch {
}
