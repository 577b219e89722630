/*
 * Gathers app-wide integer and string codes that other classes compare against: page ids, content
 * categories, definition levels, list item and jump types, pay entry types, message types,
 * preference keys and timing values. Values repeat across groups and twice inside the page group.
 * A number such as 0x65 therefore means different things depending on which group the caller is
 * checking, and the group has to be known from context.
 */
package com.cybenia.tv.vod.lib.utils;

public class Constant {
    /**
     * REACT_VERSION is an int and SERVICE_VERSION is a string, so one is compared as a number and
     * the other as exact text.
     */
    public static final int REACT_VERSION = 2;
    public static final String SERVICE_VERSION = "2.6";
    public static final String DEFAULT_VERSION_TAG = "DEFAULT_VERSION";
    public static final String RECEIVER_TOKEN_ACTION = "com.sohu.app.receiver.token_expired";
    public static final String JS_BUNDLE_LOCAL_FILE = "index.android.bundle";
    public static final String LIVE_PLAY_EXAM_DIR = "live_play_exam";

    public static final int KEY_REVERSE = 1001;
    public static final int KEY_POSITIVE = 1002;
    public static final int INTERFAL_TIME = 1000;
    public static final int TIME_INTERVAL = 60;
    public static final int TIME_INTERVAL2 = 45;
    public static final int TIME_INTERVAL3 = 95;
    public static final int TIME_INTERVAL4 = 55;

    /**
     * Live page types run from 0 to 4 with no gaps.
     */
    public static final int LIVE_TYPE_INDEX = 0x00;
    public static final int LIVE_TYPE_BONUS = 0x01;
    public static final int LIVE_TYPE_INVITE = 0x02;
    public static final int LIVE_TYPE_RULE = 0x03;
    public static final int LIVE_TYPE_BONUS_DIALOG = 0x04;

    /**
     * SOURCE_DEFAULT and SOURCE_XIAOMI take the same 0 and 1 as HOME_SOURCE and CHILD_SOURCE
     * further down, so a source value alone does not say which set it came from.
     */
    public static final int SOURCE_DEFAULT = 0x00;
    public static final int SOURCE_XIAOMI = 0x01;

    /**
     * Privilege ids 1 and 6 leave 2 to 5 unnamed here.
     */
    public static final int PRIVILEGE_ID_NO_AD_MEMBER = 0x01;
    public static final int PRIVILEGE_ID_SOHU_MOVIE = 0x06;

    // 小米渠道 partnerNo
    public static final String PARTNER_NO_XIAOMI_STORE_CHANNEL = "1080033537";
    public static final String PARTNER_NO_FOR_TOUCH = "80151062";

    public static final int DATA_TYPE_VRS = 0x00;
    public static final int DATA_TYPE_VR = 0x01;
    public static final int DATA_TYPE_PGC = 0x02;
    /**
     * 0x1f4 is 500, well apart from the data types 0 to 2 above.
     */
    public static final int DATA_TYPE_SEARCH_ACTOR = 0x1f4;

    // 清晰度
    public static final int DEFINITION_HIGH = 1;
    /**
     * Definition levels are not ordered by value: HIGH is 1 and FLUENT is 2, and the 265 variants
     * sit at 261 to 267 in steps of two.
     */
    public static final int DEFINITION_FLUENT = 2;
    public static final int DEFINITION_SUPER = 21;
    public static final int DEFINITION_ORIGIN = 31;
    public static final int DEFINITION_BLUE = 32;
    public static final int DEFINITION_4K = 51;
    public static final int DEFINITION_HIGH265 = 261;
    public static final int DEFINITION_FLUENT265 = 263;
    public static final int DEFINITION_SUPER265 = 265;
    public static final int DEFINITION_ORIGIN265 = 267;

