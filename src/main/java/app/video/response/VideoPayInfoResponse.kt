/*
 * Holds a video's payment state as mutable properties, each defaulting to false, zero or null.
 */
package app.video.response

/**
 * Every property has a default, so it can be built with no arguments.
 */
data class VideoPayInfoResponse(

    var isMember:Boolean = false,

    var isSingle:Boolean = false,

    var isTicket:Boolean = false,

    var ticketCount:Int = 0,

    /**是否需要显示倒计时**/
    var isShowTime:Boolean = false,

    /**倒计时**/
    var time :Long = 0,
    var payText:String? = null,
    var feePayVid:Int? = 0,
    /**单集是否是教育类型**/
    var isEduCate:Boolean  = false,
    /**播放要求**/
    var playRequire:String? = null,

    var buttonsNull:Boolean = false
)
