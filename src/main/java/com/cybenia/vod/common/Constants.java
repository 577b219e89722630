/*
 * Collects app-wide values in one class: string keys for passing data between screens, load-result
 * codes, definition and aspect-ratio codes, record and page limits, sort parameters and channel
 * identifiers. It holds no logic; other code reads the fields directly. Most fields are final
 * compile-time constants, but a few are plain public static fields that any code can reassign at
 * runtime.
 */
package com.cybenia.vod.common;

public class Constants {

    /**
     * VIDEOCOUNT and the string fields up to CATEGORY_ID are not final, so they are not
     * compile-time constants: they can't serve as switch case labels, and every read sees whatever
     * value was last assigned.
     */
    public static int VIDEOCOUNT = 15;
    public static String SUBID = "SUBID";
    public static String VIDEO = "VIDEO";
    public static String ORDERID = "ORDERID";
    public static String LOCAL_URL = "LOCAL_URL";
    public static String PLAYED_TIME = "PLAYED_TIME";
    public static String DIFINITION = "DIFINITION";
    public static String VIDEOTITLE = "VIDEOTITLE";
    /**
     * Only the value counts at runtime, so a reader must look the data up with this field or the
     * literal CATEGORYID, not the field's name.
     */
    public static String CATEGORY_ID = "CATEGORYID";

    //页面传递数据参数
    public static final String KEY_PARAM_CHANNEL_SELECTED_STATCODE = "channel_selection";
    /**
     * Final constants are copied into the classes that use them when those are compiled, so
     * changing a value here needs every user rebuilt, or writers and readers will disagree on the
     * key.
     */
    public static final String KEY_PARAM_VIDEO = "video";
    public static final String KEY_PARAM_VIDEO_SOURCE = "videoSource";
    public static final String KEY_PARAM_VIDEO_FOR_SHORT = "shortVideo";
    public static final String KEY_PARAM_AD = "adParam";
    public static final String KEY_PARAM_STREAM_ID = "streamID";
    public static final String KEY_PARAM_SEARCH = "search";
    public static final String KEY_PARAM_HOME_SPECIAL_COLUMN_ID_SELECTED = "column_id_selection";
    public static final String KEY_PARAM_IS_FROM_PUSH = "is_from_push";
    public static final String KEY_PARAM_IS_FROM_RANKING = "is_from_ranking";
    public static final String KEY_PARAM_NOTIFY_MINE_INDEX = "notify_mine_index";
    public static final String KEY_PARAM_DIALOG_PARAMS = "params";
    public static final String KEY_PARAM_IS_PLAY_BY_VID = "play_by_vid";
    public static final String KEY_PARAM_IS_NEED_FULL_PLAY = "isNeedFullPlay";
    public static final String KEY_PARAM_4K_ID = "4k_movie_clip";
    public static final String KEY_PARAM_4K_BG = "activity_bg";
    public static final String KEY_PARAM_4K_END_BG = "4kactivity_end_bg";
    /** parameter for VIP store type  */
    public static final String KEY_STORE_TYPE = "key_vip_store_type";
    //传递数据中表示之前的页面
    public static final String KEY_PARAM_IS_FROM_LAUNCHER = "isFromLauncher";
    //参数存储
    public static final String MEDIA_INFO_KEY = "media_item_info";
    public static final String REPRESENTATION_SOURCE = "login";
    public static final String PLAY_INFO = "playInfo";
    public static final String FEE_KEY = "fee_info";
    public static final String FEE_STATE = "fee_state";
    public static final String KEY_FRAGMENT_INDEX = "key_fragment_index";
    public static final String KEY_SEARCH_RESULT_ACTIVITY_KEY_WORD = "keyWord";
    public static final String KEY_LOGIN_SOURCE_FROM = "key_login_source_from";
    /** [key]VIP登录入口是否为 收藏与VIP（区分两者） */
    public static final String KEY_LOGIN_DISTINGUISH_COLLECTION_AND_VIP = "key_login_distinguish_collection_and_vip";
    public static final String KEY_PARAM_USER_RECORD = "user_record";
    public static final String KEY_PARAM_VCOUNT = "vcount";
    public static final String KEY_PARAM_VIDEO_LIST = "video_list";
    public static final String KEY_PARAM_CHANNEL_ID = "channelId";
    //加载内容页面参数
    public static final int LOAD_ALBUM = 20000;
    public static final int LOAD_EPISODE = 20001;
    public static final int LOAD_FEE_VIDEO = 20002;
    public static final int LOAD_FEE_VIDEO_ERR = 20003;
    public static final int LOAD_AD = 20004;
    public static final int LOAD_AD_ERR = 20005;
    public static final int LOAD_PLAY_INFO = 20006;
    //清晰度
    public static final int SUPER_DEFINITION = 21;
    public static final int HIGH_DEFINITION = 1;
    public static final int ORIGINAL_DEFINITION = 31;
    public static final int DEFINITION_TYPE_SUPER = 21;
    public static final int DEFINITION_TYPE_HIGH = 1;
    public static final int DEFINITION_TYPE_NROMAL= 2;
    public static final int DEFINITION_TYPE_BLUE= 5;
    public static final int DEFINITION_TYPE_ORIGINAL = 31;
    public static final int FLUENCY_DEFINITION = 2;
    //画面比例
    public static final int RATIO_TYPE_16_9 = 3;
    public static final int RATIO_TYPE_4_3 = 4;
    public static final int RATIO_TYPE_FULL = 1;
    public static final int RATIO_TYPE_ORIGINAL = 2;
    //视频播放类型
    public static final int SINGLE_VIDEO = 0;
    public static final int SUBJECT_VIDEO = 1;
    //云端记录个数
    public static final int MAX_CLOUD_RECORD_AMOUNT = 200;
    public static final int MAX_LOCAL_COLLECT_RECORD = 120;
    public static final int MAX_LOCAL_SUBSCRIBE_RECORD = 200;
    public static final int MAX_LOCAL_PLAYHISTORY_RECORD = 150;
    //会员类型
    public static final int COMMON_USER = 0;
    public static final int SUPER_VIP_MEMBER = 1;
    public static final int COMMON_VIP_MEMBER = 6;
    public static final String VIP = "vip";
    public static final int RECORD_VID_COUNT_FOR_RECOMMEND = 10;
    /**
     * Both page sizes are 20 but are separate fields, so one can change without the other.
     */
    public static final int PAGE_SIZE = 20;
    public static final int LIVE_PAGE_SIZE = 20;
    public static final int RECOMMEND_DEFAULT_PAGE_SIZE = 100;
    public static final int DEFAULT_PAGE = 1;
    /**
     * The default order has the same value as NEWEST, so either field selects the same sort.
     */
    public static final String DEFAULT_ORDER = "upTime";
    /** 排序 */
    public static final String HOTEST = "playNum";
    public static final String NEWEST = "upTime";
    public static final String SCORE = "fscore";
    //平台类型
    public static final int PLAT_PHONE = 6;
    public static final int PLAT_TV = 10;
    public static final int RECORD_LOAD_PAGESIZE = 30;
    public static final int  RECORD_RECENT_COUNT = 5;
    public static final int RECORD_RECOMMEND_COUNT = 5;
    public static final int CHANNEL_PAGE_SIZE = 30;
    public static String CHECK_CHANNEL = "120008";
    public static String CHECK_KEY = "YOUR_CHECK_KEY";

