/*
 * Runs a one-time device login check through the DataManager library and closes the app if the
 * check rejects the device. southNewMediaCheck gathers the device id, partner number, MAC address,
 * version, screen size, hardware strings and IPv4 address. It passes them to DataManager.getlogin
 * and reacts to the result in the callback. A static flag makes every call after the first in the
 * same process return after logging a warning.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.example.snm_manager.DataManager;
import com.example.snm_manager.LoginResultCallBack;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.calmelia.tv.util.sys.SystemUtils;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.SouthMediaCheckFailDialog;

public class SouthMediaUtil {
    //防止再次调用
    private static boolean SNM_CHECK_FLAG = false;

    public static void southNewMediaCheck(final Context context) {
        if (SNM_CHECK_FLAG) {
            AppLogger.w("Have been checked!");
        } else {
            SNM_CHECK_FLAG = true;
            String userId = DeviceConstant.getGid(context);
            // The username is the gid prefixed with SNM_; for example, gid 12345 gives SNM_12345.
            String username = "SNM_" + userId;
            String productLine = "SNMYT";
            String advUsePID = Util.getPartnerNo(context);
            // A null partner number or MAC address is turned into an empty string before being
            // passed on.
            if (TextUtils.isEmpty(advUsePID)) {
                advUsePID = "";
            }
            String absoluteFilePath = DeviceConstant.getDeviceMacAddress(context);
            if (TextUtils.isEmpty(absoluteFilePath)) {
                absoluteFilePath = "";
            } else {
                // Restores URL-encoded colons in the MAC address; for example, aa%3Abb%3Acc
                // becomes aa:bb:cc.
                absoluteFilePath = absoluteFilePath.replace("%3A", ":");
            }

            String versionCode = String.valueOf(Util.getVersionCode(context));
            String versionName = Util.getVersionName(context);
            final String finalAbsoluteFilePath = absoluteFilePath;
            // Joins width and height with an asterisk, for example 1920*1080.
            String resolution = String.valueOf(SystemUtils.getScreenWidth(context)) + "*" + SystemUtils.getScreenHeight(context);
            String vendor = Build.MANUFACTURER;
            String pmodel = Build.MODEL;
            String pboard = Build.BOARD;
            String hardwareProduction = Build.PRODUCT;
            String distributionId = "";
            String usedPlayer = "";
            String clientIP = Util.getIpv4Addr(context);

            // The arguments follow the positional order getlogin expects, which differs from the
            // order in which the values were built above. distributionId and usedPlayer are always
            // sent empty.
            DataManager.getlogin(userId, username, productLine, advUsePID, versionName, versionCode, vendor,
                    pmodel, pboard, finalAbsoluteFilePath, clientIP, hardwareProduction, distributionId,
                    usedPlayer, resolution, new LoginResultCallBack() {
                        @Override
                        public void onResultCallBack(String s) {
                            AppLogger.d("onResultCallBack = " + s);
                            if (s != null && !"".equals(s)) {
                                // "998" is the only result treated as a failure. It shows a
                                // dialog, where both the OK button and cancel exit the app, and
                                // also shows a toast. Any other non-empty result counts as
                                // success.
                                if (s.equals("998")) {
                                    SouthMediaCheckFailDialog mPropertyDialog = new SouthMediaCheckFailDialog(context);
                                    mPropertyDialog.show();
                                    mPropertyDialog.setOkButtonListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SohuAppUtil.exitApp(context);
                                        }
                                    });
                                    mPropertyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            SohuAppUtil.exitApp(context);
                                        }
                                    });
                                    ToastUtils.showToast2(context, "云视听播控平台认证失败");
                                    AppLogger.w("SNM login register fail! 998");
                                } else {
                                    AppLogger.d("SNM login register success!");
                                }
                            } else {
                                AppLogger.w("SNM login register result is null !");
                            }
                        }

                        @Override
                        public void onErrorCallBack(String s) {
                            // Transport errors are only logged. The app keeps running, and because
                            // the flag is already set, the check does not run again.
                            AppLogger.w("onErrorCallBack result: " + s);
                        }
                    });
        }
    }
}
