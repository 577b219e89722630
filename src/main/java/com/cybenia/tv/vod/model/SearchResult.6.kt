/*
 * Describes the shape of a search response decoded with kotlinx.serialization: a top-level
 * envelope holds a status code, a message and a list of result entries. Each entry can carry extra
 * text fields and a relation object that holds relation items. The decoder walks from SearchResult
 * into Data, then into Ext or Relation, and from Relation into its list of RelationItem values.
 * Every property has a default, so a key missing from the JSON leaves that default in place
 * instead of failing the decode. Beyond what data classes generate, there are no methods and no
 * shared state.
 */
package com.cybenia.tv.vod.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Envelope for one response. The data, message and status properties are all nullable with null
 * defaults, so callers must null-check each one. The data list may also hold null entries, which
 * need skipping before use.
 */
@Serializable
data class SearchResult(
    val data: List<Data?>? = null,
    val message: String? = null,
    val status: Int? = null
) {
    /**
     * One search hit. Every field is nullable, including the icon list and its elements, so an
     * empty JSON object decodes to a Data whose properties are all null. The nested Ext and
     * Relation objects are decoded only when their keys are present.
     */
    @Serializable
    data class Data(
        val u: String? = null,
        val durationSearch: Int? = null,
        val ext: Ext? = null,
        val f: String? = null,
        val icon: List<String?>? = null,
        val label: String? = null,
        val leafIds: String? = null,
        val playTimeLabel: String? = null,
        val po: String? = null,
        val relation: Relation? = null,
        val relationId: String? = null,
        val tvPlatformIds: String? = null
    ) {
        /**
         * Extra descriptive fields of a hit. All of them are typed as String, score included,
         * unlike the Double score in RelationItem.
         */
        @Serializable
        data class Ext(
            val PC: String? = null,
            val actor: String? = null,
            val comment: String? = null,
            val director: String? = null,
            val score: String? = null
        )

        /**
         * The backtick-quoted property name makes the JSON key "135" its serial name. Only entries
         * under exactly that key are read into this list, and no other key of the relation object
         * maps to any property here.
         */
        @Serializable
        data class Relation(
            val `135`: List<RelationItem?>? = null
        )

        /**
         * A mutable item with non-null defaults, so a missing key yields "", 0, false or an empty
         * list rather than null, and callers cannot tell an absent key from an empty value.
         * SerialName matches underscore keys exactly as written: for example,
         * "albumExtendsPic_640_360" fills albumExtendsPic640360. The last picture key is all
         * lowercase, "albumextendspic_1920_1080", and must match in that case. Among the strings,
         * only commont is nullable.
         */
        @Serializable
        data class RelationItem(
            var act: String = "",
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
            var versionIds: List<Int> = emptyList(),
            var index: Int = 0,
        )
    }
}
