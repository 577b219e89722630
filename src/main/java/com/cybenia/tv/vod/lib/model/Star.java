/*
 * Response with a status and a StarData holding a count and a list of StarItem entries; all nested
 * classes are static and Serializable, with private fields read through getters only.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

public class Star implements Serializable {
    private StarData data;
    private int status;

    public StarData getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Nothing here ties count to the size of stars.
     */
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
            private boolean is_pgc;
            private String name;
            private long star_id;
            private String ver_default_pic;
            private long week_play_count;

            public StarItem() {

            }

            /**
             * Sets only the name; star_id and week_play_count stay 0, is_pgc false and the picture
             * null.
             */
            public StarItem(String star) {
                name = star;
            }

            public boolean getIsPgc() {
                return is_pgc;
            }

            public String getName() {
                return name;
            }

            public long getStarId() {
                return star_id;
            }

            public String getVerDefaultPic() {
                return ver_default_pic;
            }

            public long getWeekPlayCount() {
                return week_play_count;
            }

            /**
             * Joins fields as "name = value, \t" pairs, star_id first and a newline after is_pgc,
             * e.g. "star_id = 3, \tname = null, \t... is_pgc = false\n".
             */
            @Override
            public String toString() {
                String starData = "";
                starData += "star_id = " + star_id + ", \t";
                starData += "name = " + name + ", \t";
                starData += "ver_default_pic = " + ver_default_pic + ", \t";
                starData += "week_play_count = " + week_play_count + ", \t";
                starData += "is_pgc = " + is_pgc + "\n";
                return starData;
            }
        }
    }
}
