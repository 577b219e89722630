/*
 * Holds a paged episode-list response, with a status, a message and data carrying count, page,
 * pageSize and a result that has two lists, and turns either list into an EpisodeVideos.
 * trailerConvert2Videos reads result.tvVerVideo and vrsConvert2Videos reads result.videos. Both
 * copy the paging fields and map each entry to an EpisodeVideos.Video. The title comes from
 * tvListName when it is non-empty, and play entries become PgcAlbumInfo.DataEntity.PlayListEntity
 * objects. The two paths differ only in which video fields they copy, and neither keeps state
 * between calls.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.ArrayList;
import java.util.List;

// 选集
public class VrsEpisodeVideos {
    public int status;
    public String message;
    public Data data;

    /**
     * Both converters copy count, page and pageSize as they are; when result is null they return
     * an object that holds only these three values.
     */
    public static class Data {
        public int count;
        public int page;
        public int pageSize;
        public Result result;

        /**
         * Each list is read by exactly one converter, trailerConvert2Videos for tvVerVideo and
         * vrsConvert2Videos for videos, and each converter ignores the other list.
         */
        public static class Result {
            public List<Video> videos;
            public List<TvVerVideoEntity> tvVerVideo;

            /**
             * An entry of the videos list, read by vrsConvert2Videos; fields such as videoUrl,
             * tvGuest, tvStartTime, tvEndTime, versionIds and the other picture sizes besides
             * 320_180 and 640_360 are not copied into the converted video.
             */
            public static class Video {
                public int id;
                public int playlistId;
                public int channelGroupId;
                public int categoryId;
                public int areaId;
                public int videoStatus;
                public long tvUpdateTime;
                public int tvLength;
                public String tvDesc;
                public String videoExtendsPic_80_110;
                public String videoExtendsPic_240_330;
                public String videoExtendsPic_160_90;
                public String videoUrl;
                public String videoExtendsPic_640_360;
                public String varietyPeriod;
                public String videoExtendsPic_320_180;
                public int tvStype;
                public long tvIssueTime;
                public List<?> labelFirst;
                public int tvIsVr;
                public String videoExtendsPic_160_220;
                public int videoOrder;
                public LogoInfo logoInfo;
                public int tvVideoType;
                /**
                 * A String here, unlike the int fee flags; only vrsConvert2Videos copies it, into
                 * video.tvIsFee.
                 */
                public String tvIsFee;
                public String points;
                public int fee;
                public int tvId;
                public String tvStartTime;
                public String tvName;
                public int isSyncBroadcast;
                public String tvListName;
                public String tvGuest;
                public String tvEndTime;
                public List<PlayInfo> playInfo;
                public int tvVerId;
                public int categoryCode;
                public String tvSubName;
                public int tvIsEarly;
                public int tvFormalOrder;
                public List<Integer> versionIds;
                public List<Integer> tvVerIds;
                public List<Integer> secondCategoryCode;
                public List<Integer> secondCategoryId;
                public int tvOttIsFee;
                public int tvSetIsFee;

                /**
                 * vrsConvert2Videos copies dimension, logo and logoleft from this into a new
                 * EpisodeVideos.Video.LogoInfo.
                 */
                public static class LogoInfo {
                    public String dimension;
                    public int logo;
                    public int logoleft;
                }

                /**
                 * Each non-null instance becomes one PlayListEntity with all five of these fields
                 * copied.
                 */
                public static class PlayInfo {
                    public int versionId;
                    public String url;
                    public int tvVerId;
                    public String vrUrl;
                    public String name;

                }
            }

            /**
             * An entry of the tvVerVideo list, read by trailerConvert2Videos; its extra fields
             * tvPlayType, tvUploadTime and latestVideoCount are not copied by that converter, and
             * neither are points, categoryCode, tvStype or the 640_360 picture.
             */
            public static class TvVerVideoEntity {
                public int id;
                public int playlistId;
                public int channelGroupId;
                public int categoryId;
                public int areaId;
                public int videoStatus;
                public long tvUpdateTime;
                public int tvLength;
                public String tvDesc;
                public String videoExtendsPic_80_110;
                public String videoExtendsPic_240_330;
                public String videoExtendsPic_160_90;
                public String videoUrl;
                public String videoExtendsPic_640_360;
                public String varietyPeriod;
                public String videoExtendsPic_320_180;
                public int tvStype;
                public long tvIssueTime;
                public List<Integer> labelFirst;
                public int tvIsVr;
                public String videoExtendsPic_160_220;
                public int videoOrder;
                /**
                 * Typed as another model's logo class; trailerConvert2Videos reads only dimension,
                 * logo and logoleft from it.
                 */
                public VideoInfo.DataEntity.LogoInfoEntity logoInfo;
                public int tvVideoType;
                public int fee;
                public int tvId;
                public String tvStartTime;
                public String tvName;
                public int isSyncBroadcast;
                public String tvListName;
                public String tvGuest;
                public String tvEndTime;
                public List<PlayInfoEntity> playInfo;
                public int tvVerId;
                public int categoryCode;
                public String tvSubName;
                public int tvIsEarly;
                public int tvFormalOrder;
                public List<Integer> versionIds;
                public List<Integer> tvVerIds;
                public List<Integer> secondCategoryCode;
                public List<Integer> secondCategoryId;
                public int tvOttIsFee;
                public int tvSetIsFee;

                public int tvPlayType;
                public long tvUploadTime;
                public Object latestVideoCount;


                /**
                 * hasLogo is the one field here that trailerConvert2Videos does not carry into the
                 * PlayListEntity.
                 */
                public static class PlayInfoEntity {
                    public int versionId;
                    public String url;
                    public int tvVerId;
                    public String vrUrl;
                    public String name;
                    public int hasLogo;
                }
            }
        }
    }

