/*
 * Holds a search result of video items: a status and a SearchVrData with a count and a list of
 * SearchVrItem entries, each describing one video with its title, user name, picture, play
 * figures, ids and fee and corner fields. The data and item types are inner classes, so instances
 * belong to an enclosing outer instance. Fields are private with getters only, and only the
 * one-argument item constructor assigns one here.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

public class SearchVr extends BaseSearch implements Serializable {
    private int status;
    private SearchVrData data;

    public SearchVrData getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public class SearchVrData implements Serializable {
        private int count;
        public List<SearchVrItem> albums;

        public List<SearchVrItem> getAlbums() {
            return albums;
        }

        public int getCount() {
            return count;
        }

        /**
         * Unlike SearchAlbum's items, tvIsFee here is a String along with ottFee and cornerType,
         * and each item adds video_id, is_pgc_video and user_name next to album_id.
         */
        public class SearchVrItem implements Serializable {
            private String big_pic;
            private String video_title;
            private String user_name;
            private long play_count;
            private long play_time_second;
            private long total_episode;
            private int album_id;
            private long cid;
            private long play_order;
            private int tv_type;
            private long video_id;
            private boolean is_pgc_video;
            private String tvIsFee;
            private String ottFee;
            private String cornerType;

            public SearchVrItem() {
            }

            /**
             * The title constructor sets only video_title; every other field keeps its default.
             */
            public SearchVrItem(String title) {
                this.video_title = title;
            }

            public String getTvIsFee() {
                return tvIsFee;
            }

            public String getOttFee() {
                return ottFee;
            }

            public String getCornerType() {
                return cornerType;
            }

            public int getAlbumId() {
                return album_id;
            }


            public long getCId() {
                return cid;
            }

            public String getBigPic() {
                return big_pic;
            }

            public long getPlayCount() {
                return play_count;
            }

            public long getPlayOrder() {
                return play_order;
            }

            public long getPlayTimeSecond() {
                return play_time_second;
            }

            public long getTotalEpisode() {
                return total_episode;
            }

            public int getTvType() {
                return tv_type;
            }

            public boolean getIsPgcVideo() {
                return is_pgc_video;
            }

            public long getVideoId() {
                return video_id;
            }

            public String getVideoTitle() {
                return video_title;
            }

            public String getUserName() {
                return user_name;
            }

            /**
             * Prints all fifteen fields as name = value pairs, ids and counts first and title and
             * user name last, joined by a comma and a tab and closed by a newline.
             */
            @Override
            public String toString() {
                return "album_id = " + album_id + ", \tcid = " + cid + ", \tbig_pic = " + big_pic + ", \tplay_count = " + play_count
                        + ", \tplay_order = " + play_order + ", \tplay_time_second = " + play_time_second + ", \ttotal_episode = " + total_episode
                        + ", \ttv_type = " + tv_type + ", \ttvIsFee = " + tvIsFee + ", \tottFee = " + ottFee + ", \tcornerType = " + cornerType +
                        ", \tis_pgc_video = " + is_pgc_video + ", \tvideo_id = " + video_id + ", \tvideo_title = " + video_title + ", \tuser_name = " + user_name + '\n';
            }
        }
    }
}
