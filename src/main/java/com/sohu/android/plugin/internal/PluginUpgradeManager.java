/*
 * Runs plugin upgrades in the background: it decides when to check, asks the update server about
 * each plugin, queues downloads, and installs the files once a download broadcast reports success.
 * Checks start from network changes, date changes or explicit calls. Each one passes through
 * postUpgradeCheck to a handler on the plugin thread, then to requestUpgradeInfo, the HTTP
 * callback, collectUpdateTasks and enqueueUpdate. PluginUpdateStore is the shared state between
 * these steps: next-check times, update groups, download ids, target versions and failure counts.
 * Progress is reported by sending numeric state codes to each plugin's loader through
 * notifyPluginsState.
 */
package com.sohu.android.plugin.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.android.plugin.STeamerConfiguration;
import com.sohu.android.plugin.content.PluginDeployInfo;
import com.sohu.android.plugin.download.DownloadManager;
import com.sohu.android.plugin.helper.PluginHostHelper;
import com.sohu.android.plugin.helper.PluginUpdateStore;
import com.sohu.android.plugin.keyvalue.KVManager;
import com.sohu.android.plugin.network.BaseHttpClient;
import com.sohu.android.plugin.network.PluginHttpClient;
import com.sohu.android.plugin.utils.LogUploadHelper;
import com.sohu.android.plugin.utils.NetWorkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton that getInstance creates; its constructor registers it with NetworkMonitor and
 * registers the download and date receivers.
 */
public class PluginUpgradeManager implements NetworkMonitor.NetChangeListener {

    /**
     * Handler message code; the message's obj holds a plugin name, or null to check every plugin.
     */
    private final static int MSG_CHECK_UPGRADE = 1;

    private static volatile PluginUpgradeManager instance;

