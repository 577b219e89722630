/*
 * Gives the push service's own process a PushFramework whose every operation only writes a debug
 * log, so no call from that process sends intents, toggles components or schedules keep-alive
 * work.
 */
package com.sohu.push.framework;

import android.content.Context;
import android.os.Bundle;

import com.sohu.push.utils.ApiLog;

/**
 * 推送服务所在进程请使用本类，切勿新建其实例
 */
public class ServiceProcessFramework implements PushFramework {

    /**
     * The context is accepted and ignored; no state is kept.
     */
    ServiceProcessFramework(Context context) {
    }

    @Override
    public void stopWork() {
        ApiLog.d("ServiceProcessFramework, stopWork");
    }

    @Override
    public void startWork(Bundle bundle) {
        ApiLog.d("ServiceProcessFramework, startWork");
    }

    @Override
    public void sendAction(String action, Bundle bundle) {
        ApiLog.d("ServiceProcessFramework, sendAction");
    }

    @Override
    public void startKeeplive() {
        ApiLog.d("ServiceProcessFramework, startKeeplive");
    }

    @Override
    public void stopWork(Bundle bundle) {
        ApiLog.d("ServiceProcessFramework, stopWork");
    }

    @Override
    public void stopKeeplive() {
        ApiLog.d("ServiceProcessFramework, stopKeeplive");
    }

    @Override
    public void config(Bundle bundle) {
        ApiLog.d("ServiceProcessFramework, config");
    }
}
