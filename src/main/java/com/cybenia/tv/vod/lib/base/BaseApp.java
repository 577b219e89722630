/*
 * Sets up the application process: in the main process only, it creates the device id, configures
 * the HTTP client, image loader, event logging, crash reporting and push, starts the network
 * service and may send a one-time reset request. The log headers and the reset request rely on the
 * device id and the HTTP client, so setup runs in that order. Activities register in a list of
 * weak references so exitApp can finish them all before it shuts down the services and kills the
 * process.
 */
package com.cybenia.tv.vod.lib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.sohu.ott.logsdk.manager.Root;
import com.sohu.push.SohuPushInterface;
import com.cybenia.tv.vod.lib.R;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.ResetData;
import com.cybenia.tv.vod.lib.service.NetworkService;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.valsaro.base.utils.NetworkUtil;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Apps that use this class name it in the manifest as their Application, so onCreate runs once per
 * process before any component starts.
 */
public class BaseApp extends Application {
    private static final String TAG = "BaseApp";
    private static final boolean DEBUG_LOG_FILE = false;

    /**
     * Holds weak references so a registered activity can still be collected after it is destroyed.
     * The list is created on the first addActivityToList call.
     */
    private List<WeakReference<Activity>> activityList;

    /**
     * Holds the intent that started NetworkService, so stopService stops that same service.
     */
    private Intent mNetworkService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs in every process of the app. Setup continues only when
        // Util.isSameProcess matches the process against the package name, so the SDKs start only
        // once.
        if (!Util.isSameProcess(this, this.getApplicationInfo().packageName))
            return ;
        Logger.setDebug(DEBUG_LOG_FILE);
        // Must come before initLogSdk and the crash setup, because both read the generated device
        // id.
        DeviceConstant.getInstance().generateGID(this);
        initVolley(this);
        initImageLoader(this);
        initLogSdk(this);
        initPush(this);
        startService();
        // Needs the request queue built by initVolley, because resetData adds its request to that
        // queue.
        clearLoginUserData();
        SohuPushInterface.startWork(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void stopLogSdk() {
        RequestManager.getInstance();
        RequestManager.stop();
    }

    public void initVolley(Context context) {
        VolleySingleton.getInstance().init(context, initHttpHeaders());
    }

    private Map<String, String> initHttpHeaders() {
        return Util.getHeaders(this);
    }

    private HashMap<String, String> initLogHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("uid", DeviceConstant.getGid(this));
        // The log headers are fixed when initLogSdk runs, so values that change later, such as a
        // login, are not reflected in them.
        headers.put("pro", "80");
        headers.put("pro_type", "80");
        headers.put("pro_form", "APK");
        headers.put("channel_id", String.valueOf(Util.getPartnerNo(this)));
        headers.put("apk_type", "10");
        headers.put("platform", String.valueOf(Util.getPlatformId(this)));
        headers.put("cv", Util.getVersionName(this));
        headers.put("md", "");
        headers.put("pn", Build.MANUFACTURER);
        // The current time in milliseconds at startup, so each launch of the app gets a new
        // startid.
        headers.put("startid", String.valueOf(System.currentTimeMillis()));
        headers.put("passport", "");
        headers.put("feetype", "0");
        headers.put("isonline", "true");
        return headers;
    }

    private HashMap<String, String> initCrashLogHeaders() {
        Root root = new Root();
        int isRoot = (root.isDeviceRooted() ? 1 : 0);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("msg", "crash");
        headers.put("uid", DeviceConstant.getGid(this));
        headers.put("poid", "80");
        headers.put("plat", String.valueOf(Util.getPlatformId(this)));
        headers.put("channelid", String.valueOf(Util.getPartnerNo(this)));
        headers.put("mfov", Build.MODEL);
        headers.put("mfo", Build.MANUFACTURER);
        headers.put("mosv", Build.VERSION.RELEASE);
        headers.put("cv", Util.getVersionName(this));
        headers.put("isroot", new Integer(isRoot).toString());
        return headers;
    }

