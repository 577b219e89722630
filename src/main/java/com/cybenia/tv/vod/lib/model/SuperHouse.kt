/*
 * Holds one page of album search results (page, pageSize, count and a nested result with a name
 * and album list) and turns it into a VideoDetailRecommend. getRecommend walks result.albumList
 * and copies seven display fields from each ResultBean into a new DataEntity, keeping list order.
 * ResultBean equality and hashing use only tvName, so beans sharing a title count as the same in
 * sets and map keys. Each of the three classes is Parcelable, with a CREATOR in its companion that
 * calls its private Parcel constructor.
 */
package com.cybenia.tv.vod.lib.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Arrays

class SuperHouse : Parcelable {
    var page = 0
    var pageSize = 0
    var count = 0
    var result: resultObj? = null

    companion object {
        const val PAGE_SIZE = 20
        /**
         * Builds a fresh VideoDetailRecommend on every call. If result or albumList is null, data
         * is never assigned and keeps whatever the default constructor gives it. Otherwise, for
         * example, three beans yield three entities in the same order, and beans with the same
         * tvName are not merged.
         */
        fun getRecommend(superHouse: SuperHouse): VideoDetailRecommend {
            val recommend = VideoDetailRecommend()
            // The later !! calls rely on result and albumList staying non-null after this check,
            // since both are mutable vars that another thread could clear.
            if (superHouse.result != null && superHouse.result!!.albumList != null) {
                val dataList: MutableList<VideoDetailRecommend.DataEntity> = ArrayList()
                for (bean in superHouse.result!!.albumList!!) {
                    val entity = VideoDetailRecommend.DataEntity()
                    entity.id = bean.id
                    entity.tvName = bean.tvName
                    entity.tvVerPic = bean.tvVerPic
                    entity.score = bean.score
                    // Only the 640x360 extended picture is carried over; the other picture sizes
                    // on ResultBean are dropped.
                    entity.albumExtendsPic_640_360 = bean.albumExtendsPic_640_360
                    entity.doubanScore = bean.doubanScore
                    entity.scoreSource = bean.scoreSource
                    dataList.add(entity)
                }
                recommend.data = dataList
            }
            return recommend
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SuperHouse> =
            object : Parcelable.Creator<SuperHouse> {
                override fun createFromParcel(parcel: Parcel): SuperHouse {
                    return SuperHouse(parcel)
                }

                override fun newArray(size: Int): Array<SuperHouse?> {
                    return arrayOfNulls<SuperHouse>(size)
                }
            }
    }



    private constructor(parcel: Parcel) {
        parcel.readInt()
    }

   constructor() {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Wraps the album list with a name; getRecommend reads only albumList.
     */
    class resultObj : Parcelable {
        var name: String? = null
        var albumList: List<ResultBean>? = null


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        private constructor(parcel: Parcel) {
            parcel.readInt()
        }

        constructor() {

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<resultObj> =
                object : Parcelable.Creator<resultObj> {
                    override fun createFromParcel(parcel: Parcel): resultObj {
                        return resultObj(parcel)
                    }

                    override fun newArray(size: Int): Array<resultObj?> {
                        return arrayOfNulls<resultObj>(size)
                    }
                }
        }
    }

    /**
     * tvName is non-null and must be given at construction; the Parcel path supplies it from the
     * stream.
     */
    class ResultBean(tvName: String) : Parcelable {
        var id = 0
        var cateCode = 0
        var versionIds: List<Int>? = null
        var genreName: String? = null
        var tvName: String = tvName
        var tvIsIntrest = 0
        var director: String? = null
        var act: String? = null
        var score: String? = null
        var scoreSource: String? = null
        var doubanScore: String? = null
        var trailerId = 0
        var tvIsFee = 0
        var tvAreaId = 0
        var tvDesc: String? = null
        var tvIsDownload = 0
        var secondCategoryCode: List<Int>? = null
        var playCount = 0
        var labelFirst: List<Int>? = null
        var ottFee = 0
        var tvSets = 0
        var tvApplicationUpdateTime: Long = 0
        var latestVideoCount: String? = null
        var tvEffective = 0
        var tvYear = 0
        var tvUpdateTime: Long = 0
        var tvLanguage = 0
        var cornerType = 0
        var trailerCount = 0
        var issueTime: Long = 0
        var hasTrailer = false
        var tvVerId = 0
        var tvPic: String? = null
        var tvSmallPic: String? = null
        var tvVerSmallPic: String? = null
        var tvBigPic: String? = null
        var tvVerBigPic: String? = null
        var tvVerPic: String? = null
        var tvHorSmallPic: String? = null
        var tvHorBigPic: String? = null
        var albumExtendsPic_144_144: String? = null
        var albumExtendsPic_170_225: String? = null
        var albumExtendsPic_170_110: String? = null
        var albumExtendsPic_160_90: String? = null
        var albumExtendsPic_130_75: String? = null
        var albumExtendsPic_320_180: String? = null
        var albumExtendsPic_640_360: String? = null
        var albumextendspic_1920_1080: String? = null
        var albumExtendsPic_120_160: String? = null
        var albumExtendsPic_80_60: String? = null
        var albumExtendsPic_240_180: String? = null
        var albumExtendsPic_240_330: String? = null
        var likeCount: Any? = null
        var commont: Any? = null
        var isIsLiked = false
        var areaName: String? = null
        var directors: Any? = null
        var actors: Any? = null
        var kisSeriesId: Any? = null
        var relationOrder: Any? = null

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses an exact class comparison rather than `is`, so a subclass instance never equals a
         * ResultBean. Because only tvName is compared, two beans with different id values but the
         * same tvName are equal.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o == null || ResultBean::class.java != o.javaClass) {
                return false
            }
            val that = o as ResultBean
            return tvName == that.tvName
        }

        override fun hashCode(): Int {
            // Hashing a one-element array gives 31 + tvName.hashCode(), so beans that are equal by
            // tvName always hash alike.
            return Arrays.hashCode(arrayOf(tvName))
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(tvName)
        }

        /**
         * Reads back the string written by writeToParcel as tvName, so both must stay in the same
         * order. A null string from the parcel makes !! throw.
         */
        private constructor(parcel: Parcel) : this(parcel.readString()!!)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResultBean> =
                object : Parcelable.Creator<ResultBean> {
                    override fun createFromParcel(parcel: Parcel): ResultBean {
                        return ResultBean(parcel)
                    }

                    override fun newArray(size: Int): Array<ResultBean?> {
                        return arrayOfNulls<ResultBean>(size)
                    }
                }
        }
    }
}
