package com.cybenia.tv.vod.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable outer holder with no properties. The nested classes are serializable on their own,
 * so they can be decoded without going through this type.
 */
@Serializable
class SearchResult(
){
    /**
     * Declares no properties of its own and only scopes RelationItem. Decoding a Data value reads
     * no fields from the JSON object.
     */
    @Serializable
    class Data(){
        /**
         * One related album entry as decoded by kotlinx.serialization. Every property has a
         * default, so a key missing from the JSON decodes as "", 0, 0L, 0.0, false or an empty
         * list. A real empty or zero value therefore cannot be told apart from an absent one. An
         * explicit JSON null still fails decoding, because none of the types are nullable. Each
         * SerialName is the wire key and must match it exactly, including case. For example,
         * "albumextendspic_1920_1080" is all lower case, unlike the other albumExtendsPic keys.
         * Kotlin names can be renamed freely, but editing a SerialName silently drops that field
         * back to its default. Number types are fixed per key: latestVideoCount, likeCount and
         * maxVideoOrder are Strings, so a bare JSON number there is rejected. Whether unknown keys
         * are tolerated depends on the Json instance used, not on this class.
         */
        @Serializable
        class RelationItem(
            @SerialName("act") var act: String = "",
            @SerialName("albumExtendsPic_120_160") var albumExtendsPic120160: String = "",
            @SerialName("albumExtendsPic_130_75") var albumExtendsPic13075: String = "",
            @SerialName("albumExtendsPic_144_144") var albumExtendsPic144144: String = "",
            @SerialName("albumExtendsPic_160_90") var albumExtendsPic16090: String = "",
            @SerialName("albumExtendsPic_170_110") var albumExtendsPic170110: String = "",
            @SerialName("albumExtendsPic_170_225") var albumExtendsPic170225: String = "",
            @SerialName("albumExtendsPic_240_180") var albumExtendsPic240180: String = "",
            @SerialName("albumExtendsPic_240_330") var albumExtendsPic240330: String = "",
            @SerialName("albumExtendsPic_320_180") var albumExtendsPic320180: String = "",
            @SerialName("albumExtendsPic_640_360") var albumExtendsPic640360: String = "",
            @SerialName("albumExtendsPic_80_60") var albumExtendsPic8060:String="",
            @SerialName("albumextendspic_1920_1080") var albumextendspic19201080: String = "",
            @SerialName("areaName") var areaName: String = "",
            @SerialName("cateCode") var cateCode: Int=0,
            @SerialName("chased") var chased: Int=0,
            @SerialName("commont") var commont: String = "",
            @SerialName("cornerType") var cornerType: Int=0,
            @SerialName("dayPlayCount") var dayPlayCount: Int=0,
            @SerialName("director") var director: String = "",
            @SerialName("doubanScore") var doubanScore: Int=0,
            @SerialName("episodeType") var episodeType: Int=0,
            @SerialName("firstFeeVid") var firstFeeVid: Int=0,
            @SerialName("genreName") var genreName: String = "",
            @SerialName("hasTrailer") var hasTrailer: Boolean=false,
            @SerialName("id") var id: Int=0,
            @SerialName("isAudit") var isAudit: Int=0,
            @SerialName("isLiked") var isLiked: Boolean=false,
            @SerialName("isShowTitle") var isShowTitle: Int=0,
            @SerialName("issueTime") var issueTime: Long=0L,
            @SerialName("kisSeriesId") var kisSeriesId: Int=0,
            @SerialName("latestVideoCount") var latestVideoCount: String="",
            @SerialName("likeCount") var likeCount: String="",
            @SerialName("maxVideoOrder") var maxVideoOrder: String = "",
            @SerialName("mergeTags") var mergeTags: String = "",
            @SerialName("ottFee") var ottFee: Int=0,
            @SerialName("paySeparate") var paySeparate: Int=0,
            @SerialName("pdna") var pdna: String = "",
            @SerialName("pgcProducer") var pgcProducer: String = "",
            @SerialName("playCount") var playCount: Int=0,
            @SerialName("relationOrder") var relationOrder: Int=0,
            @SerialName("score") var score: Double=0.0,
            @SerialName("scoreSource") var scoreSource: String = "",
            @SerialName("secondCategoryCode") var secondCategoryCode: List<Int> = listOf(),
            @SerialName("showDate") var showDate: String="",
            @SerialName("soonVerPic") var soonVerPic: String="",
            @SerialName("superTheatreId") var superTheatreId: Int=0,
            @SerialName("syncBroadcast") var syncBroadcast: Int=0,
            @SerialName("t_type") var tType: Int=0,
            @SerialName("trailerAppendCount") var trailerAppendCount: Int=0,
            @SerialName("trailerCount") var trailerCount: Int=0,
            @SerialName("trailerId") var trailerId: Int=0,
            @SerialName("tvApplicationUpdateTime") var tvApplicationUpdateTime: Long=0L,
            @SerialName("tvAreaId") var tvAreaId: Int=0,
            @SerialName("tvBigPic") var tvBigPic: String = "",
            @SerialName("tvComment") var tvComment: String="",
            @SerialName("tvDesc") var tvDesc: String = "",
            @SerialName("tvEffective") var tvEffective: Int=0,
            @SerialName("tvHorBigPic") var tvHorBigPic: String = "",
            @SerialName("tvHorSmallPic") var tvHorSmallPic: String = "",
            @SerialName("tvIsDownload") var tvIsDownload: Int=0,
            @SerialName("tvIsEarly") var tvIsEarly: Int=0,
            @SerialName("tvIsFee") var tvIsFee: Int=0,
            @SerialName("tvIsIntrest") var tvIsIntrest: Int=0,
            @SerialName("tvLanguage") var tvLanguage: Int=0,
            @SerialName("tvName") var tvName: String = "",
            @SerialName("tvOnly") var tvOnly: Int=0,
            @SerialName("tvPic") var tvPic: String = "",
            @SerialName("tvSets") var tvSets: Int=0,
            @SerialName("tvSmallPic") var tvSmallPic: String = "",
            @SerialName("tvUpdateTime") var tvUpdateTime: Long=0L,
            @SerialName("tvVerBigPic") var tvVerBigPic: String = "",
            @SerialName("tvVerId") var tvVerId: Int=0,
            @SerialName("tvVerPic") var tvVerPic: String = "",
            @SerialName("tvVerSmallPic") var tvVerSmallPic: String = "",
            @SerialName("tvYear") var tvYear: Int=0,
            @SerialName("updateNotification") var updateNotification: String="",
            @SerialName("useTicket") var useTicket: Int=0,
            @SerialName("versionIds") var versionIds: List<Int> = listOf(),
            @SerialName("index") var index:Int=0
        )
    }
}
