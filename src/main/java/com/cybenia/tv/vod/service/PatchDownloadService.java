package com.cybenia.tv.vod.service;

import app.account.ApiUrls;
import app.account.AppUtil;
import app.account.Logger;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.account2.AppParams;
import app.compress.MmkvUtils;
import util.NotificationHelper;
import app.debug.VodLogger;

import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.receiver.CancelService;
import com.cybenia.vod.moudle.upgrade.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;


import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PatchDownloadService extends IntentService {

    public final OkHttpClient httpClient;

    public PatchDownloadService() {
        super("PatchDownload");
        httpClient = new OkHttpClient();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = NotificationHelper.createNotification(this.getApplicationContext());
            startForeground(1, notification);
            startForegroundService(new Intent(this, CancelService.class));
        }
        //当系统杀死服务，万一重新启动后的参数为空时，重传参数
        setIntentRedelivery(true);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        UpdateInfo updateInfo = null;
        String urlStr = new StringBuilder(ApiUrls.apiBaseUrl)
                .append("/common/getAppVersion.json?product_id=80")
                .append("&partnerId=" + AppUtil.getPartnerNo(PatchDownloadService.this))
                .append("&isTest=" + "1")
                .append("&curVersion=" + AppUtil.getVersionName(PatchDownloadService.this))
                .append("&gid=" + Logger.getGid())
                .append("&isDifference=1")
                .toString();
        Request request = new Request.Builder()
                .url(urlStr)
                .headers(Headers.of(AppParams.INSTANCE.buildParams()))
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            updateInfo = new Gson().fromJson(response.body().string(), UpdateInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (updateInfo != null && updateInfo.status == 0) {
            UpdateInfo.Data data = updateInfo.data;
            if (data == null || data.status == 0) {
                return;
            }
            //目标版本与当前版本一致
            if (data.targetVersion.equals(AppUtil.getVersionName(PatchDownloadService.this))) {
                if (!TextUtils.isEmpty(data.downloadUrl) && !TextUtils.isEmpty(data.md5)) {
                    String patchFileName = data.targetVersion.concat("_patch.apk");
                    File patchDirFile = new File(getFilesDir() + "/patch");
                    boolean mkdirResult;
                    if (patchDirFile.isDirectory() && patchDirFile.exists()) {
                        VodLogger.info("This directory is exist!");
                        mkdirResult = true;
                    } else {
                        mkdirResult = patchDirFile.mkdirs();
                    }
                    VodLogger.info("Patch directory mk result:" + mkdirResult);
                    if (mkdirResult) {
                        File patchFile = new File(patchDirFile, patchFileName);

                        if (patchFile.exists()) {
                            String patchMD5 = MmkvUtils.getStringFromStore("patch", patchFileName, "");
                            if (data.md5.equals(patchMD5)) {
                                return;
                            }
                        }
                        File[] files = patchDirFile.listFiles();
                        if (files == null) {
                            return;
                        }
                        for (File file : files) {
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                        }

                        File tempFile = new File(patchDirFile, patchFileName + "_tmp");
                        Request downloadRequest = new Request.Builder()
                                .url(data.downloadUrl)
                                .headers(Headers.of(AppParams.INSTANCE.buildParams()))
                                .build();
                        try {
                            Response downloadResponse = httpClient.newCall(downloadRequest).execute();
                            final byte[] buf = new byte[2048];
                            InputStream inputStream = null;
                            FileOutputStream fileOutputStream = null;
                            try {
                                VodLogger.verbose("total------>" + downloadResponse.body().contentLength());
                                inputStream = downloadResponse.body().byteStream();
                                fileOutputStream = new FileOutputStream(tempFile);
                                int read;
                                while ((read = inputStream.read(buf)) != -1) {
                                    fileOutputStream.write(buf, 0, read);
                                }
                                fileOutputStream.flush();
                            } catch (IOException e) {
                                VodLogger.debugWithError(e.getMessage(), e);
                            } finally {
                                try {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                    }
                                } catch (IOException e) {
                                    VodLogger.debugWithError(e.getMessage(), e);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String fileMD5 = null;
                        if (tempFile.isFile()) {
                            //计算文件的MD5值
                            try {
                                fileMD5 = MD5Util.getFileMD5String(tempFile);
                            } catch (Exception e) {
                                VodLogger.debugWithError(e.getMessage(), e);
                            }

                        }
                        //比较MD5 正确 更名 错误 删除
                        if (data.md5.equals(fileMD5)) {
                            tempFile.renameTo(patchFile);
                            MmkvUtils.putStringIn("patch", patchFileName, data.md5);

                            patchFile.getAbsolutePath();

                        } else {
                            tempFile.delete();
                        }
                    }
                }
            }
        }
    }

}
