package com.cybenia.tv.vod.model

import kotlinx.serialization.Serializable

/**
 * This has no properties of its own and serializes as an empty object. It only groups the nested
 * types.
 */
@Serializable
class SearchResult {
    /**
     * This also holds no fields and only namespaces SearchItem.
     */
    @Serializable
    class Data {
        @Serializable
        data class SearchItem(
            val act: String? = null,
            val albumExtendsPic120160: String? = null,
            val albumExtendsPic13075: String? = null,
            val albumExtendsPic144144: String? = null,
            val albumExtendsPic16090: String? = null,
            val albumExtendsPic170110: String? = null,
            val albumExtendsPic170225: String? = null,
            val albumExtendsPic240180: String? = null,
            val albumExtendsPic240330: String? = null,
            val albumExtendsPic320180: String? = null,
            val albumExtendsPic640360: String? = null,
            val albumExtendsPic8060: String? = null,
            val albumextendspic19201080: String? = null,
            val areaName: String? = null,
            val cateCode: Int = 0,
            val chased: Int = 0,//是否追剧
            val commont: String? = null,
            val cornerType: Int = 0,//角标类型
            val dayPlayCount: Int = 0,
            val director: String? = null,
            val doubanScore: Int = 0,//豆瓣评分
            val episodeType: Int = 0,
            val firstFeeVid: Int = 0,//正片收费标识
            val genreName: String? = null,
            val hasTrailer: Boolean = false,//有更多预告片
            val id: Int = 0,
            val isAudit: Int = 0,
            val isLiked: Boolean = false,
            val isShowTitle: Int = 0,
            val issueTime: Long = 0,
            val kisSeriesId: Int = 0,
            val latestVideoCount: String? = null,
            val likeCount: String? = null,//点赞数字
            val maxVideoOrder: String? = null,
            val mergeTags: String? = null,
            val ottFee: Int = 0,//是否VIP视频
            val paySeparate: Int = 0,
            val pdna: String? = null,
            val pgcProducer: String? = null,
            val playCount: Int = 0,
            val relationOrder: Int = 0,//关联视频播放order
            val score: Double = 0.0,
            val scoreSource: String? = null,//豆瓣评分来源
            val secondCategoryCode: List<Int>? = null,
            val showDate: String? = null,//上映时间
            val soonVerPic: String? = null,//即将上映片封面大图
            val superTheatreId: Int = 0,
            val syncBroadcast: Int = 0,//是否同播
            val tType: Int = 0,
            val trailerAppendCount: Int = 0,
            val trailerCount: Int = 0,//有多少预告片
            val trailerId: Int = 0,
            val tvApplicationUpdateTime: Long = 0,
            val tvAreaId: Int = 0,
            val tvBigPic: String? = null,
            val tvComment: String? = null,
            val tvDesc: String? = null,//简介
            val tvEffective: Int = 0,
            val tvHorBigPic: String? = null,
            val tvHorSmallPic: String? = null,
            val tvIsDownload: Int = 0,
            val tvIsEarly: Int = 0,
            val tvIsFee: Int = 0,//是否收费
            val tvIsIntrest: Int = 0,
            val tvLanguage: Int = 0,
            val tvName: String? = null,
            val tvOnly: Int = 0,
            val tvPic: String? = null,
            val tvSets: Int = 0,
            val tvSmallPic: String? = null,
            val tvUpdateTime: Long = 0,
            val tvVerBigPic: String? = null,
            val tvVerId: Int = 0,
            val tvVerPic: String? = null,
            val tvVerSmallPic: String? = null,
            val tvYear: Int = 0,
            val updateNotification: String? = null,
            val useTicket: Int = 0,//使用代金券支付标识
            val versionIds: List<Int>? = null,
        )
    }
}
