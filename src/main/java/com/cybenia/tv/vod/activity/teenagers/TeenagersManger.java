/*
 * Enforces teenager-mode limits: a shared instance tracks a stored usage-minute counter and a
 * nightly window, and opens the child-lock activity with a reason code when either limit is
 * reached. startTimeOutTask reads the counter from preferences, and a Handler adds one minute per
 * tick until the limit is reached. startTimeInterval computes the window from 22:00 to 06:00, then
 * either locks at once or schedules the lock on an executor. Static helpers keep the teenager
 * password and the recorded interval day in preferences, and the remaining methods report page and
 * click events through RequestManager.
 */
package com.cybenia.tv.vod.activity.teenagers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.TimeCheckUtil;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TeenagersManger {

    /**
     * Millisecond times: start and end bound the current nightly window, and curr is the time last
     * passed to startTimeInterval.
     */
    private Long start, end, curr;

    /**
     * Context from the last start call, used for preferences and for opening the lock activity.
     */
    private Context mContext;

    private static TeenagersManger mInstance;

    private ScheduledExecutorService mScheduledExecutorService;

    private ScheduledFuture mScheduledFutureInterval;

    /**
     * Counter step per tick; it also sets the tick period of 60,000 ms.
     */
    private final Long mDelayTime = 1L;

    /**
     * Counter value at which check opens the lock; a counter starting at 0 locks after 40
     * one-minute ticks.
     */
    private final Long mTime = 40L;//minutes

    private static final int TIME_OUT_KEY = 57601;

    private final TimeOutHandler timeOutHandler;

    public String mIntervalStart = "";// 当前time所属日期

    public static final String PRE_KEY_TEENAGER = "teenager_password";

    public static final String PRE_KEY_TEENAGER_TIME = "teenager_time";

    public static final String PRE_KEY_TEENAGER_INTERVAL_TIME = "teenager_interval_time";

    private final TimeIntervalThread mTimeIntervalThread;

    /**
     * Only TIME_OUT_KEY messages run a counter step; other codes are ignored.
     */
    private final class TimeOutHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_OUT_KEY) {
                checkTimeOut(mDelayTime);
            }
        }
    }

    /**
     * Runs on an executor thread when the scheduled delay ends.
     */
    private final class TimeIntervalThread implements Runnable {
        @Override
        public void run() {
            runTimeIntervalFinish();
        }
    }

    TeenagersManger() {
        mTimeIntervalThread = new TimeIntervalThread();
        mScheduledExecutorService = Executors.newScheduledThreadPool(3);
        // Handler's no-argument constructor binds to the looper of the current thread, so the
        // first getInstance call must come from a thread that has a Looper.
        timeOutHandler = new TimeOutHandler();
    }

    /**
     * Created on the first call and shared afterwards.
     */
    public static TeenagersManger getInstance() {
        if (mInstance == null) {
            mInstance = new TeenagersManger();
        }
        return mInstance;
    }

    /**
     * Takes the current time in milliseconds. Before 06:00 the window is the one that began at
     * 22:00 the previous day; otherwise it begins at 22:00 today. For example, at 10:00 the lock
     * is scheduled 12 hours (43,200,000 ms) later, while at 23:30 or 03:00 the time is already
     * inside its window and the lock opens at once.
     */
    public void startTimeInterval(Context context, Long time) {
        mContext = context;
        curr = time;

        int currYear = TimeCheckUtil.getYear(time);
        int currMonth = TimeCheckUtil.getMonth(time);
        int currDay = TimeCheckUtil.getDay(time);
        int currHour = TimeCheckUtil.getHour(time);
        Boolean isThisDay = true;//判断是不是前一天
        if (currHour < 6) {
            isThisDay = false;
            Long lastDayTime = time - 86400000L;//86400000L milliseconds one day
            int year = TimeCheckUtil.getYear(lastDayTime);
            int month = TimeCheckUtil.getMonth(lastDayTime);
            int day = TimeCheckUtil.getDay(lastDayTime);
            start = TimeCheckUtil.getHoursMillis(year, month, day, 22);
        } else {
            start = TimeCheckUtil.getHoursMillis(currYear, currMonth, currDay, 22);
        }

        mIntervalStart = TimeCheckUtil.getDate(time);
        // A day already recorded under PRE_KEY_TEENAGER_INTERVAL_TIME stops everything here. That
        // day comes from time itself, so at 03:00 it is the day after the window's start.
        if (isTeenagerInterval(context, mIntervalStart)) {
            return;
        }

        if (isThisDay) {
            end = time + 86400000L;
        } else {
            end = time;
        }

        // end supplies only the date; its hour is replaced with 06:00 on that date.
        int endYear = TimeCheckUtil.getYear(end);
        int endMonth = TimeCheckUtil.getMonth(end);
        int endDay = TimeCheckUtil.getDay(end);
        end = TimeCheckUtil.getHoursMillis(endYear, endMonth, endDay, 6);

        AppLogger.d("startTime" + start);
        AppLogger.d("endTime" + end);

        // 已在区间内时直接触发,否则在区间开始时触发
        if (checkTimeInterval()) {
            return;
        }

        // A pending task is cancelled before scheduling, so repeated calls leave one task. This
        // point is reached only between 06:00 and 22:00, so delayTime is positive.
        stopTimeInterval();
        long delayTime = start - curr;
        AppLogger.d("delayTime" + delayTime);
        mScheduledFutureInterval = mScheduledExecutorService.schedule(mTimeIntervalThread,
                delayTime, TimeUnit.MILLISECONDS);
    }

    private boolean checkTimeInterval() {
        boolean bResult = false;
        // Half-open range: a time equal to end (06:00) lies outside the window.
        if (curr >= start && curr < end) {
            runTimeIntervalFinish();
            bResult = true;
        }
        return bResult;
    }

    private void runTimeIntervalFinish() {
        stopTimeInterval();//停止定时任务

        ActivityLauncher.startChildLockActivity(mContext, 5);
    }


    /**
     * The counter comes from preferences, so minutes counted in earlier runs still count toward
     * the limit.
     */
    public void startTimeOutTask(Context context) {
        mContext = context;
        stopTimeOut(); // 停止已有的
        Long oldTime = getTimeOut();
        check(oldTime);
    }

    private void sendTimeOutMessage() {
        timeOutHandler.sendEmptyMessageDelayed(TIME_OUT_KEY, mDelayTime * 1000 * 60);// 60 * 1000
    }

    /**
     * check runs before the new value is stored, but its next tick is a minute away, so the value
     * is saved before that tick reads it. Example: a stored 39 becomes 40, which meets mTime, so
     * the lock opens and 40 is stored.
     */
    private void checkTimeOut(Long delayTime) {
        Long oldTime = getTimeOut();
        Long newTime = oldTime + delayTime;
        AppLogger.d("oldTime" + oldTime);
        AppLogger.d("newTime" + newTime);
        check(newTime);
        putTimeout(newTime, mContext);
    }

    private void check(Long time) {
        if (time >= mTime) {
            stopTimeOut();
            ActivityLauncher.startChildLockActivity(mContext, 0x4); // pass in the OpenChildLock activity reason
        } else {
            sendTimeOutMessage();
        }
    }

    public void stopTimeOut() {
        timeOutHandler.removeMessages(TIME_OUT_KEY);
    }

    public void stopTimeInterval() {
        if (mScheduledFutureInterval != null) {
            mScheduledFutureInterval.cancel(true);
        }
    }

    public void putTimeout(Long timeout, Context context) {
        PrefUtil.putLong(context.getApplicationContext(),
                PRE_KEY_TEENAGER_TIME, timeout);
    }

    private Long getTimeOut() {
        return PrefUtil.getLong(mContext.getApplicationContext(),
                PRE_KEY_TEENAGER_TIME, 0L);
    }

    /**
     * Teenager mode counts as on whenever a non-empty password is stored; clearTeenagerPassword
     * turns it off by storing an empty one.
     */
    public static Boolean isTeenager(Context context) {
        String teenagerPassword;
        teenagerPassword = getTeenagerPassword(context);
        return !teenagerPassword.isEmpty();
    }

    public static String getTeenagerPassword(Context context) {
        return PrefUtil.getString(context, PRE_KEY_TEENAGER, "");
    }

    public static void putTeenagerPassword(Context context,
                                           String password) {
        PrefUtil.putString(context, PRE_KEY_TEENAGER, password);
    }

    public static void clearTeenagerPassword(Context context) {
        putTeenagerPassword(context, "");
    }


    /**
     * True only when a day has been recorded and it equals currentDay.
     */
    public static boolean isTeenagerInterval(Context context, String currentDay) {
        String oldDay;
        oldDay = getTeenagerIntervalTime(context);
        return !oldDay.isEmpty() && oldDay.equals(currentDay);
    }

    public static String getTeenagerIntervalTime(Context context) {
        return PrefUtil.getString(context, PRE_KEY_TEENAGER_INTERVAL_TIME, "");
    }

    public static void putTeenagerIntervalTime(Context context, String day) {
        PrefUtil.putString(context, PRE_KEY_TEENAGER_INTERVAL_TIME, day);
    }

    //****************** 以下为青少年后台打点 ****************************
    public void exposureTeenagerPage() {
        // 10135 页面展示
        HashMap<String, String> pathInfoMap = new HashMap<>(1);
        // Each page-exposure method sends event 10135 with its own pageId in the path map and null
        // for the other maps.
        pathInfoMap.put("pageId", "1025");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"),
                pathInfoMap, null, null);
    }

    public void exposureResetPasswordPage() {
        // 10135 页面展示
        HashMap<String, String> pathInfoMap = new HashMap<>(1);
        pathInfoMap.put("pageId", "1024");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"),
                pathInfoMap, null, null);
    }

    public void exposureSetPassword() {
        // 10135 页面展示
        HashMap<String, String> pathInfoMap = new HashMap<>(1);
        pathInfoMap.put("pageId", "1023");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"),
                pathInfoMap, null, null);
    }

    public void exposureTeenagerModePage() {
        // 10135 页面展示
        HashMap<String, String> pathInfoMap = new HashMap<>(1);
        pathInfoMap.put("pageId", "1022");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"),
                pathInfoMap, null, null);
    }

    public void exposureTeenagerClick() {
        // 10204 clk
        exposureEventClk(10204);
    }

    public void exposureTimeOut() {
        // 10219 imp
        // 1 check
        HashMap<String, String> bodyMap = new HashMap<>(1);
        // The reason goes in the body map, the fourth argument, while the page ids above go in the
        // path map.
        bodyMap.put("reason", "1");
        RequestManager.getInstance().onAllEvent(new EventInfo(10219, "imp"),
                null, null, bodyMap);
    }

    public void exposureInterval() {
        // 10219 imp
        // 2 interval
        HashMap<String, String> bodyMap = new HashMap<>(1);
        bodyMap.put("reason", "2");
        RequestManager.getInstance().onAllEvent(new EventInfo(10219, "imp"),
                null, null, bodyMap);
    }


    public void exposureResetPasswordSuccess() {
        // 10218 slc, success
        RequestManager.getInstance().onAllEvent(new EventInfo(10218, "slc"),
                null, null, null);
    }

    public void exposureResetPasswordClick() {
        // 10217 clk
        exposureEventClk(10217);
    }


    public void exposureShowDecDialog() {
        // 10135 页面展示
        HashMap<String, String> pathInfoMap = new HashMap<>(1);
        pathInfoMap.put("pageId", "1021");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"),
                pathInfoMap, null, null);
    }

    public void exposureShowDecDialogClickKnow() {
        // 10216 clk
        exposureEventClk(10216);
    }

    public void exposureShowDecDialogClickOpen() {
        // 10215 clk
        exposureEventClk(10215);
    }

    public void exposureTeenagerExitClick() {
        // 10234 clk
        HashMap<String, String> pathInfoMap = new HashMap<>(1);
        pathInfoMap.put("pageId", "1025");
        RequestManager.getInstance().onAllEvent(new EventInfo(10234, "clk"),
                pathInfoMap, null, null);
    }

    /**
     * Shared by the click reports that carry no extra maps.
     */
    private void exposureEventClk(int clk) {
        RequestManager.getInstance().onAllEvent(new EventInfo(clk, "clk"), null, null, null);
    }

    private void exposureEventImp(int imp) {
        RequestManager.getInstance().onAllEvent(new EventInfo(imp, "imp"), null, null, null);
    }
}
