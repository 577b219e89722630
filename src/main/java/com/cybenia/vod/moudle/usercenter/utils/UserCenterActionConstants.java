/*
 * Holds the action strings for user-center events and the integer codes that record which screen
 * started a login.
 */
package com.cybenia.vod.moudle.usercenter.utils;

public class UserCenterActionConstants {
    public static final String ACTION_USER_SHOP_INFORMATION_CHANGED = "action_user_shop_information_changed";
    public static final String ACTION_MODIFICATION_NICK_NAME_SUCCESS = "action_modification_nick_name_success";
    public static final String ACTION_DELETE_MESSAGE_ITEM = "action_delete_message_item";
    public static final String ACTION_UPGRADE_MESSAGE_READED = "action_upgrade_message_readed";
    public static final String ACTION_SUBSCRIBE_MESSAGE_READED = "action_subscribe_message_readed";
    public static final String ACTION_NOTIFY_MESSAGE_READED = "action_notify_message_readed";

    /**
     * Codes 1 to 9 are all distinct, one per entry point; 8 and 9 carry the same pop-up-panel
     * label but remain separate values.
     */
    public static final int LOGIN_FROM_HOME_PAGE = 1;
    public static final int LOGIN_FROM_VIDEO_DETAIL_PAGE = 2;
    public static final int LOGIN_FROM_VIDEO_DETAIL_PAGE_PLAY_BLUE_RAY = 3;
    public static final int LOGIN_FROM_CALENDAR_PAGE = 4;
    public static final int LOGIN_FROM_USERSHOP = 5;//会员中心我的片单
    public static final int LOGIN_FROM_MY_ORDER = 6;   //我的订单
    public static final int LOGIN_FROM_LOGIN = 7;//登陆中心
    public static final int LOGIN_FROM_FEE = 8;//弹出面板
    public static final int LOGIN_FROM_FEE_CLICK = 9;//弹出面板
}