    /**
     * Double-checked locking on a volatile field; only the Context from the first call is used,
     * and later callers' contexts are ignored.
     */
    public static PluginUpgradeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginUpgradeManager.class) {
                if (instance == null) {
                    instance = new PluginUpgradeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The application context from PluginHostHelper, which is the context that holds the broadcast
     * registrations made in the constructor.
     */
    private Context context;

    private SHPluginMananger pluginManager;

    private PluginUpdateStore updateStore;

    /**
     * Bound to the plugin handler thread's looper, so queued checks and server requests start off
     * the caller's thread.
     */
    private Handler handler;

    @Override
    public void onNetChanged(int currentNetType, int preNetWorkState) {
        // Any positive network type schedules a check after at least 5 seconds, or later if the
        // stored next-check time is further away; zero or negative types are ignored.
        if (currentNetType > 0) {
            checkUpgradeDelayed();
        }
    }

    private PluginUpgradeManager(Context context) {
        this.context = PluginHostHelper.getApplicationContext(context);
        pluginManager = SHPluginMananger.sharedInstance(context);
        updateStore = PluginUpdateStore.getInstance(context);
        NetworkMonitor.getInstance(context).addListener(this);
        // A null obj falls through to checkUpgradeOf(null), which checks all plugins.
        handler = new Handler(PluginHandlerThread.handlerThread().getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CHECK_UPGRADE:
                        if (msg.obj != null)
                            checkUpgradeOf((String) msg.obj);
                        else
                            checkUpgradeOf(null);
                        break;
                }
            }
        };

        // This filter gets a data scheme below, and an intent with no data never matches a filter
        // that has a scheme; DATE_CHANGED carries no data, so it also needs the separate
        // dateFilter.
        IntentFilter filter = new IntentFilter("com.sohu.plugin.action.DOWNLOAD_SUCCESS");
        filter.addAction("com.sohu.plugin.action.DOWNLOAD_START");
        filter.addAction("com.sohu.plugin.action.DOWNLOAD_PROGRESS");
        filter.addAction("com.sohu.plugin.action.DOWNLOAD_CLICK");
        filter.addAction("com.sohu.plugin.action.DOWNLOAD_FAILED");
        filter.addAction("com.sohu.plugin.action.DOWNLOAD_MOBILE");
        filter.addAction(Intent.ACTION_DATE_CHANGED);

        // The scheme matches the "pluginupgrade:" tag that enqueueUpdate sets on top-level
        // download requests.
        filter.addDataScheme("pluginupgrade");
        IntentFilter dateFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(upgradeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            this.context.registerReceiver(upgradeReceiver, dateFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(upgradeReceiver, filter);
            this.context.registerReceiver(upgradeReceiver, dateFilter);
        }
    }

    private BroadcastReceiver upgradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction().toString();
            // A date change starts a check of every plugin right away, skipping the stored
            // next-check time.
            if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                checkAllUpgrades();
                return;
            }
            // Every download intent must carry data, because the scheme-specific part is the plugin
            // name.
            final String pluginName = intent.getData().getSchemeSpecificPart();

            // This loader serves the progress and mobile branches; the failure and success
            // branches work on the whole update group.
            SHPluginLoader loader = SHPluginMananger.sharedInstance(context).loadPlugin(pluginName);

            // Failure: the failure is recorded against the stored target version, and after more
            // than one, enqueueUpdate forces the allowed net type to 2. The whole update group is
            // then notified.
            if ("com.sohu.plugin.action.DOWNLOAD_FAILED".equals(action)) {
                String err = intent.getStringExtra("extra_download_err_code");
                onUpgradeFailed(pluginName, TextUtils.isEmpty(err) ? "errCode:-1" : err);
                Collection<String> list = updateStore.getUpdateGroup(pluginName);

                // When storage ran out, state 10 is sent first and state 5 after it, so the group
                // sees both codes in that order.
                if (intent.getBooleanExtra("extra_download_out_of_space", false) == true) {
                    notifyPluginsState(list, 10);
                }

                notifyPluginsState(list, 5);
                return;
            }
            if ("com.sohu.plugin.action.DOWNLOAD_SUCCESS".equals(action)) {
                // Installing runs on the default plugin handler. installDownloaded catches its own
                // exceptions, so clearUpgradeRecord runs after a failed install too.
                PluginHandlerThread.defaultHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        installDownloaded(pluginName);
                        clearUpgradeRecord(pluginName);
                    }
                });
                return;
            }
            if ("com.sohu.plugin.action.DOWNLOAD_PROGRESS".equals(action)) {
                // A missing extra reads as 0 for both values.
                long total = intent.getLongExtra("extra_download_total", 0);
                long progress = intent.getLongExtra("extra_download_progress", 0);
                loader.onProgress(total, progress);
                return;
            }
            if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                checkAllUpgrades();
                return;
            }
            if ("com.sohu.plugin.action.DOWNLOAD_MOBILE".equals(action)) {
                loader.notifyUpdateStateChanged(11);
            }
        }
    };

    /**
     * Stores now + delay as the next-check time (global for an empty name, per plugin otherwise),
     * then posts through checkUpgradeFor. Because postUpgradeCheck waits max(expiry - now, 5000),
     * a delay of 86400000 gives a wait of about 24 hours.
     */
    private void scheduleCheck(long delay, String pluginName) {
        if (TextUtils.isEmpty(pluginName)) {
            updateStore.edit().setNextCheckTime(System.currentTimeMillis() + delay).commit();
        } else
            updateStore.edit().setPluginNextCheckTime(pluginName, System.currentTimeMillis() + delay).commit();

        checkUpgradeFor(pluginName);
    }


    /**
     * A global check after at least 5000 ms.
     */
    public void checkUpgradeDelayed() {
        checkUpgradeAfter(5000);
    }

    public void checkUpgradeAfter(long delay) {
        postUpgradeCheck(null, delay);
    }

    public void checkUpgradeFor(String pluginName) {
        postUpgradeCheck(pluginName, 5000);
    }

    /**
     * Does nothing unless auto checking is enabled. A name found in getAllPlugins is turned into
     * null, so the per-plugin timer applies only to names outside that set.
     */
    public void postUpgradeCheck(String pluginName, long delay) {
        if (STeamerConfiguration.getInstance().isCheckUpgradeAuto()) {
            if (!TextUtils.isEmpty(pluginName) && pluginManager.getAllPlugins().contains(pluginName))
                pluginName = null;
            // With a null obj, removeMessages cancels every pending check; with a name, it removes
            // only messages whose obj is that same String instance.
            handler.removeMessages(MSG_CHECK_UPGRADE, pluginName);

            long expiry = TextUtils.isEmpty(pluginName) ? updateStore.getNextCheckTime() : updateStore.getPluginNextCheckTime(pluginName);
            // Example: expiry now+10 s with delay 5 s waits 10 s; a past expiry gives a negative
            // difference, so the 5 s delay is used.
            long waitForCheck = Math.max(expiry - System.currentTimeMillis(), delay);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_CHECK_UPGRADE, pluginName), waitForCheck);
        }
    }

    public void checkAllUpgrades() {
        checkUpgradeOf(null);
    }

    public void checkUpgradeOf(String pluginName) {
        requestUpgradeInfo(pluginName, false);
    }

    /**
     * Fetches update info for the listener without queuing downloads; applyUpdates queues them
     * later. An empty or null list means all plugins and pushes back no check time, while each
     * named plugin has its check moved 24 hours ahead.
     */
    public void loadPluginInfo(Collection<String> pluginNames, final SHPluginMananger.LoadPluginInfoListener listener) {
        if (pluginNames == null || pluginNames.isEmpty()) {
            pluginNames = pluginManager.getAllPlugins();
        } else {
            for (String pluginName : pluginNames) {
                scheduleCheck(86400000L, pluginName);
            }
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int networkState = NetWorkUtils.getNetWorkType(connectivityManager);

        // A type of zero or below counts as offline: state 3 goes to the plugins and the listener
        // gets null on the UI thread.
        if (networkState <= 0) {
            notifyPluginsState(pluginNames, 3);
            PluginHandlerThread.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onPluginInfoLoaded(null);
                }
            });
            return;
        }

        // Each entry holds the name, the higher of the current and installed versions, the stored
        // id, and the UUID when the library is available. On a JSONException the entry is still
        // added with whatever fields were already put.
        JSONArray upgradeInfo = new JSONArray();
        Iterator<String> it = pluginNames.iterator();
        while (it.hasNext()) {
            String item = it.next();
            if (!TextUtils.isEmpty(item)) {
                JSONObject pluginInfo = new JSONObject();

                try {
                    SHPluginLoader loader = pluginManager.loadPlugin(item);
                    pluginInfo.put("pluginName", item);
                    pluginInfo.put("pluginVer", Math.max(loader.getCurrentVersion(), loader.getInstalledVersion()));
                    pluginInfo.put("pluginId", KVManager.getValueFromThisApp(context, item + ".STeamerId"));
                    if (pluginManager.isSteamerLibAvailable())
                        pluginInfo.put("pluginUUID", loader.getPluginInfo().pluginUUID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                upgradeInfo.put(pluginInfo);
            }
        }


        final Collection<String> pluginNames_ = pluginNames;
        PluginHttpClient.defaultClient().getAllPluginUpdateInfo(context, upgradeInfo, 32, new BaseHttpClient.HttpSuccessCallBack<PluginHttpClient.PluginUpdateInfo[]>() {
            @Override
            public void onResponse(URL uri, PluginHttpClient.PluginUpdateInfo[] infos) {
                handleUpdateInfos(uri, infos);
            }

            public void handleUpdateInfos(URL uri, final PluginHttpClient.PluginUpdateInfo[] infos) {
                // The server's info is stored on each plugin's loader before the listener sees the
                // array.
                for (PluginHttpClient.PluginUpdateInfo info : infos) {
                    SHPluginLoader loader = pluginManager.loadPlugin(info.pluginName);
                    loader.setPluginUpdateInfo((PluginDeployInfo) info);
                }

                PluginHandlerThread.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPluginInfoLoaded((PluginDeployInfo[]) infos);
                    }
                });
            }
        }, new BaseHttpClient.HttpErrorCallBack() {
            @Override
            public void onException(URL uri, Exception e) {
                // A request error reports state 3 for every requested name and gives the listener
                // null, as in the offline case.
                notifyPluginsState(pluginNames_, 3);
                PluginHandlerThread.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPluginInfoLoaded(null);
                    }
                });
            }
        });
    }

    /**
     * Queues downloads for infos that came back from loadPluginInfo. options allows mobile data
     * and turns net type 2 into 1 in enqueueUpdate. The queued names, dependencies included, get
     * state 2; if anything throws, every listed name gets state 3.
     */
    public void applyUpdates(PluginHttpClient.PluginUpdateInfo[] infos, boolean options) {
        List<String> pns = new ArrayList<String>();
        for (PluginHttpClient.PluginUpdateInfo info : infos) {
            pns.add(info.pluginName);
        }

        try {
            List<String> tasks = collectUpdateTasks(infos, false, options);
            notifyPluginsState(tasks, 2);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SHPlugin", "update error");
            notifyPluginsState(pns, 3);
        }
    }

    /**
     * A null or empty pluginName checks all plugins; options is passed on to enqueueUpdate
     * unchanged.
     */
    public void requestUpgradeInfo(final String pluginName, final boolean options) {
        if (!STeamerConfiguration.getInstance().isCheckUpgradeAuto()) {
            checkUpgradeFor(pluginName);
            return;
        }

        Collection<String> pluginNames;
        if (!TextUtils.isEmpty(pluginName)) {
            pluginNames = new ArrayList<String>();
            pluginNames.add(pluginName);
        } else {
            pluginNames = pluginManager.getAllPlugins();
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int networkState = NetWorkUtils.getNetWorkType(connectivityManager);

        // When offline, no next-check time is written, so the next attempt waits for a network
        // change, a date change or another call.
        if (networkState <= 0) {
            notifyPluginsState(pluginNames, 3);
            return;
        }

        // Pushes the next check 24 hours ahead before the request; the error paths below replace
        // that with 12 hours.
        scheduleCheck(86400000L, pluginName);

        JSONArray upgradeInfo = new JSONArray();
        Iterator<String> it = pluginNames.iterator();
        while (it.hasNext()) {
            String item = it.next();
            if (!TextUtils.isEmpty(item)) {
                JSONObject pluginInfo = new JSONObject();
                try {
                    SHPluginLoader loader = pluginManager.loadPlugin(item);

                    pluginInfo.put("pluginName", item);
                    pluginInfo.put("pluginVer", Math.max(loader.getCurrentVersion(), loader.getInstalledVersion()));
                    pluginInfo.put("pluginId", KVManager.getValueFromThisApp(context, item + ".STeamerId"));
                    if (pluginManager.isSteamerLibAvailable())
                        pluginInfo.put("pluginUUID", loader.getPluginInfo().pluginUUID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                upgradeInfo.put(pluginInfo);
            }
        }

        final Collection<String> pluginNames_ = pluginNames;
        PluginHttpClient.defaultClient().getAllPluginUpdateInfo(context, upgradeInfo, 32, new BaseHttpClient.HttpSuccessCallBack<PluginHttpClient.PluginUpdateInfo[]>() {
            @Override
            public void onResponse(URL uri, PluginHttpClient.PluginUpdateInfo[] infos) {
                handleUpdateInfos(uri, infos);
            }

            public void handleUpdateInfos(URL uri, PluginHttpClient.PluginUpdateInfo[] infos) {
                try {
                    List<String> tasks = collectUpdateTasks(infos, false, options);

                    // State 2 goes out only when the named plugin itself was queued. Every other
                    // result, including a global check that queued downloads, sends state 8 to all
                    // requested names.
                    if (!TextUtils.isEmpty(pluginName) && tasks.contains(pluginName))
                        notifyPluginsState(tasks, 2);
                    else
                        notifyPluginsState(pluginNames_, 8);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("SHPlugin", "update error");

                    //retry after 12 hours
                    scheduleCheck(43200000L, pluginName);
                    notifyPluginsState(pluginNames_, 3);
                }
            }
        }, new BaseHttpClient.HttpErrorCallBack() {
            @Override
            public void onException(URL uri, Exception e) {
                //retry after 12 hours
                scheduleCheck(43200000L, pluginName);
                notifyPluginsState(pluginNames_, 3);
            }
        });

        // State 1 is sent once the request has been started.
        notifyPluginsState(pluginNames, 1);
    }

    /**
     * Synchronized, so two success broadcasts can't install at the same time. The group was stored
     * by enqueueUpdate with dependencies ahead of the plugin itself, so dependencies are installed
     * first.
     */
    private synchronized void installDownloaded(String pluginName) {
        Collection<String> list = updateStore.getUpdateGroup(pluginName);

        try {
            // State 4 goes to the whole group before any file is touched.
            notifyPluginsState(list, 4);
            DownloadManager downloader = DownloadManager.getDownloadManager(context);

            SHPluginLoader loader = pluginManager.loadPlugin(pluginName);
            // The installed version is read before the loop, so the uploaded log reports the
            // version the plugin had before this install.
            int oldVer = loader.getInstalledVersion();
            boolean installed = false;

            for (String pn : list) {
                int pluginVer = updateStore.getUpdateVersion(pn);
                loader = pluginManager.loadPlugin(pn);

                // Only entries whose stored version is newer than both the current and installed
                // versions are installed; for example, stored 5 with current 5 is skipped.
                if (pluginVer > Math.max(loader.getCurrentVersion(), loader.getInstalledVersion())) {
                    long fileId = updateStore.getDownloadId(pn);
                    // A download id of 0 means no download was recorded, so the whole install
                    // fails.
                    if (fileId == 0)
                        throw new FileNotFoundException("download file id null of plugin:" + pn);

                    Uri fileRes = downloader.getUriForDownloadedFile(fileId);
                    if (fileRes == null)
                        throw new FileNotFoundException("file local url null of plugin:" + pn);

                    File localFile ;
                    // A .patch download goes to applyPatch with the stored id and base plugin,
                    // which returns the file that gets installed.
                    if (fileRes.getPath().endsWith(".patch")) {
                        String pluginId = updateStore.getPluginId(pn);
                        String basePlugin = updateStore.getBasePlugin(pn);

                        localFile = pluginManager.applyPatch(pn, fileRes.getPath(), pluginId, basePlugin);
                    } else
                        localFile  = new File(fileRes.getPath());

                    FileInputStream fis = new FileInputStream(localFile);
                    try {
                        pluginManager.installPlugin(pn, fis);
                        // The installed version is set only after installPlugin returns, and the
                        // stream is closed either way.
                        loader.setInstalledVersion(pluginVer);
                    } finally {
                        fis.close();
                    }
                    installed = true;
                }
            }
            // If nothing was newer, no state follows the earlier state 4.
            if (installed) {
                int newVer = updateStore.getUpdateVersion(pluginName);
                loader = pluginManager.loadPlugin(pluginName);
                LogUploadHelper.uploadPluginUpdateLog(context, pluginName, oldVer, newVer);
                loader.notifyUpdateStateChanged(6);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the group gets state 7 and the failure is counted. Group members
            // installed earlier in the loop stay installed.
            notifyPluginsState(list, 7);
            onUpgradeFailed(pluginName, e.toString());
        }


    }

    /**
     * A null collection and empty names are skipped.
     */
    private void notifyPluginsState(Collection<String> pluginNames, int state) {
        if (pluginNames != null) {
            for (String pluginName : pluginNames) {
                if (!TextUtils.isEmpty(pluginName)) {
                    SHPluginLoader loader = pluginManager.loadPlugin(pluginName);
                    loader.notifyUpdateStateChanged(state);
                }

            }
        }
    }


    /**
     * Only the group entry is cleared; the per-plugin download id and target version stay in the
     * store.
     */
    private void clearUpgradeRecord(String pluginName) {
        updateStore.edit().setUpdateGroup(pluginName, (Collection<String>) null).commit();
    }

    /**
     * Splits the server infos into updates and rollbacks. Rollbacks uninstall a known plugin whose
     * current version differs from its built-in version. Updates go through enqueueUpdate, which
     * calls back here with isDepend true for dependencies. State 6 goes to the rolled-back plugins
     * only when no update was queued.
     */
    private List<String> collectUpdateTasks(PluginHttpClient.PluginUpdateInfo[] infos, boolean isDepend, boolean option) throws Exception {
        List<String> pluginUpdatings = new LinkedList<String>();
        List<String> pluginRollbacks = new LinkedList<String>();

        for (PluginHttpClient.PluginUpdateInfo info : infos) {
            if (info.rollback == 0) {
                pluginUpdatings.addAll(enqueueUpdate(info, isDepend, option));
            } else {
                if (pluginManager.getAllPlugins().contains(info.pluginName)) {
                    SHPluginLoader loader = pluginManager.loadPlugin(info.pluginName);
                    int currentVer = loader.getCurrentVersion();
                    if (currentVer != loader.getPluginInfo().buildInVersion) {
                        pluginManager.loadPlugin(info.pluginName).uninstall();
                        pluginRollbacks.add(info.pluginName);
                    }

                }
            }
        }

        if (pluginUpdatings.size() == 0 && pluginRollbacks.size() > 0)
            notifyPluginsState(pluginRollbacks, 6);

        return pluginUpdatings;
    }

    private List<String> enqueueUpdate(PluginHttpClient.PluginUpdateInfo info, boolean isDepend, boolean options) throws Exception {
        List<String> updatings = new LinkedList<String>();

        SHPluginLoader loader = pluginManager.loadPlugin(info.pluginName);
        loader.getPluginInfo();
        DownloadManager downloader = DownloadManager.getDownloadManager(context);

        // Queues only when minSdkVer is at least 30 and the offered version is newer than the
        // current one; otherwise an empty list is returned.
        if (info.minSdkVer >= 30 && info.versionCode > loader.getCurrentVersion()) {
            DownloadManager.DownloadRequest request;
            if (!isDepend) {
                long requireSize = info.fileSize;
                request = downloader.getDownloadRequestOfUrl(info.url);
                if (request != null)
                    requireSize -= request.getProgressInfo().downloadedSize;
                if (info.depends != null) {
                    for (PluginHttpClient.PluginUpdateInfo dep : info.depends) {
                        request = downloader.getDownloadRequestOfUrl(dep.url);
                        if (request != null) {
                            DownloadManager.DownloadProgressInfo pi = request.getProgressInfo();
                            if (pi.totalSize > 0)
                                requireSize += pi.totalSize - pi.downloadedSize;
                            else
                                requireSize += dep.fileSize;
                        } else
                            requireSize += dep.fileSize;
                    }
                }
            }

            // Dependencies are queued first, so their names come ahead of this plugin in the
            // returned list and in the stored group.
            if (info.depends != null)
                updatings.addAll(collectUpdateTasks(info.depends, true, options));

            // options turns net type 2 into 1. More than one recorded failure for this version
            // then forces 2 unless the type is 3; for example, netType 1 with a failure count of 2
            // becomes 2.
            int wifiPolarity = info.netType;
            if (options && info.netType == 2)
                wifiPolarity = 1;

            if (wifiPolarity != 3 && updateStore.getFailureCount(info.pluginName, info.versionCode) > 1)
                wifiPolarity = 2;

            // A patch URL, when present, is downloaded and checked against patchMd5; otherwise the
            // full URL and md5 are used. Files expire after 72 hours, and the size set is always
            // the full file size.
            request = new DownloadManager.DownloadRequest(TextUtils.isEmpty(info.patchUrl) == true ? info.url : info.patchUrl).setAllowedNetType(wifiPolarity).setUsingMobile(options).setMd5(TextUtils.isEmpty(info.patchUrl) == true ? info.md5 : info.patchMd5).setExpTime(72 * 60 * 60 * 1000);
            request.setFileSize(info.fileSize);

            // Dependencies get no tag, so only the top-level plugin's download carries the scheme
            // the receiver filters on.
            if (!isDepend)
                request.setTag("pluginupgrade:" + info.pluginName);
            long fileId = downloader.enqueue(request);

            // A result of -1 means the request was not queued: this plugin is left out of the list
            // and nothing is stored, but dependency names already in the list are still returned.
            if (fileId != -1) {
                updatings.add(info.pluginName);

                PluginUpdateStore.UpdateEditor store = updateStore.edit();
                if (!isDepend) {
                    store.setUpdateGroup(info.pluginName, updatings);
                }

                // The md5 and new file name are stored only when both are non-empty.
                if (!TextUtils.isEmpty(info.md5) && !TextUtils.isEmpty(info.newPluginFile)) {
                    store.setMd5(info.pluginName, info.md5).setNewPluginFile(info.pluginName, info.newPluginFile);
                }
                store.setDownloadId(info.pluginName, fileId).setUpdateVersion(info.pluginName, info.versionCode).commit();
            }
        }
        return updatings;
    }

    /**
     * Counts a failure against the version stored as the update target, which enqueueUpdate later
     * reads, and uploads the plugin's current version with that target and the error text.
     */
    private void onUpgradeFailed(String pluginName, String errDesc) {
        SHPluginLoader loader = pluginManager.loadPlugin(pluginName);

        int old = loader.getCurrentVersion();
        int patchVer = updateStore.getUpdateVersion(pluginName);

        updateStore.edit().recordFailure(pluginName, patchVer).commit();
        LogUploadHelper.uploadPluginUpdateFailedInfo(context, pluginName, old, patchVer, errDesc);
    }
}
