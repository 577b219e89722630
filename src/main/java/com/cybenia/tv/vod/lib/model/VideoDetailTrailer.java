/*
 * Models a paged trailer response as nested static classes: the top level carries status, message
 * and a Data block, Data carries count, page, pageSize and one Result, and Result carries the list
 * of Video records. Reaching a video walks data, then result, then tvVerVideo, and any level is
 * null when not assigned. None of these classes is Serializable, unlike VideoInfo.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class VideoDetailTrailer {

    public Data data;
    public String message;
    public int status;

    public static class Data {

        public int count;
        public int page;
        public int pageSize;
        public Result result;

        public static class Result {
            public List<Video> tvVerVideo;

            public static class Video {

                public String tvEndTime;
                public int tvStype;
                public String tvName;
                public String videoExtendsPic_640_360;
                public int fee;
                public int tvId;
                public int videoStatus;
                /**
                 * tvIsFee is a String here, while VideoInfo and the detail models keep their fee
                 * flags as ints, so values copied between models need conversion.
                 */
                public String tvIsFee;
                public int playlistId;
                public int id;
                public long tvIssueTime;
                public int tvIsEarly;
                public int tvLength;
                public String tvStartTime;
                public int channelGroupId;
                public String videoExtendsPic_80_110;
                public int tvVideoType;
                public long tvUpdateTime;
                public String videoExtendsPic_240_330;
                public int areaId;
                public String videoExtendsPic_160_220;
                public String tvDesc;
                public String tvGuest;
                public String videoExtendsPic_160_90;
                public String videoExtendsPic_320_180;
                public int tvVerId;
                public LogoInfo logoInfo;
                public List<Integer> versionIds;
                public List<Integer> secondCategoryCode;
                public List<Integer> secondCategoryId;
                public String tvSubName;
                public String varietyPeriod;
                public int categoryId;
                /**
                 * Uses PgcAlbumInfo's playlist entry type, the same element type as
                 * VideoInfo.DataEntity.playInfo, so play entries can pass between the two models
                 * without conversion.
                 */
                public List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo;
                public int tvIsVr;
                public int tvOttIsFee;
                public int tvSetIsFee;
                public List<Integer> tvVerIds;
                public List<?> labelFirst;
                public String videoUrl;

                public static class LogoInfo {
                    public int logoleft;
                    public String dimension;
                    public int logo;
                }

                public static class PlayInfo {
                    public int tvVerId;
                    public String url;
                    public int versionId;
                    public String name;
                    public String vrUrl;
                }
            }
        }
    }
}
