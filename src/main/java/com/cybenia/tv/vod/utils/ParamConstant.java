/*
 * Gathers the string names of parameters as public compile-time constants, grouped by feature, so
 * every writer and reader of a parameter can refer to one value instead of repeating the literal.
 * No two constants here share a string, and a new key that reused one would be indistinguishable
 * from the existing key. Java inlines such constants into the classes that use them, so a changed
 * value takes effect only where those classes are recompiled.
 */
package com.cybenia.tv.vod.utils;

/**
 * All parameters list.
 */

public class ParamConstant {

    // TV home page param
    public static final String PARAM_AID = "aid";
    /**
     * cate_id and category_id are two distinct keys; one cannot be read with the other.
     */
    public static final String PARAM_CATE_ID = "cate_id";                // cateId
    public static final String PARAM_CATEGORY_ID = "category_id";        // categoryId
    public static final String PARAM_PRODUCER_ID = "producer_id";        // producerId
    public static final String PARAM_PRODUCER_SUB_ID = "producer_sub_id";
    public static final String PARAM_CHANNEL_ID = "channel_id";          // 频道Id
    public static final String PARAM_CHANNEL_LIST_ID = "channel_list_id";
    public static final String PARAM_CATECODE_FIRST = "catecode_first";
    public static final String PARAM_SUBCATE = "subcate";
    public static final String PARAM_VIDEO_FILTER = "video_filter";
    public static final String PARAM_VIDEO_FILTER_KEY = "video_filter_key";
    public static final String PARAM_VIDEO_FILTER_VALUE = "video_filter_value";
    public static final String PARAM_VIDEO_ORDER = "video_order";
    public static final String PARAM_VIDEO_TYPE = "video_type";
    public static final String PARAM_VIDEO_CATE_CODE = "video_cate_code";

    // TV 视频专辑/综艺相关
    public static final String PARAM_ALBUM_POSTER = "album_poster";
    public static final String PARAM_ALBUM_TITLE = "album_title";
    /**
     * The key text is carousel_vid, which does not follow the constant's name.
     */
    public static final String PARAM_CAROUSEL_EPISODE_VID = "carousel_vid";
    public static final String PARAM_ACTOR_ID = "actor_id";
    public static final String PARAM_ACTOR_NAME = "actor_name";
    public static final String PARAM_DIRECTOR_ID = "director_id";

    // 直播地址
    public static final String PARAM_LIVE_TV_URL = "live_tv_url";
    /**
     * The key keeps the spelling bakup, and readers must match it exactly.
     */
    public static final String PARAM_LIVE_TV_URL_BAKUP = "live_tv_url_bakup";
    public static final String PARAM_LIVE_TV_PIC = "live_tv_pic";

    // 热点
    public static final String PARAM_EVENT_ID = "event_id";

    //专题
    public static final String PARAM_SUBJECT_ID = "subject_id";
    public static final String PARAM_SUBJECT_PIC1 = "subject_pic1";
    public static final String PARAM_SUBJECT_PIC2 = "subject_pic2";
    public static final String PARAM_SUBJECT_SMALL_PIC = "subject_small_pic";

    // 标签
    public static final String PARAM_TAGID = "tagid";
    public static final String PARAM_LABEL_NORMAL = "label_normal";
    public static final String PARAM_LABEL_ID = "label_id";

    // pay
    public static final String PARAM_VIP = "is_vip";
    public static final String PARAM_PAY_TYPE = "pay_type";

    // home page param;
    public static final String PARAM_SELECT_TAB = "select_tab";
    public static final String PARAM_LEFT_INDEX = "left_index";
    public static final String PARAM_GO_HOME = "go_home";
    public static final String PARAM_GO_TO_MINE = "go_to_mine";
    public static final String PARAM_IS_BOOT = "is_boot";
    //from page path param
    public static final String PARAM_PAGE_SOURCE = "page_source";
    /**
     * These three lack the PARAM_ prefix, and their strings are camelCase or a single word rather
     * than snake_case.
     */
    public static final String PAGE_SOURCE_VIDEO_DETAIL = "videoDetailPage";
    public static final String PAGE_SOURCE_PLAYER = "playerPage";
    public static final String PAGE_SOURCE_TEENAGER = "teenager";
    public static final String PARAM_IS_FROM_BOOTACTIVITY = "is_from_bootactivity";
    public static final String PARAM_IS_SHOW_UPDATE = "is_show_update";
    /**
     * The key text is is_from_popup_window, not is_popup_window.
     */
    public static final String PARAM_IS_POPUP_WINDOW = "is_from_popup_window";
    public static final String PARAM_CHILD_HC_TYPE = "history_collection_type";
    public static final String PARAM_IS_NORMAL_LOGIN = "is_normal_login";
    public static final String PARAM_IS_DTS = "is_dts";

    public static final String PARAM_SEARCH_TXT = "search_txt";
    public static final String PARAM_IS_VOICE_SEARCH = "is_voice_search";

    public static final String PARAM_SOURCE = "source";
    /**
     * These two keys carry a param_ prefix that the keys around them lack.
     */
    public static final String PARAM_DELAY = "param_delay";
    public static final String PARAM_CHILD = "param_child";

    //直播参数
    public static final String PARAM_LOOP_CHANNEL_ID = "loop_channel_id";
    public static final String PARAM_LIVE_TYPE = "live_type";
    public static final String PARAM_LIVE_ANCHOR_ID = "live_anchor_id";
    public static final String PARAM_LIVE_ROOM_ID = "live_room_id";
    public static final String PARAM_IS_FROM_CAROUSEL = "is_from_carousel";

    /**
     * cate_show_header and tag_pos follow the live group but do not share its live_ prefix.
     */
    public static final String PARAM_CATE_SHOW_HEADER = "cate_show_header";
    public static final String PARAM_TAG_POS = "tag_pos";
    //sourceid
    public static final String PARAM_SOURCEID = "source_id";
    //pay source comefrom
    public static final String PARAM_PAY_SOURCE_COME_FROM = "pay_source_come_from";

    /**
     * The key text is new_video_detail_from, which does not follow the constant's name.
     */
    public static final String PARAM_FROM_PAGE = "new_video_detail_from";
    public static final String PARAM_VID = "vid";
}
