/*
 * Holds the parsed topic response: a list of videos and a background picture URL, with field names
 * matching the JSON keys the loader maps. SpecialVideo adapts each entry to BaseMediaItemInfo so
 * gallery cells can show its poster, name and corner badge. Interface members with no backing
 * field return null or 0.
 */
package com.cybenia.vod.moudle.special;

import android.text.SpannableString;

import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.io.Serializable;
import java.util.List;

public class SpecialRecomData {
    /**
     * Null when the response lacks the key; the activity checks for null and empty before drawing.
     */
    private List<SpecialVideo> videos;
    private int subject_id;
    private String status;
    private String big_pic;

    public List<SpecialVideo> getVideos() {
        return videos;
    }

    public class SpecialVideo implements BaseMediaItemInfo, Serializable {

        private int cid;

        private String name;

        private int vid;

        private int sid;

        private int videoType;

        private String pic_url;

        /**
         * fee, corner_type and ottFee together pick the badge in the adapter and the detail or VIP
         * screen in the activity.
         */
        private int fee;
        private int corner_type;
        private int ottFee;
        public int getFee() {
            return fee;
        }
        public int getottFee() {
            return ottFee;
        }
        public int getVideoType() {
            return videoType;
        }
        public int getVid() {
            return vid;
        }
        public int getSid() {
            return sid;
        }

        @Override
        public String getMediaId() {
            return null;
        }

        @Override
        public String getPosterUrl() {
            return this.pic_url;
        }


        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getDescription() {
            return null;
        }


        @Override
        public int getOrder() {
            return 0;
        }


        @Override
        public int getCid() {
            return this.cid;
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
    }

    public String getBgPic() {
        // Read by the activity as the full-screen background poster.
        return big_pic;
    }
}
