/*
 * Runs three timers driven by Handler messages. A repeating video-time timer sends a report whose
 * body starts taskId=9, a one-shot count timer sends one starting taskId=8, and a repeating
 * history timer calls back a listener. A single shared instance holds all state, and each timer
 * keeps the time built up from paused runs, so a restart waits only for the remainder. Callers
 * start a timer with a public report method and pause it with the matching cancel method, which
 * adds the elapsed run to the total.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ReportPointResult;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.Util;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.observers.ResourceObserver;

import java.util.Date;

/**
 * A tool to help report user video view time and count to our server.
 */
public class PointReportHelper {

    /**
     * 60 * 60 * 100 is 360,000 ms, which is six minutes.
     */
    private static final int VIDEO_COUNT_DURATION = 60 * 60 * 100;
    /**
     * 300,000 ms, or five minutes; used when the configured history duration is 0.
     */
    private static final int VIDEO_HISTORY_DURATION = 60 * 5 * 1000;
    private static final int USER_POINT_VIDEO_TIME = 1;
    private static final int USER_POINT_VIDEO_COUNT = 2;
    private static final int HISTORY_RECORD = 3;
    /**
     * 600,000 ms, or ten minutes; the default time-report interval.
     */
    private static final int VIDEO_TIME_DURATION = 60 * 10 * 1000;
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile PointReportHelper mPointReportHelper = null;
    // video view time report handler is for user time
    private PointReportHandler mTimeHandler;
    // video view time report handler is for user count
    private PointReportHandler mCountHandler;
    // video view time history record handler is for user history
    private PointReportHandler mHistoryHandler;
    // start duration for user time
    private long mStartForTime;
    // start duration for user count
    private long mStartForCount;
    // start duration for user history
    private long mStartForHistory;
    //user time duration for video
    private long mVideoTime;
    //user count duration for video
    private long mVideoCount;
    // user history duration for broadcast
    private long mVideoHistory;
    //user passport
    private String mPassport;
    // history broadcast interval
    private int mVideoHistoryDuration;
    // video time report interval
    private int mVideoTimeInterval;
    // history broadcast listener
    private PointReportListener mListener;

    private PointReportHelper(Context context) {
        // The stored interval is in minutes, and its default string is "10" (600000 / 60000). A
        // numeric value such as "15" becomes 900,000 ms, and an empty or non-numeric one falls
        // back to 600,000 ms.
        String durationRegion = PrefUtil.getString(context, "config", "time_interval", String.valueOf(VIDEO_TIME_DURATION / 60000));
        if (StringUtil.isEmpty(durationRegion) || !Util.isNumber(durationRegion)) {
            mVideoTimeInterval = VIDEO_TIME_DURATION;
        } else {
            // convert the minutes into milliseconds
            mVideoTimeInterval = Integer.valueOf(durationRegion) * 60 * 1000;
        }
        mVideoHistoryDuration = Util.getHistoryBroadcastDuration(context);
        mVideoHistoryDuration = (mVideoHistoryDuration == 0) ? VIDEO_HISTORY_DURATION : mVideoHistoryDuration;
    }

    /**
     * Only the first caller's context is used. The preferences are read once, so later changes to
     * time_interval or the history duration are not seen.
     */
    public static PointReportHelper getInstance(Context context) {
        if (mPointReportHelper == null) {
            synchronized (PointReportHelper.class) {
                if (mPointReportHelper == null) {
                    mPointReportHelper = new PointReportHelper(context);
                }
            }
        }
        return mPointReportHelper;
    }

    public void setReportListener(PointReportListener listener) {
        mListener = listener;
    }

    // start timer and report
    public void reportVideoTime(String passport) {
        if (StringUtil.isEmpty(passport)) {
            AppLogger.e("[USER_POINT] Failed to report video time, passport is null or its length is 0.");
            return;
        }
        // A running timer has a non-zero start time, so repeat calls are ignored until
        // cancelReportTime resets it.
        if (mStartForTime != 0) {
            AppLogger.e("[USER_POINT] Failed to report video time, mStartTime != 0");
            return;
        }
        AppLogger.d("[USER_POINT] Start timer for video time: " + System.currentTimeMillis());
        mPassport = passport;
        if (mTimeHandler == null) {
            // The no-argument Handler binds to the looper of the thread that makes this first
            // call, and messages are handled on that thread.
            mTimeHandler = new PointReportHandler();
        }
        // Waits only for the part of the interval not yet used. With a 600,000 ms interval and
        // 240,000 ms built up from earlier runs, the report fires after 360,000 ms.
        mTimeHandler.sendEmptyMessageDelayed(USER_POINT_VIDEO_TIME, mVideoTimeInterval - mVideoTime);
        mStartForTime = System.currentTimeMillis();
    }

