/*
 * Bound service that exposes IVoiceControlService so other callers can control playback remotely.
 * Each player command is forwarded to the single IVoiceControlListener last registered through
 * addVoiceControlListener; when none is registered, the command is only logged. The navigation
 * commands, back-to-home and exit-app, go through execAction. execAction runs the first such
 * command on a one-off worker thread and every later one directly on the calling binder thread.
 */
package com.cybenia.tv.vod.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.lib.base.ActivityManagerUtil;
import com.cybenia.tv.vod.lib.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VoiceControlService extends Service {

    private static final int ACTION_BACK_HOME = 1;
    private static final int ACTION_EXIT_APP = 2;

    /**
     * Holds only the most recently registered listener; registering replaces it, and there is no
     * way to remove it.
     */
    private IVoiceControlListener voiceControlListener;

    /**
     * Set on the first execAction call and never reset, so only the first action gets a thread of
     * its own.
     */
    private boolean isStarted = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return stub;
    }

    /**
     * Synchronized on the service, so concurrent callers wait in turn. The first call starts a
     * thread and returns at once. Every later call runs the action inline through run(), blocking
     * the caller and holding the lock until the action finishes. An unknown index does nothing.
     */
    private synchronized void execAction(int index) {
        ActionThread actionThread = new ActionThread();
        actionThread.setActionIndex(index);

        if (isStarted) {
            actionThread.run();
        } else {
            isStarted = true;
            actionThread.start();
        }
    }

    private class ActionThread extends Thread {
        private int index;

        public void setActionIndex(int index) {
            this.index = index;
        }

        public void run() {
            switch (index) {
                case ACTION_BACK_HOME:
                    backToHome();
                    break;
                case ACTION_EXIT_APP:
                    exitApp();
                    break;
                default:
                    break;
            }
        }

        private void exitApp() {
            AppLogger.d("exitApp()");
            SohuAppUtil.exitApp(VoiceControlService.this);
        }

        private void backToHome() {
            AppLogger.d("backToHome()");
            List<WeakReference<Activity>> activityList = ActivityManagerUtil.getActivityList();
            if ((activityList == null ) || (activityList.size() <= 0)) {
                return;
            }
            AppLogger.d("Size of activity list: " + activityList.size());
            boolean isExistHomeActivity = false;
            // Iterates over a copy, so changes to the shared list while activities finish do not
            // shift the indexes being walked.
            List<WeakReference<Activity>> snapshot = new ArrayList<>(activityList);
            // Walks from the last entry toward the first, finishing each live activity until a
            // HomeActivity is reached. A null or cleared reference also stops the walk and is
            // treated as though home were present, so no new HomeActivity is started.
            for (int i = snapshot.size() - 1; i >= 0; i--) {
                WeakReference<Activity> tmpActivity = snapshot.get(i);
                if ((tmpActivity != null) && (tmpActivity.get() != null)) {
                    if (tmpActivity.get() instanceof HomeActivity) {
                        isExistHomeActivity = true;
                        break;
                    }
                    tmpActivity.get().finish();
                    AppLogger.d("tmpActivity name: " + tmpActivity.get().getClass().getName());
                } else {
                    isExistHomeActivity = true;
                    break;
                }
            }
            if (!isExistHomeActivity) {
                Intent intent = new Intent(VoiceControlService.this, HomeActivity.class);
                // NEW_TASK is needed because the start comes from a Service context, which has no
                // task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VoiceControlService.this.startActivity(intent);
            }
        }
    }



    IVoiceControlService.Stub stub= new IVoiceControlService.Stub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void resumePlay() throws RemoteException {
            AppLogger.d("resumePlay");
            if (voiceControlListener!=null){
                AppLogger.d("resumePlay  voiceControlListener!=null");
                voiceControlListener.onResumePlay();
            }else{
                AppLogger.d("resumePlay  voiceControlListener==null");
            }
        }

        @Override
        public void pause() throws RemoteException {
            AppLogger.d("pause");
            if (voiceControlListener != null){
                AppLogger.d("pause  voiceControlListener!=null");
                voiceControlListener.onPause();
            }else{
                AppLogger.d("pause  voiceControlListener==null");
            }
        }

        @Override
        public void finishPlayer() throws RemoteException {
            AppLogger.d("finishPlayer");
            if (voiceControlListener != null){
                voiceControlListener.onFinishPlayer();
            }
        }

        @Override
        public void setFullScreen(boolean isMainScreen) throws RemoteException {
            AppLogger.d("setFullScreen");
            if (voiceControlListener != null){
                voiceControlListener.onSetFullScreen(isMainScreen);
            }
        }

        @Override
        public void fastForward() throws RemoteException {
            AppLogger.d("fastForward");
            if (voiceControlListener != null) {
                voiceControlListener.onFastForward();
            }
        }

        @Override
        public void fastBackward() throws RemoteException {
            AppLogger.d("fastBackward");

            AppLogger.d("fastBackward");
            if (voiceControlListener != null) {
                voiceControlListener.onFastBackward();
            }
        }

        @Override
        public void seekTo(int seekTime) throws RemoteException {
            AppLogger.d("seekTo");
            if (voiceControlListener != null) {
                voiceControlListener.onSeekTo(seekTime);
            }
        }

        @Override
        public void fastSeek(int seek) throws RemoteException {
            AppLogger.d("fastSeek");
            if (voiceControlListener != null) {
                voiceControlListener.onFastSeek(seek);
            }
        }

        @Override
        public void addVoiceControlListener(IVoiceControlListener listener) throws RemoteException {
            AppLogger.d("addVoiceControlListener");
            // A null listener is ignored, and the previous listener stays in place.
            if (listener!=null){
                voiceControlListener=listener;
            }else{
                AppLogger.d("addVoiceControlListener  listener==null");
            }
        }

        @Override
        public void backToHome() throws RemoteException {
            AppLogger.d("backToHome(), start time: " + System.currentTimeMillis());
            // Returns as soon as execAction does: immediately for the first action, and only after
            // the activities are finished for later ones.
            execAction(ACTION_BACK_HOME);
        }

        @Override
        public void exitApp() throws RemoteException {
            AppLogger.d("exitApp(), start time: " + System.currentTimeMillis());
            execAction(ACTION_EXIT_APP);
        }
    };
}