    //OpenAPI排序参数
    public static final String OPENAPI_DEFAULT_ORDER = "1";
    public static final String OPENAPI_PLAY_NUM = "1";
    public static final String OPENAPI_NEWEST = "3";
    public static final String OPENAPI_SCORE = "4";
    /** 最受欢迎 */
    public static final String OPENAPI_DAY__PLAY_NUM = "5";
    public static final String OPENAPI_WEEK__PLAY_NUM = "7";
    //排行榜刷新频率
    public static final int RANK_DAY = 1;
    public static final int RANK_WEEK = 2;
    public static final int RANK_MONTH = 3;
    public static final int RANK_ALL = 4;
    //首页推荐访问cid
    public static final int CHANNEL_ID_OTHERNEWS = 25;
    public static final int CHANNEL_ID_OPENCOURSE = 21;
    public static final int CHANNEL_ID_DEPTH = 26;
    public static final int CHANNEL_ID_STAR_FASHION = 33;
    public static final int CHANNEL_ID_MUSIC = 24;
    public static final int CHANNEL_ID_FILM = 1;
    public static final int CHANNEL_ID_TV = 2;
    public static final int CHANNEL_ID_ENT = 7;
    public static final int CHANNEL_ID_DOCUMENTARY = 8;
    public static final int CHANNEL_ID_NEWS = 9;
    public static final int CHANNEL_ID_NEWS_CENTER = 13;
    public static final int CHANNEL_ID_ORIGINAL = 6;
    public static final int CHANNEL_ID_ENTERTAINMNET_OPEN_API = 13;
    public static final int CHANNEL_ID_NEWS_OPEN_API = 1300;
    public static final int CHANNEL_ID_MUSIC_OPEN_API = 24;
    public static final int CHANNEL_ID_OTHER_OPEN_API = 0;
    public static final int CHANNEL_ID_CARTOON = 16;
    /**
     * The ids 9001 to 9004 reuse the same values as the matching CHANNEL_CATECODE constants below.
     */
    public static final int CHANNEL_ID_PODCAST = 9001;
    public static final int CHANNEL_ID_LIVE = 9002;
    public static final int CHANNEL_ID_VIP = 9003;
    public static final int CHANNEL_ID_SOHU = 9004;
    public static final int CHANNEL_ID_OTHER = 0;
    //首页推荐访问cid
    public static final int CID_EDUCATION = 21;
    public static final int CID_STAR_FASHION = 33;

    //首页推荐访问cid
    public static final int CHANNEL_CATECODE_FASHION = 130;
    public static final int CHANNEL_CATECODE_MUSIC_OPENAPI = 121;
    public static final int CHANNEL_CATECODE_FILM_OPENAPI = 100;
    public static final int CHANNEL_CATECODE_TV_OPENAPI = 101;
    public static final int CHANNEL_CATECODE_ENT_OPENAPI = 106;
    public static final int CHANNEL_CATECODE_DOCUMENTARY_OPENAPI = 107;
    public static final int CHANNEL_CATECODE_CARTOON_OPENAPI = 115;
    public static final int CHANNEL_CATECODE_ORIGINAL_OPENAPI = 105;
    public static final int CHANNEL_CATECODE_NEWS_CENTER = 112;
    public static final int CHANNEL_CATECODE_NEWS_OPENAPI = 122;
    public static final int CHANNEL_CATECODE_PODCAST_OPENAPI = 9001;
    public static final int CHANNEL_CATECODE_LIVE_OPENAPI = 9002;
    public static final int CHANNEL_CATECODE_VIP_OPENAPI = 9003;
    public static final int CHANNEL_CATECODE_SOHU = 9004;

    /**
     * A mutable process-wide flag that starts as true; a write anywhere changes what every reader
     * sees.
     */
    public static boolean isFullSreen = true;

    /**
     * Matches the default constructor Java would add, so the class can still be instantiated.
     */
    public Constants() {
    }

}
