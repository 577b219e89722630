/*
 * Sets up and tears down the app's process-wide services. init runs its setup only in the main
 * process: it configures logging, device IDs, the HTTP stack, push, crash reporting, and the
 * player and ad SDKs, and it starts several asynchronous server fetches whose results are stored
 * when they arrive. exitApp reverses much of this: it stops the log SDK and services, cancels the
 * hourly patch alarm, disables the push components and kills the app's processes. The static
 * IS_EXIT flag links the two, because init clears it and exitApp sets it, so only the first exit
 * after an init does the shutdown. Skin setup follows a fetch, compare-md5, download, swap and
 * load path.
 */
package com.cybenia.tv.vod.app;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sohu.android.plugin.STeamerConfiguration;
import com.sohu.android.plugin.app.ProxyService;
import com.sohu.news.mp.sp.SohuNewsService;
import com.sohu.news.mp.sp.ThirdPartyService;
import com.sohu.ott.ad.UrlFactory;
import com.sohu.ott.ads.sdk.SdkFactory;
import com.sohu.player.DLog;
import com.sohu.player.DecSohuBinaryFile;
import com.sohu.player.SohuMediaPlayer;
import com.sohu.push.SohuPushInterface;
import com.cybenia.tv.vod.account.login.LoginApi;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.api.OkHttpClientInstance;
import com.cybenia.tv.vod.lib.api.RetrofitApi;
import com.cybenia.tv.vod.lib.api.host.NcRetrofitHost;
import com.cybenia.tv.vod.lib.base.ActivityManagerUtil;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.login.LoginNetworkHelper;
import com.cybenia.tv.vod.lib.logsdk.manager.LogcatFileManager;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AdvertisingCopyModel;
import com.cybenia.tv.vod.lib.model.PlayParams;
import com.cybenia.tv.vod.lib.model.PushSwitchInfo;
import com.cybenia.tv.vod.lib.model.ResetData;
import com.cybenia.tv.vod.lib.model.SkinInfo;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.BuildConfig;
import com.sh.ott.video.ConfigBean;
import com.sh.ott.video.ShPlayerConfig;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.valsaro.base.utils.NetworkUtil;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.service.PatchDownloadService;
import com.cybenia.tv.vod.service.TimingService;
import com.cybenia.tv.vod.service.WebSocketService;
import com.cybenia.tv.vod.skin.config.SkinConfig;
import com.cybenia.tv.vod.skin.loader.SkinManager;
import com.valsaro.base.log.SdkLogger;
import interceptor.LoggingInterceptor;
import com.valsaro.sdk.ValsaRoPlayer;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SohuAppUtil {

    public static final boolean DEBUG_LOG_FILE = false;

    /* set once the app has started exiting */
    private static boolean IS_EXIT = false;

    /**
     * Initialization done at app start, only in the main process.
     */
    public static void init(final Context context) {
        // Cleared before the process check, so a call from any process re-arms exitApp, while the
        // rest of the setup runs only in the main process.
        IS_EXIT = false;

        // The whole setup is gated on the current process matching the package name, so other
        // processes of the app skip all of it.
        if (Util.isSameProcess(context, context.getPackageName())) {

            // App logging starts switched off; changeLogMode turns it back on together with the
            // other loggers.
            AppLogger.changeSwitch(false);

            LogcatFileManager.getInstance().init(false, UrlWrapper.BASE_URL);

            // The device GID is generated here, ahead of the log headers and the crash-report user
            // ID below, which both read a GID.
            DeviceConstant.getInstance().generateGID(context);
            DeviceConstant.setUa(context);

            // The HTTP client and then the Retrofit host are set up before any of the server
            // requests started further down.
            OkHttpClientInstance.init(context);

            RetrofitApi.get().initHost(NcRetrofitHost.class);

            String pgid = DeviceConstant.getPgid(context);
            // With no stored pgid, a passport GID request is sent with a null callback, so no
            // result is handled here.
            if (TextUtils.isEmpty(pgid)) {
                LoginApi.getPassportGid(context, null);
            }

            STeamerConfiguration.getInstance().setCheckUpgradeAuto(false);

            SohuPushInterface.enableAliveOnePixel(context, false);

            // Starts push work and then enables the push proxy components and WebSocketService;
            // exitApp undoes these.
            startPush(context);

            initLogSdk(context);

            // Sends the reset request only on a first start that has network; see
            // clearLoginUserData.
            clearLoginUserData(context);

            getAdCopy();

            HomeData.getLocationConfigInfo(context);

            // Player setup also starts the asynchronous play-parameter request, so the stored
            // player choices may arrive after init has returned.
            initPlayer(context);

            Util.uploadDeviceInfo(context);

            // The statistics SDK is started only for this one partner number, and the partner
            // number is also passed to it as the channel.
            if (Util.getPartnerNo(context).equals("1080033537")) {
                MiStatInterface.initialize(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", Util.getPartnerNo(context));
                MiStatInterface.setUploadPolicy(0, 0);
            }
            // Network-change broadcasts are registered only on API 24 and above.
            startNetCheck(context);

            SohuPushInterface.enableAliveOnePixel(context, false);

            // Ad and pay info is fetched only when a user is already logged in at startup.
            if (LoginUserInformationHelper.getHelper(context).getIsLogin()) {
                UserApi.getUserAdPayMsg(context);
            }

        }
    }

    /**
     * Fetches the advertising copy text.
     */
    private static void getAdCopy() {
        // On success the copy is handed to HomeData; errors and completion are ignored, so nothing
        // is stored when the request fails.
        NetworkApi.getAdvertisingCopy(new DisposableObserver<AdvertisingCopyModel>() {
            @Override
            public void onNext(AdvertisingCopyModel response) {
                HomeData.setAdvertisingCopy(response);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Starts the push SDK and enables its proxy components.
     */
    private static void startPush(Context context) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("debug", true);
        mBundle.putBoolean("superVisor", true);
        mBundle.putBoolean("showNoti", false);
        SohuPushInterface.startWork(context, mBundle);

        // Component setup runs after startWork, so once push is running its proxy services are
        // enabled and auto-resume is on.
        startPushSetting(context);
    }

    /**
     * Common headers attached to every log request.
     */
    private static HashMap<String, String> initLogHeaders(Context context) {
        // Each value is read once when this map is built, so the map is a snapshot of that moment.
        // This includes the login passport and user grade from the login_user_information prefs,
        // which are sent as an empty string and 0 when no user is stored.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("uid", DeviceConstant.getGid(context));
        headers.put("pro", "80");
        headers.put("pro_type", "80");
        headers.put("pro_form", "APK");
        headers.put("channel_id", Util.getPartnerNo(context));
        headers.put("apk_type", "10");
        headers.put("platform", String.valueOf(Util.getPlatformId(context)));
        headers.put("cv", Util.getVersionName(context));// clientVersion
        headers.put("md", DeviceConstant.getDeviceMacAddress(context));
        headers.put("pn", Build.MANUFACTURER);
        // startid is the build time in milliseconds, so each initLogSdk call gives the log session
        // a new value.
        headers.put("startid", String.valueOf(System.currentTimeMillis()));
        headers.put("passport", PrefUtil.getString(context, "login_user_information",
                "loginPassport", ""));
        headers.put("feetype", String.valueOf(PrefUtil.getInt(context,
                "login_user_information", "userGrade", 0)));
        headers.put("isonline", "true");
        headers.put("tk", Util.getPlatformCode(context));
        headers.put("licence_id", "SOUTH_MEDIA");
        return headers;
    }

    /**
     * Initializes the user behaviour log SDK and crash reporting.
     */
    public static void initLogSdk(final Context context) {
        // The request manager is initialized first and is then given the common header map that is
        // attached to every log request.
        RequestManager.getInstance().init(context, false, Util.getPartnerNo(context));
        RequestManager.getInstance().setCommonHeader(initLogHeaders(context));

        // Bugly crash reporting
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Crash reporting is set up on its own thread, so the caller does not wait for it;
                // the channel, version and package name come from the same helpers as the log
                // headers.
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
                strategy.setAppChannel(Util.getPartnerNo(context));
                strategy.setAppVersion(String.valueOf(Util.getVersionName(context)));
                strategy.setAppPackageName(context.getPackageName());
                CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

                CrashReport.putUserData(context, "platformid", String.valueOf(Util.getPlatformId(context)));
                // The crash user ID is the device GID, which init generated before calling this
                // method.
                CrashReport.setUserId(DeviceConstant.getInstance().getGID());
            }
        }).start();
    }

    /**
     * Configures the player stack in this order: SDK logging off, the play-parameter request
     * started, the player SDK initialized, the decoding step with a null second argument, the ad
     * SDK prepared, and the video config built from the GID, platform ID, partner number, version
     * name and flavor. The play-parameter result arrives asynchronously, so the SDKs below are
     * initialized before it is stored.
     */
    private static void initPlayer(Context context) {
        // log output of the ValsaRoPlayer SDK
        SdkLogger.changeSwitch(false);

        initPlayerParams(context);

        ValsaRoPlayer.init(context);

        DecSohuBinaryFile.dec2SBF(context, null);

        // ad SDK
        SdkFactory.getInstance().prepare(context, UrlFactory.host, Util.getPartnerNo(context), Util.getProductKey(false));
        // Ad SDK debug logging is turned on, even though the player SDK logger above is off.
        SdkFactory.getInstance().setDebugLogStatus(true);
        // player and ad SDK (AdApp: the ad host and its init task)
        ShPlayerConfig.initShVideo(context, new ConfigBean(false, false, false, DeviceConstant.getInstance().getGID(),
                Util.getPlatformId(context), Util.getPartnerNo(context), BuildConfig.VERSION_NAME, BuildConfig.FLAVOR, "", 6, false));
    }

    /**
     * Fetches and stores the player parameters.
     * @param context
     */
    private static void initPlayerParams(final Context context) {
        // The WebView user agent is sent with the play-parameter request and is an empty string if
        // it cannot be read.
        String ua = getUa(context);
        NetworkApi.getPlayParams(ua, new DisposableObserver<PlayParams>() {
            @Override
            public void onNext(PlayParams response) {
                // the player choice (the server's, or one kept from the settings) is stored and applied
                new app.startup.PlayParamsObserver(context).onNext(response);
                // After the observer has run, values are stored only for a non-null response whose
                // status is 0; any other status is left to the observer alone.
                if (response != null) {
                    if (response.status == 0) {
                        String id = Build.ID == null ? "" : Build.ID;
                        String host = Build.MODEL == null ? "" : Build.MODEL;
                        // Only logs a warning and changes no setting. For example, a Build.ID of
                        // KTU84M lacks KOT49H and LMY47V, so the bracketed test is false, its
                        // negation is true, and the warning is logged.
                        if (!(host.contains("ChangHong Android TV") && (id.contains("KOT49H") || id.contains("LMY47V")))
                                && id.contains("KTU84M")) {
                            AppLogger.w("Change System Player! TEMP!");
                        }
                        AppLogger.d("Player choice"+response.data);

                        Util.setPlayParams(context, response.data);
                        // The extended flags (H.265, DTS, huaping, ad flag, HTTPS and course
                        // display) are written only when extend is present; otherwise this code
                        // leaves the earlier stored values alone.
                        if (response.extend != null) {
                            AppLogger.d("Player extend data(h265,dts,huaping,adFlag):"
                                    + response.extend.h265 + "," + response.extend.dts + "," + response.extend.huaping + "," + response.extend.adFlag);
                            Util.setH265(context, response.extend.h265);
                            Util.setDtsParams(context, response.extend.dts);
                            Util.setHuapingParams(context, response.extend.huaping);
                            Util.setADFlag(response.extend.adFlag);
                            Util.setHttpsParams(context, response.extend.https);
                            Util.setCourseParams(context, response.extend.isShowBuyCourse);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("getPlayParams(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                AppLogger.d("getPlayParams(): onComplete()");
            }
        });
    }

    /**
     * The WebView User-Agent string. If the WebView User-Agent string has not been modified,
     * the return value of this method will be the same as returned by getDefaultUserAgent().
     * This value is used in the HTTP request for the 'User-Agent' header field.
     */
    private static String getUa(Context context) {
        // A throwaway WebView is created only to read the user-agent string from its settings; any
        // exception is logged and leaves the empty default.
        String ua = "";
        try {
            WebView webView = new WebView(context);
            ua = webView.getSettings().getUserAgentString();
        } catch (Exception e) {
            AppLogger.e("Get Web info fail !", e);
        }
        // Turns a null user agent into an empty string, so the caller always gets a non-null
        // value.
        ua = ua == null ? "" : ua;
        return ua;
    }

    private static void getPushSwitchInfo(final Context context) {
        // The server's data field is parsed as an integer. A value of 1 triggers a login through
        // LoginNetworkHelper, any other number does nothing, and a non-numeric value is caught and
        // printed.
        NetworkApi.getPushSwitch(new DisposableObserver<PushSwitchInfo>() {
            @Override
            public void onNext(PushSwitchInfo response) {
                AppLogger.d("getPushSwitch(): response = " + response);
                if (response != null) {
                    if (response.data != null) {
                        try {
                            int i = Integer.parseInt(response.data);
                            if (i == 1) {
                                LoginNetworkHelper helper = new LoginNetworkHelper(context);
                                helper.login();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("getPushSwitch(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                AppLogger.d("getPushSwitch(): onComplete()");
            }
        });
    }

    /**
     * Fetches the skin info.
     */
    private static void getSkinInfo(Context context) {
        // initSkin is called only for a status-0 response that has data; any other response, or an
        // error, leaves the skin untouched by this method.
        NetworkApi.getSkinInfo(new DisposableObserver<SkinInfo>() {
            @Override
            public void onNext(SkinInfo response) {
                if (response != null && response.getStatus() == 0 && response.getData() != null) {
                    initSkin(context, response.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                AppLogger.d("onErrorResponse in getConfigInfo, error = " + t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Initializes the skin: clears it, downloads a new one or loads the current one.
     */
    public static void initSkin(final Context context,
                                final SkinInfo.DataBean skinDataBean) {
        // The manager's init runs before every branch, so load, clear and the later load in
        // downloadSkin all follow it.
        SkinManager.getInstance().init(context);
        // There are three cases: no data loads the current skin, a nonzero status keeps or
        // replaces the skin by comparing md5s, and status 0 clears it.
        if (skinDataBean == null) {
            SkinManager.getInstance().load();
        } else if (skinDataBean.getStatus() != 0) {
            String md5 = Util.getSkinMd5(context);
            // If the stored md5 equals the server's md5, the existing skin is loaded with no
            // download. Any difference starts downloadSkin, including the empty value stored after
            // a clear compared against a non-empty server md5.
            if (md5.equals(skinDataBean.getMd5())) {
                SkinManager.getInstance().load();
            } else {
                downloadSkin(context, skinDataBean);
            }
        } else {
            SkinManager.getInstance().clear();
            // Resetting the stored md5 means a later nonzero-status response with an md5 will
            // download the skin again.
            Util.setSkinMd5(context, "");

        }
    }

    /**
     * Downloads the skin file and replaces the current one if its md5 matches.
     */
    private static void downloadSkin(final Context context,
                                     final SkinInfo.DataBean skinDataBean) {
        // Without a URL or an md5 the download cannot be fetched or verified, so the current skin
        // is loaded instead.
        if (skinDataBean == null
                || TextUtils.isEmpty(skinDataBean.getDownloadUrl())
                || TextUtils.isEmpty(skinDataBean.getMd5())) {
            SkinManager.getInstance().load();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // The download goes to a _tmp file beside the skin file, so the current skin
                    // stays in place until the new one passes the md5 check.
                    final File file = new File(SkinManager.getInstance().getSkinDir(), SkinConfig.getSkinFileName() + "_tmp");
                    try {
                        // A new OkHttpClient is used with the app's common headers from
                        // Util.getHeaders; execute blocks the thread, which is why this runs in
                        // doInBackground.
                        OkHttpClient okHttpClient = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(skinDataBean.getDownloadUrl())
                                .headers(Headers.of(Util.getHeaders(context)))
                                .build();

                        Response response = okHttpClient.newCall(request).execute();
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            fos = new FileOutputStream(file);
                            // Copies the response body into the temp file in chunks of up to 2048
                            // bytes until read returns -1.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();

                        } catch (IOException e) {
                            AppLogger.e(e.getMessage(), e);
                        } finally {
                            try {
                                if (is != null) is.close();
                                if (fos != null) fos.close();
                            } catch (IOException e) {
                                AppLogger.e(e.getMessage(), e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The md5 check runs even after a caught download error, so temp-file contents
                    // that do not hash to the expected md5 are deleted and the old skin is kept.
                    String md5 = Util.getFileMD5(file);
                    if (skinDataBean.getMd5().equals(md5)) {
                        // On a match, the old skin file is deleted, the temp file is renamed into
                        // its place and the new md5 is stored, so the next initSkin with the same
                        // md5 loads the skin instead of downloading it.
                        File skinFile = new File(SkinManager.getInstance().getSkinDir(), SkinConfig.getSkinFileName());
                        if (skinFile.exists()) {
                            skinFile.delete();
                        }
                        file.renameTo(skinFile);
                        Util.setSkinMd5(context, skinDataBean.getMd5());
                    } else {
                        file.delete();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // Runs on the main thread after the background work and loads whichever skin
                    // file is now in place, new or old.
                    SkinManager.getInstance().load();
                }
            }.execute();
        }
    }

    /**
     * On the first start with network, asks the server to reset the user's data.
     * @param context
     */
    public static void clearLoginUserData(final Context context) {
        // Both checks run on every init, so until a reset succeeds the request is sent again on
        // each later start that has network.
        if (Util.isFirstEnterApp(context)) {
            if (NetworkUtil.checkNetworkAvalible(context)) {
                resetData(context);
            }
        }
    }

    private static void resetData(final Context context) {
        NetworkApi.getResetData(new DisposableObserver<ResetData>() {
            @Override
            public void onNext(ResetData response) {
                AppLogger.d("getResetData(): response = " + response);
                if (response != null) {
                    // Only status 200 clears the first-enter flag; any other status, or an error,
                    // leaves it set for the next start.
                    if (response.getStatus() == 200) {
                        Util.setFirstEnterApp(context, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("getResetData(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                AppLogger.d("getResetData(): onComplete()");
            }
        });
    }

    /**
     * Starts the patch download service and repeats it every hour.
     *
     * @param context
     */
    private static void startPatchDownloadService(Context context) {
        // Runs the patch service once right away and then schedules it to repeat.
        Intent intent = new Intent(context, PatchDownloadService.class);
        context.startService(intent);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and this intent must stay equal to the ones in exitApp, whose cancel
        // finds the alarm by an equal PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 1000 * 60 * 60 = 3,600,000 ms, which is one hour; the first alarm fires one interval
        // from now, wakes the device, and then repeats hourly.
        long interval = 1000 * 60 * 60;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent);
    }

    /**
     * Stops services and push components, then kills the app's processes.
     */
    public static void exitApp(Context context) {
        // A second call while IS_EXIT is set only logs and returns, so the shutdown runs once
        // until init clears the flag.
        if (IS_EXIT) {
            AppLogger.w("Stopping!!! Waitting!!!");
            return;
        }
        IS_EXIT = true;
        stopLogSdk(context);
        stopTimingService(context);

        // Activities are cleared before any service or process is stopped.
        ActivityManagerUtil.clearActivityList();

        // Rebuilds the same service PendingIntent as startPatchDownloadService, so cancel removes
        // the hourly alarm.
        Intent intent = new Intent(context, PatchDownloadService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        // Turns off auto-resume of the push proxy before its services are stopped, the reverse of
        // startPushSetting.
        sohunewsPushStop(false);

        // The stop-and-disable pass runs twice. WebSocketService is stopped in it but, unlike the
        // three push services, is not disabled.
        for (int i = 0; i < 2; i++) {
            stopService(context, ProxyService.class);
            stopService(context, ThirdPartyService.class);
            stopService(context, SohuNewsService.class);
            stopService(context, WebSocketService.class);
            controlComponent(context, ProxyService.class, false);
            controlComponent(context, SohuNewsService.class, false);
            controlComponent(context, ThirdPartyService.class, false);
        }
        // Kills the app's sub-processes and then the current one.
        killProcess(context);
        if (SohuMediaPlayer.isSupportSohuPlayer()) {
            SohuMediaPlayer.destroyDRMEnvironment();
        }
    }

    private static void startPushSetting(final Context context) {
        // Turns auto-resume on and enables the three push components that exitApp disables.
        sohunewsPushStop(true);

        controlComponent(context, ProxyService.class, true);
        controlComponent(context, SohuNewsService.class, true);
        controlComponent(context, ThirdPartyService.class, true);
        // the phone remote's server, which exitApp stops with these services
        context.startService(new Intent(context, WebSocketService.class));
    }

    private static void killProcess(Context context) {
        AppLogger.d("Ready to kill all process!");
        handlerKill(context);
    }

    /**
     * Kills every running process whose name contains the package name followed by a colon, the
     * form Android gives an app's named sub-processes. The calling process is killed last, because
     * nothing in it runs after that call.
     */
    private static void handlerKill(Context context) {
        AppLogger.d("Start to kill all process!");
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // kill every sub-process of the app
            if (info != null && info.processName != null && info.processName.contains("com.cybenia.tv.vod:")) {
                AppLogger.d("Kill process: " + info.processName);
                android.os.Process.killProcess(info.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Enables or disables a component.
     *
     * @param context
     * @param cls
     * @param isable
     */
    public static void controlComponent(Context context, Class<?> cls, boolean isable) {
        AppLogger.d("Start to control component setting. " + isable);
        try {
            ComponentName componentName = new ComponentName(context, cls);
            PackageManager pm = context.getPackageManager();
            // 1 and 2 are PackageManager's enabled and disabled states. DONT_KILL_APP keeps the
            // running app alive while the setting changes, and any failure is only logged.
            pm.setComponentEnabledSetting(componentName, isable ? 1 : 2, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            AppLogger.e("Control component Fail! " + cls.getName(), e);
        }
    }

    private static void stopService(Context context, Class<?> cls) {
        AppLogger.d("Stop service: " + cls.getName());
        Intent intent = new Intent(context, cls);
        context.stopService(intent);
    }

    /**
     * Sets whether the push proxy service resumes automatically.
     * @param flag true: on, false: off
     */
    private static void sohunewsPushStop(boolean flag) {
        // true turns auto-resume of the push proxy service on and false turns it off; exceptions
        // from the configuration are logged and ignored.
        AppLogger.d("Push proxy service. " + flag);
        try {
            STeamerConfiguration.getInstance().setAutoResumeProxyService(flag);
        } catch (Exception e) {
            AppLogger.e("Stop push server! ", e);
        }
    }

    private static void getRunServiceList(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to 10000 running services, logs how many came back, and logs each one whose
        // short class name contains SohuNewsService or ThirdPartyService.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(10000);
        AppLogger.d("|JASON|Service number:" + services.size());
        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            ComponentName curServiceName = runningServiceInfo.service;
            String serviceName = curServiceName.getShortClassName();
            if (serviceName != null) {
                if (serviceName.contains("SohuNewsService") || serviceName.contains("ThirdPartyService")) {
                    AppLogger.d("|JASON|" + serviceName);
                }
            }
        }
    }

    /**
     * Starts the timing service.
     */
    public static void startTimingService(Context context) {
        Intent intent = new Intent(context, TimingService.class);
        context.startService(intent);
    }

    /**
     * Stops the timing service.
     *
     * @param context
     */
    public static void stopTimingService(Context context) {
        // exitApp calls this during shutdown, right after stopping the log SDK.
        Intent intent = new Intent(context, TimingService.class);
        context.stopService(intent);
    }

    /**
     * Stops the log SDK.
     */
    public static void stopLogSdk(Context context) {
        // exitApp calls this first, so the log SDK stops before services and processes go down.
        AppLogger.d("Stop logSDK and release it!");
        RequestManager.getInstance().stop();
    }

    private static void startNetCheck(final Context context) {

        // The callback is registered only on API 24 (N) and above; older devices get no broadcasts
        // from this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppLogger.d("startNetCheck");
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Uses a default NetworkRequest. Available, lost and losing each send the
            // action_net_changed broadcast, which receivers must match by that exact string; link
            // and capability changes are only logged.
            connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    AppLogger.d("onAvailable");
                    if (context != null) {
                        Intent intent = new Intent("action_net_changed");
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    AppLogger.d("onLost");
                    if (context != null) {
                        Intent intent = new Intent("action_net_changed");
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    AppLogger.d("onLosing");
                    if (context != null) {
                        Intent intent = new Intent("action_net_changed");
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    AppLogger.d("onLinkPropertiesChanged");
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    AppLogger.d("onCapabilitiesChanged");
                }
            });
        }
    }

    /**
     * Switches the player, app, SDK and HTTP logging together, with true turning them all on.
     */
    public static void changeLogMode(boolean isOnline) {
        DLog.setDLog(isOnline);
        AppLogger.changeSwitch(isOnline);
        SdkLogger.changeSwitch(isOnline);
        LoggingInterceptor.changeLogSwitch(isOnline);
    }

    private static void checkSNMRegister(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; its base activity is logged at debug level and its top
        // activity at error level.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                .getRunningTasks(1);
        if (runningTaskInfos != null) {
            if (runningTaskInfos.size() >= 1) {
                // the top task
                ActivityManager.RunningTaskInfo activity = runningTaskInfos.get(0);
                if (activity != null) {
                    AppLogger.d("Start activity:"
                            + activity.baseActivity.getClassName());
                    AppLogger.e("Start activity:"
                            + activity.topActivity.getClassName());
                }
            }
        }
    }
}
