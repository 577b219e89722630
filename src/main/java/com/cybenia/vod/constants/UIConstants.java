/*
 * Holds the shared numeric ids, page sizes, sort keys and string keys that the rest of the program
 * refers to by name instead of by literal. Many names share a value, so code comparing against one
 * name also matches the other, and a switch cannot list both as separate cases. Fields marked
 * final are compile-time constants copied into callers; the plain static ones can be reassigned at
 * run time by any code.
 */
package com.cybenia.vod.constants;

public class UIConstants {

    public static final int CHANNEL_ID_LIVE = 9002;

    /**
     * Same value as CHANNEL_ID_MUSIC_OPEN_API, so the two are interchangeable in comparisons.
     */
    public static final int CHANNEL_ID_MUSIC = 24;

    public static final int CHANNEL_TYPE_LONG = 1;
    public static final int CHANNEL_TYPE_SHORT = 2;
    public static final int CHANNEL_TYPE_CUSTOM = 3;

    public static final int CHANNEL_PAGE_SIZE = 30;

    /**
     * Not final: these two, VIDEOCOUNT and the key strings below can be reassigned while the app
     * runs, and every reader then sees the new value.
     */
    public static String CHECK_CHANNEL = "120008";
    public static String CHECK_KEY = "YOUR_CHECK_KEY";

    /**
     * Equals CHANNEL_ID_STAR_FASHION, and CID_EDUCATION below equals CHANNEL_ID_OPENCOURSE.
     */
    public static final int CID_STAR_FASHION = 33;

    public static final int CID_EDUCATION = 21;

    public static int VIDEOCOUNT = 15;
    /**
     * Each key's value is its own name, except CATEGORY_ID, whose value drops the underscore.
     */
    public static String SUBID = "SUBID";
    public static String VIDEO = "VIDEO";
    public static String ORDERID = "ORDERID";
    public static String LOCAL_URL = "LOCAL_URL";
    public static String PLAYED_TIME = "PLAYED_TIME";
    public static String DIFINITION = "DIFINITION";
    public static String VIDEOTITLE = "VIDEOTITLE";
    public static String CATEGORY_ID = "CATEGORYID";

    /**
     * Channel id and catecode share 9003 here, as the live, podcast and SOHU pairs also do, so
     * either name yields the same number.
     */
    public static final int CHANNEL_ID_VIP = 9003;
    public static final int CHANNEL_CATECODE_VIP_OPENAPI = 9003;
    public static final int CHANNEL_ID_OTHER = 0;
    public static final int CHANNEL_ID_FILM = 1;
    public static final int CHANNEL_ID_TV = 2;
    public static final int CHANNEL_ID_CARTOON = 16;
    public static final int CHANNEL_ID_ENT = 7;
    public static final int CHANNEL_ID_ORIGINAL = 6;
    public static final int CHANNEL_ID_DOCUMENTARY = 8;
    public static final int CHANNEL_ID_NEWS = 9;
    public static final int CHANNEL_ID_DEPTH = 26;
    public static final int CHANNEL_ID_STAR_FASHION = 33;
    public static final int CHANNEL_ID_MUSIC_OPEN_API = 24;
    public static final int CHANNEL_CATECODE_ORIGINAL_OPENAPI = 105;
    public static final int CHANNEL_CATECODE_NEWS_OPENAPI = 122;
    public static final int CHANNEL_CATECODE_TV_OPENAPI = 101;
    public static final int CHANNEL_CATECODE_DOCUMENTARY_OPENAPI = 107;
    public static final int CHANNEL_CATECODE_CARTOON_OPENAPI = 115;
    public static final int CHANNEL_CATECODE_MUSIC_OPENAPI = 121;
    public static final int CHANNEL_CATECODE_FASHION = 130;
    public static final int CHANNEL_CATECODE_FILM_OPENAPI = 100;
    public static final int CHANNEL_CATECODE_NEWS_CENTER = 112;
    /**
     * Shares 13 with CHANNEL_ID_ENTERTAINMNET_OPEN_API.
     */
    public static final int CHANNEL_ID_NEWS_CENTER = 13;
    public static final int CHANNEL_CATECODE_ENT_OPENAPI = 106;

    // 直播对应的id 从9002开始
    public static final int CHANNEL_CATECODE_LIVE_OPENAPI = 9002;
    public static final int CHANNEL_ID_OPENCOURSE = 21;
    public static final int CHANNEL_ID_ENTERTAINMNET_OPEN_API = 13;
    public static final int CHANNEL_ID_NEWS_OPEN_API = 1300;
    public static final int CHANNEL_ID_OTHER_OPEN_API = 0;
    public static final int CHANNEL_ID_OTHERNEWS = 25;

    // 专辑视频和单视频类型
    public static final int SINGLE_VIDEO = 0;
    public static final int SUBJECT_VIDEO = 1;

    /**
     * The open-API order codes are strings, not ints; OPENAPI_DEFAULT_ORDER below has the same
     * value as OPENAPI_PLAY_NUM.
     */
    public static final String OPENAPI_NEWEST = "3";
    // 播放次数查询
    public static final String OPENAPI_PLAY_NUM = "1";
    // 评分排序查询
    public static final String OPENAPI_SCORE = "4";
    // 日排行查询
    public static final String OPENAPI_DAY__PLAY_NUM = "5";
    // 周排行查询
    public static final String OPENAPI_WEEK__PLAY_NUM = "7";

    public static final int PLAT_PHONE = 6;
    public static final int PLAT_TV = 10;
    public static final int DEFAULT_PAGE = 1;//默认的页码数。
    public static final int LIVE_PAGE_SIZE = 20;//直播请求页码数量
    /**
     * Same value as NEWEST, so the default order sorts on upTime.
     */
    public static final String DEFAULT_ORDER = "upTime";

    // 默认播放次数查询
    public static final String OPENAPI_DEFAULT_ORDER = "1";

    public static final String SCORE = "fscore";

    public static final String HOTEST = "playNum";

    public static final String VIP = "vip";

    public static final String NEWEST = "upTime";

    /**
     * RANK_ALL is 4, numbered after day, week and month rather than 0.
     */
    public static final int RANK_ALL = 4;

    public static final int RANK_DAY = 1;

    public static final int RANK_WEEK = 2;

    public static final int RANK_MONTH = 3;

    public static final int PAGE_SIZE = 20;

    public static final int CHANNEL_ID_PODCAST = 9001;
    public static final int CHANNEL_CATECODE_PODCAST_OPENAPI = 9001;

    public static final int CHANNEL_ID_SOHU = 9004;

    public static final int CHANNEL_CATECODE_SOHU = 9004;

    public static final int RECOMMEND_DEFAULT_PAGE_SIZE = 100;
}
