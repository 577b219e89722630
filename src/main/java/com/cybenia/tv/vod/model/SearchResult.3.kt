package com.cybenia.tv.vod.model

/**
 * Holds only the nested Data type here. It declares no properties of its own.
 */
class SearchResult {

    /**
     * A namespace for RelationItem. It has no state of its own.
     */
    class Data {

        /**
         * Equality, hashCode and copy cover every constructor property, index included, so two
         * items with the same content at different positions are not equal. The two List
         * properties compare by element content, not by reference. commont is the only property
         * typed as nullable; every other property is declared non-null. Renaming or reordering a
         * property changes the component functions and positional constructor calls that rely on
         * it.
         */
        data class RelationItem(
            val act: String,
            val albumExtendsPic120160: String,
            val albumExtendsPic13075: String,
            val albumExtendsPic144144: String,
            val albumExtendsPic16090: String,
            val albumExtendsPic170110: String,
            val albumExtendsPic170225: String,
            val albumExtendsPic240180: String,
            val albumExtendsPic240330: String,
            val albumExtendsPic320180: String,
            val albumExtendsPic640360: String,
            val albumExtendsPic8060: String,
            val albumextendspic19201080: String,
            val areaName: String,
            val cateCode: Int,
            val chased: Int,
            val commont: String?,
            val cornerType: Int,
            val dayPlayCount: Int,
            val director: String,
            val doubanScore: Int,
            val episodeType: Int,
            val firstFeeVid: Int,
            val genreName: String,
            val hasTrailer: Boolean,
            val id: Int,
            val isAudit: Int,
            val isLiked: Boolean,
            val isShowTitle: Int,
            val issueTime: Long,
            val kisSeriesId: Int,
            val latestVideoCount: String,
            val likeCount: String,
            val maxVideoOrder: String,
            val mergeTags: String,
            val ottFee: Int,
            val paySeparate: Int,
            val pdna: String,
            val pgcProducer: String,
            val playCount: Int,
            val relationOrder: Int,
            val score: Double,
            val scoreSource: String,
            val secondCategoryCode: List<Int>,
            val showDate: String,
            val soonVerPic: String,
            val superTheatreId: Int,
            val syncBroadcast: Int,
            val tType: Int,
            val trailerAppendCount: Int,
            val trailerCount: Int,
            val trailerId: Int,
            val tvApplicationUpdateTime: Long,
            val tvAreaId: Int,
            val tvBigPic: String,
            val tvComment: String,
            val tvDesc: String,
            val tvEffective: Int,
            val tvHorBigPic: String,
            val tvHorSmallPic: String,
            val tvIsDownload: Int,
            val tvIsEarly: Int,
            val tvIsFee: Int,
            val tvIsIntrest: Int,
            val tvLanguage: Int,
            val tvName: String,
            val tvOnly: Int,
            val tvPic: String,
            val tvSets: Int,
            val tvSmallPic: String,
            val tvUpdateTime: Long,
            val tvVerBigPic: String,
            val tvVerId: Int,
            val tvVerPic: String,
            val tvVerSmallPic: String,
            val tvYear: Int,
            val updateNotification: String,
            val useTicket: Int,
            val versionIds: List<Int>,
            val index: Int
        )

    }

}