    public void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // NORM_PRIORITY is 5, so loader threads run at priority 3, below the UI thread.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // put returns false and get returns null, so no bitmap is ever kept in memory and each
        // display reads from the disk cache or the network.
        config.memoryCache(new MemoryCache() {
            @Override
            public boolean put(String key, Bitmap value) {
                return false;
            }

            @Override
            public Bitmap get(String key) {
                return null;
            }

            @Override
            public Bitmap remove(String key) {
                return null;
            }

            @Override
            public Collection<String> keys() {
                return null;
            }

            @Override
            public void clear() {

            }
        });
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 100 * 1024 * 1024 = 104,857,600 bytes; files are named by the MD5 of their URI, set just
        // above.
        config.diskCacheSize(100 * 1024 * 1024); // 100 Mb
        config.tasksProcessingOrder(QueueProcessingType.FIFO);
        config.writeDebugLogs();
        DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder();
        // Hands the same header map that Volley uses to the downloader, so image requests can send
        // the same headers.
        displayBuilder.extraForDownloader(initHttpHeaders());
        displayBuilder.cacheOnDisk(true);
        displayBuilder.showImageForEmptyUri(R.drawable.vertical_default_big_poster);
        config.defaultDisplayImageOptions(displayBuilder.build());
        ImageLoader.getInstance().init(config.build());
    }

    public void initLogSdk(Context context) {
        RequestManager.getInstance().init(context, false);
        RequestManager.getInstance().setCommonHeader(initLogHeaders());
        // Crash reporting is set up on a new thread, so onCreate does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(BaseApp.this);
                strategy.setAppChannel(String.valueOf(Util.getPartnerNo(BaseApp.this)));  //设置自定义渠道id
                strategy.setAppVersion(String.valueOf(Util.getVersionName(BaseApp.this)));  //App的版本
                strategy.setAppPackageName("com.cybenia.tv.vod");  //App的包名
                CrashReport.initCrashReport(BaseApp.this, "YOUR_BUGLY_APP_ID", false, strategy);
                CrashReport.putUserData(BaseApp.this, "platformid", String.valueOf(Util.getPlatformId(BaseApp.this)));
                CrashReport.setUserId(DeviceConstant.getInstance().getGID());
            }
        }).start();
    }

    private void initPush(Context context) {
        Bundle bundle = new Bundle();
        //配置是否打开debug模式
        bundle.putBoolean("debug", true);
        //配置是否开启自启动监测服务
        bundle.putBoolean("superVisor", true);
        //配置通知栏是否展示
        bundle.putBoolean("showNoti", false);
        SohuPushInterface.startWork(context, bundle);
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4, so a 1000x1500 poster takes about 3 MB instead
     * of 6 MB. Images are never cached in memory, only on disk.
     */
    public static DisplayImageOptions getDefaultImageOption() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageForEmptyUri(R.drawable.vertical_default_big_poster)
                .showImageOnFail(R.drawable.vertical_default_big_poster)
                .build();

        return options;
    }

    public void addActivityToList(Activity activity) {
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        // Does not check for duplicates; adding the same activity twice creates two entries.
        activityList.add(new WeakReference<Activity>(activity));
    }

    public void removeActivityFromList(Activity activity) {
        if (activityList == null) {
            return;
        }
        // WeakReference has identity equality, so match on the referent
        for (Iterator<WeakReference<Activity>> it = activityList.iterator(); it.hasNext(); ) {
            // Removes every entry whose referent is this activity, so an activity added twice is
            // fully cleared.
            if (it.next().get() == activity) {
                it.remove();
            }
        }
    }

    public void exitApp() {
        stopLogSdk();
        stopService();
        Bundle bundle = new Bundle();
        bundle.putBoolean("exitProcess", true);
        SohuPushInterface.stopWork(this, bundle);
        // Walks the list backwards so the most recently added activities finish first. Entries
        // whose activity was already collected return null and are skipped.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity tmpActivity = (activityList.get(i)).get();
            if (tmpActivity != null) {
                tmpActivity.finish();
            }
        }
        // Killing the process ends the app at once; finish only requests destruction, so activity
        // callbacks may not all run before this.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void startService() {
        mNetworkService = new Intent(this, NetworkService.class);
        // Uses the Context.startService overload, which differs from this no-argument method.
        startService(mNetworkService);
    }

    public void stopService() {
        if (mNetworkService != null) {
            // Does nothing if startService never ran, for example in a secondary process where
            // onCreate returned early.
            stopService(mNetworkService);
        }
    }

    public void clearLoginUserData() {
        // Sends the reset request only on a first launch with a network connection. The
        // first-launch flag stays set until a reset succeeds, so the request is repeated on later
        // launches.
        if (Util.isFirstEnterApp(this) && NetworkUtil.checkNetworkAvalible(this)) {
            resetData();
        }
    }

    private void resetData() {
        String url = UrlWrapper.getResetDataUrl();
        GsonRequest<ResetData> request = new GsonRequest<>(com.android.volley.Request.Method.GET, url, ResetData.class,
                new Response.Listener<ResetData>() {

                    @Override
                    public void onResponse(ResetData response) {
                        // The first-launch flag is cleared only when the response has status 200.
                        // Any other status, a null response or an error (which the empty error
                        // listener ignores) leaves it set.
                        if (response != null && response.getStatus() == 200) {
                            Util.setFirstEnterApp(BaseApp.this, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        VolleySingleton.getInstance().addToRequestQueue(request);
    }
}
