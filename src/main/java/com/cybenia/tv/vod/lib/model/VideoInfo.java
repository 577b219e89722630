/*
 * Carries one video's playback record in DataEntity and album-level counters in ExtendEntity,
 * beside status and message. Everything is read and written through public fields; DataEntity
 * alone adds behaviour, a toString over a few identifying fields, and gives five fields explicit
 * starting values so they begin at zero or non-null.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Playback video response. It is Serializable, and so are DataEntity and ExtendEntity.
 */
public class VideoInfo implements Serializable {

    public DataEntity data;
    public ExtendEntity extend;
    public String message;
    public int status;

    public static class DataEntity implements Serializable {

        public String adId;

        public int id;
        public int tvId;
        public int tvVerId;
        public String tvName;
        public String tvStartTime;
        public String tvEndTime;
        public String tvSubName;
        public int tvFormalOrder;
        public int tvLength;
        public String tvGuest;
        public int tvStype;
        public int channelGroupId;
        public String tvDesc;
        public int tvOttIsFee;
        public int tvIsEarly;
        public int tvSetIsFee;
        public int areaId;
        public String varietyPeriod;
        public int fee;
        public long tvIssueTime;
        public String videoExtendsPic_240_330;
        public String videoExtendsPic_640_360;
        public String videoUrl;
        public int categoryId;
        public int categoryCode;
        public LogoInfoEntity logoInfo;
        public int cornerType;
        public int videoOrder;
        public int videoStatus;
        public long tvUpdateTime;
        public int tvVideoType;
        public int tvPlayType;
        public int playlistId;
        public int paySeparate;
        public int latestVideoCount;
        public List<Integer> versionIds;
        public List<Integer> secondCategoryCode;
        public List<Integer> secondCategoryId;
        public int useTicket;
        /**
         * Because the enclosing types are Serializable, serializing succeeds only if the list
         * objects stored in labelFirst, playInfo and the other List fields, and their elements,
         * are serializable too.
         */
        public List<?> labelFirst;
        public List<Integer> tvVerIds;
        public int dtsStatus;
        public int episodeType;
        public List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo;
        /**
         * Boxed Integer with no initializer, so it is null until set; assigning it to an int
         * unboxes it and throws NullPointerException while it is null.
         */
        public Integer unpaidVideoCount;

        public int isMemberPlay = 0;
        public long trySeeTime = 0;
        public String lookHimSet = "";
        public long tvInsertAdTime = 0;
        /**
         * Boxed Double started at 0.0, so it is non-null after construction, but a later
         * assignment can still make it null, so check before reading it as a primitive.
         */
        public Double tvAdTimeDouble = 0.0d;

        /**
         * Prints only id, tvId, tvName, tvStartTime, tvSubName and videoUrl; a null String prints
         * as null inside the quotes, so a fresh entity with id 5 yields DataEntity{id=5, tvId=0,
         * tvName='null', ...}.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "id=" + id +
                    ", tvId=" + tvId +
                    ", tvName='" + tvName + '\'' +
                    ", tvStartTime='" + tvStartTime + '\'' +
                    ", tvSubName='" + tvSubName + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    '}';
        }

        /**
         * Serializable like its enclosing types. The float fields are layout values for
         * the logo overlay, but their units are not stated in this file.
         */
        public static class LogoInfoEntity implements Serializable {
            public String dimension;
            public int logo;
            public int logoleft;
            public int orientation;
            public float side_margin;
            public float top_margin;
            public float width;
            public float height;
        }

        public static class PlayInfoEntity {
            public int hasLogo;
            public int tvVerId;
            public String name;
            public int versionId;
            public String url;

        }
    }

    public static class ExtendEntity implements Serializable {

        public int fanwaiCount;
        public int sortOrder;
        public long dayTotalSecs;
        public int maxVideoOrder;
        public String albumTVName;
        public String trailerTVName;
        public long dayTotalSecsModifyMills;
        public int relativeVideoOrder;
        public String tvVerPic;
        public int trailerCount;
        public int trailerAppendCount;
        public long dayPlaySeconds;

    }
}
