/*
 * Plays a live room's stream full screen and watches the room's status until the broadcast ends.
 * onCreate reads the stream addresses, room id and poster address from the intent, schedules the
 * first status check on statusHandler after 10 seconds and starts downloading the poster. onStart
 * builds and starts the player, and onStop releases it. Status results arrive in onLoaded and go
 * to the handler as message 1, which either schedules another check or, for status 0, stops the
 * player and shows the poster or an end text. Bytes arriving as message 999 are decoded into
 * backgroundBitmap.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import app.debug.VodLogger;
import app.presenter.LiveStatusTask;
import app.presenter.ModelCallbackHolder;
import app.account3.HandlerHolder;
import app.account3.PictureLoadCallback;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.IBaseModel;
import com.cybenia.tv.vod.lib.model.LiveTvStatusModel;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LiveTvActivity extends BaseActivity implements ModelCallbackHolder.ModelCallback {
    /**
     * Poster decoded from message 999; it stays null until then and is recycled in onDestroy.
     */
    public Bitmap backgroundBitmap = null;
    public String liveUrl;
    public MediaPlayer mediaPlayer;
    /**
     * Alternative stream address, used first on one device model and otherwise when liveUrl is
     * empty.
     */
    public String backupUrl;
    public int roomId;
    public String posterUrl;
    /**
     * Runnable posted on statusHandler every 10 seconds while the room keeps a nonzero status.
     */
    public LiveStatusTask statusPoller;
    /**
     * Cleared in onDestroy so a late status message does not schedule another check.
     */
    public boolean isActive = true;
    public final StatusHandler statusHandler = new StatusHandler(this);
    public TextView loadingText;
    public SurfaceView surfaceView;

    /**
     * Holds the activity only weakly and drops any message that arrives after the activity has
     * been collected.
     */
    public static final class StatusHandler extends Handler {
        public final WeakReference<LiveTvActivity> activityRef;

        public StatusHandler(LiveTvActivity activity) {
            this.activityRef = new WeakReference<LiveTvActivity>(activity);
        }

        @Override
        public final void handleMessage(android.os.Message msg) {
            LiveTvActivity activity = this.activityRef.get();
            if (activity != null) {
                VodLogger.info("Receive a message: " + msg.what);
                switch (msg.what) {
                    case 1:
                        Integer status = (Integer) msg.obj;
                        VodLogger.info("Live status handle: " + status + "," + activity.isActive);
                        // Status 0 ends playback; -1 from a failed read, or any other value, keeps
                        // polling while the activity is active.
                        if (status == 0) {
                            VodLogger.info("Stop live player!");
                            // The player is stopped if it is still playing, and released in any state.
                            if (activity.mediaPlayer != null) {
                                if (activity.mediaPlayer.isPlaying()) {
                                    activity.mediaPlayer.stop();
                                }
                                activity.mediaPlayer.release();
                                activity.mediaPlayer = null;
                            }
                            // Shows the poster over the surface when it was decoded, otherwise the
                            // end text.
                            if (activity.backgroundBitmap != null) {
                                VodLogger.info("Live stop and change background!");
                                activity.surfaceView.setBackgroundDrawable(new BitmapDrawable(activity.backgroundBitmap));
                                activity.loadingText.setVisibility(View.GONE);
                            } else {
                                VodLogger.info("Live stop and display text!");
                                activity.loadingText.setText(R.string.live_tv_end);
                                activity.loadingText.setVisibility(View.VISIBLE);
                            }
                        } else if (activity.isActive) {
                            VodLogger.info("Get live status!");
                            // Only a nonzero status reaches here, and polling continues only until
                            // onDestroy clears isActive.
                            activity.statusHandler.postDelayed(activity.statusPoller, 10000);
                        }
                        break;
                    case 999:
                        // BitmapFactory gives null for bytes it cannot decode, so the end text is
                        // shown later instead of the poster.
                        byte[] result = (byte[]) msg.obj;
                        if (result != null) {
                            activity.backgroundBitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Turns a status result into message 1 for the handler. The status stays -1 when the model or
     * its data is null or the data is not an integer, so polling goes on; for example, data "0"
     * stops playback and "1" schedules another check.
     */
    @Override
    public final void onLoaded(IBaseModel model) {
        LiveTvStatusModel statusModel = (LiveTvStatusModel) model;
        VodLogger.info(statusModel == null ? "data is null" : statusModel.toString());
        Integer status = -1;
        if (statusModel != null && statusModel.getData() != null) {
            try {
                status = Integer.parseInt(statusModel.getData());
            } catch (NumberFormatException e) {
                VodLogger.errorWithCause("Live status error!", e);
            }
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = status;
        this.statusHandler.sendMessage(message);
    }

    /**
     * Picks a stream address and starts preparing the player asynchronously; playback starts and
     * the loading text is hidden only in onPrepared.
     */
    public final void startPlayer() throws IOException {
        String url = null;
        String model = Build.MODEL;
        // On devices whose model string contains a certain marker, the backup address is tried
        // first.
        if (model != null && model.contains("XGIMI")) {
            VodLogger.info("Live device: " + model);
            url = this.backupUrl;
        }
        // Otherwise liveUrl is preferred and backupUrl is the fallback, each only if non-empty;
        // for example, an empty liveUrl with a set backupUrl plays the backup. With neither,
        // nothing plays and the loading text stays.
        if (url != null && !url.isEmpty()) {
            VodLogger.info("Live fit url: " + url);
        } else if (this.liveUrl != null && !this.liveUrl.isEmpty()) {
            url = this.liveUrl;
        } else if (this.backupUrl != null && !this.backupUrl.isEmpty()) {
            url = this.backupUrl;
        } else {
            url = null;
        }
        if (url == null) {
            VodLogger.error("Player url is empty");
            return;
        }
        VodLogger.error("Player url is:" + url);
        // The player is released in onStop, so it has to be created again on a later start
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }
        // setDataSource can throw IOException, which onStart catches and logs.
        this.mediaPlayer.setDataSource(url);
        this.mediaPlayer.prepareAsync();
        final SurfaceHolder holder = this.surfaceView.getHolder();
        holder.setFixedSize(this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight());
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public final void onPrepared(MediaPlayer mp) {
                VodLogger.info("Player Prepared and ready play!");
                LiveTvActivity.this.mediaPlayer.setDisplay(holder);
                LiveTvActivity.this.mediaPlayer.start();
                LiveTvActivity.this.loadingText.setVisibility(View.GONE);
            }
        });
        this.mediaPlayer.setOnErrorListener(new LiveTvActivity$PlayerErrorListener());
        this.mediaPlayer.setOnBufferingUpdateListener(new LiveTvActivity$BufferingListener());
        this.mediaPlayer.setOnCompletionListener(new LiveTvActivity$CompletionListener());
        this.mediaPlayer.setOnInfoListener(new LiveTvActivity$InfoListener());
        this.mediaPlayer.setOnSeekCompleteListener(new LiveTvActivity$SeekCompleteListener());
    }

    /**
     * Only the release of Back is taken here, and it closes the page; the press of Back and every
     * other key go through normal dispatch.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }
        this.finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        VodLogger.verbose("onCreate");
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_live_tv);
        this.isActive = true;
        this.mediaPlayer = new MediaPlayer();
        this.liveUrl = this.getIntent().getStringExtra("live_tv_url");
        this.backupUrl = this.getIntent().getStringExtra("live_tv_url_bakup");
        this.roomId = this.getIntent().getIntExtra("live_room_id", -1);
        this.posterUrl = this.getIntent().getStringExtra("live_tv_pic");
        VodLogger.info("Init data. Url: " + this.liveUrl + ", roomId: " + this.roomId + ", bg: " + this.posterUrl);
        VodLogger.info("Init data. Url bakup: " + this.backupUrl);
        // The first status check runs 10 seconds after creation; the handler schedules later ones.
        this.statusPoller = new LiveStatusTask(this, this.roomId);
        VodLogger.info("Get live status!");
        this.statusHandler.postDelayed(this.statusPoller, 10000);
        // The poster is fetched only for a non-empty address, and its callback is given the
        // handler through HandlerHolder.
        if (this.posterUrl != null) {
            HandlerHolder handlerHolder = new HandlerHolder(this.statusHandler);
            if (!this.posterUrl.isEmpty()) {
                new OkHttpClient().newCall(new Request.Builder().url(this.posterUrl).build()).enqueue(new PictureLoadCallback(handlerHolder));
            }
        }
        this.surfaceView = (SurfaceView) this.findViewById(R.id.sv_liveTv_player);
        this.loadingText = (TextView) this.findViewById(R.id.tv_liveTv_loading);
        this.loadingText.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches the poller's callback, frees the poster bitmap and clears isActive so the handler
     * schedules no further check.
     */
    @Override
    public final void onDestroy() {
        VodLogger.verbose("onDestroy");
        if (this.statusPoller != null) {
            this.statusPoller.callback = null;
        }
        if (this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled()) {
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
        }
        this.isActive = false;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        VodLogger.verbose("onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        VodLogger.verbose("onPause");
        super.onPause();
    }

    @Override
    public final void onResume() {
        VodLogger.verbose("onResume");
        super.onResume();
    }

    /**
     * Starts the player before the base class's onStart; a failing data source is only logged, and
     * the loading text stays shown.
     */
    @Override
    public final void onStart() {
        VodLogger.verbose("onStart");
        try {
            this.startPlayer();
        } catch (IOException e) {
            VodLogger.debugWithError("Start player fail!", e);
        }
        super.onStart();
    }

    /**
     * Releases the player whenever the page leaves the screen, stopping it first if it is playing;
     * the null reference tells startPlayer and the status handler that it is gone.
     */
    @Override
    public final void onStop() {
        VodLogger.verbose("onStop");
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onStop();
    }
}
