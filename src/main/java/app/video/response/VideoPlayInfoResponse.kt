/*
 * Carries one video's play details: episode and album ids and names, current URL, ordering, fee
 * and membership flags, trial length, artwork and supported resolutions. All properties are
 * read-only except resolutionInfos, which can be reassigned after construction, so copy() is the
 * way to change the others.
 */
package app.video.response

import app.config3.ResolutionInfo
import app.videodetail.LogoInfo
import menu.VideoInfoOnlySeeItem

/**
 * Defaults differ in meaning: nullable fields such as requestAid or cateId default to null, which
 * keeps a missing value distinct from zero, while tvPlayType is nullable yet defaults to 0. Flags
 * such as isMemberPlay are Int codes, not Booleans.
 */
data class VideoPlayInfoResponse(
    val adId: String? = null,
    /**用于区分tvOtt 的 tvType **/
    val tvPlayType: Int? = 0,
    /**剧集id**/
    val requestAid: Int? = null,
    val currentUrl: String? = null,
    /**剧集名字**/
    val videoTvName: String? = null,
    val videoLength: Long? = null,
    val videoVid: Long =0,
    val logoInfo: LogoInfo? = null,
    /**始终为空，仍参与 equals/hashCode/toString**/
    val videoPlayMenuBean: Any? = null,
    /**排序指定**/
    val sortOrder: Int = 0,
    /**排列好之后播放顺序**/
    val videoOrder: Int = 0,
    /**剧集id**/
    val playlistId: Int = 0,
    val tvStype: Int = 0,
    val videoCount: Int = 0,
    val isLastEpisode: Boolean = false,
    val latestVideoCount: Int = 0,
    val isisTrailer: Boolean= false,
    /**视频类型**/
    val videoType: Int = 0,
    /**用于判断剧集是否收费**/
    val tvOttIsFee: Int = 0,
    val videoInfoOnlySeeItem: List<VideoInfoOnlySeeItem>? = null,
    /**视频所支持的清晰度**/
    val videoPlayResolutionInfo: List<VideoPlayResolutionInfo>? = null,
    var resolutionInfos:List<ResolutionInfo>? = null,
    val tvStartTime: String? = null,
    val tvEndTime: String? = null,
    val lookHimSet: String? = null,
    val feeType:Int = 0,
    /**1：是 0:否**/
    val isMemberPlay :Int = 0,
    val trySeeTime :Long = 0,
    val isExtendNull:Boolean =  false,
    val albumTVName:String? =null,
    val trailerTVName:String? =null,
    val tvVerPic: String? = null,

    val videoExtendsPic: String? = null,
    val videoExtendsPic_640: String? = null,
    val cateId: Int? = null,
    val cateCode:Int? = null,
    val maxVideoOrder:Int? = null,
    val varietyPeriod:String? = null,
    val tvInsertAdTime: Double? = null,
)
