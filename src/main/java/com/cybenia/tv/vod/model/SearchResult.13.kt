package com.cybenia.tv.vod.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire model for a search response, decoded with kotlinx.serialization. Every SearchItem property
 * has a default, so a key absent from the JSON keeps that default instead of failing decoding.
 */
@Serializable
class SearchResult {
    /**
     * Nested only as a namespace. Data and SearchResult declare no properties of their own here,
     * so any extra keys at those levels depend on the Json configuration's handling of unknown
     * keys.
     */
    @Serializable
    class Data {
        @Serializable
        class SearchItem(

            var act: String? = "",

            @SerialName("albumExtendsPic_120_160")
            var albumExtendsPic120160: String = "",

            @SerialName("albumExtendsPic_130_75")
            var albumExtendsPic13075: String = "",

            @SerialName("albumExtendsPic_144_144")
            var albumExtendsPic144144: String = "",

            @SerialName("albumExtendsPic_160_90")
            var albumExtendsPic16090: String = "",

            @SerialName("albumExtendsPic_170_110")
            var albumExtendsPic170110: String = "",

            @SerialName("albumExtendsPic_170_225")
            var albumExtendsPic170225: String = "",

            @SerialName("albumExtendsPic_240_180")
            var albumExtendsPic240180: String = "",

            @SerialName("albumExtendsPic_240_330")
            var albumExtendsPic240330: String = "",

            @SerialName("albumExtendsPic_320_180")
            var albumExtendsPic320180: String = "",

            @SerialName("albumExtendsPic_640_360")
            var albumExtendsPic640360: String = "",

            @SerialName("albumExtendsPic_80_60")
            var albumExtendsPic8060: String = "",

            @SerialName("albumextendspic_1920_1080")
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

            var versionIds: List<Int> = emptyList()
        )
    }
}
