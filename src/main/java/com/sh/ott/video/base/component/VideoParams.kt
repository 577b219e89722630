package com.sh.ott.video.base.component

/**
 * 视频播放参数类
 * 包含视频基本信息、播放设置、广告相关参数等
 * 
 * @property videoVid 视频ID
 * @property columnId 栏目ID
 * @property adSkip 广告跳过标识
 * @property adType 广告类型
 * @property gid 视频GID
 * @property videoLength 视频总长度
 * @property videoCateCode 视频分类编码
 * @property videoType 视频类型
 * @property feeType 收费类型
 * @property isTrailer 是否为预告片
 * @property isDlna 是否为DLNA协议播放
 * @property pdna DLNA设备标识
 * @property videoAid 视频aid参数
 * @property videoAreaId 视频分区ID
 * @property videoCateCodeId 视频分类ID
 * @property point 播放位置
 */
data class VideoParams(
    // 视频ID
    var videoVid: Long = 0,
    // 广告跳过标识
    var adSkip: Boolean = false,
    // 广告类型，默认为1
    var adType: Int = 1,
    // gid视频唯一id
    var gid: String = "",
    //视频时长
    var videoLength: Long? = null,

    //视频aid
    var videoAid: Long? = null,

    //视频分区ID
    var videoAreaId: Long? = null,

    //视频code
    var videoCateCode: Long? = null,

    //视频code ID
    var videoCateCodeId: Long? = null,

    //视频类型
    var videoType: Int = 0,
    //支付类型
    var feeType: Int = 0,
    /** 是否预览 */
    var isTrailer: Boolean = false,
    /** 默认不是DLNA播放*/
    var isDlna:Boolean = false,
    /** DLNA播放标识设备 */
    var pdna:String ?=null,

    var columnId: String ?=null,

    var point:Long?=null
)
