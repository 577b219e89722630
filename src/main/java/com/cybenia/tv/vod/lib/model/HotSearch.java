/*
 * Carries a status, a message and a list of DataEntity items, all exposed through getters only. No
 * field has a setter or a constructor that assigns it. The values therefore stay at Java defaults
 * (0, 0.0, null) unless filled reflectively or restored by Java deserialization.
 * DataEntity.toString renders every field on one tab-separated line ending in a newline.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and so is its DataEntity element class, so a non-empty data list can be
 * serialized.
 */
public class HotSearch implements Serializable {

    /**
     * Private with getters only, so no shown code changes them. An unset status reads 0 and an
     * unset message reads null.
     */
    private int status;
    private String message;
    private List<DataEntity> data;

    /**
     * Returns the held list itself, possibly null. Iteration needs a null check, and changes to
     * the returned list change this object's data.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One result record. Every field is private with a getter and no setter, so an instance is
     * read-only through its public API. Primitive fields default to 0 or 0.0, which readers cannot
     * distinguish from a real zero.
     */
    public static class DataEntity implements Serializable {
        private String act;
        private String areaName;
        private int cateCode;
        /**
         * commont is typed Object, so check its runtime type before any cast. toString prints it
         * through its own toString, or as null.
         */
        private Object commont;
        private int cornerType;
        private String director;
        private String genreName;
        private int id;
        /**
         * issueTime, tvApplicationUpdateTime and tvUpdateTime are long. Storing one in an int
         * truncates any value above Integer.MAX_VALUE.
         */
        private long issueTime;
        private int kisSeriesId;
        private String latestVideoCount;
        private int ottFee;
        private int playCount;
        private int relationOrder;
        /**
         * score is a double, so toString prints it in Java's double format, for example 8.0 rather
         * than 8.
         */
        private double score;
        private int trailerId;
        private long tvApplicationUpdateTime;
        private int tvAreaId;
        private String tvBigPic;
        private String tvDesc;
        private int tvEffective;
        private String tvHorSmallPic;
        private String tvHorBigPic;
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
         * Boxed Integer list, so elements may be null. Auto-unboxing a null element into an int
         * throws NullPointerException.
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

        public String getTvHorSmallPic() {
            return tvHorSmallPic;
        }

        public String getTvHorBigPic() {
            return tvHorBigPic;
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

        public List<Integer> getSecondCategoryCode() {
            return secondCategoryCode;
        }
        /**
         * Builds one line by string concatenation, where a null reference prints as the word null
         * instead of throwing. Every field after act is preceded by a space and a tab. Every value
         * except the last is followed by a comma, and the string ends in a newline. tvHorBigPic
         * prints before tvHorSmallPic, unlike the declaration order. For act "A" and a null
         * areaName the output starts "act = A, \tareaName = null,". A two-entry List prints as
         * [first\n, second\n].
         */
        @Override
        public String toString() {
            return "act = " + act + "," +
                    " \tareaName = " + areaName + "," +
                    " \tcateCode = " + cateCode + "," +
                    " \tcommont = " + commont + "," +
                    " \tcornerType = " + cornerType + "," +
                    " \tdirector = " + director + "," +
                    " \tgenreName = " + genreName + "," +
                    " \tid = " + id + "," +
                    " \tissueTime = " + issueTime + "," +
                    " \tkisSeriesId = " + kisSeriesId + "," +
                    " \tlatestVideoCount = " + latestVideoCount + "," +
                    " \tottFee = " + ottFee + "," +
                    " \tplayCount = " + playCount + "," +
                    " \trelationOrder = " + relationOrder + "," +
                    " \tscore = " + score + "," +
                    " \ttrailerId = " + trailerId + "," +
                    " \ttvApplicationUpdateTime = " + tvApplicationUpdateTime + "," +
                    " \ttvAreaId = " + tvAreaId + "," +
                    " \ttvBigPic = " + tvBigPic + "," +
                    " \ttvDesc = " + tvDesc + "," +
                    " \ttvEffective = " + tvEffective + "," +
                    " \ttvHorBigPic = " + tvHorBigPic + "," +
                    " \ttvHorSmallPic = " + tvHorSmallPic + "," +
                    " \ttvIsDownload = " + tvIsDownload + "," +
                    " \ttvIsFee = " + tvIsFee + "," +
                    " \ttvIsIntrest = " + tvIsIntrest + "," +
                    " \ttvLanguage = " + tvLanguage + "," +
                    " \ttvName = " + tvName + "," +
                    " \ttvPic = " + tvPic + "," +
                    " \ttvSets = " + tvSets + "," +
                    " \ttvSmallPic = " + tvSmallPic + "," +
                    " \ttvUpdateTime = " + tvUpdateTime + "," +
                    " \ttvVerBigPic = " + tvVerBigPic + "," +
                    " \ttvVerId = " + tvVerId + "," +
                    " \ttvVerPic = " + tvVerPic + "," +
                    " \ttvVerSmallPic = " + tvVerSmallPic + "," +
                    " \ttvYear = " + tvYear + "," +
                    " \tsecondCategoryCode = " + secondCategoryCode + "\n";
        }
    }
}
