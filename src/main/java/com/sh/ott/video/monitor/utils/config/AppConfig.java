/*
 * Holds the monitoring SDK's process-wide state in a lazily created singleton. Once init receives
 * a Context, the singleton keeps the application context and a BaseAppInfo, listens for a
 * package-scoped local network-change broadcast, and keeps one PlayerNetInfo per player id. Player
 * events enter through handlePlayerModel, which queues a task with addSingleTask on the monitor
 * thread pool. That task picks or creates the player's PlayerNetInfo and dispatches on the event
 * type. The same queue also runs the init-time setup and the network probes started by
 * startDetect. close shuts down the thread pool, sender and database singletons, then drops the
 * instance, so a later getInstance returns a fresh, uninitialised object.
 */
package com.sh.ott.video.monitor.utils.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.util.SparseArray;

import com.sh.ott.video.monitor.api.BlockUploadModel;
import com.sh.ott.video.monitor.api.IDetectCallback;
import com.sh.ott.video.monitor.api.PermissionAccessListener;
import com.sh.ott.video.monitor.control.LogSenderManager;
import com.sh.ott.video.monitor.model.BaseAppInfo;
import com.sh.ott.video.monitor.model.HttpCronetModel;
import com.sh.ott.video.monitor.model.HttpInfoModel;
import com.sh.ott.video.monitor.model.PlayerModel;
import com.sh.ott.video.monitor.model.PlayerNetInfo;
import com.sh.ott.video.monitor.model.VideoBaseModel;
import com.sh.ott.video.monitor.model.VideoInfoModel;
import com.sh.ott.video.monitor.utils.database.DbManager;
import com.sh.ott.video.monitor.utils.http.DownloadModel;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;
import com.sh.ott.video.monitor.utils.threadpool.MonitorThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AppConfig {

    private static final String TAG = "AppConfig";
    /**
     * The static field holds an object that keeps a Context, but init stores only the application
     * context and close clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppConfig instance;
    private Context context;
    private BaseAppInfo baseAppInfo;
    private NetworkReveiver networkReveiver;
    /**
     * Static and volatile so isSdkInited reads it without locking; init sets it and close clears
     * it, and while it is set a second init is ignored.
     */
    private static volatile boolean isInited = false;
    private PermissionAccessListener permissionListener;

    /**
     * Id of the player that last received an event, or -1 when there is none; events sent with
     * index -1 are routed to it, and it is read and written only under this object's monitor.
     */
    private int lastIndex = -1;

    /**
     * 每个播放器会新建一个这样对象
     */
    private SparseArray<PlayerNetInfo> playLogBuilders = null;

    private AppConfig() {
        context = null;
        // Keyed by player id; 8 is only the initial capacity and the array grows as players are
        // added.
        playLogBuilders = new SparseArray<>(8);
    }

    /**
     * The null check is repeated inside the class lock so that, of callers that race past the
     * first check, only one constructs the object.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * A null context or an already-initialised SDK returns early, so repeated calls keep the first
     * context. BaseAppInfo must exist before startInitBasicInfo queues its task, because that task
     * calls baseAppInfo.initData.
     */
    public void init(Context context) {
        if (context == null || isInited) {
            LogMonitor.w("init context is null!");
            return;
        }
        isInited = true;
        // The application context is stored rather than the caller's so the static singleton does
        // not hold a shorter-lived context.
        this.context = context.getApplicationContext();
        this.baseAppInfo = new BaseAppInfo(this.context);
        startInitBasicInfo();
        //注册网络状态广播接受者
        registerReceiver();
    }

    /**
     * The action is the app's package name plus a fixed suffix, and LocalBroadcastManager delivers
     * only in-process broadcasts; any failure is logged rather than thrown.
     */
    private void registerReceiver() {
        if (networkReveiver == null) {
            networkReveiver = new NetworkReveiver();
        }
        try {
            IntentFilter filter1 = new IntentFilter();
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            filter1.addAction(context.getPackageName() + Constants.ACTION_NET_STATE_CHANGE);
            localBroadcastManager.registerReceiver(networkReveiver, filter1);
        } catch (Exception ex) {
            LogMonitor.e(TAG, ex);
        }
    }

    /**
     * Clearing the field lets a later registerReceiver create a new receiver; failures are logged
     * only.
     */
    private void unRegisterReveiver() {
        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            if (localBroadcastManager != null && networkReveiver != null) {
                localBroadcastManager.unregisterReceiver(networkReveiver);
                networkReveiver = null;
            }
        } catch (Exception ex) {
            LogMonitor.e(TAG, ex);
        }
    }

    /**
     * Static so it can run without an instance; the three singletons are shut down even when no
     * instance exists, and only an existing instance is unregistered and cleared.
     */
    public static void close() {
        //关闭后台线程池运行状态
        MonitorThreadPoolManager.shutdownSenderThreadPool();
        //关闭发送处理器
        LogSenderManager.destoryInstance();
        //关闭数据库相关
        DbManager.destoryInstance();

        if (instance != null) {
            instance.unRegisterReveiver();
            isInited = false;
            instance.context = null;
            instance.baseAppInfo = null;
            instance = null;
        }
    }

    /**
     * Like the other setters below, this ignores blank values and any call made before init or
     * after close, when baseAppInfo is null.
     */
    public void setUid(String uid) {
        if (baseAppInfo != null && ConfigUtils.isNotBlank(uid)) {
            baseAppInfo.setUserId(uid);
        }
    }

    public void setAppId(String appId) {
        if (baseAppInfo != null && ConfigUtils.isNotBlank(appId)) {
            baseAppInfo.setAppId(appId);
        }
    }

    /**
     * Unlike receiveUserLogingInfo, which rejects blank input, this deliberately stores null to
     * clear the passport.
     */
    public void clearUserLoginInfo() {
        if (baseAppInfo != null) {
            baseAppInfo.setUserPassport(null);
        }
    }

    public void setAppChannel(String channel) {
        if (baseAppInfo != null && ConfigUtils.isNotBlank(channel)) {
            baseAppInfo.setAppChannel(channel);
        }
    }

    public void setAppVer(String appVer) {
        if (baseAppInfo != null && ConfigUtils.isNotBlank(appVer)) {
            baseAppInfo.setAppVer(appVer);
        }
    }

    public void receiveUserLogingInfo(String passport) {
        if (baseAppInfo != null && ConfigUtils.isNotBlank(passport)) {
            baseAppInfo.setUserPassport(passport);
        }
    }

    /**
     * A null callback queues nothing. Null or empty URLs fall back to Constants.HTTP_TEST_URLS.
     * The callback runs on the pool thread with true and the model, or with false and null.
     */
    public void startDetect(final String[] testUrls, final IDetectCallback detectCallback) {
        if (detectCallback == null) {
            return;
        }
        MonitorThreadPoolManager.getInstance().addSingleTask(new Runnable() {
            @Override
            public void run() {
                BlockUploadModel result = null;
                if (testUrls != null && testUrls.length > 0) {
                    result = detectNetstate(testUrls);
                } else {
                    result = detectNetstate(Constants.HTTP_TEST_URLS);
                }
                // detectNetstate returns null only when filling in the result throws, for example
                // when baseAppInfo is null because init never ran.
                if (result != null) {
                    detectCallback.detectResult(true, result);
                } else {
                    detectCallback.detectResult(false, null);
                }
            }
        });
    }

    /**
     * Probes each URL in turn with 3000 ms connect and read timeouts. A URL that fails with an
     * IOException gets duration -2 inside downloadFile, so the loop continues to the next URL.
     */
    private BlockUploadModel detectNetstate(String[] urls) {
        BlockUploadModel result = new BlockUploadModel();
        List<DownloadModel> testList = null;
        try {
            if (urls != null && urls.length > 0) {
                testList = new ArrayList<>(urls.length);
                DownloadModel dm = null;
                for (String item : urls) {
                    dm = new DownloadModel(item);
                    ConfigUtils.downloadFile(dm, 3000, 3000);
                    testList.add(dm);
                }
            }
        } catch (Exception | Error ex) {
            // results collected before the failure are still reported
            LogMonitor.e(TAG, ex);
        }
        try {
            // The sdk and plat values are fixed codes and do not depend on the probe results.
            result.setSdk(0);
            result.setAppVer(baseAppInfo.getAppVer());
            result.setAppChannel(baseAppInfo.getAppChannel());
            result.setPlat(6);
            result.setNetWork(NetUtils.getNetworkState(context));
            if (testList != null && testList.size() > 0) {
                for (int k = 0; k < testList.size(); k++) {
                    String cost = String.valueOf(testList.get(k).getHttpDuration());
                    // The list position picks the field: 0 goes to SConnect, 1 to BConnect, 2 to
                    // AConnect and 3 to TConnect, and any later URL is measured but not reported.
                    // With the four defaults and durations 120, -2, 300 and 95, the fields become
                    // "120", "-2", "300" and "95".
                    switch (k) {
                        case (0): //s
                            result.setSConnect(cost);
                            break;
                        case (1): //b
                            result.setBConnect(cost);
                            break;
                        case (2): //a
                            result.setAConnect(cost);
                            break;
                        case (3): //t
                            result.setTConnect(cost);
                            break;
                    }
                }
            }
            LogMonitor.d(TAG, "result: " + result.toString());
            return result;
        } catch (Exception ex) {
            LogMonitor.e(TAG, ex);
            return null;
        }
    }

    /**
     * 为每个播放器创建一个PlayerNetInfo，将各播放器的日志隔离开
     */
    public synchronized PlayerNetInfo createNewPlayer(int id) {
        // Replaces any existing entry with the same id without uploading its log. The method is
        // synchronized on the same monitor as handlePlayerModel's task, so that task can call it
        // while holding the lock.
        PlayerNetInfo netInfo = new PlayerNetInfo(this.context, this.baseAppInfo);
        playLogBuilders.put(id, netInfo);
        return netInfo;
    }

    /**
     * 删除一个播放器
     */
    public synchronized void deletePlayer(int id) {
        // The player's built log is sent before the entry is removed, so its final data is
        // uploaded; an unknown id does nothing.
        PlayerNetInfo netInfo = playLogBuilders.get(id);
        if (netInfo != null) {
            LogSenderManager.getInstance().sendUploadInfo(netInfo.buildLog());
            playLogBuilders.delete(id);
        }
    }

    /**
     * Before init, events are logged and dropped. Index -1 means "the last player used": after an
     * event for player 3 sets lastIndex to 3, a later event with -1 goes to player 3's
     * PlayerNetInfo.
     */
    public void handlePlayerModel(final int playerIndex, final PlayerModel baseInfo) {
        if (!isSdkInited()) {
            LogMonitor.w(TAG, "SDK is not inited. Please init videoportal monitor sdk!");
            return;
        }
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    LogMonitor.d(TAG, "handlePlayerModel index: " + playerIndex);
                    PlayerNetInfo playerNetInfo;
                    // Lookup, creation and the lastIndex update happen under one lock so they
                    // cannot interleave with createNewPlayer or deletePlayer.
                    synchronized (AppConfig.this) {
                    if (lastIndex != -1 && playerIndex == -1) {
                        playerNetInfo = playLogBuilders.get(lastIndex);
                        LogMonitor.d(TAG, "handlePlayerModel playerNetInfo -1: " + playerNetInfo);
                    } else {
                        playerNetInfo = playLogBuilders.get(playerIndex);
                        lastIndex = playerIndex;
                    }

                    // A missing entry creates a new player under the requested index. For example,
                    // with lastIndex 3 and player 3 already deleted, an event with -1 gets null,
                    // creates a player keyed -1, and sets lastIndex to -1.
                    if (playerNetInfo == null) {
                        playerNetInfo = createNewPlayer(playerIndex);
                        LogMonitor.d(TAG, "handlePlayerModel playerNetInfo null: " + playerNetInfo.toString());
                        lastIndex = playerIndex;
                    }
                    }

                    LogMonitor.d(TAG, "handlePlayerModel baseInfo : " + baseInfo.toString());
                    realHandlePlayerModel(playerNetInfo, baseInfo);
                } catch (Exception ex) {
                    LogMonitor.e(TAG, ex);
                }
            }
        };
        MonitorThreadPoolManager.getInstance().addSingleTask(runnable);
    }

    /**
     * Types 1, 2, 5 and 11 require their sub-model and throw without it, and a type not listed in
     * the switch is ignored.
     */
    private void realHandlePlayerModel(PlayerNetInfo playerNetInfo, PlayerModel baseInfo) {
        switch (baseInfo.getType()) {
            case 1:
                VideoInfoModel videoInfoModel = baseInfo.getVideoInfoModel();
                if (videoInfoModel == null) {
                    throw new RuntimeException("PLAYER_BASE_INFO but model is null");
                }
                playerNetInfo.videoInfo(videoInfoModel);
                LogMonitor.w(TAG, "PLAYER_BASE_INFO");
                break;
            case 2:
                HttpInfoModel httpInfoModel = baseInfo.getHttpInfoModel();
                if (httpInfoModel == null) {
                    throw new RuntimeException("PLAYER_HTTP_INFO but model is null");
                }
                playerNetInfo.videoHttp(httpInfoModel);
                LogMonitor.w(TAG, "PLAYER_HTTP_INFO");
                break;

            case 3:
                // Shifting right by 10 divides by 1024 and truncates, so 5,000,000 bytes per
                // second becomes 4882 before the cast to int.
                int bPs = (int) (baseInfo.getBytesPerSec() >> 10);
                playerNetInfo.videoCaton(bPs);
                LogMonitor.w(TAG, "PLAYER_CATON_INFO");
                break;

            case 5:
                HttpCronetModel httpCronetModel = baseInfo.getHttpCronetModel();
                if (httpCronetModel == null) {
                    throw new RuntimeException("PLAYER_HTTP_CRONET_INFO but model is null");
                }
                playerNetInfo.videoHttp(httpCronetModel);
                LogMonitor.w(TAG, "PLAYER_HTTP_CRONET_INFO");
                break;
            case 4:
                playerNetInfo.videoExtraInfo(baseInfo.getExtraInfo());
                LogMonitor.w(TAG, "PLAYER_EXTER_INFO");
                break;
            case 11:
                // The sender is notified before the model is checked, so it is told of a start
                // even when the event is then rejected.
                LogSenderManager.getInstance().notifyPlayerStart();
                VideoBaseModel videoBaseModel = baseInfo.getVideoBaseModel();
                if (videoBaseModel == null) {
                    throw new RuntimeException("APP_PLAY_START but model is null");
                }
                playerNetInfo.videoStart(videoBaseModel, baseInfo.getPath());
                LogMonitor.w(TAG, "APP_PLAY_START");
                break;

            case 12:
                playerNetInfo.videoFrame(baseInfo.getVideoFrame());
                LogMonitor.w(TAG, "APP_PLAY_FIRST_FRAME");
                break;

            case 13:
                playerNetInfo.videoEnd();
                LogMonitor.w(TAG, "APP_PLAY_END");
                break;

            case 14:
                playerNetInfo.videoSummay(baseInfo.getPlaySummay());
                LogMonitor.w(TAG, "APP_PLAY_SUMMAY");
                break;
        }

    }

    /**
     * Queued so that init returns without waiting. The task installs a queue check that
     * LogSenderManager calls to build and send a log for every player currently in
     * playLogBuilders, and then loads BaseAppInfo's data.
     */
    private void startInitBasicInfo() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogSenderManager.IQueueCheck qCheck = new LogSenderManager.IQueueCheck() {
                    @Override
                    public void preCheck() {
                        for (int i = 0; i < playLogBuilders.size(); i++) {
                            int id = playLogBuilders.keyAt(i);
                            PlayerNetInfo playerNetInfo = playLogBuilders.get(id);
                            LogSenderManager.getInstance().sendUploadInfo(playerNetInfo.buildLog());
                        }
                    }
                };
                LogSenderManager.getInstance().setQueueCheck(qCheck);
                AppConfig.this.baseAppInfo.initData(context);
            }
        };
        MonitorThreadPoolManager.getInstance().addSingleTask(runnable);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Requires init, since baseAppInfo is null before init and after close.
     */
    public String getUid() {
        return baseAppInfo.getUserId();
    }

    public static boolean isSdkInited() {
        return isInited;
    }

    /**
     * ConfigUtils.checkPermission asks this listener, so while it is unset every permission check
     * reports false.
     */
    public void setPermissionListener(PermissionAccessListener listener) {
        this.permissionListener = listener;
    }

    public PermissionAccessListener getPermissionListener() {
        return permissionListener;
    }
}
