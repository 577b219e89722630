/*
 * The entry screen that sets up the app's services and then forwards an incoming link or action to
 * an inner screen. onCreate reads the partner channel and the device token. startLauncher uses
 * them to set up the stats and ad managers, starts a service for two particular channel values,
 * announces the start with a broadcast, and then calls dispatchIntent. dispatchIntent picks the
 * target screen from the URI path, or from the intent action when there is no URI, starts it, and
 * finishes this activity.
 */
package com.cybenia.tv.vod.activity;

import app.account.AppUtil;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.styles.AppLog;
import app.debug.VodLogger;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.ad.AdTsManger;
import com.cybenia.tv.vod.partner.SohuAidlService;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;

import app.startup.StartupInitializer;

public class ProcessActivity extends PrivacyActivity {
    public Uri uri;
    public String action;
    public String path;
    public String channel;
    public String deviceToken;

    @Override
    public void startLauncher() {
        // Any exception in this startup sequence is caught by the outer catch and only logged, and
        // the steps after the one that failed are skipped.
        AppUtil.enabled = true;
        try {
            StartupInitializer.initSohuSdk(getApplicationContext());
            getApplicationContext();
            AppUtil.reportDeviceInfo();
            AdTsManger.getInstants().initContext(getApplicationContext());
            if (getIntent() != null) {
                // A tag built from this class's name and the channel is stored as "enterid" in the
                // request manager's common parameters, and rebuildCommonQuery is called after that
                // change.
                String tag = AppUtil.buildReportTag(0, this.getLocalClassName(), channel);
                RequestManager.getInstance().commonParams.put("enterid", tag);
                RequestManager.rebuildCommonQuery();

                RequestManager.getInstance().setChannelParams(channel, deviceToken);
                RequestManager.getInstance().reportDuration("1002", "0");
                AdTsManger.getInstants().initContext(this);
            }
            if (channel.equals("1080021986") || channel.equals("1080032710")) {//特定渠道的特殊处理
                Intent serviceIntent = new Intent(this, SohuAidlService.class);
                // From Android O onward a service started from the background must be started as a
                // foreground service, so the call depends on the SDK level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }
            VodLogger.info("send broadcast when started app");
            Intent intent = new Intent();
            intent.setAction("com.cybenia.tv.vod.START_APP");
            sendBroadcast(intent);

            // Routing errors are caught on their own so they are logged under this tag and never
            // reach the outer catch.
            try {
                dispatchIntent();
            } catch (Exception e) {
                Log.e("ProcessActivity", "分发异常");
            }
        } catch (Throwable e) {
            AppLog.logDebug("EasyPermissions", "READ_PHONE_STATE" + e.getLocalizedMessage());
        }
    }

    public final void dispatchIntent() {
        uri = getIntent().getData();
        action = getIntent().getAction();
        AppLog.logDebug("ProcessActivity", getIntent().getAction() + " = action");
        AppLog.logDebug("ProcessActivity", getIntent().getData() + " = uri");
        if (uri != null) {
            AppLog.logDebug("ProcessActivity", "uri -----> " + uri);
            AppLog.logDebug("ProcessActivity", "scheme -----> " + uri.getScheme());
            AppLog.logDebug("ProcessActivity", "host -----> " + uri.getHost());
            path = uri.getPath();
            AppLog.logDebug("ProcessActivity", "path -----> " + path);
            AppLog.logDebug("ProcessActivity", "query -----> " + uri.getQuery());
            // A URI with an empty path starts nothing and does not finish this activity.
            if (path != null && !path.isEmpty()) {
                Intent intent = new Intent();
                // The new URI keeps the caller's query unchanged, and builder.path() sets the
                // internal path for each target. Example: a path of "/search" becomes
                // "/search.internal" with the same query and opens SearchResultActivity.
                Uri.Builder builder = new Uri.Builder().scheme("yt").appendPath("media.example").encodedQuery(uri.getQuery());
                if (path.equals("/videodetail")) {
                    intent.setClass(this, VideoActivity.class);
                    builder.path("/videodetail.internal");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (path.equals("/listvideo")) {
                    intent.setClass(this, ListVideoActivity.class);
                    builder.path("/listvideo.internal");
                } else if (path.equals("/gridlist")) {
                    intent.setClass(this, GridListActivityNew.class);
                    builder.path("/gridlist.internal");
                } else if (path.equals("/listuserrelated")) {
                    intent.setClass(this, ListUserRelatedActivity.class);
                    builder.path("/listuserrelated.internal");
                } else if (path.equals("/search")) {
                    intent.setClass(this, SearchResultActivity.class);
                    builder.path("/search.internal");
                } else if (path.equals("/player")) {
                    intent.setClass(this, VideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    builder.path("/videodetail.internal");
                } else if (path.equals("/pay")) {
                    intent.setClass(this, PayActivity.class);
                    builder.path("/pay.internal");
                }

                intent.setData(builder.build());
                // The flag tells the target screen that it was opened from this entry screen.
                intent.putExtra("is_from_bootactivity", true);
                startActivity(intent);
                finish();
            }
        } else if (action != null) {
            Intent intent = new Intent();
            // Detail and play actions, including the variants with the xiaomi prefix, all open
            // VideoActivity with CLEAR_TOP.
            if (action.equals("com.cybenia.tv.vod.action.DETAIL") ||
                    action.equals("com.cybenia.tv.vod.xiaomi.action.DETAIL") ||
                    action.equals("com.cybenia.tv.vod.action.PLAY") ||
                    action.equals("com.cybenia.tv.vod.xiaomi.action.PLAY")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, VideoActivity.class);
            } else if (action.equals("com.cybenia.tv.vod.action.LISTVIDEO")) {
                intent.setClass(this, ListVideoActivity.class);
            } else if (action.equals("com.cybenia.tv.vod.action.GRIDLIST")) {
                intent.setClass(this, GridListActivityNew.class);
            } else if (action.equals("com.cybenia.tv.vod.action.LISTUSER")) {
                intent.setClass(this, ListUserRelatedActivity.class);
            } else if (action.equals("com.cybenia.tv.vod.action.SEARCH")) {
                intent.setClass(this, SearchResultActivity.class);
            } else if (action.equals("com.cybenia.tv.vod.action.PAY") ||
                    action.equals("com.cybenia.tv.vod.xiaomi.action.PAY")) {
                intent.setClass(this, PayActivity.class);
            }

            // Extras are copied whole (none when the caller sent none), so the target screen reads
            // the caller's keys directly.
            intent.putExtras(getIntent());
            intent.putExtra("is_from_bootactivity", true);
            startActivity(intent);
            finish();
        } else {
            // An intent with neither a URI nor an action has nothing to route, so the activity
            // simply closes.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel and the token are read once here; startLauncher uses both for the request
        // parameters, and the channel also decides whether the service is started.
        channel = AppUtil.getPartnerNo(this);
        deviceToken = AppUtil.getPlatformSign(this);
    }
}
