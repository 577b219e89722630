/*
 * Process-wide singleton that installs a Printer on the main Looper, which logs one line before
 * and one line after each dispatched message. UIMonitorPrint turns those lines into start and end
 * callbacks, and this class answers them by starting and stopping mCpuInfoSampler.
 */
package com.cybenia.tv.vod.lib.monitor;

import android.os.Looper;

/**
 * 通过主线程Looper的日志打印监听消息处理耗时
 */
public class UIMonitor implements UIMonitorPrint.PrinterListener {

    private static volatile UIMonitor instance = null;
    private CpuInfoSampler mCpuInfoSampler = new CpuInfoSampler();
    private UIMonitorPrint print = new UIMonitorPrint(this);

    private UIMonitor(){

    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static UIMonitor getInstance(){
        if(instance == null){
            synchronized (UIMonitor.class){
                if(instance == null){
                    instance = new UIMonitor();
                }
            }
        }
        return instance;
    }

    public void startMonitor(){
        Looper.getMainLooper().setMessageLogging(print);
    }

    public void stopMonitor(){
        Looper.getMainLooper().setMessageLogging(null);
        mCpuInfoSampler.quit();
    }

    @Override
    public void onStartLoop() {
        mCpuInfoSampler.start();
    }

    @Override
    public void onEndLoop() {
        mCpuInfoSampler.stop();
    }
}
