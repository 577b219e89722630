/*
 * Holds the album and trailer values that the episode tabs read to set up their lists. Every field
 * has a default, so a partly filled instance can be built.
 */
package app.videodetail

import com.cybenia.tv.vod.lib.model.AlbumInfoRecommendModel
import com.cybenia.tv.vod.lib.model.ContentGroup

data class EpisodeGroupInfo(
    val aid: Int = 0,
    var vid: Int = 0,
    val trailerId: Int = 0,
    val dateType: Int = 0,
    val cateCode: Int = 0,
    val sortOrder: Int = 0,
    val tvIsEarly: Int = 0,
    val albumEpisodeType: Int = 0,
    val tvIsIntrest: Int = 0,
    val videoCount: Int = 0,
    val trailerCount: Int = 0,
    val latestVideoCount: String? = "",
    val isTrailer: Boolean = false,
    val hasTrailer: Boolean = false,
    val updateNotification: String? = null,
    val tvSets: String? = null,
    val maxVideoOrder: String? = null,
    val albumSeries: List<ContentGroup.DataBean.ContentsBean.AlbumListBean>? = null,
    val isShowTitle: Int = 0,
    val episodePlayingVideoOrder: Int = 0,
    val recommendList: List<AlbumInfoRecommendModel>? = null,
    val isExtendNull: Boolean = false
)
