/*
 * Pairs a player type with a copy of a media resource, and passes itself to PlayerFactory to build
 * the BasePlayer that will play it.
 */
package com.valsaro.base.manager.strategy;

import com.valsaro.base.manager.MediaResource;
import com.valsaro.base.player.BasePlayer;
import com.valsaro.base.player.PlayerFactory;

/**
 * 获取播放器的过程类
 *
 */
public class Result {

    public int mPlayerType;
    /** 播放资源的副本 */
    public MediaResource mMediaResource;

    public Result(int playerType, MediaResource mediaResource) {
        mPlayerType = playerType;
        // Stores what clone() returns rather than the passed object; a null resource throws
        // NullPointerException here.
        this.mMediaResource = mediaResource.clone();
    }

    /**
     * 根据当前结果获取播放器
     *
     * @return 获取封装的播放器
     */
    public BasePlayer getPlayer() {
        // This is never null, so the factory's null check does not apply; its choice rests on its
        // own support check, not on mPlayerType.
        return PlayerFactory.getPlayer(this);
    }

    /**
     * 获取系统播放器
     *
     * @param isLocal    是否是本地离线资源（未使用）
     * @return 获取封装的播放器
     */
    public BasePlayer getPlayer(boolean isLocal) {
        return PlayerFactory.getPlayerForSystem();
    }
}
