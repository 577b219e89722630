/*
 * Static entry point to the monitoring SDK that forwards each call to the AppConfig singleton.
 * init must run first: most methods check AppConfig.isSdkInited and return early, or return null,
 * when it is false, and unInit closes AppConfig again. setDebug, setPermissionListener and
 * clearUserLoginInfo skip that check and reach the logger or AppConfig at any time.
 */
package com.sh.ott.video.monitor.api;

import android.content.Context;

import com.sh.ott.video.monitor.model.PlayerModel;
import com.sh.ott.video.monitor.utils.config.AppConfig;
import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SohuMonitor {
    public static final String TAG = "SohuMonitor";

    /**
     * 软件平台初始化，同app的Application类onCreate()方法中调用
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Repeated init calls are ignored once the SDK reports itself initialized.
        if (AppConfig.isSdkInited()) {
            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        LogMonitor.i(TAG, "SDK build time: " + dateFormat.format(new Date()));

        // Passes the application context, not the caller's context, into AppConfig.
        AppConfig.getInstance().init(context.getApplicationContext());
    }

    /**
     * 平台反初始化，在app的Application类onTerminate()方法中调用
     */
    public static void unInit() {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        AppConfig.close();
    }

    /**
     * 开始网络检测
     *
     * @param callback 检测回调
     */
    public static void startDetect(IDetectCallback callback) {
        // Even when the SDK is not initialized, the callback still gets a result,
        // detectResult(false, null), so a caller waiting on it is not left without an answer; a
        // null callback is tolerated.
        if (!AppConfig.isSdkInited()) {
            LogMonitor.w(TAG, "SDK is not inited.");
            if (callback != null) {
                callback.detectResult(false, null);
            }
            return;
        }
        // The first argument is passed as null here; only the callback is forwarded.
        AppConfig.getInstance().startDetect(null, callback);
    }

    /**
     * 传递播放监控数据
     *
     * @param type  播放类型
     * @param model 播放过程收集的信息
     */
    public static void sendMonitorData(int type, PlayerModel model) {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        // A null model is logged and dropped before it reaches AppConfig.
        if (model == null) {
            LogMonitor.w(TAG, "Receive player model null, please check it.");
            return;
        }
        AppConfig.getInstance().handlePlayerModel(type, model);
    }

    /**
     * 设置公共信息，包括用户唯一id，app版本号，app渠道号，登录用户passport信息
     *
     * @param uid        用户id
     * @param appVer     app版本号
     * @param appChannel app渠道号
     * @param passport   用户登录passport信息
     * @param appId      app应用id
     */
    public static void setBaseInfo(String uid, String appVer, String appChannel, String passport,String appId) {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        // Logs only whether a passport was given, never its content.
        LogMonitor.i(TAG, "uid = " + uid + " appVer = " + appVer + " appChannel=" + appChannel + " passport set=" + ConfigUtils.isNotBlank(passport));
        // Each value is forwarded only when non-blank, so a blank argument leaves its setter
        // uncalled instead of passing an empty value on.
        if (ConfigUtils.isNotBlank(uid)) {
            AppConfig.getInstance().setUid(uid);
        }
        if (ConfigUtils.isNotBlank(appVer)) {
            AppConfig.getInstance().setAppVer(appVer);
        }
        if (ConfigUtils.isNotBlank(appChannel)) {
            AppConfig.getInstance().setAppChannel(appChannel);
        }
        if(ConfigUtils.isNotBlank(appId)){
            AppConfig.getInstance().setAppId(appId);
        }
        if (ConfigUtils.isNotBlank(passport)) {
            AppConfig.getInstance().receiveUserLogingInfo(passport);
        }
    }

    /**
     * 设置打印日志
     */
    public static void setDebug(boolean isDebug) {
        LogMonitor.setDebug(isDebug);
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

    /**
     * 设置权限申请接口监听，可以帮助SDK来申请权限
     *
     * @param listener 权限接口
     */
    public static void setPermissionListener(PermissionAccessListener listener) {
        // No init check, so this reaches AppConfig.getInstance() even before init has run.
        AppConfig.getInstance().setPermissionListener(listener);
    }

    /**
     * 收集用户当前登录的用户名
     *
     * @param passport 用户在app端登录的id
     */
    public static void userLogined(String passport) {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        LogMonitor.i(TAG, "user logined.");
        // Unlike setBaseInfo, this forwards the passport with no blank check.
        AppConfig.getInstance().receiveUserLogingInfo(passport);
    }

    /**
     * user logout will clear the login info.
     */
    public static void clearUserLoginInfo() {
        LogMonitor.i(TAG, "user logout.");
        AppConfig.getInstance().clearUserLoginInfo();
    }

    /**
     * 设置用户id
     *
     * @param uid 用户id
     */
    public static void userId(String uid) {
        if (!AppConfig.isSdkInited()) {
            return;
        }
        // The uid is forwarded without the blank check that setBaseInfo applies.
        AppConfig.getInstance().setUid(uid);
    }

}
