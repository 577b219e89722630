package com.cybenia.tv.vod.model

import kotlinx.serialization.Serializable

/**
 * SearchResult declares no properties of its own, so it encodes as an empty object. It only groups
 * Data and SearchItem, because nesting a class does not make it a serialized field of the outer
 * one.
 */
@Serializable
class SearchResult {
    /**
     * Data likewise has no fields. SearchItem, below, is the type the search items are decoded
     * into. Its defaults apply only when a key is absent. An explicit JSON null for a non-null
     * field such as tvName throws, unless the Json instance coerces input values. A number outside
     * Int range in an Int field such as playCount fails decoding rather than wrapping, while the
     * time fields are Long. Properties still equal to their defaults are left out when encoding,
     * unless encodeDefaults is enabled.
     */
    @Serializable
    class Data {

        // Every property is optional in the payload; missing ones fall back to these defaults.
        @Serializable
        class SearchItem(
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
            var issueTime: Long = 0,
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
            var tvApplicationUpdateTime: Long = 0,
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
            var tvUpdateTime: Long = 0,
            var tvVerBigPic: String = "",
            var tvVerId: Int = 0,
            var tvVerPic: String = "",
            var tvVerSmallPic: String = "",
            var tvYear: Int = 0,
            var updateNotification: String = "",
            var useTicket: Int = 0,
            var versionIds: List<Int> = emptyList()
        )
    }
}
