/*
 * Holds a nested response: a status code and message, then a list of Data groups. Each group holds
 * a list of Content entries, and each entry may carry an AlbumParam bundle. Every level is a
 * mutable bean whose getters and setters read and write one field each, with no validation,
 * copying or defaulting. Unset ints therefore read 0, the boolean reads false and references read
 * null. Parameter and ParameterContent are public-field types that nothing in this class builds or
 * fills. The int constants are plain codes with no behavior attached.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class HomeRecommendBean {

    /**
     * Distinct int codes, so any of them can be a switch label. They are not contiguous (2 is
     * followed by 4, and 18 by 25), so a range check cannot validate a code. No field here is
     * typed by them. Content.dataType, Parameter.dataType and Parameter.type are plain ints that
     * accept any value.
     */
    public static final int LABEL_TYPE = 0;
    public static final int ALBUM_TYPE = 1;
    public static final int ALL_TYPE = 2;
    public static final int WELFARE_TYPE = 4;
    public static final int VIDEO_TYPE = 5;
    public static final int POSTER_TYPE = 6;
    public static final int CATEGORY_TYPE = 7;
    public static final int PRODUCER_TYPE = 8;
    public static final int ALL_LABEL_TYPE = 10;
    public static final int TICKET_TYPE = 11;
    public static final int SUBJECT_TYPE = 12;
    public static final int VIP_BUY = 13;
    public static final int PERSONAL_RECOMMEND_TYPE = 14;
    public static final int CAROUSE_TYPE = 15;
    public static final int CHANNEL_NAVIGATION_TYPE = 16;
    public static final int QIAN_FAN_DATI_TYPE = 17;
    public static final int PERSONAL_CINEMA_TYPE = 18;
    public static final int LIVE_TV_TYPE = 25;
    public static final int COURSES_USER_TYPE = 26;//课程-登录成功
    public static final int COURSES_FAVORITE_TYPE = 27;
    public static final int COURSES_ORDER_TYPE = 28;
    public static final int COURSES_HISTORY_TYPE = 29;

    /**
     * Envelope fields. The class neither interprets status nor checks that data is non-null, so
     * getData() needs a null check before iterating.
     */
    private String message;
    private int status;
    private List<Data> data;

    /**
     * One group of entries. Nothing here sorts contents by Data.order or Content.order, so list
     * order is whatever was stored.
     */
    public static class Data {

        private int channellistId;
        private int id;
        /**
         * Typed Object, so any value can be stored. Test the runtime type before casting, since a
         * cast to the wrong type throws ClassCastException.
         */
        private Object name;
        private int order;
        private Object ottCategoryId;
        private String type;
        /**
         * Kept by reference. setContents stores the given list and getContents returns that same
         * list, so a change made through either is seen by both.
         */
        private List<Content> contents;

        /**
         * One entry in a group. latestVideoCount, tvSets and type appear both here and in
         * AlbumParam. Each setter writes only its own copy, so the two copies can disagree and a
         * reader must choose which to use.
         */
        public static class Content {

            private int albumId;
            /**
             * Null when unset, and getAlbumParam returns it with no fallback, so check for null
             * before dereferencing.
             */
            private AlbumParam albumParam;
            private int dataType;
            private int groupId;
            private int id;
            private String latestVideoCount;
            private String name;
            /**
             * Primitive boolean, so an unset value reads false rather than null.
             */
            private boolean needLabel;
            private int order;
            /**
             * Object here and in Data, but String in Parameter, so the same-named value needs a
             * type check here and none there.
             */
            private Object ottCategoryId;
            /**
             * Kept as an unparsed String. This class never turns it into a Parameter or
             * ParameterContent, so any structured reading happens elsewhere and must cope with
             * null or malformed text.
             */
            private String parameter;
            private String picUrl;
            private String picUrl2;
            private String picUrl3;
            private int recommendStrategyId;
            private String tvComment;
            private String tvSets;
            private String type;
            private String trackPosition;


            /**
             * Per-album attributes under a Content entry. Most fields are Strings, including
             * score, doubanScore and tvIsFee, so numeric use needs parsing. Integer.parseInt
             * throws NumberFormatException on null or non-numeric text.
             */
            public static class AlbumParam {
                private String cateCode;
                private String cornerType;
                private String doubanScore;
                private String latestVideoCount;
                private String ottFee;
                /**
                 * paySeparate and useTicket are the only int fields in AlbumParam, so they read 0
                 * when unset while the String fields read null.
                 */
                private int paySeparate;
                private String score;
                private String scoreSource;
                private String showDate;
                private String tvIsFee;
                private String tvSets;
                private String type;
                private int useTicket;
                private String tType;
                private String tvIsEarly;

                public String getCateCode() {
                    return cateCode;
                }

                public void setCateCode(String cateCode) {
                    this.cateCode = cateCode;
                }

                public String getCornerType() {
                    return cornerType;
                }

                public void setCornerType(String cornerType) {
                    this.cornerType = cornerType;
                }

                public String getDoubanScore() {
                    return doubanScore;
                }

                public void setDoubanScore(String doubanScore) {
                    this.doubanScore = doubanScore;
                }

                public String getLatestVideoCount() {
                    return latestVideoCount;
                }

                public void setLatestVideoCount(String latestVideoCount) {
                    this.latestVideoCount = latestVideoCount;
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

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getScoreSource() {
                    return scoreSource;
                }

                public void setScoreSource(String scoreSource) {
                    this.scoreSource = scoreSource;
                }

                public String getShowDate() {
                    return showDate;
                }

                public void setShowDate(String showDate) {
                    this.showDate = showDate;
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

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getUseTicket() {
                    return useTicket;
                }

                public void setUseTicket(int useTicket) {
                    this.useTicket = useTicket;
                }

                /**
                 * The accessors keep the field name tType unchanged after the get/set prefix,
                 * giving gettType and settType. java.beans introspection derives property names
                 * from method names, so renaming these methods changes the property name.
                 */
                public String gettType() {
                    return tType;
                }

                public void settType(String tType) {
                    this.tType = tType;
                }

                /**
                 * Same pattern for tvIsEarly: the lower-case start is kept, giving gettvIsEarly
                 * rather than getTvIsEarly.
                 */
                public String gettvIsEarly() {
                    return tvIsEarly;
                }

                public void settvIsEarly(String tvIsEarly) {
                    this.tvIsEarly = tvIsEarly;
                }
            }

            public int getAlbumId() {
                return albumId;
            }

            public void setAlbumId(int albumId) {
                this.albumId = albumId;
            }

            public AlbumParam getAlbumParam() {
                return albumParam;
            }

            public void setAlbumParam(AlbumParam albumParam) {
                this.albumParam = albumParam;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLatestVideoCount() {
                return latestVideoCount;
            }

            public void setLatestVideoCount(String latestVideoCount) {
                this.latestVideoCount = latestVideoCount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isNeedLabel() {
                return needLabel;
            }

            public void setNeedLabel(boolean needLabel) {
                this.needLabel = needLabel;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public Object getOttCategoryId() {
                return ottCategoryId;
            }

            public void setOttCategoryId(Object ottCategoryId) {
                this.ottCategoryId = ottCategoryId;
            }

            public String getParameter() {
                return parameter;
            }

            public void setParameter(String parameter) {
                this.parameter = parameter;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getPicUrl2() {
                return picUrl2;
            }

            public void setPicUrl2(String picUrl2) {
                this.picUrl2 = picUrl2;
            }

            public String getPicUrl3() {
                return picUrl3;
            }

            public void setPicUrl3(String picUrl3) {
                this.picUrl3 = picUrl3;
            }

            public int getRecommendStrategyId() {
                return recommendStrategyId;
            }

            public void setRecommendStrategyId(int recommendStrategyId) {
                this.recommendStrategyId = recommendStrategyId;
            }

            public String getTvComment() {
                return tvComment;
            }

            public void setTvComment(String tvComment) {
                this.tvComment = tvComment;
            }

            public String getTvSets() {
                return tvSets;
            }

            public void setTvSets(String tvSets) {
                this.tvSets = tvSets;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTrackPosition() {
                return trackPosition;
            }

            public void setTrackPosition(String trackPosition) {
                this.trackPosition = trackPosition;
            }

            /**
             * Public-field holder with no accessors. aid and cateCode are ints and every other
             * field is a String, so an absent int reads 0 and cannot be told apart from a real 0.
             */
            public static class ParameterContent {
                public int  aid;
                public int cateCode;
                public String doubanScore;
                public String latestVideoCount;
                public String score;
                public String scoreSource;
                public String tvName;
                public String tvSets;
            }

            /**
             * Public-field holder that no field or method of Content references. Its fields are
             * read and written directly, so there is no place to validate or normalize them.
             */
            public static class Parameter {
                public String activityType;
                public String anchorId;//直播用户id
                public String roomId;//直播房间id
                public String albumExtendsPic_320_180;
                public String albumExtendsPic_480_660;
                public String albumExtendsPic_640_360;
                /**
                 * albumId is a String here but an int in Content, so matching the two needs a
                 * conversion such as Integer.parseInt, which throws on null or non-numeric text.
                 */
                public String albumId;
                public String cateCode;//视频 cateCode
                public String cateCodeFirst;//专题/节目单
                public String cateCodeSecond;//视频：综艺类别/节目单
                /**
                 * channelId and channelType are long, wider than the int ids elsewhere in this
                 * file. Narrowing them to int truncates values above Integer.MAX_VALUE.
                 */
                public long channelId;
                public long channelType;//类型二级分类
                public String comment;//集数信息 Albumb视频中使用
                public String cornerType;//切角类型
                public int dataType;
                public String desc;//Album视频：描述
                public String fanCount;
                public String labelId;
                public String liveUrl;
                public String liveUrlb;
                /**
                 * order is a String here but an int in Data and Content. Sorting it as text puts
                 * "10" before "9".
                 */
                public String order;//order值
                public String ottCategoryId;//视频 标签
                public String picBigUrl;//Album视频：海报图大
                public String picSmallUrl2;//Album视频：海报图方形
                public String playListId;
                public int recommendStrategyId;
                public int type;//没有为轮播，达到具体跳转界面
                public String videoId;//Album具体哪集
                public String trackPosition;
                public String tvVerId;//单视频 视频id
                public String picBigUrl2;
                public List<ParameterContent> content;
                public String loopChannelId;//轮播频道id
                public int showType;
                public int templateType;//1为头像类型，0 其他
                public int subjectType;//2竖版 1横版（Subjectb指竖版）
                public String uid;
                public String cover600_400;//专题：横
                public int subClassifyId;
                public int subjectId;
                public String cover320_180;
                public String cover540_360;
            }
        }

        public int getChannellistId() {
            return channellistId;
        }

        public void setChannellistId(int channellistId) {
            this.channellistId = channellistId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public Object getOttCategoryId() {
            return ottCategoryId;
        }

        public void setOttCategoryId(Object ottCategoryId) {
            this.ottCategoryId = ottCategoryId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Content> getContents() {
            return contents;
        }

        public void setContents(List<Content> contents) {
            this.contents = contents;
        }
    }

    /**
     * Returns the stored list itself, which may be null or empty, so callers need to handle both.
     */
    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