    public static final int MAX_TRY_COUNT = 2;
    public static final int PAGE_HOME = 1;
    public static final int PAGE_GRID_LIST = 2;
    public static final int PAGE_SEARCH = 3;
    public static final int PAGE_EXIT_RECOMMEND = 4;
    public static final int PAGE_HISTORY_RECORD = 5;
    public static final int PAGE_FAVOR_RECORD = 6;                      // 我的收藏
    public static final int PAGE_COLLECTION_RECORD = 7;                 // 我的追剧
    public static final int PAGE_BOOKED_RECORD = 8;
    public static final int PAGE_MY_PERSONAL_RECOMMEND = 9;
    public static final int PAGE_MY_VIP_RECOMMEND = 10;
    public static final int PAGE_PRODUCER = 11;
    public static final int PAGE_BOOT = 12;
    public static final int PAGE_MY_MESSAGE = 13;
    public static final int PAGE_CAROUSEL = 14;
    public static final int PAGE_ACTOR = 15;
    public static final int PAGE_DETAIL = 16;
    public static final int PAGE_H5 = 17;
    public static final int PAGE_LABEL_GRID_LIST = 18;
    public static final int PAGE_HOTSPOT = 19;
    /**
     * Shares 19 with PAGE_HOTSPOT, so the two are equal in any check by value and cannot both be
     * case labels in one switch.
     */
    public static final int PAGE_HOME_HISTORY = 19;
    public static final int PAGE_SUBJECT = 20;
    /**
     * Shares 20 with PAGE_SUBJECT, with the same effect as the pair above.
     */
    public static final int PAGE_RN = 20;
    public static final int PAGE_CHILD_SUB_PLAY = 21;
    public static final int PAGE_CHILD_LABEL_DETAIL = 22;
    public static final int PAGE_CHILD_CARTOON = 23;
    public static final int PAGE_CHILD_HISTORY = 24;
    public static final int PAGE_CHILD_COLLECTION = 25;
    public static final int PAGE_CHILD_HISTORY_GUESSLIKE = 26;
    public static final int PAGE_CHILD_SEARCH = 27;

    /**
     * List item types mix small codes (1, 4, 6, 7) with a run from 0x64 to 0x68, which is 100 to
     * 104.
     */
    public static final int DETAIL_VLIST_TYPE_SPECIAL = 0x64; /* 专辑信息 */
    public static final int DETAIL_VLIST_TYPE_ALBUM_4 = 0x01; /* 分集列表  | 预告片列表 */
    public static final int DETAIL_VLIST_TYPE_ALBUM_6 = 0x04;
    public static final int DETAIL_VLIST_TYPE_LABEL_3 = 0x06;
    public static final int DETAIL_VLIST_TYPE_ACTOR = 0x07;
    public static final int DETAIL_VLIST_TYPE_INTRO = 0x65;
    public static final int DETAIL_VLIST_TYPE_TRAILER = 0x66;
    public static final int DETAIL_VLIST_TYPE_TITLE = 0x67;
    public static final int DETAIL_VLIST_TYPE_LOADING = 0x68;

    /**
     * Jump types run from 1 to 5 and overlap the item type values above, so an int alone does not
     * say whether it is an item type or a jump type.
     */
    public static final int DETAIL_VLIST_JUMP_TYPE_RECOMMEND = 0x01; /* 猜你喜欢 */
    public static final int DETAIL_VLIST_JUMP_TYPE_LABEL_DETAIL = 0x02; /* 专辑二级页 */
    public static final int DETAIL_VLIST_JUMP_TYPE_ACTOR = 0x03; /* 演职人员 */
    public static final int DETAIL_VLIST_JUMP_TYPE_LABEL = 0x04; /* 专辑列表 */
    public static final int DETAIL_VLIST_JUMP_TYPE_SUB_GRID = 0x05; /* 子栏目 */

    /**
     * Category codes are not contiguous, and CATECODE_US_DRAMA at 10001 sits far outside the 100
     * to 213 range of the others.
     */
    public static final int CATECODE_MOVIE = 100;                       // 电影
    public static final int CATECODE_DRAMA = 101;                       // 电视剧
    public static final int CATECODE_US_DRAMA = 10001;                  // 美剧
    public static final int CATECODE_VARIETY = 106;                     // 综艺
    public static final int CATECODE_DOCUMENTARY = 107;                 // 纪录片
    public static final int CATECODE_COMIC = 115;                       // 动漫
    public static final int CATECODE_NEWS = 122;                        // 新闻
    public static final int CATECODE_FUNNY = 133;                       // 搞笑
    public static final int CATECODE_AUTO = 126;                        // 汽车
    public static final int CATECODE_COOK = 208;                        // 美食
    public static final int CATECODE_VR = 213;                        // VR

    /**
     * CHILD_TYPE_HISTORY and CHILD_TYPE_COLLECTION are 0 and 1, the same values as POSITION_ZERO
     * and POSITION_FIRST below.
     */
    public static final int CHILD_TYPE_HISTORY = 0x00;
    public static final int CHILD_TYPE_COLLECTION = 0x01;
    public static final int CHILD_SOURCE = 0x01;