//    trailerModel转换为EpisodeVideos
    public static EpisodeVideos trailerConvert2Videos(Data data) {
        // Null data yields null rather than an empty EpisodeVideos, so callers must check the
        // result before use.
        if(data == null) {
            return null;
        }
        EpisodeVideos episodeVideos = new EpisodeVideos();
        episodeVideos.count = data.count;
        episodeVideos.page = data.page;
        episodeVideos.pageSize = data.pageSize;
        // With no result, or no tvVerVideo list, only paging is set and videos is not assigned by
        // this method.
        if(data.result == null) {
            return episodeVideos;
        }
        List<Data.Result.TvVerVideoEntity> tvVerVideo = data.result.tvVerVideo;
        if(tvVerVideo == null) {
            return episodeVideos;
        }

        // A present but empty list gives a non-null empty videos list, which is how a caller can
        // tell it apart from the missing-list case above.
        episodeVideos.videos = new ArrayList<EpisodeVideos.Video>();
        for(int i = 0; i < tvVerVideo.size(); i++ ) {
            Data.Result.TvVerVideoEntity trailerVideo = tvVerVideo.get(i);
            EpisodeVideos.Video video = new EpisodeVideos.Video();
            video.id = trailerVideo.playlistId; //playlist->id
            video.tvVideoType = trailerVideo.tvVideoType;
            video.categoryId = trailerVideo.categoryId;
            video.fee = trailerVideo.fee;
            video.tvDesc = trailerVideo.tvDesc;
            video.tvIsVr = trailerVideo.tvIsVr;
            video.tvOttIsFee = trailerVideo.tvOttIsFee;
            video.tvSetIsFee = trailerVideo.tvSetIsFee;
            // For example, tvListName "Season 1" with tvName "Ep 3" gives "Season 1", while a null
            // or "" tvListName falls back to "Ep 3".
            video.tvName = trailerVideo.tvListName != null && !trailerVideo.tvListName.isEmpty() ? trailerVideo.tvListName : trailerVideo.tvName;
            video.tvSubName = trailerVideo.tvSubName;
            video.tvUpdateTime = trailerVideo.tvUpdateTime;
            video.tvVerId = trailerVideo.tvVerId;
            video.varietyPeriod = trailerVideo.varietyPeriod;
            video.videoOrder = trailerVideo.videoOrder;
            video.tvFormalOrder = trailerVideo.tvFormalOrder;
            video.isSyncBroadcast = trailerVideo.isSyncBroadcast;
            video.videoExtendsPic_320_180 = trailerVideo.videoExtendsPic_320_180;
            video.tvLength = trailerVideo.tvLength;

            // A null playInfo leaves video.playInfo unassigned, and an empty one gives an empty
            // list; null entries are dropped, so three entries with one null give two
            // PlayListEntity objects.
            if (trailerVideo.playInfo != null) {
                video.playInfo = new ArrayList<PgcAlbumInfo.DataEntity.PlayListEntity>();
                if(trailerVideo.playInfo.size() > 0) {
                    for(Data.Result.TvVerVideoEntity.PlayInfoEntity playInfo : trailerVideo.playInfo) {
                        if(playInfo != null) {
                            PgcAlbumInfo.DataEntity.PlayListEntity playListEntity = new PgcAlbumInfo.DataEntity.PlayListEntity();
                            playListEntity.versionId = playInfo.versionId;
                            playListEntity.tvVerId = playInfo.tvVerId;
                            playListEntity.name = playInfo.name;
                            playListEntity.url = playInfo.url;
                            playListEntity.vrUrl = playInfo.vrUrl;
                            video.playInfo.add(playListEntity);
                        }
                    }
                }
            }

            // The logo goes into a new object, so later changes to the converted video do not
            // reach the source entity.
            if (trailerVideo.logoInfo != null) {
                video.logoInfo = new EpisodeVideos.Video.LogoInfo();
                video.logoInfo.dimension = trailerVideo.logoInfo.dimension;
                video.logoInfo.logo = trailerVideo.logoInfo.logo;
                video.logoInfo.logoleft = trailerVideo.logoInfo.logoleft;
            }
            // Videos are appended in source order, so output index i matches tvVerVideo index i.
            episodeVideos.videos.add(video);
        }

        return episodeVideos;
    }

