/*
 * Runs doSample repeatedly, about every 500 ms, on a HandlerThread that the constructor creates
 * and starts. Sampling runs from start until stop. Each pass reschedules itself only while the
 * stop flag is clear, and quit ends the thread.
 */
package com.cybenia.tv.vod.lib.monitor;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * 基类
 */
public abstract class BaseSample {
    private HandlerThread mSamplerThread;
    private Handler mSamplerHandler;
    private AtomicBoolean mIsStop = new AtomicBoolean(false);
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doSample();
            // Locking on the instance pairs with the synchronized start. Because each of them
            // removes before posting, at most one run is ever pending.
            synchronized (BaseSample.this) {
                if(!mIsStop.get()){
                    mSamplerHandler.removeCallbacks(mRunnable);
                    mSamplerHandler.postDelayed(mRunnable, 500);
                }
            }
        }
    };

    public BaseSample(String name){
        mSamplerThread = new HandlerThread(name);
        mSamplerThread.start();
        mSamplerHandler = new Handler(mSamplerThread.getLooper());
    }

    protected abstract void doSample();

    public synchronized void start(){
        mIsStop.set(false);
        mSamplerHandler.removeCallbacks(mRunnable);
        mSamplerHandler.postDelayed(mRunnable, 500);
    }

    public void stop(){
        mSamplerHandler.removeCallbacks(mRunnable);
        mIsStop.set(true);
    }

    public void quit(){
        stop();
        // Once the looper has quit, later posts are dropped, so calling start after quit schedules
        // nothing.
        mSamplerThread.quit();
    }
}