    public void reportVideoCount(String passport) {
        if (StringUtil.isEmpty(passport)) {
            AppLogger.e("[USER_POINT] Failed to report video count, passport is null or its length is 0.");
            return;
        }
        if (mStartForCount != 0) {
            AppLogger.e("[USER_POINT] Failed to report video count, mStartCount != 0");
            return;
        }
        AppLogger.d("[USER_POINT] Start timer for video count: " + System.currentTimeMillis());
        mPassport = passport;
        if (mCountHandler == null) {
            mCountHandler = new PointReportHandler();
        }
        // Same remainder rule, against the fixed 360,000 ms count duration.
        mCountHandler.sendEmptyMessageDelayed(USER_POINT_VIDEO_COUNT, VIDEO_COUNT_DURATION - mVideoCount);
        mStartForCount = System.currentTimeMillis();
    }

    // notify the listener now and start the history timer
    public void reportVideoHistory() {
        AppLogger.d("[USER_HISTORY] Start timer for report history:" + System.currentTimeMillis());
        // Unlike the other two timers this one has no running check. Each call notifies the
        // listener at once and restarts the timer, and removeMessages below keeps at most one
        // history message pending.
        if (mHistoryHandler == null) {
            mHistoryHandler = new PointReportHandler();
        }
        if (mListener != null) {
            AppLogger.d("[USER_POINT_HISTORY] onReportHistory()");
            mListener.onReportHistory();
        } else {
            AppLogger.e("[USER_POINT_HISTORY] Listener for calling onReportHistory() is null.");
        }
        // cancel the history timer and start a new one
        mHistoryHandler.removeMessages(HISTORY_RECORD);
        mHistoryHandler.sendEmptyMessageDelayed(HISTORY_RECORD, mVideoHistoryDuration - mVideoHistory);
        mStartForHistory = System.currentTimeMillis();
    }

