/*
 * Maps a response of content groups. Each DataBean group has an id, name and type plus a list of
 * ContentsBean items, and each item may carry album parameters, albums, subject videos, producers
 * and PGC video entries. All fields are public with no accessors, and every class declared here
 * implements Serializable. Several maps are raw HashMap and several fields are Object, so their
 * values have no compile-time type and must be cast by readers.
 */
package com.cybenia.tv.vod.lib.model;

import com.velravia.model.EventInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ContentGroup implements Serializable {

    public int status;

    public String message;

    /**
     * data is null when absent, and each group's contents list may likewise be null.
     */
    public List<DataBean> data;

    /**
     * The same ExtendBean type is also used by AlbumListBean.extend.
     */
    public ExtendBean extend;

    public static class DataBean implements Serializable {

        public int id;
        public String name;
        public String type;
        public List<ContentsBean> contents;
        public String ottCategoryId;
        public int channellistId;
        public int order;

        public static class ContentsBean implements Serializable {
            public int albumId;
            public int channelType;
            public int dataType;
            public int groupId;
            public int id;
            public String name;
            public String parameter;
            public String picUrl;
            public String type;
            public String tvComment;
            public List<AlbumListBean> albumList;
            public String parameterPianhua;
            public List<SubjectVideoListBean> subjectVideoList;
            public String ottCategoryId;
            public int order;
            public AlbumParamBean albumParam;

            /**
             * These are raw HashMap fields with untyped keys and values. Reading one needs a cast,
             * and a wrong cast fails only at run time with ClassCastException.
             */
            public HashMap objectInfo;
            public HashMap pathInfo;
            public HashMap memoInfo;
            public EventInfo eventInfo;

            public String picUrl2;
            public String picUrl3;

            public String picUrlColor;
            public boolean needLabel;
            public List<PgcAlbumInfo.DataEntity> pgcVideoList;

            public List<ProducersListBean> producersList;

            /**
             * Album attributes attached to an item. ottFee, cornerType, tType, tvYear, tvSets and
             * tvIsFee are strings here but ints in AlbumListBean, and score is a string here but a
             * double there. Values from the two classes must be converted before they are
             * compared.
             */
            public static class AlbumParamBean implements Serializable {
                public String ottFee; //付费（0：免费；1：vip，2：付费，3：超前点播，4：超前vip、5：自制-一次付费、6:华数-优享）
                public int paySeparate;
                public int useTicket;
                public String cornerType; //1自制剧，2网络剧，3电影，4综艺，5动漫，10VIP，12杜比，23超前点播
                public String tvIsFee;
                public String score;
                public String scoreSource; //douban or self   douban, so show "豆瓣评分"
                public String tType; //专辑类型：1 电影，2 电视剧 ，3 综艺，4 音乐，5 体育，7 平台型，8 电视直播，9动漫，11 纪录片,17动漫电影，100 网络电影）
                public String latestVideoCount; //最新视频集数。新闻，旅游中为最新视频标题
                public String genreName; //类型
                public String tvYear; //上映年份
                public String comment; //析语
                public int tvIsEarly;
                public String tvSets;
                public String showDate;
                public String cateCode; //typeCode
            }

            /**
             * Full album record. Its data field is a list of ContentGroup.DataBean, the outer
             * group type, so an album can contain groups that contain items that contain albums
             * again. Code that walks this recursively must stop on null or empty lists.
             */
            public static class AlbumListBean implements Serializable {
                public String act;
                /**
                 * actors, commont, directors, doubanScore and the other Object fields have no
                 * fixed shape. What they hold depends on the input, so readers must test with
                 * instanceof before casting.
                 */
                public Object actors;
                public String albumExtendsPic_120_160;
                public String albumExtendsPic_130_75;
                public String albumExtendsPic_144_144;
                public String albumExtendsPic_160_90;
                public String albumExtendsPic_170_110;
                public String albumExtendsPic_170_225;
                public String albumExtendsPic_240_180;
                public String albumExtendsPic_240_330;
                public String albumExtendsPic_320_180;
                public String albumExtendsPic_640_360;
                public String albumExtendsPic_80_60;
                public int albumId;
                public String albumextendspic_1920_1080; //媒资提供
                public String areaName;
                public int cateCode;
                public int channelType;
                public int chased;
                public Object commont;
                public int cornerType;
                public List<DataBean> data;
                public int dayPlayCount;
                public String director;
                public Object directors;
                public Object doubanScore;
                public int episodeType;
                public EventInfo eventInfo;
                public ExtendBean extend;
                public Object firstFeeVid;
                public String genreName;
                public int goodTrailerId;
                public boolean hasTrailer;
                public int id;
                public boolean isLiked;
                public long issueTime;
                public int kisSeriesId;
                public List<Integer> labelFirst; //1:普通 ；2：角标；3：VIP角标  (专辑首次付费标签)
                public Object labelOrder;
                public String latestVideoCount;
                public String likeCount;
                public String maxVideoOrder;
                public HashMap memoInfo;
                public Object mergeTags;
                public String message;
                public HashMap objectInfo;
                public int ottFee;
                public HashMap pathInfo;
                public int paySeparate;
                public String pdna;
                public Object pgcProducer;
                public long playCount;
                public int relationOrder;
                public double score;
                public String scoreSource;
                public List<Integer> secondCategoryCode;
                public String showDate;
                public Object soonVerPic;
                public int status;
                public Object superTheatreId;
                public int syncBroadcast;
                public int tType;
                public int trailerAppendCount;
                public int trailerCount;
                public int trailerId;
                public long tvApplicationUpdateTime;
                public int tvAreaId;
                public String tvBigPic;
                public String tvComment;
                public String tvDesc;
                public int tvEffective;
                public String tvHorBigPic;
                public String tvHorSmallPic;
                public int tvIsDownload;
                public int tvIsEarly;
                public int tvIsFee;
                public int tvIsIntrest;
                public int tvLanguage;
                public String tvName;
                public int tvOnly;
                public String tvPic;
                public int tvSets;
                public String tvSmallPic;
                public long tvUpdateTime;
                public String tvVerBigPic;
                public int tvVerId;
                public String tvVerPic;
                public String tvVerSmallPic;
                public int tvYear;
                public String updateNotification;
                public int useTicket;
                public List<Integer> versionIds;

            }

            /**
             * One entry in a subject's video list, with its own order and the same three raw maps
             * as ContentsBean. isReserve, relativeAid and the other ints read 0 when absent.
             */
            public static class SubjectVideoListBean implements Serializable {

                public String comment;
                public int dataType;
                public int id;
                public String name;
                public String parameter;
                public String picUrl;
                public String picVerUrl;
                public int productId;
                public int subjectId;
                public String timeDesc;
                public int isReserve;
                public int relativeAid;
                public int order;
                public HashMap memoInfo; //{tvId:xxx,vId:xxx,position:xx,title:xxx,offset:xxx}
                public HashMap pathInfo; //{tvId:xxx,vId:xxx,position:xx,title:xxx,offset:xxx}
                public HashMap objectInfo; //{tvId:xxx,vId:xxx,position:xx,title:xxx,offset:xxx}

            }

            /**
             * ProducersListBean is Serializable, like its siblings.
             */
            public static class ProducersListBean implements Serializable {
                /**
                 * eventInfo and the three raw maps match the fields on ContentsBean, and uid,
                 * cateId and albumCount default to 0 when absent.
                 */
                public EventInfo eventInfo;
                public HashMap memoInfo;
                public HashMap objectInfo;
                public HashMap pathInfo;//记录基础数据
                public int albumCount;
                public String bigPhoto;
                public int cateId;
                public String nickName;
                public int uid;

            }
        }
    }

    /**
     * endIndex is a plain int, so a missing value reads as 0. currentChannel is null when absent
     * and must be checked before isPlayPianhua is read.
     */
    public static class ExtendBean implements Serializable {
        public CurrentChannel currentChannel;

        public int endIndex;

    }

    /**
     * isPlayPianhua is an int rather than a boolean, so callers compare it with numbers.
     */
    public static class CurrentChannel implements Serializable {
        public int isPlayPianhua;
    }
}
