/*
 * Shows one top-right overlay window for a server message. The window is built once per instance
 * from a layout and reused for later messages. showDialog adds the view, or updates its layout if
 * it is already up, then restarts a 15-second timer whose task posts a close message to the
 * handler. Either button, the timer or a confirmed action ends in closeDialog. closeDialog removes
 * the window and clears the singleton, timer and handler, so the next getInstance call builds a
 * fresh instance and view. The message id is recorded through Util when shown and again when
 * closed.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.Timer;
import java.util.TimerTask;

public class SystemNotifyDialog {
    /**
     * What AutoCancelTask sends to the handler when the timeout elapses.
     */
    private static final int MSG_CLOSE_DIALOG = 1001;
    /**
     * Reset to null by closeDialog, so one instance lives only from its first getInstance call
     * until its dialog closes.
     */
    private static SystemNotifyDialog sInstance;
    private Context mContext;
    private WindowManager mWm;
    private LayoutInflater mInflater;
    private View mDialogView;

    private GlideImageView mBgImageView;
    private Button mCancelBtn;
    private Button mConfirmBtn;

    private Timer mTimer = new Timer();
    /**
     * Decides whether showDialog calls addView or updateViewLayout, and whether the timeout task
     * asks for a close or only clears messages.
     */
    private boolean isDialogShowing = false;

    /**
     * The message on screen; both buttons and the timeout read its id, so they rely on showDialog
     * having run first.
     */
    private ServerMessage.Data mData;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this instance; this moves the timer-thread close request onto that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CLOSE_DIALOG:
                    // A timeout close records -1 for the message id, while both buttons record 1.
                    Util.putHotspotAutoClosed(mContext, mData.id, -1);
                    closeDialog();
                    break;
            }
        }
    };

    /**
     * Double-checked lazy creation; the context from the first call after each close is kept, and
     * later context arguments are ignored until closeDialog resets sInstance.
     */
    public static final SystemNotifyDialog getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SystemNotifyDialog.class) {
                if (sInstance == null) {
                    sInstance = new SystemNotifyDialog(context);
                }
            }
        }
        return sInstance;
    }

    private SystemNotifyDialog() {
        isDialogShowing = false;
    }

    private SystemNotifyDialog(Context context) {
        mContext = context;
        mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mInflater = LayoutInflater.from(mContext);
        // Inflated once with no parent; this same view object is added to and removed from the
        // window manager.
        mDialogView = mInflater.inflate(R.layout.dialog_system_notify, null);
        mBgImageView = (GlideImageView) mDialogView.findViewById(R.id.bgImg);
        mCancelBtn = (Button)mDialogView.findViewById(R.id.cancelBtn);
        mConfirmBtn = (Button)mDialogView.findViewById(R.id.confirmBtn);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Util.putHotspotAutoClosed(mContext, mData.id, 1);
                // Cancel only reports the click and closes the window; no navigation happens.
                RequestManager.getInstance().onClickHotspotCancel();
                closeDialog();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Util.putHotspotAutoClosed(mContext, mData.id, 1);
                onConfirmClick();
            }
        });
    }

    /**
     * Only a message with a higher id replaces the stored one. With mData.id 7, a call with id 5
     * re-shows message 7 and restarts its timer, though the log line below prints the id-5
     * argument.
     */
    public void showDialog(ServerMessage.Data data) {
        if(mData == null || mData.id < data.id) {
            mData = data;
        }
        AppLogger.d("content = " + data + ", isDialogShowing = " + isDialogShowing);

        // The zero type and flags given here are overwritten below before the params are used.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,
                0,
                PixelFormat.TRANSPARENT);
        loadBgImg(mData.picUrl);

        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // window type depends on api level (19 and above use a toast window)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lp.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // A visible dialog only gets its layout refreshed, because adding an already attached view
        // to the window manager fails.
        if (isDialogShowing) {
            mWm.updateViewLayout(mDialogView, lp);
        } else {
            mWm.addView(mDialogView, lp);
        }

        // Focus is put on the confirm button so a D-pad center press activates it.
        mConfirmBtn.requestFocus();
        mConfirmBtn.requestFocusFromTouch();
        isDialogShowing = true;
        // Each call replaces the previous timer, so the 15 * 1000 ms countdown restarts from the
        // latest show.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
        mTimer = new Timer();
        mTimer.schedule(new AutoCancelTask(), 15 * 1000);
        Util.putLatestHotspotId(mContext, mData.id);
        RequestManager.getInstance().onEvent("6_hotspot_dialog", "100001",
                null, null, null, null, null);
    }

    public boolean isDialogShowing() {
        return isDialogShowing;
    }

    private void loadBgImg(String bgImgUrl) {
        if (TextUtils.isEmpty(bgImgUrl)) {
            AppLogger.d("url is invalidate");
        } else {
            // The default poster drawable is passed for both fallback arguments of the image load.
            mBgImageView.setImageRes(bgImgUrl, mContext.getResources().getDrawable(R.drawable.vertical_default_big_poster), mContext.getResources().getDrawable(R.drawable.vertical_default_big_poster));
        }
    }

    /**
     * Dispatches on mData.type. 1 opens a detail page, 2 a label list and 3 the pay page; 4 only
     * reports a pay event, and 0 or an unknown type does nothing. While mData is set the dialog
     * closes afterwards whatever the type, even after a JSON or number parse failure, which is
     * only printed.
     */
    private void onConfirmClick() {
        RequestManager.getInstance().onClickHotspotConfirm();
        if (mData != null) {
            String type = mData.type;
            ServerMessage.Parameter parameter;
            try {
                parameter = new Gson().fromJson(mData.parameter, ServerMessage.Parameter.class);
                switch (type) {
                    case "0":
                        break;
                    case "1":
                        int aid = 0;
                        // dataType 2 takes the id from videoId and any other value takes it from
                        // albumId; e.g. dataType 2 with videoId "88" opens the detail page for 88.
                        if(parameter.dataType == 2) {
                            aid = Integer.parseInt(parameter.videoId);
                        } else {
                            aid = Integer.parseInt(parameter.albumId);
                        }
                        ActivityLauncher.startVideoDetailWithAppSource(mContext, 19, aid,
                                parameter.dataType, 2);
                        RequestManager.getInstance().onHotspot2Detail(aid + "");
                        break;
                    case "2":
                        ActivityLauncher.startListVideoActivity(mContext, Integer.parseInt(parameter.labelId), true, 2);
                        RequestManager.getInstance().onHotspot2ListVideo(parameter.labelId);
                        break;
                    case "3":
                        ActivityLauncher.startPayActivity(mContext, true, 1100010012L, 2);
                        RequestManager.getInstance().onHotspot2Pay();
                        break;
                    case "4":
                        RequestManager.getInstance().onHotspot2Pay();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            closeDialog();
        }
    }

    /**
     * After this the handler and timer are null, so AutoCancelTask returns early and later shows
     * go through the fresh instance from getInstance.
     */
    private void closeDialog() {
        isDialogShowing = false;
        mWm.removeView(mDialogView);
        sInstance = null;
        if(mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Runs on the Timer thread; it reads mHandler into a local once so a concurrent closeDialog
     * cannot null it between the check and the send.
     */
    private class AutoCancelTask extends TimerTask {
        @Override
        public void run() {
            Handler handler = mHandler;
            if(handler == null) {
                return;
            }
            if(isDialogShowing) {
                handler.sendEmptyMessage(MSG_CLOSE_DIALOG);
            } else {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }
}
