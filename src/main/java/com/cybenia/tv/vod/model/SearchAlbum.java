/*
 * Holds an album search result: a status and a SearchAlbumData with a count and a list of
 * SearchAlbumItem entries, each describing one album with its title, pictures, play figures,
 * episode totals and fee and corner fields. The types are nested as inner (non-static) classes, so
 * each item is tied to an enclosing SearchAlbumData and SearchAlbum instance. Most fields are
 * private with getters only, and the one-argument item constructor is the only place here that
 * assigns a field.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

public class SearchAlbum extends BaseSearch implements Serializable {
    private int status;
    private SearchAlbumData data;

    public SearchAlbumData getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * As an inner class it can only be created through a SearchAlbum instance; albums is public as
     * well as returned by getAlbums.
     */
    public class SearchAlbumData implements Serializable {
        private int count;
        public List<SearchAlbumItem> albums;

        public List<SearchAlbumItem> getAlbums() {
            return albums;
        }

        public int getCount() {
            return count;
        }

        public class SearchAlbumItem implements Serializable {
            private String album_title;
            private String pic_480_660;
            private String pic_640_480;
            private long play_count;
            private long play_time_second;
            private long total_episode;
            private int album_id;
            private long cid;
            private long play_order;
            private String show_date;
            private int tv_type;
            /**
             * ottFee and cornerType are strings here while tvIsFee is an int, so callers must
             * compare them differently.
             */
            private String ottFee;
            private String cornerType;
            private int tvIsFee;

            /**
             * The no-argument constructor leaves every field at its default of null, 0 or false;
             * the title constructor below sets only album_title.
             */
            public SearchAlbumItem() {
            }

            public SearchAlbumItem(String album_title) {
                this.album_title = album_title;
            }

            public int getTvIsFee() {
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

            public String getAlbumTitle() {
                return album_title;
            }

            public long getCId() {
                return cid;
            }

            public String getPic_480_660() {
                return pic_480_660;
            }

            public String getPic_640_480() {
                return pic_640_480;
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

            public String getShowDate() {
                return show_date;
            }

            public long getTotalEpisode() {
                return total_episode;
            }

            public int getTvType() {
                return tv_type;
            }

            /**
             * Prints every field as name = value pairs joined by a comma and a tab, e.g. "album_id
             * = 7, \talbum_title = ...", and ends with a newline so that a list of items prints
             * one per line.
             */
            @Override
            public String toString() {
                return "album_id = " + album_id + ", \talbum_title = " + album_title + ", \tcid = " + cid + ", \tpic_480_660 = " + pic_480_660
                        + ", \tpic_640_480 = " + pic_640_480 + ", \tplay_count = " + play_count + ", \tplay_order = " + play_order + ", \tplay_time_second = "
                        + play_time_second + ", \tshow_date = " + show_date + ", \ttotal_episode = " + total_episode
                        + ", \ttvIsFee = " + tvIsFee + ", \tottFee = " + ottFee + ", \tcornerType = " + cornerType
                        + ", \ttv_type = " + tv_type +'\n';
            }
        }
    }
}
