/*
 * Serializable data holder for one album response: a status and message, a DataEntity with the
 * album's descriptive, count and episode fields, and an ExtendEntity with extra lists such as
 * recommendations and series entries. Actors inside DataEntity compare by id alone, so a
 * hash-based collection of them keeps one entry per id. Category codes for the main album kinds
 * are kept as int constants.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AlbumInfo implements Serializable {

    public final static int CATE_CODE_MOVIE = 100;//电影
    public final static int CATE_CODE_TV = 101;//电视剧
    public final static int CATE_CODE_VARIETY = 106;//综艺
    public final static int CATE_CODE_DOCUMENTARY = 107;//纪录片
    public final static int CATE_CODE_COMIC = 115;//动漫
    public final static int CATE_CODE_USATV = 10001;//美剧

    public int status;
    public DataEntity data;
    public String message;
    /**
     * Typed as ExtendEntity, so the empty Extend class below is not the type used for this field.
     */
    public ExtendEntity extend;

    public static class Extend {
    }

    /**
     * Java serialization of an AlbumInfo reaches this object and every non-null field it holds, so
     * any type stored here must also be Serializable or writing fails with
     * NotSerializableException.
     */
    public static class DataEntity implements Serializable {
        public int tvVerId;
        public String tvDesc; //		否	专辑描述
        public long tvUpdateTime;
        public int tvIsIntrest;
        public String pgcProducer; //		否	生产方
        public String tvVerPic; //		否	专辑封面图
        public String tvHorSmallPic; //		否	专辑封面图
        public String recordNumber;
        public List<ActorsEntity> actors;
        public String maxVideoOrder; //		否	专辑最大集数
        /**
         * Boxed Boolean, so it stays null when the response omits it, unlike the primitive
         * isLiked, which defaults to false.
         */
        public Boolean hasTrailer; //		否	专辑是否有预告片
        public String likeCount; //		否	专辑点赞数量
        public int cornerType; //	否	专辑角标类型
        public int episodeType;
        public String tvSubName; //		否	专辑子名
        public int cateCodeSecond;
        public String doubanScore;
        public int id;
        public String tvSets; //		否	专辑集数描述
        public String scoreSource; //		否	专辑评分来源
        public String act; //		否	专辑演员列表
        public int videoOrder; //		否	专辑当前集数
        public int ottFee;
        public String smallPhoto; //		否	专辑封面图
        public long dayPlayCount;
        public long playCount;
        public String albumExtendsPic_640_360; //		否	专辑扩展图
        public String updateNotification; //		否	专辑更新提示信息
        public int trailerCount;
        public int tvLength;
        public String genreName; //		否	专辑类型名
        public String areaName; //	专辑	否	地区名
        public String tvName; //		否	专辑名
        public int tvAreaId;
        public int paySeparate;
        public VideoInfo.DataEntity.LogoInfoEntity logoInfo;
        public String latestVideoCount; //		否	专辑最新集数描述
        public int trailerId;
        public int trailerAppendCount; //	专辑	否	预告追剧后转正片总集数
        public String tvYear; //		否	专辑播出年份
        public int useTicket;
        public int isAudit;
        public List<Integer> secondCategoryCode; //		否	专辑二级分类
        public int superTheatreId;
        public List<PgcAlbumInfo.DataEntity.PlayListEntity> playList; //		否	专辑选集列表
        public int isShowTitle; //		否	专辑是否显示名称
        public int fanCount;
        public boolean isLiked;
        public int chased;
        public int tvIsEarly;
        public String score; //		否	专辑评分
        public int cateCode;
        public int tvIsFee;
        public int userId;
        public List<PersonalRecommendBean.DataBean.DirectorsBean> directors;

        public static class ActorsEntity implements Serializable {

            public int fanCount; //		否	粉丝数量
            public int id; //		是	明星id
            public String imgURL; //		否	图标
            public String name; //		否	明星名
            public String role; //		否	明星角色

            /**
             * Equality uses id only: two actors with id 7 but a different name or role are equal,
             * so a HashSet keeps just one of them.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                ActorsEntity that = (ActorsEntity) o;

                return id == that.id;
            }

            @Override
            public int hashCode() {
                // Hashes only id, which matches equals; for id 5, Arrays.hashCode computes 31*1+5
                // = 36.
                return Arrays.hashCode(new int[]{id});
            }
        }
    }

    /**
     * Also Serializable, so the extend field does not stop the enclosing AlbumInfo from being
     * serialized.
     */
    public static class ExtendEntity implements Serializable {
        public int fanwaiCount;
        public String ott_copyright_tips;
        public int sortOrder;
        public List<AlbumInfoRecommendModel> recommendList;
        public List<ContentGroup.DataBean.ContentsBean.AlbumListBean> albumSeries;

    }
}
