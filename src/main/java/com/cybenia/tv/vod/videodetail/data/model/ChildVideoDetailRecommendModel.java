/*
 * Holds one response as a mutable tree of plain beans: a status code, a message, and a DataBean
 * that splits into a recommend section and a zone section. Each section has its own contents list
 * with its own element type, and each element type nests an album-parameter bean; zone elements
 * also nest a bean of integer ids. No method computes or checks anything: each getter returns the
 * stored field and each setter overwrites it, so the tree is shared by reference between whoever
 * fills it and whoever reads it.
 */
package com.cybenia.tv.vod.videodetail.data.model;

import java.util.List;

/**
 * 儿童频道播放详情布局
 */
public class ChildVideoDetailRecommendModel {

    /**
     * Null until setData is called, and nothing here replaces a null, so readers must check it
     * before reaching the recommend or zone section.
     */
    private DataBean data;
    private String message;
    /**
     * A primitive int, so an unset status reads as 0 and cannot be told apart from an explicit 0;
     * no value is interpreted anywhere in this class.
     */
    private int status;

    /**
     * Returns the stored DataBean itself rather than a copy, so changes made through the result
     * are seen by every other holder of this model.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Setters here and in every nested bean store the argument as given, null included, with no
     * validation or defensive copy.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Groups two independent sections; either may be null on its own, and neither refers to the
     * other.
     */
    public static class DataBean {

        private RecommendBean recommend;
        private ZoneBean zone;

        public RecommendBean getRecommend() {
            return recommend;
        }

