/*
 * Receives player control calls (pause, resume, forward, backward, seek, fullscreen) and forwards
 * them to a single registered listener, dropping them when none is set. It also handles navigation
 * with the stored Context and ActivityManagerUtil's activity list: closing a top detail screen,
 * unwinding to the home screen, and exiting the app. release() clears both the listener and the
 * context.
 */
package com.cybenia.tv.vod.partner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.lib.base.ActivityManagerUtil;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServiceApiHelper {
    private IPlayerServiceApiListener mListener;
    private Context mContext;

    public ServiceApiHelper(Context context) {
        mContext = context;
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops forwarding.
     */
    public void setIPlayerServiceApiListener(IPlayerServiceApiListener listener) {
        mListener = listener;
    }

    /**
     * backToHome and exitApp use mContext, so they must be called before release.
     */
    public void release() {
        mListener = null;
        mContext = null;
    }

    public void playerOnResume() {
        AppLogger.d("Call playerOnResume()");
        if (mListener != null) {
            mListener.onPlayerResume();
        }
    }

    public void playerOnPause() {
        AppLogger.d("Call playerOnPause()");
        if (mListener != null) {
            mListener.onPlayerPause();
        }
    }

    /**
     * Does not go through the listener. It finishes the top activity only when that activity is a
     * VideoDetailActivity, and otherwise does nothing.
     */
    public void playerOnStop() {
        AppLogger.d("Call playerOnStop()");
        Activity activity = ActivityManagerUtil.getTopActivity();
        if (activity instanceof VideoDetailActivity) {
            activity.finish();
        }
    }

    public void playerOnForward() {
        AppLogger.d("Call playerOnForward()");
        if (mListener != null) {
            mListener.onPlayerForward();
        }
    }

    public void playerOnBackward() {
        AppLogger.d("Call playerOnBackward()");
        if (mListener != null) {
            mListener.onPlayerBackward();
        }
    }

    /**
     * Only positive seconds are forwarded. Zero or negative values are logged as errors and
     * dropped, so a seek to 0 does not pass here.
     */
    public void playerOnSeekTo(int sec) {
        AppLogger.d("Call playerOnSeekTo( int sec = " + sec + " )");
        if (sec <= 0) {
            AppLogger.e("Illegal target time: " + sec);
            return;
        }
        if (mListener != null) {
            mListener.onPlayerSeekTo(sec);
        }
    }

    /**
     * Uses the same positive-only check as playerOnSeekTo.
     */
    public void playerOnFastSeek(int sec) {
        AppLogger.d("Call playerOnFastSeek( int sec = " + sec + " )");
        if (sec <= 0) {
            AppLogger.e("Illegal target time: " + sec);
            return;
        }
        if (mListener != null) {
            mListener.onPlayerFastSeek(sec);
        }
    }

    public void playerSetFullScreen(boolean isFullScreen) {
        AppLogger.d("Call playerSetFullScreen( boolean isFullScreen = " + isFullScreen + " )");
        if (mListener != null) {
            mListener.setPlayerFullScreen(isFullScreen);
        }
    }

    /**
     * Walks the activity list from its last entry. Each pass finishes the last activity unless it
     * is a HomeActivity or its reference has been cleared; either case stops the loop without
     * launching the home screen.
     */
    public void backToHome() {
        AppLogger.d("Call backToHome()");
        boolean isBackToHome = false;
        List<WeakReference<Activity>> activities = ActivityManagerUtil.getActivityList();
        if (activities == null || activities.size() <= 0) {
            return;
        }

        AppLogger.d("Size of activity list: " + activities.size());

        while (activities.size() > 0) {
            WeakReference<Activity> activity = activities.get(activities.size() - 1);
            if (activity == null || activity.get() == null) {
                // 引用已失效，不再启动Home页
                isBackToHome = true;
                break;
            }

            if (activity.get() instanceof HomeActivity) {
                // 已经在Home页
                isBackToHome = true;
                break;
            }

            activity.get().finish();
            AppLogger.d("tmpActivity name: " + activity.get().getClass().getName());
        }

        // Reached only when the list emptied during the loop. FLAG_ACTIVITY_NEW_TASK is needed
        // because mContext may be a Context that is not an Activity.
        if (!isBackToHome) {
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    public void exitApp() {
        AppLogger.d("Call exitApp()");
        SohuAppUtil.exitApp(mContext);
    }

    // 播放器业务层API接口
    public interface IPlayerServiceApiListener {
        // 小窗口和全屏间切换
        void setPlayerFullScreen(boolean isFullScreen);
        // 暂停
        void onPlayerPause();
        // 恢复播放
        void onPlayerResume();
        // 快进
        void onPlayerForward();
        // 快退
        void onPlayerBackward();
        // 跳转
        void onPlayerSeekTo(int sec);
        // 快速跳转（快进/快退）
        void onPlayerFastSeek(int sec);
    }
}
