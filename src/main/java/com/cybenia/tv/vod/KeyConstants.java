package com.cybenia.tv.vod;

/**
 * intent构造时的key统一设置为常量
 */

public class KeyConstants {
    /**
     * Live进入的channelId
     */
    public static final String KEY_PARAM_CHANNEL_ID = "channelId";
    /**
     * HomePage进入feature page时的数据
     */
    public static final String KEY_PARAM_VIDEO_LIST = "video_list";
    /**
     * 播放页推荐列表进入播放页
     */
    public static final String KEY_PARAM_IS_PLAY_BY_VID = "play_by_vid";
    /**
     * 记录流、收藏流点击进入播放页
     */
    public static final String KEY_PARAM_RECORD_AND_COLLECT = "record_collect";
    /**
     * 登陆界面传回用户名
     */
    public static final String KEY_PARAM_LOGIN_NAME = "user_name";
    /**
     * 登陆界面传回密码
     */
    public static final String KEY_PARAM_LOGIN_PASSWORD = "user_pwd";
    /**
     * 从播放页推荐列表进入播放页
     */
    public static final String KEY_PARAM_RECOMMEND_PLAY_BY_VID = "from_recommend_play_by_vid";
    /**
     * 标签进入的video id
     */
    public static final String KEY_PARAM_VIDEO = "video";
    /**
     * tag点击后设置tag的vcount
     */
    public static final String KEY_PARAM_VCOUNT = "vcount";
    /**
     * 跳转搜索页传的必要参数
     */
    public static final String KEY_PARAM_SEARCH = "search";

    /**
     * 用于dialog传输的参数
     */
    public static final String KEY_PARAM_DIALOG_PARAMS = "params";

    /**
     * 网络访问错误尝试获取服务端返回信息
     */
    public static final String KEY_PARAM_HTTP_ERR_MSG = "errMsg";

    /**
     * 是否属于黑名单限制播放视频
     */
    public static final String KEY_PARAM_VIDEO_IS_IN_BLACK_LIST = "isInBlackList";

}
