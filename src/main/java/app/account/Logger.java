package app.account;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cybenia.tv.vod.lib.utils.DeviceConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.debug.VodLogger;
import app.network.AppContextHolder;
import app.player.control.ToggleListener;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The app's log calls, handed on to {@link VodLogger} (a tag is written in front of the message),
 * and the device and account values the requests send, read from {@link DeviceConstant},
 * the app's meta-data and {@link UserSession}.
 */
public final class Logger {

    /** Whether the pause ad is on screen; set by the pause ad view. */
    public static boolean adPauseShowing;

    /** Told when the pause ad is shown or hidden. */
    public static ToggleListener callback;

    private Logger() {
    }

    private static Context context() {
        return AppContextHolder.appContext;
    }

    private static String tagged(String tag, String message) {
        return tag + ": " + message;
    }

    // ---- logging ----

    public static void d(String tag, String message) {
        VodLogger.debug(tagged(tag, message));
    }

    public static void i(String tag, String message) {
        VodLogger.info(tagged(tag, message));
    }

    public static void v(String message) {
        VodLogger.verbose(message);
    }

    public static void e(String tag, Throwable throwable) {
        VodLogger.logError(tagged(tag, String.valueOf(throwable)));
    }

    public static void info(String message) {
        VodLogger.info(message);
    }

    public static void info(String tag, String message) {
        VodLogger.info(tagged(tag, message));
    }

    public static void infoTag(String tag, String message) {
        info(tag, message);
    }

    public static void logInfo(String message) {
        VodLogger.info(message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logTaggedInfo(String tag, String message) {
        info(tag, message);
    }

    public static void log(String message) {
        VodLogger.log(message);
    }

    public static void log(String tag, String message) {
        VodLogger.log(tagged(tag, message));
    }

    public static void debug(String message) {
        VodLogger.debug(message);
    }

    public static void debug(String tag, String message) {
        VodLogger.debug(tagged(tag, message));
    }

    public static void debugTag(String tag, String message) {
        debug(tag, message);
    }

    public static void logDebug(String message) {
        VodLogger.debug(message);
    }

    public static void logTaggedDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void trace(String tag, String message) {
        VodLogger.verbose(tagged(tag, message));
    }

    public static void warn(String tag, String message) {
        VodLogger.warn(tagged(tag, message));
    }

    public static void error(Throwable throwable) {
        VodLogger.logError(throwable);
    }

    public static void error(String tag, Throwable throwable) {
        VodLogger.logError(tagged(tag, String.valueOf(throwable)));
    }

    public static void logError(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logException(Throwable throwable) {
        VodLogger.logError(throwable);
    }

    // ---- device and account values ----

    public static String getGid() {
        return DeviceConstant.getGid(context());
    }

    /** The licence account, guid, device id and QR code key are all the device gid. */
    public static String getGuid() {
        return getGid();
    }

    public static String getDeviceId() {
        return getGid();
    }

    public static String getSerialNo() {
        return getGid();
    }

    public static String getLicenseId() {
        return getGid();
    }

    public static String getAccountNo() {
        return getGid();
    }

    public static String getLoginAccount() {
        return getGid();
    }

    public static String getQrcodeKey() {
        return getGid();
    }

    public static String getPgid() {
        return DeviceConstant.getPgid(context());
    }

    /** The gid field of the passport polling request, which the passport API takes as the pgid. */
    public static String getPollingInfo() {
        return getPgid();
    }

    public static String getUserAgent() {
        return DeviceConstant.getUa(context());
    }

    public static String getRawMac() {
        return DeviceConstant.getDeviceMacAddress(context());
    }

    public static String getMac() {
        return getRawMac();
    }

    public static String getMacAddress() {
        return getRawMac();
    }

    /** The app's PARTNER_NO meta-data, "0" when it is absent (as {@code AppUtil.getPartnerNo}). */
    public static String getPartnerNo() {
        Bundle metaData = metaData();
        Object partnerNo = metaData == null ? null : metaData.get("PARTNER_NO");
        return partnerNo == null ? "0" : partnerNo.toString();
    }

    public static String getPartner() {
        return getPartnerNo();
    }

    public static String partner() {
        return getPartnerNo();
    }

    public static String getPn() {
        return getPartnerNo();
    }

    public static String getChannel() {
        return getPartnerNo();
    }

    public static String getPlat() {
        Bundle metaData = metaData();
        return String.valueOf(metaData == null ? 0 : metaData.getInt("PLATFORM_ID"));
    }

    private static Bundle metaData() {
        try {
            Context context = context();
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            VodLogger.debugWithError(e.getMessage(), e);
            return null;
        }
    }

    public static String getPassport() {
        return UserSession.getPassport();
    }

    public static String getLocalPassport() {
        return getPassport();
    }

    /** Salt put in front of the platform and channel signatures; the real one is not part of this source. */
    public static String getSignPrefix() {
        return "YOUR_SIGN_SALT";
    }

    public static String getSignSalt() {
        return getSignPrefix();
    }

    /** md5 of the parameters sorted by key and joined as "k=v&amp;k=v" (null values as ""). */
    public static String buildVerify(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = params.get(key);
            sb.append(key).append('=').append(value == null ? "" : value);
        }
        return DigestUtil.digestHex(sb.toString());
    }

    public static String signParams(Map<String, String> params) {
        return buildVerify(params);
    }

    /** Lets a collector see a value only when it differs from the one before. */
    public static <T> Flow<T> wrapFlow(Flow<T> flow) {
        return FlowKt.distinctUntilChanged(flow);
    }
}
