package app.launcher

import com.cybenia.tv.vod.lib.model.HomeRecommendBean
import com.cybenia.tv.vod.lib.model.PianHuaItem

/**
 * Mutable holder for one video card; selectedIndex starts at -1, meaning nothing selected.
 */
class VideoItem(
    var imageUrl: String? = "",
    var title: String? = null,
    var playUrl: String? = "",
    var subTitle: String? = null,
    var coverUrl: String? = null,
    var wideCoverUrl: String? = null,
    var videoId: Int = 0,
    var selectedIndex: Int = -1,
    var categoryId: Int = 0,
    var type: Int = 0,
    var currentEpisode: Int = 0,
    var totalEpisodes: Int = 0,
    var description: String? = null,
    var score: String? = null,
    var tag: String? = null,
    var actor: String? = null,
    var isVip: Boolean = false,
    var parameter: HomeRecommendBean.Data.Content.Parameter? = null,
    var pianHuaItems: List<PianHuaItem>? = null,
    var isFavorite: Boolean = false,
    var director: String? = null,
    var area: String? = null,
    var year: String? = null,
    var publishTime: String? = null,
    var duration: String? = null,
    var sortOrder: Int = 0,
    var position: Int = 0,
    var rank: Int = 0,
)
