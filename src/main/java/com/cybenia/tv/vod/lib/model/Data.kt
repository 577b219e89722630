/*
 * Launcher settings; both switches default to true, and only isOpenDlna can be reassigned.
 */
package com.cybenia.tv.vod.lib.model

data class Data(
    val beian: String,
    val grayList: List<GrayInfo>,
    //跳转到全屏播放的栏目id和专辑id
    val jumpFull: JumpFull,
    var isOpenDlna: Boolean = true,//是否启用 DLNA
    val isOpenDynamicVideo: Boolean = true,//是否开启动态视频
)
