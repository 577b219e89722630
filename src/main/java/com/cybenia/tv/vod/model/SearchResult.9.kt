package com.cybenia.tv.vod.model

import kotlinx.serialization.Serializable

/**
 * Decoded with kotlinx.serialization. The four top-level fields have no defaults, so a payload
 * missing any of them fails to decode instead of yielding an empty result.
 */
@Serializable
data class SearchResult(
    val code: Int,
    val status: Int,
    val message: String,
    val data: Data,
) {
    /**
     * Both lists are required and non-null: an empty result must arrive as empty arrays, not as
     * absent or null fields.
     */
    @Serializable
    data class Data(
        val relationItems: List<RelationItem>,
        val searchItems: List<SearchItem>,
    ) {
        /**
         * Every field has a default, so keys missing from the payload decode to zero, false, empty
         * string or empty list. Nullable text fields also accept an explicit null; a null sent for
         * a non-nullable field still fails. Unknown keys fail too unless the Json instance ignores
         * them. Fields are var, so an item can be changed after decoding; because it is a data
         * class, that also changes its equality and hash code.
         */
        @Serializable
        data class SearchItem(
            var act: String? = "",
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
            var commont: String? = "",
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
            var secondCategoryCode: List<Int> = emptyList(),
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
            var versionIds: List<Int> = emptyList(),
        )
    }

}
