/*
 * Holds one page of an actor's film results and can be passed through a Parcel or turned into a
 * VideoDetailRecommend. writeToParcel and the CREATOR must stay in step: each int and the list are
 * read back in the order they were written. A nested ResultBean carries many film properties, but
 * its identity is tvName alone: equality, hashing and parceling all use only that value.
 * getRecommend copies a fixed subset of each bean's fields into recommendation entries, keeping
 * their order.
 */
package com.cybenia.tv.vod.lib.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

/**
 * 明星影视
 */
class ActorMovies : Parcelable {
    public var count = 0
    public var page = 0
    public var pageSize = 0
    public var result: MutableList<ResultBean>? = null

    /**
     * The CREATOR builds an instance with this constructor and then assigns each property from the
     * parcel.
     */
    constructor(){}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A marker int is written first, followed by count, page, pageSize and result;
     * the creator reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker value is written before the properties
        dest.writeInt(1)
        // Must follow the marker and precede page and pageSize, in the same order the CREATOR
        // reads them.
        dest.writeInt(count)
        dest.writeInt(page)
        dest.writeInt(pageSize)
        // writeTypedList writes the size, or -1 for a null list, and then each element's own
        // writeToParcel; createTypedArrayList reverses this and gives null back for a null list.
        dest.writeTypedList(result)
    }

    /**
     * A bean that crosses a Parcel keeps only tvName; every other property comes back at its
     * default (0, false or null).
     */
    class ResultBean(
        var tvName: String):Parcelable {
        var areaName: String? = null
        var cateCode = 0
        var ottFee = 0
        var hasTrailer = false
        var cornerType = 0
        var tvIsDownload = 0
        var act: String? = null
        var actors: Any? = null
        var albumExtendsPic_130_75: String? = null
        var albumExtendsPic_240_330: String? = null
        var albumextendspic_1920_1080: String? = null
        var doubanScore: String? = null
        var latestVideoCount: String? = null
        var isIsLiked = false
        var albumExtendsPic_320_180: String? = null
        var tvLanguage = 0
        var tvSets = 0
        var secondCategoryCode: MutableList<Int>? = null
        var albumExtendsPic_240_180: String? = null
        var trailerId = 0
        var albumExtendsPic_144_144: String? = null
        var scoreSource: String? = null
        var relationOrder: Any? = null
        var versionIds: MutableList<Int>? = null
        var kisSeriesId: Any? = null
        var score: String? = null
        var tvVerSmallPic: String? = null
        var albumExtendsPic_80_60: String? = null
        var id = 0
        var playCount = 0
        var tvAreaId = 0
        var tvPic: String? = null
        var tvDesc: String? = null
        var tvIsFee = 0
        var trailerCount = 0
        var tvBigPic: String? = null
        var albumExtendsPic_170_225: String? = null
        var tvUpdateTime: Long = 0
        var genreName: String? = null
        var directors: Any? = null
        var tvEffective = 0
        var tvVerBigPic: String? = null
        var tvApplicationUpdateTime: Long = 0
        var tvSmallPic: String? = null
        var commont: Any? = null
        var tvVerId = 0
        var tvYear = 0
        var albumExtendsPic_170_110: String? = null
        var likeCount: Any? = null
        var director: String? = null
        var tvVerPic: String? = null
        var tvHorBigPic: String? = null
        var albumExtendsPic_120_160: String? = null
        var labelFirst: MutableList<Int>? = null
        var albumExtendsPic_640_360: String? = null
        var tvIsIntrest = 0
        var albumExtendsPic_160_90: String? = null
        var tvHorSmallPic: String? = null
        var issueTime: Long = 0

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The exact-class check makes a subclass instance unequal even with the same tvName. Two
         * beans with the same tvName but different id or score compare equal.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj == null || ResultBean::class.java != obj.javaClass) {
                return false
            }
            val that = obj as ResultBean
            return tvName == that.tvName
        }

        override fun hashCode(): Int {
            // A one-element array hashes to 31 + tvName.hashCode(), matching equals, which also
            // compares only tvName.
            return Arrays.hashCode(arrayOf(tvName))
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tvName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResultBean?> =
                object : Parcelable.Creator<ResultBean?> {
                    override fun createFromParcel(i: Parcel): ResultBean? {
                        // tvName is a non-null String, so the writer always writes a non-null
                        // string and the !! holds for parcels written by this class.
                        return ResultBean(i.readString()!!)
                    }

                    override fun newArray(size: Int): Array<ResultBean?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        const val PAGE_SIZE: Int = 20
        @JvmField
        val CREATOR: Parcelable.Creator<ActorMovies?> =
            object : Parcelable.Creator<ActorMovies?> {
                override fun createFromParcel(i: Parcel): ActorMovies? {
                    // Reads and discards the marker; without this read every following field would
                    // shift by one int.
                    i.readInt()
                    val actorMovies = ActorMovies()
                    actorMovies.count = i.readInt()
                    actorMovies.page = i.readInt()
                    actorMovies.pageSize = i.readInt()
                    // createTypedArrayList yields ArrayList<ResultBean?>; filterNotNull and
                    // toMutableList turn it into a MutableList<ResultBean>, and a null list stays
                    // null.
                    actorMovies.result = i.createTypedArrayList(ResultBean.CREATOR)?.filterNotNull()?.toMutableList()
                    return actorMovies
                }

                override fun newArray(size: Int): Array<ActorMovies?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * A null result leaves data at its default. Otherwise each bean becomes one DataEntity in
         * the same order: two beans give two entries, and an empty list gives an empty, non-null
         * data list. Only id, tvName, tvVerPic, score, albumExtendsPic_640_360, doubanScore and
         * scoreSource are copied.
         */
        fun getRecommend(actorMovies: ActorMovies): VideoDetailRecommend {
            val detailRecommend = VideoDetailRecommend()
            if (actorMovies.result != null) {
                val dataEntities: MutableList<VideoDetailRecommend.DataEntity?> = ArrayList()
                for (resultBean in actorMovies.result!!) {
                    val dataEntity = VideoDetailRecommend.DataEntity()
                    dataEntity.id = resultBean.id
                    dataEntity.tvName = resultBean.tvName
                    dataEntity.tvVerPic = resultBean.tvVerPic
                    dataEntity.score = resultBean.score
                    dataEntity.albumExtendsPic_640_360 = resultBean.albumExtendsPic_640_360
                    dataEntity.doubanScore = resultBean.doubanScore
                    dataEntity.scoreSource = resultBean.scoreSource
                    dataEntities.add(dataEntity)
                }
                detailRecommend.data = dataEntities
            }
            return detailRecommend
        }
    }
}