    public static final int POSITION_ZERO = 0x00;
    public static final int POSITION_FIRST = 0x01;
    public static final int POSITION_SECOND = 0x02;

    // 全屏会话模式
    public static final int FRAME_ORIGIN   = 0x65;
    /**
     * 0x65 and 0x66 are 101 and 102, the same values as DETAIL_VLIST_TYPE_INTRO and
     * DETAIL_VLIST_TYPE_TRAILER.
     */
    public static final int FRAME_FULLSCREEN   = 0x66;

    public static final String EPISODE_OFFLINE = "episode_is_offline";

    public static final String KEY_VR_1 = "env_bg";
    public static final String KEY_VR_2 = "app_about";

    /**
     * Counted in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    public static final long TOTAL_TIME = 1800000L;// 半个小时
    public static final String REPORT_TIME = "report_time";
    public static final String TIMING = "timing";
    public static final String IS_TIMING = "is_timing";

    /**
     * These grow as 30, 90 and 365 rather than in exact proportion to 1, 3 and 12.
     */
    public static final int AMOUNT_ONE = 30;
    public static final int AMOUNT_THREE = 90;
    public static final int AMOUNT_TWELVE = 365;

    public static final int AMOUNT_SINGLE_PURCHASE = 2;
    /**
     * Pay entry types run from 0 to 3 with no gaps.
     */
    public static final int PAY_ENTER_TYPE_VIP = 0; // VIP
    public static final int PAY_ENTER_TYPE_SINGLE = 1;//付费选择单片类型
    public static final int PAY_ENTER_TYPE_VIP_AND_SINGLE = 2; //VIP和单片双选
    public static final int PAY_ENTER_TYPE_TICKET = 3; //用券

    public static final String TYPE_MSG_LOGIN = "login";
    public static final String TYPE_MSG_REGISTER = "register_success";
    public static final String TYPE_MSG_BIND = "bind_success";
    public static final String TYPE_MSG_PAY = "pay_success";
    public static final String TYPE_MSG_SCAN = "scan_success";
    public static final String TYPE_MSG_PLAY = "play_video";
    public static final String TYPE_MSG_SUBSCRIBE = "video_reserve";
    public static final String TYPE_MSG_COLLECTION = "video_update";

    public static final String KEY_VOD_AD = "ad_copy";
    public static final String KEY_VOD_PAY = "payment_page";
    public static final String KEY_VOD_PUSH = "push_switch";

    public static final String TYPE_TIME_HOT_SEARCH_NOW = "now";
    public static final String TYPE_TIME_HOT_SEARCH_WEEK = "week";
    public static final String TYPE_TIME_HOT_SEARCH_MONTH = "month";
    public static final String TYPE_TIME_HOT_SEARCH_TOTAL = "total";

    public static final String IS_FIRST_ENTER_SEARCH = "is_first_enter_search";

    public static final int HOME_SOURCE = 0x00;

    /**
     * Captcha types run from 1 to 4, with no entry at 0.
     */
    public static final int TYPE_CAPTCHA_REGISTER = 1;
    public static final int TYPE_CAPTCHA_LOGIN = 2;
    public static final int TYPE_CAPTCHA_BIND = 3;
    public static final int TYPE_CAPTCHA_UNBIND = 4;

    public static final int UPLOAD_TYPE_1 = 1;
    public static final int UPLOAD_TYPE_2 = 2;
    public static final int UPLOAD_TYPE_3 = 3;

    public static final String DEBUG_MODE_NO_CHECK = "nocheck"; // debug模式

    /**
     * 用户点数
     */
    public static final int USER_POINT_FIRST_LOGIN = 1;             // 首次登录
    /**
     * Point event ids continue from 2 to 10 after USER_POINT_FIRST_LOGIN, with no gaps or repeats.
     */
    public static final int USER_POINT_WECHAT = 2;  // 微信
    public static final int USER_POINT_BUY_MONTH_VIP = 3;             // 购买1个月vip
    public static final int USER_POINT_BUY_QUARTER_VIP = 4;             // 购买3个月季度vip
    public static final int USER_POINT_BUY_YEAR_VIP = 5;             // 购买12个月年vip
    public static final int USER_POINT_SIGN = 6;             // 签到
    public static final int USER_POINT_LBC = 7;
    public static final int USER_POINT_VIDEO_COUNT = 8;             // 播放视频数
    public static final int USER_POINT_VIDEO_TIME = 9;             // 播放视频时长
    public static final int USER_POINT_CONTINUE_BUY_VIP = 10;             // 续订VIP
}
