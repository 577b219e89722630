package com.sh.ott.video.component

/**
 * 基础广告播放接口
 */
interface BaseAdControlComponent  {

    /**
     * 广告播放请求类型
     */
    fun onAdRequestType(type: Int) {

    }

    /**
     * 广告当前播放时间
     */
    fun onAdVideoTime(time: Int) {

    }

    /**
     * 广告状态码
     */
    fun onAdVideoState(state: Int) {

    }


}
