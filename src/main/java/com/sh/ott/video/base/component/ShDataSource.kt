package com.sh.ott.video.base.component

import java.util.HashMap

/**
 * 音视频的源文件
 */
data class ShDataSource(
    var url: String? = null,
    var headers: HashMap<String,String>? = null,
    var videoVid: Long = 0,
    var adSkip: Boolean = false,
    var adType: Int = 1,
    var gid: String = "",
    var videoLength: Long? = null,
    var videoAid: Long? = null,
    var videoAreaId: Long? = null,
    var videoCateCode: Long? = null,

    var videoCateCodeId: Long? = null,

    //0 源生  2 pgc
    var videoType: Int = VIDEO_TYPE_VRS,

    //0 非收费视频  1 专辑  2 单片视频
    var feeType: Int = FEE_TYPE,

    //是否试看
    var isTrailer: Boolean = false,

    //是否是DLNA视频
    var isDlna: Boolean = false,

    var pdna: String? = null,

    var columnId: String? = null,

    var point: Long? = null,

    //是否需要显示浮窗广告logo
    var enableFLogo: Boolean = false,

    //是否销毁广告adloader
    var destroyAdLoader: Boolean = false,

    var passport: String? = ""

)
