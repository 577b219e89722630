/*
 * Immutable Mavericks state for a video detail screen, combining top info, login and VIP flags,
 * album, video, playlist and DRM play data, and permission and education-privilege checks. Loaded
 * data sits in Resource fields that start as Uninitialized, optional models start as null, and
 * flags and type codes start as false or 0. The state is changed by copying it with new values
 * rather than by mutating fields.
 */
package app.video.response

import app.mavericks.subscription.Resource
import com.airbnb.mvrx.MavericksState
import app.mavericks.subscription.Uninitialized
import com.cybenia.tv.vod.videodetail.activity.model.DrmPlayInfoData
import com.cybenia.tv.vod.account.payment.EducationPrivilege
import com.cybenia.tv.vod.lib.model.AlbumInfo
import com.cybenia.tv.vod.lib.model.EpisodeVideos
import com.cybenia.tv.vod.lib.model.PermissionCheck
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo
import com.cybenia.tv.vod.lib.model.PgcPlayList
import com.cybenia.tv.vod.lib.model.TopInfo
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities
import com.cybenia.tv.vod.lib.model.VideoInfo
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel
import menu.ScaleContentOnlySeeMenuItem

/**
 * Every field has a default, so VideoDetailState() gives the initial state; Resource fields begin
 * as Uninitialized, while plain nullable fields such as southMediaCheckResult use null to mean no
 * value yet.
 */
data class VideoDetailState(
    val topData: TopInfo? = null,
    val drmPlayInfoData: Resource<DrmPlayInfoData> = Uninitialized,
    val isLogin: Boolean = false,
    val isVip: Boolean = false,
    val videoDetailFilmCommodities: Resource<VideoDetailFilmCommodities?> = Uninitialized,
    val vrsAlbumInfo: Resource<AlbumInfo> = Uninitialized,
    val pgcAlbumInfo: Resource<PgcAlbumInfo> = Uninitialized,
    val videoInfoData: Resource<VideoInfo> = Uninitialized,
    //视频类型
    val videoType: Int = 0,
    val videoWindowType: Int = 0,
    val videoWindowAlwaysFull: Boolean = false,
    val mCurrentSelectOnlySeeMenuItem: ScaleContentOnlySeeMenuItem? = null,
    val videoDetailRecommendModel: VideoDetailRecommendModel? = null,
    val pgcPlayList: Resource<PgcPlayList> = Uninitialized,
    val enableCollect: Boolean = false,
    //需要加载权限
    val requestPermissionCheck: Boolean = false,
    val edVideoPermissionCheck: PermissionCheck? = null,
    val videoPermissionCheck: PermissionCheck? = null,
    val educationPrivilege: EducationPrivilege? = null,
    val nextEpisodeInfo: List<Any>? = null,
    val trailerEpisodeVideos: EpisodeVideos? = null,
    val southMediaCheckResult: Int? = null,
    val isDlna: Boolean = false,
    val isShDlna: Boolean = false
) : MavericksState