//    vrsModel转换为EpisodeVideos
    public static EpisodeVideos vrsConvert2Videos(Data data) {
        // Same null contract as trailerConvert2Videos: null data returns null.
        if(data == null) {
            return null;
        }
        EpisodeVideos episodeVideos = new EpisodeVideos();
        episodeVideos.count = data.count;
        episodeVideos.page = data.page;
        episodeVideos.pageSize = data.pageSize;
        if(data.result == null) {
            return episodeVideos;
        }
        // Despite the local name, this reads result.videos; a null result or list returns paging
        // only, with videos unassigned.
        List<Data.Result.Video> tvVerVideo = data.result.videos;
        if(tvVerVideo == null) {
            return episodeVideos;
        }

        episodeVideos.videos = new ArrayList<EpisodeVideos.Video>();
        for(int i = 0; i < tvVerVideo.size(); i++ ) {
            Data.Result.Video vrsVideo = tvVerVideo.get(i);
            EpisodeVideos.Video video = new EpisodeVideos.Video();
            // Beyond the trailer path, this copies points, categoryCode, tvIsFee, tvStype and the
            // 640_360 picture.
            video.points = vrsVideo.points;
            video.id = vrsVideo.playlistId;
            video.tvVideoType = vrsVideo.tvVideoType;
            video.categoryId = vrsVideo.categoryId;
            video.categoryCode = vrsVideo.categoryCode;
            video.fee = vrsVideo.fee;
            video.tvDesc = vrsVideo.tvDesc;
            video.tvIsVr = vrsVideo.tvIsVr;
            video.tvIsFee = vrsVideo.tvIsFee;
            video.tvOttIsFee = vrsVideo.tvOttIsFee;
            video.tvSetIsFee = vrsVideo.tvSetIsFee;
            // Same title rule as the trailer path: a non-empty tvListName wins over tvName.
            video.tvName = vrsVideo.tvListName != null && !vrsVideo.tvListName.isEmpty() ? vrsVideo.tvListName : vrsVideo.tvName;
            video.tvSubName = vrsVideo.tvSubName;
            video.tvStype = vrsVideo.tvStype;
            video.tvUpdateTime = vrsVideo.tvUpdateTime;
            video.tvVerId = vrsVideo.tvVerId;
            video.varietyPeriod = vrsVideo.varietyPeriod;
            video.videoOrder = vrsVideo.videoOrder;
            video.tvFormalOrder = vrsVideo.tvFormalOrder;
            video.isSyncBroadcast = vrsVideo.isSyncBroadcast;
            video.videoExtendsPic_320_180 = vrsVideo.videoExtendsPic_320_180;
            video.videoExtendsPic_640_360 = vrsVideo.videoExtendsPic_640_360;
            video.tvLength = vrsVideo.tvLength;

            // Null playInfo leaves the field unassigned, an empty list gives an empty one, and
            // null entries are skipped.
            if (vrsVideo.playInfo != null) {
                video.playInfo = new ArrayList<PgcAlbumInfo.DataEntity.PlayListEntity>();
                if(vrsVideo.playInfo.size() > 0) {
                    for(Data.Result.Video.PlayInfo playInfo : vrsVideo.playInfo) {
                        if(playInfo != null) {
                            PgcAlbumInfo.DataEntity.PlayListEntity playListEntity = new PgcAlbumInfo.DataEntity.PlayListEntity();
                            playListEntity.versionId = playInfo.versionId;
                            playListEntity.tvVerId = playInfo.tvVerId;
                            playListEntity.name = playInfo.name;
                            playListEntity.url = playInfo.url;
                            playListEntity.vrUrl = playInfo.vrUrl;
                            video.playInfo.add(playListEntity);
                        }
                    }
                }
            }

            if (vrsVideo.logoInfo != null) {
                video.logoInfo = new EpisodeVideos.Video.LogoInfo();
                video.logoInfo.dimension = vrsVideo.logoInfo.dimension;
                video.logoInfo.logo = vrsVideo.logoInfo.logo;
                video.logoInfo.logoleft = vrsVideo.logoInfo.logoleft;
            }
            // Source order is kept, one output video per input entry, including entries whose
            // fields are all defaults.
            episodeVideos.videos.add(video);
        }

        return episodeVideos;
    }
}
