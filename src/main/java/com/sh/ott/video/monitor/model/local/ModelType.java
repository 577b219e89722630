/*
 * Kinds of local data model; SOHU_PLAYER tags each PlayerInfo on construction.
 */
package com.sh.ott.video.monitor.model.local;

/**
 * 定义本地使用的数据结构类型
 */
public enum ModelType {
    SOHU_PLAYER /** 播放器*/,
}
