package com.cybenia.tv.vod.service;

/**
 * @desc 授权给外部调用者的远程操作播放器接口
 */

public interface VoiceControlListener {

    /**播放还原
     *
     */
    void onResumePlay();

    /**播放暂停
     *
     */
    void onPause();

    /**退出播放
     *
     */
    void onFinishPlayer();

    /**执行快进
     *
     */
    void onFastForward();

    /**执行快退
     *
     */
    void onFastBackward();

}
