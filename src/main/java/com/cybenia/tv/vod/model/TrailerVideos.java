/*
 * Holds a paged video list response as public fields: status, message and a Data page whose Result
 * holds tvVerVideo, a list of Video entries. Each Video mirrors one episode record with ids,
 * names, descriptive text, picture URLs in several sizes, fee flags, category lists, logo
 * placement and play info.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class TrailerVideos {
   public int status;
   public String message;
   public Data data;

   public static class Data{
       public int page;
       public int count;
       public int pageSize;
       public Result result;
       public static class Result{
           public List<Video> tvVerVideo;
           /**
            * The fee flags mix types: tvIsFee is a String while tvOttIsFee, tvSetIsFee and fee are
            * ints.
            */
           public static class Video{
               public int tvId;
               public int tvVerId;
               public String tvName;
               public String tvSubName;
               public String tvDesc;
               public String tvGuest;
               public String tvEndTime;
               public String tvIsFee;
               public String tvStartTime;
               public String videoExtendsPic_160_220;
               public String videoExtendsPic_160_90;
               public String videoExtendsPic_240_330;
               public String videoExtendsPic_320_180;
               public String videoExtendsPic_640_360;
               public String videoExtendsPic_80_110;
               public int tvOttIsFee;
               public int tvSetIsFee;
               public int tvIsVr;

               public int areaId;
               public int tvIsEarly;
               public int categoryId;
               public int channelGroupId;
               public int tvStype;
               public int videoStatus;
               public List<Integer> secondCategoryCode;
               public List<Integer> secondCategoryId;
               public int fee;
               public String varietyPeriod;
               public LogoInfo logoInfo;

               public String videoUrl;
               /**
                * playInfo uses PgcAlbumInfo's PlayListEntity as its element type.
                */
               public List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo;
               public static class PlayInfo{
                   public String name;
                   public String url;
                   public String vrUrl;
                   public int versionId;
                   public int tvVerId;
               }


               public List<Integer> versionIds;
               public List<Integer> tvVerIds;
               public long tvUpdateTime;
               public long tvIssueTime;
               public int tvVideoType;
               public int id;
               public int playlistId;

               /**
                * Groups the logo fields: dimension as a String, and logo and logoleft as ints.
                */
               public static class LogoInfo
               {
                   public String dimension;
                   public int logo;
                   public int logoleft;
               }

               public int tvLength;
               /**
                * labelFirst is an unbounded wildcard list, so its elements can only be read as
                * Object.
                */
               public List<?> labelFirst;
           }


       }
   }
}
