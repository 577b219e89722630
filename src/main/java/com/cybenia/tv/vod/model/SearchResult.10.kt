package com.cybenia.tv.vod.model

/**
 * Response model for a search request. Numeric fields default to -1 or 0 and text to an empty
 * string, so a field absent from the payload keeps that default. Only data may be null, and
 * readers must check it before use.
 */
class SearchResult {
    var status: Int = -1
    var statusText: String = ""
    var statusCode: Int = -1
    var time: Long = 0
    var data: Data? = null

    /**
     * Payload of a search response. keyword, results and relveside stay null when absent, so an
     * empty result and a missing one must both be handled. allcount stays -1 unless set, which
     * tells "not reported" apart from a count of zero.
     */
    class Data {
        var keyword: String? = null
        var results: Array<SearchItem>? = null
        var allcount: Int = -1
        var relveside: List<String>? = null
        var endtime: Long = 0
        var keywordValidstate: Int = -1
        var existUHD: Int = -1
        var severTime: Long = 0
        var kuaibao: Int = -1

        /**
         * One search hit. As a data class, equals and hashCode cover every constructor field, so
         * two items count as equal only when all of them match, including the list fields. Only
         * act and commont are declared nullable. Every other String and List parameter is
         * non-null, so building one from data that lacks those values needs defaults filled in
         * first. Results are held as an Array, and arrays compare by reference, so Data itself is
         * not compared by content.
         */
        data class SearchItem(var act: String?,
                              var albumExtendsPic120160: String,
                              var albumExtendsPic13075: String,
                              var albumExtendsPic144144: String,
                              var albumExtendsPic16090: String,
                              var albumExtendsPic170110: String,
                              var albumExtendsPic170225: String,
                              var albumExtendsPic240180: String,
                              var albumExtendsPic240330: String,
                              var albumExtendsPic320180: String,
                              var albumExtendsPic640360: String,
                              var albumExtendsPic8060: String,
                              var albumextendspic19201080: String,
                              var areaName: String,
                              var cateCode: Int,
                              var chased: Int,
                              var commont: String?,
                              var cornerType: Int,
                              var dayPlayCount: Int,
                              var director: String,
                              var doubanScore: Int,
                              var episodeType: Int,
                              var firstFeeVid: Int,
                              var genreName: String,
                              var hasTrailer: Boolean,
                              var id: Int,
                              var isAudit: Int,
                              var isLiked: Boolean,
                              var isShowTitle: Int,
                              var issueTime: Long,
                              var kisSeriesId: Int,
                              var latestVideoCount: String,
                              var likeCount: String,
                              var maxVideoOrder: String,
                              var mergeTags: String,
                              var ottFee: Int,
                              var paySeparate: Int,
                              var pdna: String,
                              var pgcProducer: String,
                              var playCount: Int,
                              var relationOrder: Int,
                              var score: Double,
                              var scoreSource: String,
                              var secondCategoryCode: List<Int>,
                              var showDate: String,
                              var soonVerPic: String,
                              var superTheatreId: Int,
                              var syncBroadcast: Int,
                              var tType: Int,
                              var trailerAppendCount: Int,
                              var trailerCount: Int,
                              var trailerId: Int,
                              var tvApplicationUpdateTime: Long,
                              var tvAreaId: Int,
                              var tvBigPic: String,
                              var tvComment: String,
                              var tvDesc: String,
                              var tvEffective: Int,
                              var tvHorBigPic: String,
                              var tvHorSmallPic: String,
                              var tvIsDownload: Int,
                              var tvIsEarly: Int,
                              var tvIsFee: Int,
                              var tvIsIntrest: Int,
                              var tvLanguage: Int,
                              var tvName: String,
                              var tvOnly: Int,
                              var tvPic: String,
                              var tvSets: Int,
                              var tvSmallPic: String,
                              var tvUpdateTime: Long,
                              var tvVerBigPic: String,
                              var tvVerId: Int,
                              var tvVerPic: String,
                              var tvVerSmallPic: String,
                              var tvYear: Int,
                              var updateNotification: String,
                              var useTicket: Int,
                              var versionIds: List<Int>)
    }
}
