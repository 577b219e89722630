package com.cybenia.tv.vod.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;

import app.account.AppUtil;
import app.compress.MmkvUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sohu.android.plugin.utils.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * App-wide helpers: device and package info, the partner and platform numbers from the manifest
 * meta-data, and the small settings the app keeps between runs. Where app.account.AppUtil already
 * does the same work, the call is handed on to it.
 */
public final class Util {
    private static final String KEY_FIRST_ENTER_APP = "first_enter_app";
    private static final String KEY_FIRST_SHOW_HOME2 = "first_show_home2";
    private static final String KEY_FIRST_SKIP_AD = "first_skip_ad";
    private static final String KEY_FIRST_ENTER_CAROUSEL = "first_enter_carousel_player";
    private static final String KEY_CAROUSEL_LAST_CHANNEL_ID = "carousel_player_last_channel_id";
    private static final String KEY_CAROUSEL_LAST_CHANNEL_ORDER = "carousel_player_last_channel_order";
    private static final String KEY_CAROUSEL_LAST_CHANNEL_SMALL = "carousel_player_last_channel_small_screen";
    private static final String KEY_CAROUSEL_DEFINITION = "carousel_setting_definition";
    private static final String KEY_CAROUSEL_FRAME = "carousel_setting_frame";
    private static final String KEY_CAROUSEL_KEY = "carousel_setting_key";
    private static final String KEY_CAROUSEL_FOCUS = "carousel_setting_focus_position";
    private static final String KEY_DTS_MULTI_CHANNEL = "dts_multi_channel_enabled";
    private static final String KEY_SKIN_MD5 = "skin_md5";
    private static final String KEY_CHILD_CHANNEL_ID = "child_channel_id";
    private static final String KEY_LATEST_HOTSPOT_ID = "latest_hotspot_id";
    private static final String KEY_HOTSPOT_AUTO_CLOSED = "hotspot_auto_closed_";
    private static final String KEY_NEW_MSG_INFO = "new_msg_info";
    private static final String KEY_HISTORY_DURATION = "history_broadcast_duration";
    // The player parameters share the keys app.startup.PlayParamsObserver stores them under.
    private static final String KEY_PLAY_TYPE = "play_type";
    private static final String KEY_H265 = "play_h265";
    private static final String KEY_DTS = "dts_type";
    private static final String KEY_HUAPING = "huaping_type";
    private static final String KEY_HTTPS = "https_type";
    private static final String KEY_AD_FLAG = "ad_flag";
    private static final String KEY_BUY_COURSE = "show_buy_course";

    private Util() {
    }

    // ---- package, manifest meta-data and device ----

    public static String getPartnerNo(Context context) {
        return AppUtil.getPartnerNo(context);
    }

    public static int getPlatformId(Context context) {
        return AppUtil.getPlatformId(context);
    }

    /** The signed platform code sent as the "tk" header. */
    public static String getPlatformCode(Context context) {
        return AppUtil.getPlatformSign(context);
    }

    public static String getPartnerNo2(Context context) {
        return AppUtil.getSecondaryPartnerNo(context);
    }

    /** The signed platform code handed to the device constants beside the second partner number. */
    public static String getPlatformCode2(Context context) {
        return AppUtil.getPlatformSign(context);
    }

    public static String getSohuApiKey(Context context) {
        return AppUtil.getApiKey(context);
    }

    public static int getAppId(Context context) {
        return metaDataInt(context, "APP_ID");
    }

    public static int getProductId(Context context) {
        return metaDataInt(context, "PRODUCT_ID");
    }

    /** The SDK product key from the manifest; the test key when test is true. */
    public static String getProductKey(boolean test) {
        if (app.core.AppContext.context == null) {
            return "";
        }
        Object value = metaData(app.core.AppContext.context, test ? "PRODUCT_KEY_TEST" : "PRODUCT_KEY");
        return value == null ? "" : value.toString();
    }

    public static String getVersionName(Context context) {
        return AppUtil.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return AppUtil.getVersionCode(context);
    }

    public static String getDeviceName() {
        return AppUtil.getDeviceName();
    }

    public static String getManufactureName() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String getSystemModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getIpv4Addr(Context context) {
        return AppUtil.getLocalIpAddress(context);
    }

