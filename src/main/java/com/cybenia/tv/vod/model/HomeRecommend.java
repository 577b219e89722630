/*
 * Mirrors the JSON response for home recommendations. A status code and a message wrap a list of
 * HomeRecommendData rows, and each row holds ordered HomeRecommendItem entries. The int constants
 * are the type codes, but the JSON carries type as a string, so a value must be converted before
 * it is compared with them. An item may carry an AlbumParam with fee and corner settings, and
 * Parameter groups the ids that label, album and video recommendations need.
 */
package com.cybenia.tv.vod.model;

import java.util.ArrayList;

public class HomeRecommend {

    /**
     * Type codes: 0, 1, 2 and 4 to 11 each have exactly one constant, no constant uses 3, and
     * TICKET_TYPE is the highest at 11.
     */
    public final static int LABEL_TYPE = 0;
    public final static int ALL_TYPE = 2;
    public final static int ALBUM_TYPE = 1;
    public final static int WELFARE_TYPE = 4;
    public final static int TICKET_TYPE = 11;
    public final static int VIDEO_TYPE = 5;
    public final static int POSTER_TYPE = 6;
    public final static int CATEGORY_TYPE = 7;
    public final static int PRODUCER_TYPE = 8;
    public final static int PERSONAL_RECOMMEND_TYPE = 9;
    public final static int ALL_LABEL_TYPE = 10;


    /**
     * data : [{"id":0,"name":"","type":"0","order":0,"channellistId":0,"contents":[{"id":0,"dataType":0,"name":"","picUrl":"","type":"0","order":0,"ottCategoryId":0,"albumId":0,"groupId":0,"parameter":""}]}]
     * message :
     * status : 0
     */

    public String message;
    public int status;
    /**
     * One entry per recommendation row, and each row has its own contents list.
     */
    public ArrayList<HomeRecommendData> data;





    /**
     * One row; type is a string, while order and channellistId are numbers taken straight from the
     * response.
     */
    public static class HomeRecommendData {
        /**
         * id : 0
         * name :
         * type : 0
         * order : 0
         * channellistId : 0
         * contents : [{"id":0,"dataType":0,"name":"","picUrl":"","type":"0","order":0,"ottCategoryId":0,"albumId":0,"groupId":0,"parameter":""}]
         */

        public long id;
        public String name;
        public String type;
        public int order;
        public long channellistId;
        public ArrayList<HomeRecommendItem> contents;
    }

    /**
     * Fee and corner settings for an album item, all kept as strings.
     */
    public static class AlbumParam {
        public String ottFee;
        public String cornerType;
        public String tvIsFee;
    }

    //基于标签的推荐数据 标签和视频 ,标签墙参数（标签id， 频道类型（一级类型）），或专辑id，视频id（爱视频）
    public static class Parameter {
        public String labelId;
        public String cateCodeFirst;
        public String videoId; //视频id
        public String albumId; //专辑Id
        public String tvVerId; //视频版本Id
        public String trackPosition; //1月板块ID 栏目位置（海报 - 1）
        /**
         * The only int field; every other id here is kept as a string.
         */
        public int recommendStrategyId; //爱视频推荐行策略id

    }

    /**
     * One recommended entry; dataType is an int, while type is a string that should hold one of
     * the codes above.
     */
    public static class HomeRecommendItem {
        /**
         * id : 0
         * dataType : 0
         * name :
         * picUrl :
         * type : 0
         * order : 0
         * ottCategoryId : 0 //频道id
         * albumId : 0
         * groupId : 0
         * parameter :
         */
        public long id;
        public int dataType;
        //标签名字，视频名字，专辑名字，热销榜单，
        public String name;
        //数据图片url
        public String picUrl;
        //ALL_TYPE 处类型 ALBUM_TYPE 专辑投放类型 VIDEO_TYPE副标题投放类型
        //WELFARE_TYPE 超级影迷福利节数据 LABEL_TYPE 人气标签数据 爱视频数据  ALL_LABEL_TYPE 标签墙首页数据
        public String type;
        public int order;
        //投放内容所在jxch上面对应的子类型的第一个频道
        public int ottCategoryId;
        public int albumId;
        //投放内容所在分组
        public long groupId;

        /**
         * Raw parameter text as received; needLabel and albumParam do not appear in the sample
         * JSON above.
         */
        public String parameter;
        public boolean needLabel;
        public AlbumParam albumParam;
    }
}
