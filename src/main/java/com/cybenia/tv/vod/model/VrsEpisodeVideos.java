/*
 * Holds a paged episode-video response and turns its data block into an EpisodeVideos object.
 * vrsConvert2Videos copies the paging numbers. For each video it then copies a chosen subset of
 * fields, rebuilds its play-info entries as PgcAlbumInfo play-list entries and its logo info as
 * EpisodeVideos logo info. Fields it does not copy, such as the picture URLs, tvId and the area or
 * channel ids, stay only on the source objects.
 */
package com.cybenia.tv.vod.model;

import java.util.ArrayList;
import java.util.List;

public class VrsEpisodeVideos {
    public int status;
    public String message;
    public Data data;

    /**
     * Returns null for null data. Otherwise the paging fields are always copied, but videos is not
     * assigned here when result or result.videos is null; an empty source list gives an empty new
     * list.
     */
    public static EpisodeVideos vrsConvert2Videos(Data data) {
        EpisodeVideos videos;
        if (data == null) {
            videos = null;
        } else {
            videos = new EpisodeVideos();
            videos.count = data.count;
            videos.page = data.page;
            videos.pageSize = data.pageSize;
            if (data.result != null && data.result.videos != null) {
                List<Data.Result.Video> vrsVideos = data.result.videos;
                // A new list is built on every call, so with three source videos it ends with
                // three new entries in the same order; each source element must be non-null, since
                // its fields are read without a check.
                videos.videos = new ArrayList<>();
                for (int i = 0; i < vrsVideos.size(); i++) {
                    Data.Result.Video vrsVideo = vrsVideos.get(i);
                    EpisodeVideos.Video video = new EpisodeVideos.Video();
                    // The converted id comes from the source's playlistId, not its own id field,
                    // so video.id holds the playlist id.
                    video.id = vrsVideo.playlistId;
                    video.tvVideoType = vrsVideo.tvVideoType;
                    video.categoryId = vrsVideo.categoryId;
                    video.fee = vrsVideo.fee;
                    video.tvDesc = vrsVideo.tvDesc;
                    video.tvIsVr = vrsVideo.tvIsVr;
                    video.tvIsFee = vrsVideo.tvIsFee;
                    video.tvOttIsFee = vrsVideo.tvOttIsFee;
                    video.tvSetIsFee = vrsVideo.tvSetIsFee;
                    video.tvName = vrsVideo.tvName;
                    video.tvSubName = vrsVideo.tvSubName;
                    video.tvUpdateTime = vrsVideo.tvUpdateTime;
                    video.tvVerId = vrsVideo.tvVerId;
                    video.varietyPeriod = vrsVideo.varietyPeriod;
                    video.videoOrder = vrsVideo.videoOrder;
                    video.isSyncBroadcast = vrsVideo.isSyncBroadcast;
                    // A null source playInfo leaves video.playInfo unassigned, while an empty one
                    // gives a new empty list; null entries inside are skipped, so three entries
                    // with one null give a list of two.
                    if (vrsVideo.playInfo != null) {
                        video.playInfo = new ArrayList<>();
                        if (vrsVideo.playInfo.size() > 0) {
                            for (Data.Result.Video.PlayInfo vrsPlayInfo : vrsVideo.playInfo) {
                                if (vrsPlayInfo != null) {
                                    PgcAlbumInfo.DataEntity.PlayListEntity playInfo = new PgcAlbumInfo.DataEntity.PlayListEntity();
                                    playInfo.versionId = vrsPlayInfo.versionId;
                                    playInfo.tvVerId = vrsPlayInfo.tvVerId;
                                    playInfo.name = vrsPlayInfo.name;
                                    playInfo.url = vrsPlayInfo.url;
                                    // vrUrl is carried along with the plain url, so both addresses
                                    // survive the conversion.
                                    playInfo.vrUrl = vrsPlayInfo.vrUrl;
                                    video.playInfo.add(playInfo);
                                }
                            }
                        }
                    }
                    // Without source logo info, the converted video gets no logo info of its own.
                    if (vrsVideo.logoInfo != null) {
                        EpisodeVideos.Video.LogoInfo logoInfo = new EpisodeVideos.Video.LogoInfo();
                        logoInfo.dimension = vrsVideo.logoInfo.dimension;
                        logoInfo.logo = vrsVideo.logoInfo.logo;
                        logoInfo.logoleft = vrsVideo.logoInfo.logoleft;
                        video.logoInfo = logoInfo;
                    }
                    videos.videos.add(video);
                }
            }
        }
        return videos;
    }

    /**
     * Paging counters and the nested result; page, count and pageSize are copied unchanged into
     * EpisodeVideos.
     */
    public static class Data {

        public Result result;
        public int page;
        public int count;
        public int pageSize;

        public static class Result {

            public List<Video> videos;

            /**
             * Wire form of one episode; vrsConvert2Videos copies only part of these fields.
             */
            public static class Video {
                public String tvIsFee;
                public int fee;
                public int tvIsVr;
                public int categoryId;

                public LogoInfo logoInfo;
                public String tvDesc;
                public String tvSubName;
                public long tvUpdateTime;
                public int id;
                public int tvIsEarly;
                public int videoStatus;
                public int tvVideoType;
                public int playlistId;
                public int tvId;
                public int tvStype;
                public int tvOttIsFee;
                public String tvName;
                public int areaId;
                public String varietyPeriod;
                public String tvGuest;
                public int videoOrder;
                public int channelGroupId;
                public int tvSetIsFee;
                public String tvEndTime;
                public String videoUrl;
                public int tvLength;
                public String tvStartTime;
                public long tvIssueTime;
                public int isSyncBroadcast;
                public int tvVerId;
                public String videoExtendsPic_320_180;
                public String videoExtendsPic_160_220;
                public String videoExtendsPic_640_360;
                public String videoExtendsPic_240_330;
                public String videoExtendsPic_160_90;
                public String videoExtendsPic_80_110;
                public List<?> labelFirst;

                public List<Video.PlayInfo> playInfo;
                public List<Integer> secondCategoryCode;
                public List<Integer> secondCategoryId;
                public List<Integer> versionIds;
                public List<Integer> tvVerIds;

                public static class LogoInfo {
                    public String dimension;
                    public int logo;
                    public int logoleft;
                }

                /**
                 * One playable version; all five fields map one-to-one onto PgcAlbumInfo play-list
                 * entries during conversion.
                 */
                public static class PlayInfo {
                    public String name;
                    public int tvVerId;
                    public String vrUrl;
                    public int versionId;
                    public String url;
                }
            }
        }
    }
}
