/*
 * Static facade that host apps call to set up and drive the monitoring SDK. Every call is
 * forwarded to the AppConfig singleton. Most calls return silently, or return null, while
 * isSdkInited is false, so init has to run first. setDebug, setPermissionListener and
 * clearUserLoginInfo skip that check.
 */
package com.sohu.monitor.api;

import com.sh.ott.video.monitor.api.IDetectCallback;
import com.sh.ott.video.monitor.api.PermissionAccessListener;

import android.content.Context;

import com.sh.ott.video.monitor.model.PlayerModel;
import com.sh.ott.video.monitor.utils.config.AppConfig;
import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SohuMonitor {
    private static final String TAG = "SohuMonitor";

    /**
     * 设置 userId
     */
    public static void userId(String userId) {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        // When called before init, the id is dropped rather than kept for later.
        AppConfig.getInstance().setUid(userId);
    }

    /**
     * 用户已经登录的情况下，回传用户信息
     *
     * @param userPasspord 用户登录信息
     */
    public static void userLogined(String userPasspord) {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        LogMonitor.i(TAG, "user logined.");
        AppConfig.getInstance().receiveUserLogingInfo(userPasspord);
    }

    /**
     * SDK 初始化
     */
    public static void init(Context context) {
        // The guard makes init do nothing while the SDK already reports itself as inited. Only the
        // application context is passed on, so an Activity given here is not what AppConfig
        // receives.
        if (!AppConfig.isSdkInited()) {
            LogMonitor.i(TAG, "SDK build time: " + new SimpleDateFormat("yyyyMMddHHmm").format(new Date()));
            AppConfig.getInstance().init(context.getApplicationContext());
        }
    }

    /**
     * 业务方用户退出登录呼叫本接口
     */
    public static void clearUserLoginInfo() {
        LogMonitor.i(TAG, "user logout.");
        // This method does not check isSdkInited, so it reaches AppConfig.getInstance() even
        // before init.
        AppConfig.getInstance().clearUserLoginInfo();
    }


    /**
     * 业务方发送统计指标
     *
     * @see PlayerModel
     */
    public static void sendMonitorData(int vrGlass, PlayerModel model) {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        if (model == null) {
            LogMonitor.w(TAG, "Receive player model null, please check it.");
            return;
        }
        AppConfig.getInstance().handlePlayerModel(vrGlass, model);
    }

    /**
     * setBaseInfo 可只设置用户信息，或者只设置APP 版本号渠道号。
     */
    public static void setBaseInfo(String userId, String appVer, String appChannel, String userPasspordInfo) {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        // Only whether a passport is set is logged, never its text.
        LogMonitor.i(TAG, "uid = " + userId + " appVer = " + appVer +" appChannel=" + appChannel + " passport set=" + ConfigUtils.isNotBlank(userPasspordInfo));
        // Each value is applied only when it is not blank. A caller can therefore update version
        // and channel while passing null for the user fields, and a blank argument never clears a
        // stored value.
        if (ConfigUtils.isNotBlank(userId)) {
            AppConfig.getInstance().setUid(userId);
        }

        if (ConfigUtils.isNotBlank(appVer)) {
            AppConfig.getInstance().setAppVer(appVer);
        }

        if (ConfigUtils.isNotBlank(appChannel)) {
            AppConfig.getInstance().setAppChannel(appChannel);
        }

        if (ConfigUtils.isNotBlank(userPasspordInfo)) {
            AppConfig.getInstance().receiveUserLogingInfo(userPasspordInfo);
        }
    }

    /**
     * SDK将会使用到的Context及对应的权限。
     */
    public static void setPermissionListener(PermissionAccessListener accessListener) {
        // This method is not guarded by isSdkInited; it goes to AppConfig.getInstance() whether or
        // not init has run.
        AppConfig.getInstance().setPermissionListener(accessListener);
    }

    /**
     * 连通性检测接口
     *
     * @param detectCallback 检测结果
     */
    public static void startDetect(IDetectCallback detectCallback) {
        if (!AppConfig.isSdkInited()) {
            LogMonitor.w(TAG, "SDK is not inited.");
            // Before init the callback still gets an answer, false with a null model, so callers
            // should not assume the model is present; a null callback is simply skipped.
            if (detectCallback != null) {
                detectCallback.detectResult(false, null);
            }
            return;
        }
        AppConfig.getInstance().startDetect(null, detectCallback);
    }

    /**
     * 设置是否输出调试日志
     */
    public static void setDebug(boolean isDebug) {
        LogMonitor.setDebug(isDebug);
    }

    /**
     * 关闭 SDK
     */
    public static void unInit() {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        AppConfig.close();
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        if (!AppConfig.isSdkInited()) {
            return null;
        }
        return AppConfig.getInstance().getUid();
    }
}
