/*
 * Drives the push service from the app's main process by turning each public call into an Intent
 * for PushService, with an action string and the caller's Bundle as extras, sent through
 * startService. Before sending, isPushDisabled syncs the ThirdPartyReceiver enabled state and
 * reads whether PushService is disabled. If it is, startWork re-enables it, while sendAction,
 * stopWork and config return silently. Starting or stopping work also schedules or cancels the
 * keep-alive job and account sync.
 */
package com.sohu.push.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.news.mp.sp.ThirdPartyReceiver;
import com.sohu.push.alive.PushService;
import com.sohu.push.alive.account_sync.AccountSyncHelper;
import com.sohu.push.alive.job_schedule.PushJobService;
import com.sohu.push.utils.ApiLog;
import com.sohu.push.utils.ThridPartUtils;

import java.util.List;

/**
 * MainProcess请使用本类，切勿新建其实例
 */
public class MainProcessFramework implements PushFramework {
    
    private Context context;
    private PackageManager packageManager;
    /**
     * Fixed once at construction from whether the package manager resolves a receiver for
     * ThirdPartyReceiver; only when true does isPushDisabled touch that receiver's enabled state.
     */
    private boolean hasThirdPartyReceiver;
    
    MainProcessFramework(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        List<ResolveInfo> infolist = packageManager.queryBroadcastReceivers(new Intent(context, ThirdPartyReceiver.class), 0);
        // A null result and an empty list both count as no receiver.
        hasThirdPartyReceiver = !(infolist == null || infolist.isEmpty());
    }
    
    /**
     * Returns true when PushService's setting is disabled or disabled by user, and false for the
     * default or enabled setting. Any exception, from either step, also yields true, so callers
     * treat an unreadable state as disabled.
     */
    private boolean isPushDisabled() {
        boolean result = false;
        int state;
        try {
            if(hasThirdPartyReceiver) {
                String pkg = ThridPartUtils.getThridPartPlugigNameOfCurrentOS(context);
                // No third-party plugin name for the current OS switches the receiver off (2); any
                // name switches it on (1).
                if(TextUtils.isEmpty(pkg)) {
                    state = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;//2
                } else {
                    state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;//1
                }
                
                ComponentName name = new ComponentName(context, ThirdPartyReceiver.class);
                // Writes only when the setting differs, and DONT_KILL_APP keeps the running
                // process alive across the change.
                if(packageManager.getComponentEnabledSetting(name) != state) {
                    packageManager.setComponentEnabledSetting(name, state, PackageManager.DONT_KILL_APP);
                    ApiLog.i("MainProcessFramework, change ThirdPartyReceiver state = " + state);
                }
            }
            
            ComponentName componetName = new ComponentName(context, PushService.class);
            state = packageManager.getComponentEnabledSetting(componetName);
            result = (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
            ApiLog.i("MainProcessFramework, checkDisabled, result=" + result);
            
        } catch (Exception e) {
            result = true;
        }
        return result;
    }

    @Override
    public void stopWork() {
        stopWork(null);
    }
    @Override
    public void startWork(Bundle bundle) {
        ApiLog.d("MainProcessFramework, startWork, bundle:" + bundle);
        // Unlike the other senders, this does not give up on a disabled service: it enables the
        // component first so the following startService can reach it.
        if(isPushDisabled()) {
            ComponentName cn = new ComponentName(context, PushService.class);
            context.getPackageManager().setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            ApiLog.i("MainProcessFramework, change PushService enable");
        }
        Intent intent = new Intent(context, PushService.class);
        intent.setAction("com.sohu.push.action.SERVICE_START");
        if(bundle != null){
            intent.putExtras(bundle);
        }
        context.startService(intent);
        startKeeplive();
    }

    @Override
    public void sendAction(String action, Bundle bundle) {
        ApiLog.d("MainProcessFramework, sendAction, bundle:" + bundle);
        // A disabled service drops the action without notice; nothing is queued for later.
        if(isPushDisabled())return;
        Intent intent = new Intent(context, PushService.class);
        intent.setAction(action);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        context.startService(intent);
    }

    @Override
    public void startKeeplive() {
        ApiLog.d("MainProcessFramework, startKeeplive");
        try {
            // JobScheduler exists only from API 21, so older devices rely on account sync alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PushJobService.scheduleJob(context);
            }
            // An exception from scheduleJob skips this step. Both steps' failures are caught and
            // only printed, so the caller never sees them.
            AccountSyncHelper.addSyncAccount(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void stopWork(Bundle bundle) {
        ApiLog.d("MainProcessFramework, stopWork, bundle:" + bundle);
        if(isPushDisabled())return;
        Intent intent = new Intent(context, PushService.class);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        intent.setAction("com.sohu.push.action.SERVICE_STOP");
        context.startService(intent);
        // Keep-alive is cancelled only after the stop intent is sent, and never when the service
        // is disabled, so in that case the job and sync stay in place.
        stopKeeplive();
    }

    @Override
    public void stopKeeplive() {
        ApiLog.d("MainProcessFramework, stopKeeplive");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PushJobService.cancelJob(context);
            }
            AccountSyncHelper.cancelSync(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void config(Bundle bundle) {
        ApiLog.d("MainProcessFramework, config, bundle:" + bundle);
        if(isPushDisabled())return;
        Intent intent = new Intent(context, PushService.class);
        intent.setAction("com.sohu.push.action.SERVICE_CONF");
        intent.putExtras(bundle);
        context.startService(intent);
    }
}
