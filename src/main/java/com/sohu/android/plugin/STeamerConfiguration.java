/*
 * Keeps process-wide plugin framework settings in one eagerly created singleton that other code
 * reads through getters. Most settings are plain fields with defaults: auto upgrade and
 * auto-resumed downloads on, crash restart and HTTPS off, channel and client IDs empty, and the
 * dialog and OkHttp factories null until set. Only the auto-resume setter has a side effect. When
 * that setting is turned on, it hands a resume of all download tasks to the plugin handler thread.
 */
package com.sohu.android.plugin;

import android.content.Context;

import com.sohu.android.plugin.download.DownloadManager;
import com.sohu.android.plugin.internal.PluginHandlerThread;
import com.sohu.android.plugin.widget.DialogFactory;

import okhttp3.OkHttpClient;

public final class STeamerConfiguration {

    /**
     * Created when the class loads, so getInstance never returns null and creation needs no
     * locking.
     */
    private static STeamerConfiguration instance = new STeamerConfiguration();

    public static STeamerConfiguration getInstance() {
        return instance;
    }

    /**
     * Private, so other classes cannot build a second instance and must go through getInstance.
     */
    private STeamerConfiguration() {
    }

    /**
     * 是否自动升级 <br>
     * 默认开启
     */
    private boolean checkUpgradeAuto = true;

    /**
     * 设置是否开启自动升级
     */
    public void setCheckUpgradeAuto(boolean checkUpgradeAuto) {
        this.checkUpgradeAuto = checkUpgradeAuto;
    }

    public boolean isCheckUpgradeAuto() {
        return checkUpgradeAuto;
    }

    /**
     * 开启时,检测到crash,重启. <br>
     * 默认关闭
     */
    private boolean crashRestartEnable = false;

    /**
     * 设置CrashRestart,是否开启
     */
    public void setCrashRestartEnable(boolean enable) {
        this.crashRestartEnable = enable;
    }

    /**
     * 判断是否开启CrashRestart
     */
    public boolean isCrashRestartEnable() {
        return this.crashRestartEnable;
    }

    /**
     * Starts as an empty string rather than null; setChannelID stores whatever it is given, null
     * included.
     */
    private String channelID = "";

    /**
     * 设置渠道ID
     */
    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getChannelID() {
        return this.channelID;
    }

    private String clientID = "";

    /**
     * 设置客户端ID
     */
    public void setClientID(String cid) {
        this.clientID = cid;
    }

    public String getClientID() {
        return this.clientID;
    }

    /**
     * 是否开启https
     */
    private boolean httpsOn = false;

    public void setHttpsOn(boolean httpsOn) {
        this.httpsOn = httpsOn;
    }

    public boolean getHttpsOn() {
        return httpsOn;
    }

    /**
     * Null until setDialogFactory is called; callers of the getter must handle that case.
     */
    private DialogFactory dialogFactory;

    public void setDialogFactory(DialogFactory factory) {
        dialogFactory = factory;
    }

    public DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    /**
     * 下载:是否自动续传
     */
    private boolean allowAutoResumeDownload = true;

    /**
     * Acts only when the value changes, so passing the current value posts nothing. Turning the
     * setting on posts resumeAllTask to the plugin handler thread rather than running it on the
     * caller's thread. Turning it off only flips the flag here. The posted runnable holds on to
     * the given context.
     */
    public void setAllowAutoResumeDownload(final Context context, boolean allow) {
        if (allowAutoResumeDownload != allow) {
            allowAutoResumeDownload = allow;
            if (allow) {
                PluginHandlerThread.defaultHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        DownloadManager.getDownloadManager(context).resumeAllTask();
                    }
                });
            }
        }
    }

    public boolean isAllowAutoResumeDownload() {
        return allowAutoResumeDownload;
    }

    private boolean autoResumeProxyService = true;

    public void setAutoResumeProxyService(boolean autoResumeProxyService) {
        this.autoResumeProxyService = autoResumeProxyService;
    }

    public boolean isAutoResumeProxyService() {
        return autoResumeProxyService;
    }

    //　定制okhttpclient
    private OkHttpClientFactory<OkHttpClient> okHttpClientFactory;

    public OkHttpClientFactory<OkHttpClient> getOkHttpClientFactory() {
        return okHttpClientFactory;
    }

    public void setOkHttpClientFactory(OkHttpClientFactory<OkHttpClient> okHttpClientFactory) {
        this.okHttpClientFactory = okHttpClientFactory;
    }

    /**
     * OkHttpClient生成
     */
    public interface OkHttpClientFactory<T> {
        T getOkHttpClient();
    }
}
