package com.calmelia.tv.player.ad;

import android.content.Context;

import com.calmelia.tv.player.util.PlayerPrefHelper;

/**
 * 广告开关接口
 */
public class Switcher {

    // 广告主开关
    private static final String KEY_MAIN_SWITCHER = "main_switcher";
    // 标清广告开关
    private static final String KEY_OAD_SWITCHER = "oad_switcher";
    // 贴片广告开关
    private static final String KEY_PAD_SWITCHER = "pad_switcher";
    // 开机广告开关
    private static final String KEY_OPEN_AD_SWITCHER = "open_ad_switcher";
    //ad p2p开关
    private static final String KEY_P2P_SWITCHER = "open_p2p_switcher";

    /**
     * 设置广告主开关
     * 
     * @param context
     * @param on
     */
    public static void putMainSwitcher(Context context, boolean on) {
        // Each setter and getter pair must use the same key constant; a mismatch would make the
        // getter always return the false default.
        PlayerPrefHelper.putBoolean(context, KEY_MAIN_SWITCHER, on);
    }

    /**
     * 获取广告主开关状态
     * 
     * @param context
     * @return
     */
    public static boolean isMainSwitcherOn(Context context) {
        // An unset key reads as false, so every ad switch is off until a matching put call has
        // stored true.
        return PlayerPrefHelper.getBoolean(context, KEY_MAIN_SWITCHER, false);
    }

    /**
     * 设置标清开关
     * 
     * @param context
     * @param on
     */
    public static void putOadSwitcher(Context context, boolean on) {
        PlayerPrefHelper.putBoolean(context, KEY_OAD_SWITCHER, on);
    }

    /**
     * 获取标清开关状态
     * 
     * @param context
     * @return
     */
    public static boolean isOadSwitcherOn(Context context) {
        return PlayerPrefHelper.getBoolean(context, KEY_OAD_SWITCHER, false);
    }

    /**
     * 设置贴片开关状态
     * 
     * @param context
     * @param on
     */
    public static void putPadSwitcher(Context context, boolean on) {
        PlayerPrefHelper.putBoolean(context, KEY_PAD_SWITCHER, on);
    }

    /**
     * 获取贴片开关状态
     * 
     * @param context
     * @return
     */
    public static boolean isPadSwitcherOn(Context context) {
        return PlayerPrefHelper.getBoolean(context, KEY_PAD_SWITCHER, false);
    }

    /**
     * 设置开机广告开关状态
     * 
     * @param context
     * @param on
     */
    public static void putOpenAdSwitcher(Context context, boolean on) {
        PlayerPrefHelper.putBoolean(context, KEY_OPEN_AD_SWITCHER, on);
    }

    /**
     * 获取开机广告开关状态
     * 
     * @param context
     * @return
     */
    public static boolean isOpenAdSwitcherOn(Context context) {
        // Like the other switches, this only reads the stored flag and does not consult the main
        // switch.
        return PlayerPrefHelper.getBoolean(context, KEY_OPEN_AD_SWITCHER, false);
    }

    /**
     * 设置ad p2p开关状态
     * 
     * @param mContext
     * @param open
     */
    public static void putP2PSwitcher(Context mContext, boolean open) {
        // This persists through PlayerPrefHelper, so the value outlives the process and is read
        // back by isP2PSwitcherOn with any Context.
        PlayerPrefHelper.putBoolean(mContext, KEY_P2P_SWITCHER, open);
    }

    /**
     * 获取ad p2p开关状态
     * 
     * @param context
     * @return
     */
    public static boolean isP2PSwitcherOn(Context context) {
        // The stored key is "open_p2p_switcher", so the P2P value lives under a name starting with
        // "open_"; renaming this string leaves values already saved under the old key unread.
        return PlayerPrefHelper.getBoolean(context, KEY_P2P_SWITCHER, false);
    }
}
