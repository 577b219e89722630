/*
 * Holds the shape of a search response as plain mutable holders: Data groups one RelationItem with
 * lists of Search and Related entries, and RelationItem carries a flat set of text, number, flag
 * and list fields. No constructor takes values, so every field is assigned after the object is
 * created. Any lateinit field read before it is assigned makes Kotlin throw
 * UninitializedPropertyAccessException. RelationItem's hashCode and toString read every field, so
 * both need a fully populated instance.
 */
package com.cybenia.tv.vod.model

/**
 * Has no members of its own and serves only as a namespace for Data.
 */
class SearchResult {
    /**
     * Declared as a nested class, not inner, so a Data instance holds no reference to any
     * SearchResult instance and can be created on its own.
     */
    class Data {
        /**
         * Non-null but unset at creation; inside the class, ::relationItem.isInitialized is the
         * only way to test it without triggering the exception.
         */
        lateinit var relationItem: RelationItem
        /**
         * Typed as read-only List, so changing the entries means assigning a new list; an empty
         * list is a valid value and differs from never being set.
         */
        lateinit var search: List<Search>
        lateinit var related: List<Related>


        /**
         * Primitive fields start at 0, false or 0.0, so an unset number cannot be told apart from
         * a real zero; only the lateinit fields and commont can show that a value is missing.
         */
        class RelationItem {
            lateinit var act: String
            lateinit var albumExtendsPic120160: String
            lateinit var albumExtendsPic13075: String
            lateinit var albumExtendsPic144144: String
            lateinit var albumExtendsPic16090: String
            lateinit var albumExtendsPic170110: String
            lateinit var albumExtendsPic170225: String
            lateinit var albumExtendsPic240180: String
            lateinit var albumExtendsPic240330: String
            lateinit var albumExtendsPic320180: String
            lateinit var albumExtendsPic640360: String
            lateinit var albumExtendsPic8060: String
            lateinit var albumextendspic19201080: String
            lateinit var areaName: String
            // Int fields feed their raw value into hashCode, since an Int's hash is the value
            // itself.
            var cateCode: Int = 0
            var chased: Int = 0
            // The only nullable field, so it is the one value that may safely stay unset; hashCode
            // counts null as 0 and toString prints it as null.
            var commont: String? = null
            var cornerType: Int = 0
            var dayPlayCount: Int = 0
            lateinit var director: String
            var doubanScore: Int = 0
            var episodeType: Int = 0
            var firstFeeVid: Int = 0
            lateinit var genreName: String
            // Boolean fields enter hashCode as 1 for true and 0 for false.
            var hasTrailer: Boolean = false
            var id: Int = 0
            var isAudit: Int = 0
            var isLiked: Boolean = false
            var isShowTitle: Int = 0
            // Long fields are hashed by xor-folding the high and low 32 bits, so 5 hashes to 5
            // while 4294967296 hashes to 1.
            var issueTime: Long = 0
            var kisSeriesId: Int = 0
            lateinit var latestVideoCount: String
            lateinit var likeCount: String
            lateinit var maxVideoOrder: String
            lateinit var mergeTags: String
            var ottFee: Int = 0
            var paySeparate: Int = 0
            lateinit var pdna: String
            lateinit var pgcProducer: String
            var playCount: Int = 0
            var relationOrder: Int = 0
            // Starts at 0.0; its hash comes from the bit pattern, so 0.0 and -0.0 hash
            // differently.
            var score: Double = 0.toDouble()
            lateinit var scoreSource: String
            // A list's hash depends on its elements and their order, so the same codes in a
            // different order change RelationItem's hash.
            lateinit var secondCategoryCode: List<Int>
            lateinit var showDate: String
            lateinit var soonVerPic: String
            var superTheatreId: Int = 0
            var syncBroadcast: Int = 0
            var tType: Int = 0
            var trailerAppendCount: Int = 0
            var trailerCount: Int = 0
            var trailerId: Int = 0
            var tvApplicationUpdateTime: Long = 0
            var tvAreaId: Int = 0
            lateinit var tvBigPic: String
            lateinit var tvComment: String
            lateinit var tvDesc: String
            var tvEffective: Int = 0
            lateinit var tvHorBigPic: String
            lateinit var tvHorSmallPic: String
            var tvIsDownload: Int = 0
            var tvIsEarly: Int = 0
            var tvIsFee: Int = 0
            var tvIsIntrest: Int = 0
            var tvLanguage: Int = 0
            lateinit var tvName: String
            var tvOnly: Int = 0
            lateinit var tvPic: String
            var tvSets: Int = 0
            lateinit var tvSmallPic: String
            var tvUpdateTime: Long = 0
            lateinit var tvVerBigPic: String
            var tvVerId: Int = 0
            lateinit var tvVerPic: String
            lateinit var tvVerSmallPic: String
            var tvYear: Int = 0
            lateinit var updateNotification: String
            var useTicket: Int = 0
            lateinit var versionIds: List<Int>
            var index: Int = 0

