/*
 * Checks for a launcher upgrade and reports the outcome through the upgrade handler. call() first
 * lets storage reset stale status. When given exactly one record, startCheckUp fetches the
 * server's JSON from that record's extra_Str3 URL, merges it into the record with fillData and
 * stores it, setting from to 11 or 10 depending on whether saving succeeded. Each record is then
 * broadcast as category 100, with news chosen by from. An exception is reported as category 101,
 * and call() still returns STATE_OK.
 */
package com.cybenia.vod.moudle.upgrade.task;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.upgrade.IUpgradeService;
import com.cybenia.vod.moudle.upgrade.StatusException;
import com.cybenia.vod.moudle.upgrade.UpgradeHandler;
import com.cybenia.vod.moudle.upgrade.db.upgrade.UpgradeInfoDBStorage;
import com.cybenia.vod.moudle.upgrade.entity.BroacastInfo;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.calmelia.tv.util.log.LogManager;

public class CheckUpgradeTask extends BaseHttpTask {
    String TAG = "CheckAndDownloadTask1";
    private UpgradeInfo[] datas;
    private UpgradeInfoDBStorage storage;
    private UpgradeHandler handler;
    private IUpgradeService upgradeService;
    String testUrl = "http://api.upgrade.example:8088/pai/version.json?poid=22&partner=22410895&model=10&test=1&sver=5.0&type=1&api_key=YOUR_API_KEY&ts=1423137855719&verify=YOUR_VERIFY_TOKEN";
    int news = 0;

    public CheckUpgradeTask(UpgradeInfo[] datas,
                            UpgradeInfoDBStorage httpStorage,
                            UpgradeHandler updateHandler,
                            IUpgradeService ss) {
        this.datas = datas;
        storage = httpStorage;
        handler = updateHandler;
        upgradeService = ss;
    }

    @Override
    public Integer call() throws Exception {
        try {
            if (storage != null) {
                // The result is only logged; nothing below depends on it.
                int result = storage.checkDataStatus();
                LogManager.d(TAG, "check data status downloading and checking to error! result=" + result);
            }
            // The server check runs only for a one-record array; longer arrays are broadcast as
            // given.
            if (datas != null && datas.length == 1) {
                startCheckUp(datas);
            }
            for (UpgradeInfo info : datas) {
                // Each record is reset to non-custom download and its showed flag is persisted
                // before it is broadcast.
                info.setCustomDown(false);
                if (storage != null)
                    storage.saveShowed(info._id, info.showed);
                if (!TextUtils.isEmpty(info.version)) {
                    // from 10 (save returned false) gives news 0 and from 11 (saved) gives news 1;
                    // any other value sends nothing for that record.
                    switch (info.from) {
                        case 10:
                            sendMessage(100, 0, info);
                            break;
                        case 11:
                            sendMessage(100, 1, info);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A record without a version is announced as category 100 with news 1 and no
                    // payload.
                    sendMessage(100, 1, null);
                }
            }
            // A first record whose status is 0 adds one more payload-less news-1 message after the
            // loop.
            if (datas[0].status == 0) {
                sendMessage(100, 1, null);
            }
        } catch (Exception e) {
            LogManager.e(TAG, "CheckAndDownloadTask error!", e);
            // startCheckUp rethrows its failures, so they land here and are reported as category
            // 101.
            sendMessage(101, 0, null);
        } finally {
            upgradeService = null;
        }
        return BaseTask.STATE_OK;
    }

    /**
     * Every message goes out with what 100, and the category travels in BroacastInfo.status.
     * Without a handler nothing is sent.
     */
    private void sendMessage(int category, int news, UpgradeInfo result) {
        if (handler != null) {
            BroacastInfo broacast = new BroacastInfo();
            broacast.news = news;
            broacast.status = category;
            broacast.upgradeInfo = result;
            handler.sendBrocastMessage(100, broacast);
        }
    }

    private void startCheckUp(UpgradeInfo[] upgradeInfos) throws Exception {
        LogManager.d(TAG, "启动升级检测。。。");
        LogManager.d(TAG, "start check upgrade.");
        OttAPIResponse<UpgradeInfo> result = null;
        try {
            String launcherUrl = upgradeInfos[0].extra_Str3;
            LogManager.d(TAG, "launcher upgrade:" + launcherUrl);
            result = requestObject(launcherUrl, new TypeToken<OttAPIResponse<UpgradeInfo>>() {
            });

            // An empty or null-parsed body becomes StatusException(0), and any non-200 status is
            // thrown with its code.
            if (result == null)
                throw new StatusException(0);
            int code = result.getStatus();
            if (code != 200)
                throw new StatusException(code);
            UpgradeInfo upgradeData = result.getData();
            // For example, status 2 sets needDownload true and any other non-zero status sets it
            // false. type is forced to 2 before it is copied.
            if (upgradeData != null && upgradeData.status != 0) {
                upgradeData.type = 2;
                if (upgradeData.status == 2)
                    upgradeData.needDownload = true;
                else
                    upgradeData.needDownload = false;
                fillData(upgradeInfos[0], upgradeData);
                LogManager.d(TAG, "check launcher upgrade." + upgradeInfos[0].toString());
                // true sets from to 11 and false sets it to 10, which call() maps to news 1 or 0.
                boolean r = storage.saveUpgradeInfo(upgradeInfos[0]);
                if (r)
                    upgradeInfos[0].from = 11;
                else
                    upgradeInfos[0].from = 10;
            } else {
                // With no data or a status of 0, stored type-2 records are deleted and the record
                // stays unchanged.
                storage.deleteByType(2);
                LogManager.d(TAG, "没有 launcher 升级信息.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "升级检测失败", e);
            throw e;
        }
    }

    /**
     * Copies the server's fields onto the stored record, leaving its _id, extra_Str3 and from as
     * they were, and clears custom download.
     */
    private void fillData(UpgradeInfo dbData, UpgradeInfo news) {
        dbData.content = news.content;
        dbData.different = news.different;
        dbData.MD5 = news.MD5;
        dbData.status = news.status;
        dbData.url = news.url;
        dbData.version = news.version;
        dbData.showed = news.showed;
        dbData.type = news.type;
        dbData.needDownload = news.needDownload;
        dbData.setCustomDown(false);
    }
}
