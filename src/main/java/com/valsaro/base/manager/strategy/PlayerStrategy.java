package com.valsaro.base.manager.strategy;

import com.valsaro.base.manager.MediaResource;
import com.valsaro.base.player.BasePlayer;

/**
 * 播放策略接口
 *
 */
public interface PlayerStrategy {

    /**
     * 设置播放策略参数
     *
     * @param params
     */
    public void setParams(Object... params);

    /**
     * 播放之前，决策执行哪种播放器
     *
     * @return
     */
    public Result try2decideWhenPlay();

    /**
     * 播放失败后，决策执行哪种播放器
     *
     * @param preDecodeType
     * @return
     */
    public Result try2decideWhenFail(int preDecodeType);

    /**
     * 播放过程中根据条件，动态调整解码器
     *
     * @param params
     */
    public void update(Object... params);

    /**
     * 设置播放策略的回调监听
     *
     * @param onResultListener
     */
    public void setOnResultListener(OnResultListener onResultListener);

    /**
     * Implemented by whoever drives playback; it receives the player built for a decision together
     * with the resource to show.
     */
    public interface OnResultListener {

        /**
         * 播放结果回调
         *
         * @param player        使用的播放器
         * @param mediaResource 展示给用户的播放资源
         */
        void onResult(BasePlayer player, MediaResource mediaResource);

    }

}
