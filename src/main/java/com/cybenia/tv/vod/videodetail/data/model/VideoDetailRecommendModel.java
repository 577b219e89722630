/*
 * Holds a nested response tree: an outer object with an int status, a message string and a list of
 * DataBean groups. Each group has its own fields and a list of ContentsBean items, and each item
 * may hold one AlbumParamBean. Every class is a plain holder with private fields and matching
 * getters and setters, with no checks or logic. All four classes implement Serializable, and the
 * nested ones are static, so a whole tree can be written out without an enclosing instance. Unset
 * int fields read as 0 and unset references as null, so callers must check lists and strings
 * before use.
 */
package com.cybenia.tv.vod.videodetail.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes. Java serialization therefore uses
 * a default id computed from each class's shape, so adding or removing fields makes earlier
 * serialized copies unreadable.
 */
public class VideoDetailRecommendModel implements Serializable {

    private int status;
    private String message;
    /**
     * Null until set. An empty list and a missing one are different states, and the caller has to
     * tell them apart.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this model.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list change this model too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of the response, pairing group-level values with its own list of items.
     */
    public static class DataBean implements Serializable {

        private String name;
        /**
         * The field is named layerType while its accessors are getLayoutType and setLayoutType. A
         * mapper that binds by field name sees layerType, and one that binds by accessor name sees
         * layoutType.
         */
        private int layerType;
        private int type;
        private int order;
        private int cateCode;
        private int secondCateCode;
        /**
         * Same reference rules as data above: null until set, and handed out and taken in without
         * copying.
         */
        private List<ContentsBean> contents;

        /**
         * Kept as a separate string beside name; nothing here links the two or falls back from one
         * to the other.
         */
        private String name_new;

        public String getName_new() {
            return name_new;
        }

        public void setName_new(String name_new) {
            this.name_new = name_new;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLayoutType() {
            return layerType;
        }

        public void setLayoutType(int layerType) {
            this.layerType = layerType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getCateCode() {
            return cateCode;
        }

        public void setCateCode(int cateCode) {
            this.cateCode = cateCode;
        }

        public int getSecondCateCode() {
            return secondCateCode;
        }

        public void setSecondCateCode(int secondCateCode) {
            this.secondCateCode = secondCateCode;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        /**
         * One entry inside a group. likeCount and fanCount are held as strings, so any numeric use
         * needs parsing by the caller.
         */
        public static class ContentsBean implements Serializable {

            /**
             * id, index, type, starType, order and cateCode are ints, so a missing value reads as
             * 0 and cannot be told apart from a real 0.
             */
            private int id;
            private String name;
            private int index;
            private int type;
            private int starType;
            private String horPic;
            private String verPic;
            private String role;
            private String tagName;
            /**
             * Null when not set, so callers must check it before reading its fields.
             */
            private AlbumParamBean albumParam;
            private String pdna;
            /**
             * cornerType also exists in AlbumParamBean. The two are independent fields, and
             * nothing here keeps them in step.
             */
            private String cornerType;
            private String fanCount;
            private int order;
            /**
             * An int here but a String in AlbumParamBean, so comparing the two needs a conversion.
             */
            private int cateCode;
            private String likeCount;

            public String getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(String likeCount) {
                this.likeCount = likeCount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStarType() {
                return starType;
            }

            public void setStarType(int starType) {
                this.starType = starType;
            }

            public String getHorPic() {
                return horPic;
            }

            public void setHorPic(String horPic) {
                this.horPic = horPic;
            }

            public String getVerPic() {
                return verPic;
            }

            public void setVerPic(String verPic) {
                this.verPic = verPic;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public AlbumParamBean getAlbumParam() {
                return albumParam;
            }

            public void setAlbumParam(AlbumParamBean albumParam) {
                this.albumParam = albumParam;
            }

            public String getPdna() {
                return pdna;
            }

            public void setPdna(String pdna) {
                this.pdna = pdna;
            }

            public String getCornerType() {
                return cornerType;
            }

            public void setCornerType(String cornerType) {
                this.cornerType = cornerType;
            }

            public String getFanCount() {
                return fanCount;
            }

            public void setFanCount(String fanCount) {
                this.fanCount = fanCount;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public int getCateCode() {
                return cateCode;
            }

            public void setCateCode(int cateCode) {
                this.cateCode = cateCode;
            }

            /**
             * Extra values attached to an item. Like the other beans it only stores them, with
             * ints defaulting to 0 and strings to null.
             */
            public static class AlbumParamBean implements Serializable {

                /**
                 * The accessors are getTType and setTType while the field is tType. Under
                 * JavaBeans naming, two leading capitals keep the property name as TType, so
                 * field-based and accessor-based mapping see different names.
                 */
                private String tType;
                private int tvIsEarly;
                private String tvIsFee;
                /**
                 * tvSets, score, doubanScore and latestVideoCount are strings, so their values are
                 * neither checked nor parsed here.
                 */
                private String tvSets;
                private String score;
                private String ottFee;
                /**
                 * paySeparate, tvIsEarly and useTicket are ints while tvIsFee and ottFee are
                 * strings, so these fields are read in two different ways.
                 */
                private int paySeparate;
                /**
                 * Stored as plain text; no parsing or format check happens here.
                 */
                private String showDate;
                private String doubanScore;
                private String scoreSource;
                private int useTicket;
                private String comment;
                private String latestVideoCount;
                private String cornerType;
                private String cateCode;

                public String getTType() {
                    return tType;
                }

                public void setTType(String tType) {
                    this.tType = tType;
                }

                public int getTvIsEarly() {
                    return tvIsEarly;
                }

                public void setTvIsEarly(int tvIsEarly) {
                    this.tvIsEarly = tvIsEarly;
                }

                public String getTvIsFee() {
                    return tvIsFee;
                }

                public void setTvIsFee(String tvIsFee) {
                    this.tvIsFee = tvIsFee;
                }

                public String getTvSets() {
                    return tvSets;
                }

                public void setTvSets(String tvSets) {
                    this.tvSets = tvSets;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getOttFee() {
                    return ottFee;
                }

                public void setOttFee(String ottFee) {
                    this.ottFee = ottFee;
                }

                public int getPaySeparate() {
                    return paySeparate;
                }

                public void setPaySeparate(int paySeparate) {
                    this.paySeparate = paySeparate;
                }

                public String getShowDate() {
                    return showDate;
                }

                public void setShowDate(String showDate) {
                    this.showDate = showDate;
                }

                public String getDoubanScore() {
                    return doubanScore;
                }

                public void setDoubanScore(String doubanScore) {
                    this.doubanScore = doubanScore;
                }

                public String getScoreSource() {
                    return scoreSource;
                }

                public void setScoreSource(String scoreSource) {
                    this.scoreSource = scoreSource;
                }

                public int getUseTicket() {
                    return useTicket;
                }

                public void setUseTicket(int useTicket) {
                    this.useTicket = useTicket;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getLatestVideoCount() {
                    return latestVideoCount;
                }

                public void setLatestVideoCount(String latestVideoCount) {
                    this.latestVideoCount = latestVideoCount;
                }

                public String getCornerType() {
                    return cornerType;
                }

                public void setCornerType(String cornerType) {
                    this.cornerType = cornerType;
                }

                public String getCateCode() {
                    return cateCode;
                }

                public void setCateCode(String cateCode) {
                    this.cateCode = cateCode;
                }
            }
        }
    }
}
