package com.cybenia.tv.vod.model

import kotlinx.serialization.Serializable

/**
 * This outer class has no properties of its own, so its serializer reads and writes an empty JSON
 * object. The payload is decoded through the nested Data class.
 */
@Serializable
class SearchResult {
    /**
     * Both lists are constructor parameters without default values, so the serializer treats them
     * as required. If either key is missing, decoding throws instead of producing an empty list.
     * An empty JSON array still decodes normally. The properties are private and have no
     * accessors, yet the generated serializer still reads and writes them. Code outside these
     * classes can only pass an instance along or re-encode it.
     */
    @Serializable
    class Data(private var relationItems: List<RelationItem>,
               private var searchItems: List<SearchItem>) {
        // Same field layout as SearchItem; the commont entry may be absent here
        @Serializable
        class RelationItem(private var act: String,
                           private var albumExtendsPic120160: String,
                           private var albumExtendsPic13075: String,
                           private var albumExtendsPic144144: String,
                           private var albumExtendsPic16090: String,
                           private var albumExtendsPic170110: String,
                           private var albumExtendsPic170225: String,
                           private var albumExtendsPic240180: String,
                           private var albumExtendsPic240330: String,
                           private var albumExtendsPic320180: String,
                           private var albumExtendsPic640360: String,
                           private var albumExtendsPic8060: String,
                           private var albumextendspic19201080: String,
                           private var areaName: String,
                           private var cateCode: Int,
                           private var chased: Int,
                           private var commont: String?,
                           private var cornerType: Int,
                           private var dayPlayCount: Int,
                           private var director: String,
                           private var doubanScore: Int,
                           private var episodeType: Int,
                           private var firstFeeVid: Int,
                           private var genreName: String,
                           private var hasTrailer: Boolean,
                           private var id: Int,
                           private var isAudit: Int,
                           private var isLiked: Boolean,
                           private var isShowTitle: Int,
                           private var issueTime: Long,
                           private var kisSeriesId: Int,
                           private var latestVideoCount: String,
                           private var likeCount: String,
                           private var maxVideoOrder: String,
                           private var mergeTags: String,
                           private var ottFee: Int,
                           private var paySeparate: Int,
                           private var pdna: String,
                           private var pgcProducer: String,
                           private var playCount: Int,
                           private var relationOrder: Int,
                           private var score: Double,
                           private var scoreSource: String,
                           private var secondCategoryCode: List<Int>,
                           private var showDate: String,
                           private var soonVerPic: String,
                           private var superTheatreId: Int,
                           private var syncBroadcast: Int,
                           private var tType: Int,
                           private var trailerAppendCount: Int,
                           private var trailerCount: Int,
                           private var trailerId: Int,
                           private var tvApplicationUpdateTime: Long,
                           private var tvAreaId: Int,
                           private var tvBigPic: String,
                           private var tvComment: String,
                           private var tvDesc: String,
                           private var tvEffective: Int,
                           private var tvHorBigPic: String,
                           private var tvHorSmallPic: String,
                           private var tvIsDownload: Int,
                           private var tvIsEarly: Int)

        /**
         * Every parameter lacks a default value, so every key must be present in each search entry
         * or decoding of the whole result fails. Unlike in RelationItem, commont is non-nullable
         * here. A JSON null for it is rejected, while RelationItem accepts one. The numeric fields
         * are typed strictly: issueTime and tvApplicationUpdateTime are Long, score is Double, and
         * the rest are Int. A value outside the Int range, or a quoted number, fails unless the
         * Json instance is configured to be lenient. In contrast, latestVideoCount, likeCount and
         * maxVideoOrder are String, so they must arrive quoted under the default configuration.
         * Keys beyond these parameters are an error unless the Json instance ignores unknown keys.
         * Adding a field therefore needs either a default value or a matching change in the
         * payload. The albumExtendsPic names are used exactly as the payload keys, including the
         * lower-case albumextendspic19201080, because the serializer matches keys by property
         * name.
         */
        @Serializable
        class SearchItem(private var act: String,
                         private var albumExtendsPic120160: String,
                         private var albumExtendsPic13075: String,
                         private var albumExtendsPic144144: String,
                         private var albumExtendsPic16090: String,
                         private var albumExtendsPic170110: String,
                         private var albumExtendsPic170225: String,
                         private var albumExtendsPic240180: String,
                         private var albumExtendsPic240330: String,
                         private var albumExtendsPic320180: String,
                         private var albumExtendsPic640360: String,
                         private var albumExtendsPic8060: String,
                         private var albumextendspic19201080: String,
                         private var areaName: String,
                         private var cateCode: Int,
                         private var chased: Int,
                         private var commont: String,
                         private var cornerType: Int,
                         private var dayPlayCount: Int,
                         private var director: String,
                         private var doubanScore: Int,
                         private var episodeType: Int,
                         private var firstFeeVid: Int,
                         private var genreName: String,
                         private var hasTrailer: Boolean,
                         private var id: Int,
                         private var isAudit: Int,
                         private var isLiked: Boolean,
                         private var isShowTitle: Int,
                         private var issueTime: Long,
                         private var kisSeriesId: Int,
                         private var latestVideoCount: String,
                         private var likeCount: String,
                         private var maxVideoOrder: String,
                         private var mergeTags: String,
                         private var ottFee: Int,
                         private var paySeparate: Int,
                         private var pdna: String,
                         private var pgcProducer: String,
                         private var playCount: Int,
                         private var relationOrder: Int,
                         private var score: Double,
                         private var scoreSource: String,
                         private var secondCategoryCode: List<Int>,
                         private var showDate: String,
                         private var soonVerPic: String,
                         private var superTheatreId: Int,
                         private var syncBroadcast: Int,
                         private var tType: Int,
                         private var trailerAppendCount: Int,
                         private var trailerCount: Int,
                         private var trailerId: Int,
                         private var tvApplicationUpdateTime: Long,
                         private var tvAreaId: Int,
                         private var tvBigPic: String,
                         private var tvComment: String,
                         private var tvDesc: String,
                         private var tvEffective: Int,
                         private var tvHorBigPic: String,
                         private var tvHorSmallPic: String,
                         private var tvIsDownload: Int,
                         private var tvIsEarly: Int)}
}