            // Folds the fields in declaration order, multiplying the running value by 31 before
            // adding the next field's hash; Int overflow wraps silently rather than failing.
            // Reordering, adding or removing a line changes every resulting hash value. Any unset
            // lateinit field makes this throw instead of returning.
            override fun hashCode(): Int {
                // The seed is act's hash; for example, a seed of 1 followed by a hash of 2 for
                // albumExtendsPic120160 gives 31 * 1 + 2 = 33 on the next line.
                var result = act.hashCode()
                result = 31 * result + albumExtendsPic120160.hashCode()
                result = 31 * result + albumExtendsPic13075.hashCode()
                result = 31 * result + albumExtendsPic144144.hashCode()
                result = 31 * result + albumExtendsPic16090.hashCode()
                result = 31 * result + albumExtendsPic170110.hashCode()
                result = 31 * result + albumExtendsPic170225.hashCode()
                result = 31 * result + albumExtendsPic240180.hashCode()
                result = 31 * result + albumExtendsPic240330.hashCode()
                result = 31 * result + albumExtendsPic320180.hashCode()
                result = 31 * result + albumExtendsPic640360.hashCode()
                result = 31 * result + albumExtendsPic8060.hashCode()
                result = 31 * result + albumextendspic19201080.hashCode()
                result = 31 * result + areaName.hashCode()
                result = 31 * result + cateCode
                result = 31 * result + chased
                // A null commont adds 0, so null and a string whose hash is 0 contribute the same
                // here.
                result = 31 * result + (commont?.hashCode() ?: 0)
                result = 31 * result + cornerType
                result = 31 * result + dayPlayCount
                result = 31 * result + director.hashCode()
                result = 31 * result + doubanScore
                result = 31 * result + episodeType
                result = 31 * result + firstFeeVid
                result = 31 * result + genreName.hashCode()
                // Continuing the example, a running value of 33 with hasTrailer true becomes 31 *
                // 33 + 1 = 1024.
                result = 31 * result + (if (hasTrailer) 1 else 0)
                result = 31 * result + id
                result = 31 * result + isAudit
                result = 31 * result + (if (isLiked) 1 else 0)
                result = 31 * result + isShowTitle
                // Long values go through hashCode() rather than being added directly, because an
                // Int sum cannot take a Long.
                result = 31 * result + issueTime.hashCode()
                result = 31 * result + kisSeriesId
                result = 31 * result + latestVideoCount.hashCode()
                result = 31 * result + likeCount.hashCode()
                result = 31 * result + maxVideoOrder.hashCode()
                result = 31 * result + mergeTags.hashCode()
                result = 31 * result + ottFee
                result = 31 * result + paySeparate
                result = 31 * result + pdna.hashCode()
                result = 31 * result + pgcProducer.hashCode()
                result = 31 * result + playCount
                result = 31 * result + relationOrder
                // Goes through the Double's hashCode, which works from its bits, so scores that
                // differ only in tiny fractions usually hash differently.
                result = 31 * result + score.hashCode()
                result = 31 * result + scoreSource.hashCode()
                // Delegates to the list's own hash, which is computed from every element in order.
                result = 31 * result + secondCategoryCode.hashCode()
                result = 31 * result + showDate.hashCode()
                result = 31 * result + soonVerPic.hashCode()
                result = 31 * result + superTheatreId
                result = 31 * result + syncBroadcast
                result = 31 * result + tType
                result = 31 * result + trailerAppendCount
                result = 31 * result + trailerCount
                result = 31 * result + trailerId
                result = 31 * result + tvApplicationUpdateTime.hashCode()
                result = 31 * result + tvAreaId
                result = 31 * result + tvBigPic.hashCode()
                result = 31 * result + tvComment.hashCode()
                result = 31 * result + tvDesc.hashCode()
                result = 31 * result + tvEffective
                result = 31 * result + tvHorBigPic.hashCode()
                result = 31 * result + tvHorSmallPic.hashCode()
                result = 31 * result + tvIsDownload
                result = 31 * result + tvIsEarly
                result = 31 * result + tvIsFee
                result = 31 * result + tvIsIntrest
                result = 31 * result + tvLanguage
                result = 31 * result + tvName.hashCode()
                result = 31 * result + tvOnly
                result = 31 * result + tvPic.hashCode()
                result = 31 * result + tvSets
                result = 31 * result + tvSmallPic.hashCode()
                result = 31 * result + tvUpdateTime.hashCode()
                result = 31 * result + tvVerBigPic.hashCode()
                result = 31 * result + tvVerId
                result = 31 * result + tvVerPic.hashCode()
                result = 31 * result + tvVerSmallPic.hashCode()
                result = 31 * result + tvYear
                result = 31 * result + updateNotification.hashCode()
                result = 31 * result + useTicket
                result = 31 * result + versionIds.hashCode()
                // Every field takes part, including index, so changing any field after the object
                // is stored in a hash-based set or map key leaves it under its old hash.
                result = 31 * result + index
                return result
            }

