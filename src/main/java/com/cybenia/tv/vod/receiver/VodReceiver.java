package com.cybenia.tv.vod.receiver;

import app.account.ToastUtil;
import app.account.UserSession;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.sohu.android.plugin.utils.MD5Utils;
import com.valsaro.base.utils.NetworkUtil;

import io.reactivex.Observer;

import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.activity.NewNetworkDialogActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.base.ActivityManagerUtil;
import com.cybenia.tv.vod.lib.model.CancelInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.account3.ActivityNavigator;
import app.account3.LogoutObserver;
import app.account3.UpdateStarter;

import app.network.ApiClient;

import app.debug.VodLogger;

public class VodReceiver extends BroadcastReceiver {
    public UserSession sessionManager;
    public static final int defaultCode = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (sessionManager == null) {
            sessionManager = UserSession.getInstance();
        }
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) || intent.getAction().equalsIgnoreCase("action_net_changed")) {
            //network connect or disconnect
            invokeNetWorkFunc(context);
        } else if (intent.getAction().equals("com.sohu.app.receiver.token_expired")) {
            //token out of date
            String token1 = UserSession.getToken();
            String md5 = MD5Utils.md5(UserSession.getToken().concat("TOKEN_SALT_PLACEHOLDER"));
            ApiClient.subscribeDefault(ApiClient.mainApi.getCancelInfo(token1, md5), new Observer<CancelInfo>() {
                @Override
                public final void onError(Throwable e) {
                    forceLogout(context, "用户信息失效，请重新登录。");
                }
                @Override
                public final void onSubscribe(Disposable d) {
                }

                @Override
                public final void onNext(CancelInfo data) {
                    if (data.getStatus() == -10) {
                        forceLogout(context, "您的账号已注销");
                        UpdateStarter.start(context.getApplicationContext());
                    } else if (data.getStatus() == 0) {
                        //a invalid session
                        forceLogout(context, "用户信息失效，请重新登录。");
                    }
                }

                @Override
                public final void onComplete() {
                }
            });
        } else if (intent.getAction().equals("com.sohu.app.receiver.invalid_account")) {
            forceLogout(context, "您的账号已注销");
            UpdateStarter.start(context.getApplicationContext());
        } else if (intent.getAction().equals("com.sohu.app.receiver.freeze_account")) {
            forceLogout(context, "您的账号已注销");
        }
    }

    public static void forceLogout(Context context, String msg) {
        LogoutObserver fetchObserver = new LogoutObserver();
        ApiClient.subscribeDefault(ApiClient.secondaryApi.logout(), fetchObserver);
        ToastUtil.showToast(context, msg);
        int defaultFlag = ActivityNavigator.zero;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void invokeNetWorkFunc(Context context) {
        VodLogger.info("CONNECTIVITY_ACTION");
        if (!NetworkUtil.checkNetworkAvalible(context)) {
            boolean b2 = false;
            Activity activity = ActivityManagerUtil.getTopActivity();
            String activityName = "";
            if (activity != null) {
                activityName = activity.getClass().getName();
            }
            if (!NewNetworkDialogActivity.class.getName().equals(activityName) && !LauncherActivity.class.getName().equals(activityName)) {
                try {
                    ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
                    //only in sdk>=21, need use getRunningAppProcess
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
                        boolean front = true;
                        for (ActivityManager.RunningAppProcessInfo process : processList) {
                            if (process.pkgList.length > 0 && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                for (String activeProcess : process.pkgList) {
                                    if (activeProcess.equals(context.getPackageName())) {
                                        front = false;
                                    }
                                }
                            }
                        }
                        b2 = front;
                    } else {
                        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
                        ActivityManager.RunningTaskInfo cf = runningTasks.get(0);
                        ComponentName topActivity = cf.topActivity;
                        if (!topActivity.getPackageName().equals(context.getPackageName())) {
                            b2 = true;
                        }
                    }

                } catch (Exception e) {
                }
                if (!b2) {
                    VodLogger.info("showDialog");
                    final Intent intent = new Intent(context, NewNetworkDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }
            VodLogger.info("do nothing");
        } else {
            VodLogger.info("hideDialog");
            Activity activity = ActivityManagerUtil.getTopActivity();
            if (activity != null && activity instanceof NewNetworkDialogActivity) {
                activity.finish();
            }
        }
    }
}
