/*
 * Holds a hot search response: message and status plus a list of DataEntity items. Each item
 * describes one entry with names, picture strings, fee flags, counts and times. All fields are
 * private and have getters only, so they keep Java defaults unless set by reflection. DataEntity
 * adds a toString that prints every field on one tab-separated line.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

/**
 * HotSearch and its DataEntity items are Serializable.
 */
public class HotSearch implements Serializable {

    private String message;
    private int status;
    private List<DataEntity> data;


    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list reference, not a copy, or null when none was set.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Serializing an item also requires the runtime values of commont and secondCategoryCode to be
     * serializable, since they are declared only as Object and List.
     */
    public static class DataEntity implements Serializable {

        private String act;
        private String areaName;
        private int cateCode;
        /**
         * Typed as Object, so its runtime type is not fixed here; callers must check it with
         * instanceof before casting, or they get a ClassCastException.
         */
        private Object commont;
        private int cornerType;
        private String director;
        private String genreName;
        private int id;
        /**
         * issueTime, tvApplicationUpdateTime and tvUpdateTime are long, unlike the int ids and
         * counts, so they can hold values beyond the int range.
         */
        private long issueTime;
        private int kisSeriesId;
        /**
         * Held as a String, unlike the numeric counts around it, so it is returned exactly as
         * given, with no parsing.
         */
        private String latestVideoCount;
        private int ottFee;
        private int playCount;
        private int relationOrder;
        /**
         * score is the only floating-point field in the item.
         */
        private double score;
        private int trailerId;
        private long tvApplicationUpdateTime;
        private int tvAreaId;
        private String tvBigPic;
        private String tvDesc;
        private int tvEffective;
        private String tvHorBigPic;
        private String tvHorSmallPic;
        /**
         * The tvIs fields are plain ints; nothing here limits them to 0 or 1.
         */
        private int tvIsDownload;
        private int tvIsFee;
        private int tvIsIntrest;
        private int tvLanguage;
        private String tvName;
        private String tvPic;
        private int tvSets;
        private String tvSmallPic;
        private long tvUpdateTime;
        private String tvVerBigPic;
        private int tvVerId;
        private String tvVerPic;
        private String tvVerSmallPic;
        private int tvYear;
        /**
         * Holds boxed Integer values; unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> secondCategoryCode;

        public String getAct() {
            return act;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getCateCode() {
            return cateCode;
        }

        /**
         * Returns the raw Object as stored, with no conversion.
         */
        public Object getCommont() {
            return commont;
        }

        public int getCornerType() {
            return cornerType;
        }

        public String getDirector() {
            return director;
        }

        public String getGenreName() {
            return genreName;
        }

        public int getId() {
            return id;
        }

        public long getIssueTime() {
            return issueTime;
        }

        public int getKisSeriesId() {
            return kisSeriesId;
        }

        public String getLatestVideoCount() {
            return latestVideoCount;
        }

        public int getOttFee() {
            return ottFee;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getRelationOrder() {
            return relationOrder;
        }

        public double getScore() {
            return score;
        }

        public int getTrailerId() {
            return trailerId;
        }

        public long getTvApplicationUpdateTime() {
            return tvApplicationUpdateTime;
        }

        public int getTvAreaId() {
            return tvAreaId;
        }

        public String getTvBigPic() {
            return tvBigPic;
        }

        public String getTvDesc() {
            return tvDesc;
        }

        public int getTvEffective() {
            return tvEffective;
        }

        public String getTvHorBigPic() {
            return tvHorBigPic;
        }

        public String getTvHorSmallPic() {
            return tvHorSmallPic;
        }

        public int getTvIsDownload() {
            return tvIsDownload;
        }

        public int getTvIsFee() {
            return tvIsFee;
        }

        public int getTvIsIntrest() {
            return tvIsIntrest;
        }

        public int getTvLanguage() {
            return tvLanguage;
        }

        public String getTvName() {
            return tvName;
        }

        public String getTvPic() {
            return tvPic;
        }

        public int getTvSets() {
            return tvSets;
        }

        public String getTvSmallPic() {
            return tvSmallPic;
        }

        public long getTvUpdateTime() {
            return tvUpdateTime;
        }

        public String getTvVerBigPic() {
            return tvVerBigPic;
        }

        public int getTvVerId() {
            return tvVerId;
        }

        public String getTvVerPic() {
            return tvVerPic;
        }

        public String getTvVerSmallPic() {
            return tvVerSmallPic;
        }

        public int getTvYear() {
            return tvYear;
        }

        /**
         * Returns the list itself, not a copy.
         */
        public List<Integer> getSecondCategoryCode() {
            return secondCategoryCode;
        }

        @Override
        public String toString() {
            // Joins every field in declaration order as name = value pairs, separated by a comma
            // and a tab, and ends with a newline. Null references print as null. The code list
            // prints through its own toString, so codes 1 and 2 appear as [1, 2], and a score of
            // 8.5 appears as score = 8.5.
            return "act = " + act + ", \tareaName = " + areaName + ", \tcateCode = " + cateCode + ", \tcommont = "
                    + commont + ", \tcornerType = " + cornerType + ", \tdirector = " + director + ", \tgenreName = " + genreName
                    + ", \tid = " + id + ", \tissueTime = " + issueTime + ", \tkisSeriesId = " + kisSeriesId
                    + ", \tlatestVideoCount = " + latestVideoCount + ", \tottFee = " + ottFee + ", \tplayCount = " + playCount
                    + ", \trelationOrder = " + relationOrder + ", \tscore = " + score + ", \ttrailerId = " + trailerId
                    + ", \ttvApplicationUpdateTime = " + tvApplicationUpdateTime + ", \ttvAreaId = " + tvAreaId + ", \ttvBigPic = " + tvBigPic
                    + ", \ttvDesc = " + tvDesc + ", \ttvEffective = " + tvEffective + ", \ttvHorBigPic = " + tvHorBigPic
                    + ", \ttvHorSmallPic = " + tvHorSmallPic + ", \ttvIsDownload = " + tvIsDownload + ", \ttvIsFee = " + tvIsFee
                    + ", \ttvIsIntrest = " + tvIsIntrest + ", \ttvLanguage = " + tvLanguage + ", \ttvName = " + tvName
                    + ", \ttvPic = " + tvPic + ", \ttvSets = " + tvSets + ", \ttvSmallPic = " + tvSmallPic + ", \ttvUpdateTime = "
                    + tvUpdateTime + ", \ttvVerBigPic = " + tvVerBigPic + ", \ttvVerId = " + tvVerId + ", \ttvVerPic = " + tvVerPic
                    + ", \ttvVerSmallPic = " + tvVerSmallPic + ", \ttvYear = " + tvYear + ", \tsecondCategoryCode = " + secondCategoryCode + "\n";
        }
    }
}
