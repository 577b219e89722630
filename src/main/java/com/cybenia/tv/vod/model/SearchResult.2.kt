package com.cybenia.tv.vod.model

import kotlinx.serialization.Serializable

/**
 * Both properties lack defaults, so a payload missing "data" or "status" fails to decode. Because
 * "data" is non-null, an explicit null there is rejected too.
 */
@Serializable
data class SearchResult(
        val data: Data,
        val status: Int
) {

    /**
     * Both lists are nullable but have no default, so their keys must be present in the payload,
     * though each may be null. A missing key throws instead of producing null. Callers must handle
     * null separately from an empty list. RelationItem, by contrast, gives every property a
     * default, so absent keys decode to "", 0, false or an empty list.
     */
    @Serializable
    data class Data(
        val relation: List<RelationItem>?,
        val otherResult: List<SearchItem>?
    ) {

        // Properties left at their defaults are skipped when encoding.
        @Serializable
        data class RelationItem(
                val act: String = "",
                val albumExtendsPic120160: String = "",
                val albumExtendsPic13075: String = "",
                val albumExtendsPic144144: String = "",
                val albumExtendsPic16090: String = "",
                val albumExtendsPic170110: String = "",
                val albumExtendsPic170225: String = "",
                val albumExtendsPic240180: String = "",
                val albumExtendsPic240330: String = "",
                val albumExtendsPic320180: String = "",
                val albumExtendsPic640360: String = "",
                val albumExtendsPic8060: String = "",
                val albumextendspic19201080: String = "",
                val areaName: String = "",
                val cateCode: Int = 0,
                val chased: Int = 0,
                val commont: String? = "",
                val cornerType: Int = 0,
                val dayPlayCount: Int = 0,
                val director: String = "",
                val doubanScore: Int = 0,
                val episodeType: Int = 0,
                val firstFeeVid: Int = 0,
                val genreName: String = "",
                val hasTrailer: Boolean = false,
                val id: Int = 0,
                val isAudit: Int = 0,
                val isLiked: Boolean = false,
                val isShowTitle: Int = 0,
                val issueTime: Long = 0L,
                val kisSeriesId: Int = 0,
                val latestVideoCount: String = "",
                val likeCount: String = "",
                val maxVideoOrder: String = "",
                val mergeTags: String = "",
                val ottFee: Int = 0,
                val paySeparate: Int = 0,
                val pdna: String = "",
                val pgcProducer: String = "",
                val playCount: Int = 0,
                val relationOrder: Int = 0,
                val score: Double = 0.0,
                val scoreSource: String = "",
                val secondCategoryCode: List<Int> = emptyList(),
                val showDate: String = "",
                val soonVerPic: String = "",
                val superTheatreId: Int = 0,
                val syncBroadcast: Int = 0,
                val tType: Int = 0,
                val trailerAppendCount: Int = 0,
                val trailerCount: Int = 0,
                val trailerId: Int = 0,
                val tvApplicationUpdateTime: Long = 0L,
                val tvAreaId: Int = 0,
                val tvBigPic: String = "",
                val tvComment: String = "",
                val tvDesc: String = "",
                val tvEffective: Int = 0,
                val tvHorBigPic: String = "",
                val tvHorSmallPic: String = "",
                val tvIsDownload: Int = 0,
                val tvIsEarly: Int = 0,
                val tvIsFee: Int = 0,
                val tvIsIntrest: Int = 0,
                val tvLanguage: Int = 0,
                val tvName: String = "",
                val tvOnly: Int = 0,
                val tvPic: String = "",
                val tvSets: Int = 0,
                val tvSmallPic: String = "",
                val tvUpdateTime: Long = 0L,
                val tvVerBigPic: String = "",
                val tvVerId: Int = 0,
                val tvVerPic: String = "",
                val tvVerSmallPic: String = "",
                val tvYear: Int = 0,
                val updateNotification: String = "",
                val useTicket: Int = 0,
                val versionIds: List<Int> = emptyList(),
                val index: Int = 0
        )
    }
}