        public ZoneBean getZone() {
            return zone;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        public void setZone(ZoneBean zone) {
            this.zone = zone;
        }

        /**
         * Describes the recommend section: integer codes and a name for the section, plus its list
         * of ContentsBeanX items.
         */
        public static class RecommendBean {

            /**
             * The int fields of this bean default to 0 when never set, so a 0 read back may mean
             * either an unset field or a real zero.
             */
            private int cateCode;
            private int layerType;
            private String name;
            private int order;
            private int secondCateCode;
            private int type;
            /**
             * Holds ContentsBeanX elements, a different type from the ContentsBean elements in the
             * zone section, so items from the two lists cannot be mixed in one typed list.
             */
            private List<ContentsBeanX> contents;

            public int getCateCode() {
                return cateCode;
            }

            /**
             * Returns the live list, or null if none was set; a null list and an empty list are
             * distinct states, and callers iterating it need to handle both.
             */
            public List<ContentsBeanX> getContents() {
                return contents;
            }

            public int getLayerType() {
                return layerType;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public int getSecondCateCode() {
                return secondCateCode;
            }

            public int getType() {
                return type;
            }

            public void setCateCode(int cateCode) {
                this.cateCode = cateCode;
            }

            /**
             * Keeps the caller's list reference, so adding or removing items in that list after
             * this call also changes what getContents returns.
             */
            public void setContents(List<ContentsBeanX> contents) {
                this.contents = contents;
            }

            public void setLayerType(int layerType) {
                this.layerType = layerType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setSecondCateCode(int secondCateCode) {
                this.secondCateCode = secondCateCode;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * One recommend item: its own id, name, type and order, two picture strings, a few
             * count and role strings, and an optional nested AlbumParamBeanX.
             */
            public static class ContentsBeanX {

                private AlbumParamBeanX albumParam;
                /**
                 * Held as an int here, while the AlbumParamBeanX nested in the same item holds its
                 * cateCode as a String; comparing the two needs a conversion.
                 */
                private int cateCode;
                /**
                 * Kept as text, so any numeric use needs parsing by the caller, which must also
                 * handle null and non-numeric content; likeCount is stored the same way.
                 */
                private String fanCount;
                /**
                 * horPic and verPic are independent strings; each may be null regardless of the
                 * other.
                 */
                private String horPic;
                private int id;
                private String likeCount;
                private String name;
                private int order;
                private String role;
                private int starType;
                private int type;
                private String verPic;

                public AlbumParamBeanX getAlbumParam() {
                    return albumParam;
                }

                public int getCateCode() {
                    return cateCode;
                }

                public String getFanCount() {
                    return fanCount;
                }

                public String getHorPic() {
                    return horPic;
                }

                public int getId() {
                    return id;
                }

                public String getLikeCount() {
                    return likeCount;
                }

                public String getName() {
                    return name;
                }

                public int getOrder() {
                    return order;
                }

                public String getRole() {
                    return role;
                }

                public int getStarType() {
                    return starType;
                }

                public int getType() {
                    return type;
                }

                public String getVerPic() {
                    return verPic;
                }

                public void setAlbumParam(AlbumParamBeanX albumParam) {
                    this.albumParam = albumParam;
                }

                public void setCateCode(int cateCode) {
                    this.cateCode = cateCode;
                }

                public void setFanCount(String fanCount) {
                    this.fanCount = fanCount;
                }

                public void setHorPic(String horPic) {
                    this.horPic = horPic;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLikeCount(String likeCount) {
                    this.likeCount = likeCount;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrder(int order) {
                    this.order = order;
                }

                public void setRole(String role) {
                    this.role = role;
                }

                public void setStarType(int starType) {
                    this.starType = starType;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setVerPic(String verPic) {
                    this.verPic = verPic;
                }

                /**
                 * Has exactly the same fields as AlbumParamBean in the zone section but is a
                 * separate type with no conversion between them, so moving data across needs a
                 * field-by-field copy.
                 */
                public static class AlbumParamBeanX {

                    private String cateCode;
                    private String comment;
                    private String cornerType;
                    /**
                     * Typed as Object, so the stored value can be of any type; callers must test
                     * its runtime type before using it as a number or text.
                     */
                    private Object doubanScore;
                    private String latestVideoCount;
                    private String ottFee;
                    /**
                     * paySeparate, tvIsEarly and useTicket are ints that default to 0, while
                     * tvIsFee in this bean is a String and must be compared as text, not
                     * numerically.
                     */
                    private int paySeparate;
                    private String score;
                    private String scoreSource;
                    private String showDate;
                    private String tType;
                    private int tvIsEarly;
                    private String tvIsFee;
                    private String tvSets;
                    private int useTicket;

                    /**
                     * Returns a String here, unlike the int cateCode on the enclosing item, so a
                     * missing value comes back as null rather than 0.
                     */
                    public String getCateCode() {
                        return cateCode;
                    }

                    public String getComment() {
                        return comment;
                    }

                    public String getCornerType() {
                        return cornerType;
                    }

                    public Object getDoubanScore() {
                        return doubanScore;
                    }

                    public String getLatestVideoCount() {
                        return latestVideoCount;
                    }

                    public String getOttFee() {
                        return ottFee;
                    }

                    public int getPaySeparate() {
                        return paySeparate;
                    }

                    public String getScore() {
                        return score;
                    }

                    public String getScoreSource() {
                        return scoreSource;
                    }

                    public String getShowDate() {
                        return showDate;
                    }

                    /**
                     * Under JavaBeans naming, getTType and setTType describe a property called
                     * TType rather than tType, because decapitalizing leaves a name that starts
                     * with two capitals unchanged; code that binds by field name sees tType
                     * instead.
                     */
                    public String getTType() {
                        return tType;
                    }

                    public int getTvIsEarly() {
                        return tvIsEarly;
                    }

                    public String getTvIsFee() {
                        return tvIsFee;
                    }

                    public String getTvSets() {
                        return tvSets;
                    }

                    public int getUseTicket() {
                        return useTicket;
                    }

                    public void setCateCode(String cateCode) {
                        this.cateCode = cateCode;
                    }

                    public void setComment(String comment) {
                        this.comment = comment;
                    }

                    public void setCornerType(String cornerType) {
                        this.cornerType = cornerType;
                    }

                    public void setDoubanScore(Object doubanScore) {
                        this.doubanScore = doubanScore;
                    }

                    public void setLatestVideoCount(String latestVideoCount) {
                        this.latestVideoCount = latestVideoCount;
                    }

                    public void setOttFee(String ottFee) {
                        this.ottFee = ottFee;
                    }

                    public void setPaySeparate(int paySeparate) {
                        this.paySeparate = paySeparate;
                    }

                    public void setScore(String score) {
                        this.score = score;
                    }

                    public void setScoreSource(String scoreSource) {
                        this.scoreSource = scoreSource;
                    }

                    public void setShowDate(String showDate) {
                        this.showDate = showDate;
                    }

                    public void setTType(String tType) {
                        this.tType = tType;
                    }

                    public void setTvIsEarly(int tvIsEarly) {
                        this.tvIsEarly = tvIsEarly;
                    }

                    public void setTvIsFee(String tvIsFee) {
                        this.tvIsFee = tvIsFee;
                    }

                    public void setTvSets(String tvSets) {
                        this.tvSets = tvSets;
                    }

                    public void setUseTicket(int useTicket) {
                        this.useTicket = useTicket;
                    }
                }
            }
        }

        /**
         * Describes the zone section: an id, name, template and type, two picture strings, and its
         * own list of ContentsBean items.
         */
        public static class ZoneBean {

            /**
             * The snake_case field names carry through to their getters and setters as getBig_pic
             * and getSmall_pic, so renaming a field without its accessors splits the naming.
             */
            private String big_pic;
            private int id;
            private String name;
            private String small_pic;
            private int template;
            private int type;
            /**
             * Null until set and returned as the live list, like the recommend contents, so caller
             * changes to it are reflected here.
             */
            private List<ContentsBean> contents;

            public String getBig_pic() {
                return big_pic;
            }

            public List<ContentsBean> getContents() {
                return contents;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSmall_pic() {
                return small_pic;
            }

            public int getTemplate() {
                return template;
            }

            public int getType() {
                return type;
            }

            public void setBig_pic(String big_pic) {
                this.big_pic = big_pic;
            }

            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSmall_pic(String small_pic) {
                this.small_pic = small_pic;
            }

            public void setTemplate(int template) {
                this.template = template;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * One zone item: ids, a name, a picture string, a comment string, an optional
             * album-parameter bean and an optional ParameterBean.
             */
            public static class ContentsBean {

                /**
                 * Stored separately from the albumId inside ParameterBean; nothing keeps the two
                 * in step, so they may differ and each must be set on its own.
                 */
                private int albumId;
                private AlbumParamBean albumParam;
                private int dataType;
                private int id;
                /**
                 * Typed as Object, so the runtime type of the stored value is not fixed by this
                 * class and must be checked before use.
                 */
                private Object labelList;
                private String name;
                private int order;
                /**
                 * Null unless set, so reading any id through getParameter needs a null check
                 * first.
                 */
                private ParameterBean parameter;
                private String picUrl;
                private String tvComment;
                private int type;

                public int getAlbumId() {
                    return albumId;
                }

                public AlbumParamBean getAlbumParam() {
                    return albumParam;
                }

                public int getDataType() {
                    return dataType;
                }

                public int getId() {
                    return id;
                }

                public Object getLabelList() {
                    return labelList;
                }

                public String getName() {
                    return name;
                }

                public int getOrder() {
                    return order;
                }

                public ParameterBean getParameter() {
                    return parameter;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getTvComment() {
                    return tvComment;
                }

                public int getType() {
                    return type;
                }

                public void setAlbumId(int albumId) {
                    this.albumId = albumId;
                }

                public void setAlbumParam(AlbumParamBean albumParam) {
                    this.albumParam = albumParam;
                }

                public void setDataType(int dataType) {
                    this.dataType = dataType;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLabelList(Object labelList) {
                    this.labelList = labelList;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrder(int order) {
                    this.order = order;
                }

                public void setParameter(ParameterBean parameter) {
                    this.parameter = parameter;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public void setTvComment(String tvComment) {
                    this.tvComment = tvComment;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Mirrors AlbumParamBeanX field for field, with the same mix of String, int and
                 * Object fields and the same defaults when unset.
                 */
                public static class AlbumParamBean {

                    private String cateCode;
                    private String comment;
                    private String cornerType;
                    private Object doubanScore;
                    private String latestVideoCount;
                    private String ottFee;
                    private int paySeparate;
                    private String score;
                    private String scoreSource;
                    private String showDate;
                    private String tType;
                    private int tvIsEarly;
                    private String tvIsFee;
                    private String tvSets;
                    private int useTicket;

                    public String getCateCode() {
                        return cateCode;
                    }

                    public String getComment() {
                        return comment;
                    }

                    public String getCornerType() {
                        return cornerType;
                    }

                    public Object getDoubanScore() {
                        return doubanScore;
                    }

                    public String getLatestVideoCount() {
                        return latestVideoCount;
                    }

                    public String getOttFee() {
                        return ottFee;
                    }

                    public int getPaySeparate() {
                        return paySeparate;
                    }

                    public String getScore() {
                        return score;
                    }

                    public String getScoreSource() {
                        return scoreSource;
                    }

                    public String getShowDate() {
                        return showDate;
                    }

                    /**
                     * Same JavaBeans pairing as in AlbumParamBeanX: the accessors name a property
                     * TType while the field is tType.
                     */
                    public String getTType() {
                        return tType;
                    }

                    public int getTvIsEarly() {
                        return tvIsEarly;
                    }

                    public String getTvIsFee() {
                        return tvIsFee;
                    }

                    public String getTvSets() {
                        return tvSets;
                    }

                    public int getUseTicket() {
                        return useTicket;
                    }

                    public void setCateCode(String cateCode) {
                        this.cateCode = cateCode;
                    }

                    public void setComment(String comment) {
                        this.comment = comment;
                    }

                    public void setCornerType(String cornerType) {
                        this.cornerType = cornerType;
                    }

                    public void setDoubanScore(Object doubanScore) {
                        this.doubanScore = doubanScore;
                    }

                    public void setLatestVideoCount(String latestVideoCount) {
                        this.latestVideoCount = latestVideoCount;
                    }

                    public void setOttFee(String ottFee) {
                        this.ottFee = ottFee;
                    }

                    public void setPaySeparate(int paySeparate) {
                        this.paySeparate = paySeparate;
                    }

                    public void setScore(String score) {
                        this.score = score;
                    }

                    public void setScoreSource(String scoreSource) {
                        this.scoreSource = scoreSource;
                    }

                    public void setShowDate(String showDate) {
                        this.showDate = showDate;
                    }

                    public void setTType(String tType) {
                        this.tType = tType;
                    }

                    public void setTvIsEarly(int tvIsEarly) {
                        this.tvIsEarly = tvIsEarly;
                    }

                    public void setTvIsFee(String tvIsFee) {
                        this.tvIsFee = tvIsFee;
                    }

                    public void setTvSets(String tvSets) {
                        this.tvSets = tvSets;
                    }

                    public void setUseTicket(int useTicket) {
                        this.useTicket = useTicket;
                    }
                }

                /**
                 * Holds only int ids, so every field reads as 0 until set, and an unset id cannot
                 * be told apart from an explicit 0.
                 */
                public static class ParameterBean {

                    private int albumId;
                    private int labelId;
                    private int playListId;
                    private int subclassify;
                    private int tvVerId;
                    private int videoId;

                    public int getAlbumId() {
                        return albumId;
                    }

                    public int getLabelId() {
                        return labelId;
                    }

                    public int getPlayListId() {
                        return playListId;
                    }

                    public int getSubclassify() {
                        return subclassify;
                    }

                    public int getTvVerId() {
                        return tvVerId;
                    }

                    public int getVideoId() {
                        return videoId;
                    }

                    /**
                     * Changes only this bean's albumId; the albumId on the enclosing ContentsBean
                     * keeps whatever value it had.
                     */
                    public void setAlbumId(int albumId) {
                        this.albumId = albumId;
                    }

                    public void setLabelId(int labelId) {
                        this.labelId = labelId;
                    }

                    public void setPlayListId(int playListId) {
                        this.playListId = playListId;
                    }

                    public void setSubclassify(int subclassify) {
                        this.subclassify = subclassify;
                    }

                    public void setTvVerId(int tvVerId) {
                        this.tvVerId = tvVerId;
                    }

                    public void setVideoId(int videoId) {
                        this.videoId = videoId;
                    }
                }
            }
        }
    }
}
