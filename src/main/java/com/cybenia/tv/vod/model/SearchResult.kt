package com.cybenia.tv.vod.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode a response that leaves any
 * field out; a missing key yields the empty string, zero, false or an empty list rather than
 * failing. Unknown keys still fail unless the Json instance ignores them.
 */
@Serializable
data class SearchResult(
    var data: Data = Data(),
    var message: String = "",
    var status: Int = 0
) {
    /**
     * Both lists default to empty, so a response without data or without either list gives an
     * empty result rather than an error.
     */
    @Serializable
    data class Data(
        var relationItems: List<RelationItem> = listOf(),
        var searchItems: List<SearchItem> = listOf()
    ) {
        @Serializable
        data class RelationItem(
            var act: String = "",
            var albumExtendsPic120160: String = "",
            var albumExtendsPic13075: String = "",
            var albumExtendsPic144144: String = "",
            var albumExtendsPic16090: String = "",
            var albumExtendsPic170110: String = "",
            var albumExtendsPic170225: String = "",
            var albumExtendsPic240180: String = "",
            var albumExtendsPic240330: String = "",
            var albumExtendsPic320180: String = "",
            var albumExtendsPic640360: String = "",
            var albumExtendsPic8060: String = "",
            var albumextendspic19201080: String = "",
            var areaName: String = "",
            var cateCode: Int = 0,
            var chased: Int = 0,
            var commont: String = "",
            var cornerType: Int = 0,
            var dayPlayCount: Int = 0,
            var director: String = "",
            var doubanScore: Int = 0,
            var episodeType: Int = 0,
            var firstFeeVid: Int = 0,
            var genreName: String = "",
            var hasTrailer: Boolean = false,
            var id: Int = 0,
            var isAudit: Int = 0,
            var isLiked: Boolean = false,
            var isShowTitle: Int = 0,
            var issueTime: Long = 0L,
            var kisSeriesId: Int = 0,
            var latestVideoCount: String = "",
            var likeCount: String = "",
            var maxVideoOrder: String = "",
            var mergeTags: String = "",
            var ottFee: Int = 0,
            var paySeparate: Int = 0,
            var pdna: String = "",
            var pgcProducer: String = "",
            var playCount: Int = 0,
            var relationOrder: Int = 0,
            var score: Double = 0.0,
            var scoreSource: String = "",
            var secondCategoryCode: List<Int> = listOf(),
            var showDate: String = "",
            var soonVerPic: String = "",
            var superTheatreId: Int = 0,
            var syncBroadcast: Int = 0,
            var tType: Int = 0,
            var trailerAppendCount: Int = 0,
            var trailerCount: Int = 0,
            var trailerId: Int = 0,
            var tvApplicationUpdateTime: Long = 0L,
            var tvAreaId: Int = 0,
            var tvBigPic: String = "",
            var tvComment: String = "",
            var tvDesc: String = "",
            var tvEffective: Int = 0,
            var tvHorBigPic: String = "",
            var tvHorSmallPic: String = "",
            var tvIsDownload: Int = 0,
            var tvIsEarly: Int = 0,
            var tvIsFee: Int = 0,
            var tvIsIntrest: Int = 0,
            var tvLanguage: Int = 0,
            var tvName: String = "",
            var tvOnly: Int = 0,
            var tvPic: String = "",
            var tvSets: Int = 0,
            var tvSmallPic: String = "",
            var tvUpdateTime: Long = 0L,
            var tvVerBigPic: String = "",
            var tvVerId: Int = 0,
            var tvVerPic: String = "",
            var tvVerSmallPic: String = "",
            var tvYear: Int = 0,
            var updateNotification: String = "",
            var useTicket: Int = 0,
            var versionIds: List<Int> = listOf(),
            var index: Int = 0
        )
    }
}