    /** Touch builds are those running on a device with a touch screen. */
    public static boolean isSupportTouchVersion(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isSameProcess(Context context, String processName) {
        return AppUtil.isCurrentProcess(context, processName);
    }

    public static boolean isOtherPackageOnStackTop(Context context) {
        return AppUtil.isOtherAppOnTop(context);
    }

    /** True when the top activity of the top task belongs to this app. */
    public static boolean isTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0) == null || tasks.get(0).topActivity == null) {
            return false;
        }
        return context.getPackageName().equals(tasks.get(0).topActivity.getPackageName());
    }

    /** Common request headers: the app's identity and device parameters. */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        String apiKey = getSohuApiKey(context);
        headers.put("api_key", apiKey == null ? "" : apiKey);
        headers.put("packageName", context.getPackageName());
        headers.put("productId", String.valueOf(getProductId(context)));
        headers.put("partnerNo", getPartnerNo(context));
        headers.put("sver", getVersionName(context));
        headers.put("model", encode(getSystemModel()));
        headers.put("android_system_version", encode(Build.VERSION.RELEASE));
        headers.put("fingerprint", AppUtil.getFingerprintParam());
        headers.put("manufacturer", encode(getManufactureName()));
        headers.put("version_sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("brand", encode(Build.BRAND));
        headers.put("app_id", String.valueOf(getAppId(context)));
        headers.put("plat", String.valueOf(getPlatformId(context)));
        return headers;
    }

    public static Map<String, String> genUploadDeviceInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("cpu", encode(Build.CPU_ABI));
        map.put("cpu2", encode(Build.CPU_ABI2));
        map.put("model", encode(Build.MODEL));
        map.put("version_release", encode(Build.VERSION.RELEASE));
        map.put("sdk_int", encode(String.valueOf(Build.VERSION.SDK_INT)));
        map.put("finger_print", AppUtil.getFingerprintParam());
        map.put("product", encode(Build.PRODUCT));
        map.put("manufacturer", encode(Build.MANUFACTURER));
        map.put("hardware", encode(Build.HARDWARE));
        map.put("device", encode(Build.DEVICE));
        map.put("host", encode(Build.HOST));
        map.put("brand", encode(Build.BRAND));
        map.put("board", encode(Build.BOARD));
        map.put("id", encode(Build.ID));
        map.put("serial", encode(Build.SERIAL));
        return map;
    }

    public static void uploadDeviceInfo(Context context) {
        AppUtil.reportDeviceInfo();
    }

    public static String getApkDownloadPath(Context context) {
        return AppUtil.getApkFilePath(context);
    }

    public static String getLivePlayExamDir(Context context) {
        File dir = context.getExternalFilesDir("livePlayExam");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "livePlayExam");
        }
        return dir.getAbsolutePath();
    }

    /** A path naming an existing local file is played as a file URI; anything else as given. */
    public static String getVideoPlayPath(Context context, String uri) {
        if (!TextUtils.isEmpty(uri) && uri.startsWith("/") && new File(uri).exists()) {
            return Uri.fromFile(new File(uri)).toString();
        }
        return uri;
    }

    // ---- text and numbers ----

    public static String encode(String param) {
        return AppUtil.urlEncode(param);
    }

    public static int convertStringToInt(String s) {
        return AppUtil.toInteger(s);
    }

    public static boolean convertStringToBoolean(String s) {
        return AppUtil.toBoolean(s);
    }

    public static boolean isNumber(String s) {
        return !TextUtils.isEmpty(s) && Pattern.compile("[0-9]+").matcher(s).matches();
    }

    public static String formatPrice(double price) {
        return AppUtil.formatDecimal(price);
    }

    public static String getTicketNumber(String number) {
        return AppUtil.formatPageCount(number);
    }

    public static <T> String getHintTV(T item) {
        return AppUtil.getEpisodeStatus(item);
    }

    /** Seconds as hh:mm:ss, each part padded to two digits. */
    public static String formatVideoLength(int seconds) {
        int min = seconds / 60;
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", min / 60, min % 60, seconds % 60);
    }

    public static int getTextViewStrWidth(String str, TextPaint paint) {
        return AppUtil.measureTextWidth(paint, str);
    }

    /** The picture URL resized to 640x360; other sizes keep the URL as it is. */
    public static String generateHorPicUrl(String url, int width, int height, int blur) {
        if (width == 640 && height == 360 && blur == 80) {
            return AppUtil.resizeImageUrl(url);
        }
        return url;
    }

    public static int getServerLoginUtype(String utype) {
        return AppUtil.getLoginType(utype);
    }

    public static int getSouthMediaLoginType(String utype) {
        return AppUtil.getThirdPartyLoginType(utype);
    }

    public static String getFileMD5(File file) {
        try {
            return MD5Utils.md5File(file);
        } catch (IOException e) {
            return null;
        }
    }

    // ---- images ----

    public static DisplayImageOptions getDefaultImageOption() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** The bitmap scaled into a width x height oval, ringed with a border of the given colour. */
    public static Bitmap makeRoundCorner(Bitmap bitmap, int width, int height, float borderWidth, int borderColor) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawOval(rect, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true), 0, 0, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            float half = borderWidth / 2;
            canvas.drawOval(new RectF(half, half, width - half, height - half), border);
        }
        return output;
    }

    // ---- first-run flags ----

    public static boolean isFirstEnterApp(Context context) {
        return PrefUtil.getBoolean(context, KEY_FIRST_ENTER_APP, true);
    }

    public static void setFirstEnterApp(Context context, boolean first) {
        PrefUtil.putBoolean(context, KEY_FIRST_ENTER_APP, first);
    }

    public static void setFirstShowHome2(Context context, boolean first) {
        PrefUtil.putBoolean(context, KEY_FIRST_SHOW_HOME2, first);
    }

    public static boolean isFirstSkipAd(Context context) {
        return PrefUtil.getBoolean(context, KEY_FIRST_SKIP_AD, true);
    }

    public static void setFirstSkipAd(Context context, boolean first) {
        PrefUtil.putBoolean(context, KEY_FIRST_SKIP_AD, first);
    }

    public static boolean isFirstEnterCarouselPlayer(Context context) {
        return PrefUtil.getBoolean(context, KEY_FIRST_ENTER_CAROUSEL, true);
    }

    public static void setFirstEnterCarouselPlayer(Context context, boolean first) {
        PrefUtil.putBoolean(context, KEY_FIRST_ENTER_CAROUSEL, first);
    }

    // ---- carousel player ----

    public static int getCarouselPlayerLastChannelId(Context context) {
        return PrefUtil.getInt(context, KEY_CAROUSEL_LAST_CHANNEL_ID, 0);
    }

    public static void putCarouselPlayerLastChannelId(Context context, int channelId) {
        PrefUtil.putInt(context, KEY_CAROUSEL_LAST_CHANNEL_ID, channelId);
    }

    public static int getCarouselPlayerLastChannelOrder(Context context) {
        return PrefUtil.getInt(context, KEY_CAROUSEL_LAST_CHANNEL_ORDER, 0);
    }

    public static void putCarouselPlayerLastChannelOrder(Context context, int order) {
        PrefUtil.putInt(context, KEY_CAROUSEL_LAST_CHANNEL_ORDER, order);
    }

    public static String getCarouselPlayerLastChannelInSmallScreen(Context context) {
        return PrefUtil.getString(context, KEY_CAROUSEL_LAST_CHANNEL_SMALL, "");
    }

    public static void putCarouselPlayerLastChannelInSmallScreen(Context context, String channelJson) {
        PrefUtil.putString(context, KEY_CAROUSEL_LAST_CHANNEL_SMALL, channelJson);
    }

    public static int getCarouselSettingDefinition(Context context) {
        return PrefUtil.getInt(context, KEY_CAROUSEL_DEFINITION, 0);
    }

    public static void putCarouselSettingDefinition(Context context, int definition) {
        PrefUtil.putInt(context, KEY_CAROUSEL_DEFINITION, definition);
    }

    public static int getCarouselSettingFrame(Context context) {
        return PrefUtil.getInt(context, KEY_CAROUSEL_FRAME, 0);
    }

    public static void putCarouselSettingFrame(Context context, int frame) {
        PrefUtil.putInt(context, KEY_CAROUSEL_FRAME, frame);
    }

    public static int getCarouselSettingKey(Context context) {
        return PrefUtil.getInt(context, KEY_CAROUSEL_KEY, 0);
    }

    public static void putCarouselSettingKey(Context context, int key) {
        PrefUtil.putInt(context, KEY_CAROUSEL_KEY, key);
    }

    public static int getCarouselSettingFocusPosition(Context context) {
        return PrefUtil.getInt(context, KEY_CAROUSEL_FOCUS, 0);
    }

    public static void putCarouselSettingFocusPosition(Context context, int position) {
        PrefUtil.putInt(context, KEY_CAROUSEL_FOCUS, position);
    }

    // ---- player parameters from the server ----

    public static int getPlayParams(Context context) {
        return MmkvUtils.getInt(KEY_PLAY_TYPE, 0);
    }

    public static void setPlayParams(Context context, int playType) {
        MmkvUtils.putInt(playType, KEY_PLAY_TYPE);
    }

    public static int getH265(Context context) {
        return MmkvUtils.getInt(KEY_H265, 0);
    }

    public static void setH265(Context context, int h265) {
        MmkvUtils.putInt(h265, KEY_H265);
    }

    public static int getDtsParams(Context context) {
        return MmkvUtils.getInt(KEY_DTS, 0);
    }

    public static void setDtsParams(Context context, int dts) {
        MmkvUtils.putInt(dts, KEY_DTS);
    }

    public static int getHuapingParams(Context context) {
        return MmkvUtils.getInt(KEY_HUAPING, 0);
    }

    public static void setHuapingParams(Context context, int huaping) {
        MmkvUtils.putInt(huaping, KEY_HUAPING);
    }

    public static void setHttpsParams(Context context, int https) {
        MmkvUtils.putInt(https, KEY_HTTPS);
    }

    public static void setCourseParams(Context context, int showBuyCourse) {
        MmkvUtils.putInt(showBuyCourse, KEY_BUY_COURSE);
    }

    public static int getADFlag() {
        return MmkvUtils.getInt(KEY_AD_FLAG, 0);
    }

    public static void setADFlag(int adFlag) {
        MmkvUtils.putInt(adFlag, KEY_AD_FLAG);
    }

    public static boolean getDtsMultiChannelEnabled(Context context) {
        return PrefUtil.getBoolean(context, KEY_DTS_MULTI_CHANNEL, false);
    }

    public static void setDtsMultiChannelEnabled(Context context, boolean enabled) {
        PrefUtil.putBoolean(context, KEY_DTS_MULTI_CHANNEL, enabled);
    }

    // ---- other stored values ----

    public static String getSkinMd5(Context context) {
        return PrefUtil.getString(context, KEY_SKIN_MD5, "");
    }

    public static void setSkinMd5(Context context, String md5) {
        PrefUtil.putString(context, KEY_SKIN_MD5, md5);
    }

    public static void setChildChannelId(Context context, long channelId) {
        PrefUtil.putLong(context, KEY_CHILD_CHANNEL_ID, channelId);
    }

    public static void putLatestHotspotId(Context context, long id) {
        PrefUtil.putLong(context, KEY_LATEST_HOTSPOT_ID, id);
    }

    /** How the hotspot notice of this id was closed: 1 by the user, -1 by its timer. */
    public static void putHotspotAutoClosed(Context context, long id, int closed) {
        PrefUtil.putInt(context, KEY_HOTSPOT_AUTO_CLOSED + id, closed);
    }

    public static String getNewMsgInfo(Context context, String defValue) {
        return PrefUtil.getString(context, KEY_NEW_MSG_INFO, defValue);
    }

    public static int getHistoryBroadcastDuration(Context context) {
        return PrefUtil.getInt(context, KEY_HISTORY_DURATION, 0);
    }

    // ---- meta-data ----

    private static Object metaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                return appInfo.metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int metaDataInt(Context context, String key) {
        Object value = metaData(context, key);
        return value instanceof Integer ? (Integer) value : AppUtil.toInteger(value == null ? null : value.toString());
    }
}
