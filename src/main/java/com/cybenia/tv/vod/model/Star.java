/*
 * Holds a star search result: a status and a StarData with a count and a list of StarItem entries,
 * each with a star_id, name, ver_default_pic, weekly play count and is_pgc flag. The nested
 * classes are static, the fields are private with getters, and the one-argument StarItem
 * constructor sets only the name.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

public class Star implements Serializable {
    private int status;
    private StarData data;

    public StarData getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class StarData implements Serializable {
        private int count;
        private List<StarItem> stars;

        public int getCount() {
            return count;
        }

        public List<StarItem> getStars() {
            return stars;
        }

        public static class StarItem implements Serializable {
            private long star_id;
            private String name;
            private String ver_default_pic;
            private long week_play_count;
            private boolean is_pgc;

            public StarItem() {
            }

            public StarItem(String name) {
                this.name = name;
            }

            public boolean getIsPgc() {
                return is_pgc;
            }

            public long getStarId() {
                return star_id;
            }

            public String getName() {
                return name;
            }

            public String getVerDefaultPic() {
                return ver_default_pic;
            }

            public long getWeekPlayCount() {
                return week_play_count;
            }

            /**
             * Prints the five fields as name = value pairs joined by a comma and a tab, ending in
             * a newline.
             */
            @Override
            public String toString() {
                return "star_id = " + star_id + ", \tname = " + name + ", \tver_default_pic = " + ver_default_pic
                        + ", \tweek_play_count = " + week_play_count + ", \tis_pgc = " + is_pgc + '\n';
            }
        }
    }
}
