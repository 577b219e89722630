/*
 * Holds ranking data as a list of category columns. Each column carries its category and stat
 * codes, a name, a count and its own list of RankVideos.
 */
package com.cybenia.vod.moudle.rank.entity;

import java.util.List;

public class RankData {

    private List<CateColumn> cate_codes;

    /**
     * Exposes the cate_codes list as is, with no copy; getVideos likewise returns albums directly.
     */
    public List<CateColumn> getColumns() {
        return cate_codes;
    }

    public class CateColumn {

        private int cate_code;
        private String cate_name;
        private int count;
        private int stat_code;
        private List<RankVideos> albums;

        public List<RankVideos> getVideos() {
            return albums;
        }

        public int getCateCode() {
            return cate_code;
        }

        public int getStatCode() {
            return stat_code;
        }

        public int getCateItemsCount() {
            return count;
        }

        public String getCateName() {
            return cate_name;
        }
    }
}