    // cancel time if it's began
    public void cancelReportTime() {
        if (mStartForTime != 0) {
            // The elapsed run is added before the start time is cleared. Pending messages are
            // removed even when no run was active.
            computeDuration(mStartForTime, USER_POINT_VIDEO_TIME);
            mStartForTime = 0;
        }
        AppLogger.d("[USER_POINT]cancelVideoTime()");
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
        }
    }

    // cancel count if it's began
    public void cancelReportCount(boolean forceClear) {
        // forceClear discards all built-up count time instead of adding this run. Handler messages
        // are removed only inside this branch, that is, only when a count run was active.
        if (mStartForCount != 0) {
            if (forceClear) {
                mVideoCount = 0;
            } else {
                computeDuration(mStartForCount, USER_POINT_VIDEO_COUNT);
            }
            mStartForCount = 0;
            AppLogger.d("[USER_POINT]cancelVideoCount()");
            if (mCountHandler != null) {
                mCountHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    // cancel history count if it's began
    public void cancelReportHistory(boolean forceClear) {
        // Same rule as cancelReportCount, except that pending history messages are removed whether
        // or not a run was active.
        if (mStartForHistory != 0) {
            if (forceClear) {
                mVideoHistory = 0;
            } else {
                computeDuration(mStartForHistory, HISTORY_RECORD);
            }
            mStartForHistory = 0;
        }
        AppLogger.d("[USER_POINT_HISTORY]cancelReportHistory()");
        if (mHistoryHandler != null) {
            mHistoryHandler.removeCallbacksAndMessages(null);
        }
    }

    // accumulated duration for the video count
    public long getVideoCount() {
        return mVideoCount;
    }

    // compute the current duration
    private void computeDuration(long startTime, int reportType) {
        // A run as long as its full interval or longer adds nothing. For example, a 120,000 ms run
        // against a 600,000 ms interval adds 120,000 ms.
        long currentTime = System.currentTimeMillis();
        long currentDuration = currentTime - startTime;
        if (reportType == USER_POINT_VIDEO_TIME) {
            if (currentDuration < mVideoTimeInterval) {
                mVideoTime += currentDuration;
            }
        } else if (reportType == USER_POINT_VIDEO_COUNT) {
            if (currentDuration < VIDEO_COUNT_DURATION) {
                mVideoCount += currentDuration;
            }
        } else if (reportType == HISTORY_RECORD) {
            if (currentDuration < mVideoHistoryDuration) {
                mVideoHistory += currentDuration;
            }
        }
    }

    // directly use this to call server
    private void reportVideoTime() {
        AppLogger.d("[USER_POINT]reportVideoTime(): " + System.currentTimeMillis());
        // Runs when the handler fires. It clears the total and schedules the next full interval at
        // once, so time reports repeat until cancelReportTime whatever the network result.
        mVideoTime = 0;
        mTimeHandler.sendEmptyMessageDelayed(USER_POINT_VIDEO_TIME, mVideoTimeInterval);
        mStartForTime = System.currentTimeMillis();
        // The same millisecond timestamp is given to SecurityUtil for the ts value and as the
        // second argument when building the body.
        String timeStamp = String.valueOf((new Date()).getTime());
        String ts = SecurityUtil.encrypt(timeStamp);
        String body = SecurityUtil.encrypt("taskId=9&passport=" + mPassport, timeStamp);
        // The server result is only logged, and no outcome changes timer state.
        NetworkApi.reportUserPoint(ts, body, new ResourceObserver<ReportPointResult>() {
            @Override
            public void onNext(ReportPointResult value) {
                if (value == null) {
                    AppLogger.e("[USER_POINT] Failed to report video time: returned value is null.");
                } else {
                    AppLogger.d("[USER_POINT] onNext(): " + value.getMessage());
                }
            }

            @Override
            public void onError(Throwable error) {
                AppLogger.e("[USER_POINT] Failed to report video time: " + error.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void reportVideoCount() {
        AppLogger.d("[USER_POINT]reportVideoCount(): " + System.currentTimeMillis());
        // Clears the total and the start time without rescheduling, so the count report fires
        // once. A new reportVideoCount(passport) call is needed to start it again.
        mVideoCount = 0;
        mStartForCount = 0;
        String timeStamp = String.valueOf((new Date()).getTime());
        String ts = SecurityUtil.encrypt(timeStamp);
        String body = SecurityUtil.encrypt("taskId=8&passport=" + mPassport, timeStamp);
        NetworkApi.reportUserPoint(ts, body, new ResourceObserver<ReportPointResult>() {
            @Override
            public void onNext(ReportPointResult value) {
                if (value == null) {
                    AppLogger.e("[USER_POINT] Failed to report video count: returned value is null.");
                } else {
                    AppLogger.d("[USER_POINT] onNext(): " + value.getMessage());
                }
            }

            @Override
            public void onError(Throwable error) {
                AppLogger.e("[USER_POINT] Failed to report video count: " + error.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void reportHistoryRecord() {
        AppLogger.d("[USER_POINT_HISTORY]reportHistoryRecord(): " + System.currentTimeMillis());
        // Reschedules a full period and notifies the listener. The start time stays 0, so a later
        // cancelReportHistory adds nothing for the period in progress.
        mVideoHistory = 0;
        mStartForHistory = 0;
        mHistoryHandler.removeMessages(HISTORY_RECORD);
        mHistoryHandler.sendEmptyMessageDelayed(HISTORY_RECORD, mVideoHistoryDuration);
        if (mListener != null) {
            AppLogger.d("[USER_POINT_HISTORY] onReportHistory()");
            mListener.onReportHistory();
        } else {
            AppLogger.e("[USER_POINT_HISTORY] Listener for calling onReportHistory() is null.");
        }
    }

    private class PointReportHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            super.handleMessage(msg);
            switch (msg.what) {
                case USER_POINT_VIDEO_TIME:
                    reportVideoTime();
                    AppLogger.d("[USER_POINT]Time's up! Report time");
                    break;
                case USER_POINT_VIDEO_COUNT:
                    AppLogger.d("[USER_POINT]Time's up! Report count");
                    reportVideoCount();
                    break;
                case HISTORY_RECORD:
                    AppLogger.d("[USER_POINT_HISTORY]Time's up! Report history");
                    reportHistoryRecord();
                    break;
            }
        }
    }

    /**
     * Called on the thread that invokes reportVideoHistory, and on the history handler's looper
     * thread when its timer fires.
     */
    public interface PointReportListener {
        void onReportHistory();
    }
}
