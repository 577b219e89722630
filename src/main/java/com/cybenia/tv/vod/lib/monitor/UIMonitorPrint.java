/*
 * Treats consecutive println calls as the start and the end of one looper message, switching
 * between the two on mStartMonitor. It records the timestamp and log line at each edge and
 * notifies the listener at both edges.
 */
package com.cybenia.tv.vod.lib.monitor;

import android.util.Printer;

public class UIMonitorPrint implements Printer {

    interface PrinterListener{
        void onStartLoop();
        void onEndLoop();
    }
    /**
     * Threshold in milliseconds that handleTime compares the elapsed time against.
     */
    private int mTimeInterval = 100;
    private long mStartTime;
    private long mEndTime;
    private boolean mStartMonitor = false;
    private String mStartLog;
    private String mEndLog;
    private PrinterListener mPrinterListener;

    public UIMonitorPrint(PrinterListener printerListener){
        mPrinterListener = printerListener;
    }

    @Override
    public void println(String s) {
        if(!mStartMonitor){//开始
            mStartMonitor = true;
            mStartTime = System.currentTimeMillis();
            mStartLog = s;
            if(mPrinterListener != null)
                mPrinterListener.onStartLoop();
        }else{
            mStartMonitor = false;
            mEndTime = System.currentTimeMillis();
            mEndLog = s;
            handleTime();
            if(mPrinterListener != null)
                mPrinterListener.onEndLoop();
        }
    }

    private void handleTime() {
        // Elapsed wall-clock milliseconds; for example, a start of 1000 and an end of 1250 give
        // 250, which exceeds the 100 threshold.
        long time = mEndTime - mStartTime;
        if(time > mTimeInterval){
        }
    }
}