            // Writes each field as name=value in declaration order; lists print through their own
            // toString and null commont prints as null. Like hashCode, it throws if any lateinit
            // field is still unset, so it is unsafe to use in logging before the object is
            // populated.
            override fun toString(): String {
                return "RelationItem(act=$act, albumExtendsPic120160=$albumExtendsPic120160, albumExtendsPic13075=$albumExtendsPic13075, albumExtendsPic144144=$albumExtendsPic144144, albumExtendsPic16090=$albumExtendsPic16090, albumExtendsPic170110=$albumExtendsPic170110, albumExtendsPic170225=$albumExtendsPic170225, albumExtendsPic240180=$albumExtendsPic240180, albumExtendsPic240330=$albumExtendsPic240330, albumExtendsPic320180=$albumExtendsPic320180, albumExtendsPic640360=$albumExtendsPic640360, albumExtendsPic8060=$albumExtendsPic8060, albumextendspic19201080=$albumextendspic19201080, areaName=$areaName, cateCode=$cateCode, chased=$chased, commont=$commont, cornerType=$cornerType, dayPlayCount=$dayPlayCount, director=$director, doubanScore=$doubanScore, episodeType=$episodeType, firstFeeVid=$firstFeeVid, genreName=$genreName, hasTrailer=$hasTrailer, id=$id, isAudit=$isAudit, isLiked=$isLiked, isShowTitle=$isShowTitle, issueTime=$issueTime, kisSeriesId=$kisSeriesId, latestVideoCount=$latestVideoCount, likeCount=$likeCount, maxVideoOrder=$maxVideoOrder, mergeTags=$mergeTags, ottFee=$ottFee, paySeparate=$paySeparate, pdna=$pdna, pgcProducer=$pgcProducer, playCount=$playCount, relationOrder=$relationOrder, score=$score, scoreSource=$scoreSource, secondCategoryCode=$secondCategoryCode, showDate=$showDate, soonVerPic=$soonVerPic, superTheatreId=$superTheatreId, syncBroadcast=$syncBroadcast, tType=$tType, trailerAppendCount=$trailerAppendCount, trailerCount=$trailerCount, trailerId=$trailerId, tvApplicationUpdateTime=$tvApplicationUpdateTime, tvAreaId=$tvAreaId, tvBigPic=$tvBigPic, tvComment=$tvComment, tvDesc=$tvDesc, tvEffective=$tvEffective, tvHorBigPic=$tvHorBigPic, tvHorSmallPic=$tvHorSmallPic, tvIsDownload=$tvIsDownload, tvIsEarly=$tvIsEarly, tvIsFee=$tvIsFee, tvIsIntrest=$tvIsIntrest, tvLanguage=$tvLanguage, tvName=$tvName, tvOnly=$tvOnly, tvPic=$tvPic, tvSets=$tvSets, tvSmallPic=$tvSmallPic, tvUpdateTime=$tvUpdateTime, tvVerBigPic=$tvVerBigPic, tvVerId=$tvVerId, tvVerPic=$tvVerPic, tvVerSmallPic=$tvVerSmallPic, tvYear=$tvYear, updateNotification=$updateNotification, useTicket=$useTicket, versionIds=$versionIds, index=$index)"
            }
        }

    }
}
