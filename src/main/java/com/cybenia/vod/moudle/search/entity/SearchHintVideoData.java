/*
 * Holds search hint results: a total count and a list of album entries, each with poster, title,
 * ids, category, fee and corner type. The fields have no setters, so only direct field writes fill
 * them, and the getters just read them back.
 */
package com.cybenia.vod.moudle.search.entity;

import java.io.Serializable;
import java.util.List;

public class SearchHintVideoData implements Serializable {
    private static final long serialVersionUID = 2610180618245280561L;
    private int count;
    private List<SearchHintVideo> albums;

    public int getCount() {
        return count;
    }

    public List<SearchHintVideo> getAlbums() {
        return albums;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing SearchHintVideoData. Some
     * fields, such as cate_code and ottFee, have no getter.
     */
    public class SearchHintVideo {
        public String pic;
        public String album_id;
        public int cate_code;
        public String album_title;
        public String cid;
        public int fee;
        public int ottFee;
        public String video_id;
        public String vid;
        public int corner_type;

        public int getCorner_type() {
            return corner_type;
        }

        public String getAlbum_id() {
            return album_id;
        }

        public int getFee() {
            return fee;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getPic() {
            return pic;
        }

        public String getAlbum_title() {
            return album_title;
        }

        public String getCid() {
            return cid;
        }

        public String getVid() {
            return vid;
        }
    }
}
