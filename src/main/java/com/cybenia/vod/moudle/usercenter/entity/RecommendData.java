/*
 * Holds a count and a list of RecommendVideo entries. Each entry maps its public fields onto the
 * BaseMediaItemInfo interface: the media id is video_id, the poster is ver_big_pic and the name is
 * album_title. Several interface methods return fixed null or 0, and the three long id getters
 * parse their string fields when called.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import android.text.SpannableString;

import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.util.ArrayList;

public class RecommendData {
    private int count;
    /**
     * Named albums but returned by getVideos. The count is stored apart and is not kept in step
     * with this list's size.
     */
    private ArrayList<RecommendVideo> albums;

    public int getCount() {
        return count;
    }

    public ArrayList<RecommendVideo> getVideos() {
        return albums;
    }

    public static class RecommendVideo implements BaseMediaItemInfo{

        public String album_id;
        public String album_title;
        public String video_id;
        public String ver_big_pic;
        public String hor_big_pic;
        public int cate_code;
        public int ottFee;
        public String vid;
        public int cid;
        public int fee;
        public int corner_type;

        /**
         * Returns the video_id string as is, while getVideo_id parses the same string into a long.
         */
        @Override
        public String getMediaId() {
            return video_id;
        }

        @Override
        public String getPosterUrl() {
            return ver_big_pic;
        }

        @Override
        public String getName() {
            return album_title;
        }

        /**
         * Description, time, total-set text, colored name and album name always return null, so
         * callers must handle null for each of them.
         */
        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public int getOrder() {
            // Always 0, so every recommended entry reports the same order.
            return 0;
        }

        @Override
        public int getCid() {
            return cid;
        }

        public int getFee() {
            return fee;
        }

        @Override
        public String getTime() {
            return null;
        }

        @Override
        public String getTimeOrTotalSet() {
            return null;
        }

        @Override
        public SpannableString getNameColor() {
            return null;
        }

        @Override
        public String getAlbumName() {
            return null;
        }

        @Override
        public int getCorner_type() {
            return corner_type;
        }

        /**
         * Long.parseLong throws NumberFormatException when album_id is null or not a decimal long,
         * so this getter can throw even though the field is just a string.
         */
        public long getAlbum_id() {
            return Long.parseLong(album_id);
        }

        public long getVideo_id() {
            return Long.parseLong(video_id);
        }

        public int getCate_code() {
            return cate_code;
        }

        public String getAlbum_title() {
            return album_title;
        }

        /**
         * Parses vid the same way, so a null or non-numeric vid throws NumberFormatException here.
         */
        public long getVid() {
            return Long.parseLong(vid);
        }
        
    }

}
