package com.cybenia.tv.vod.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;

import app.ads.api.VideoPlayer;

import app.debug.VodLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import l9.VideoLauncher;

import o8.ParamParser;

import q.StatisticsEvent;

import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeVideoView extends RelativeLayout implements
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnKeyListener {

    public GlideImageView posterImage;
    public TextView fullScreenText;
    public TextView detailText;
    public VideoPlayer player;
    public FocusBorderView focusBorder;

    public HomeVideoView(Context context) {
        super(context);
        // The handler is created and at once dropped; no reference to it is kept, so nothing can
        // post MSG_REFRESH to it.
        new HomeVideoHandler(this);
        initView(context);
    }

    public HomeVideoView(Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        new HomeVideoHandler(this);
        initView(context);
    }

    public HomeVideoView(Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new HomeVideoHandler(this);
        initView(context);
    }

    public final void initView(Context context) {
        setBackgroundResource(R.drawable.recommend_item_selector);
        //video
        LayoutInflater.from(context)
                .inflate(R.layout.home_video_view, this, true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setClipToPadding(false);
        setClipChildren(false);

        TextView videoNameText = findViewById(R.id.videoNameTV);
        posterImage = findViewById(R.id.posterIV);
        fullScreenText = findViewById(R.id.fullScreenTV);
        detailText = findViewById(R.id.detailTV);

        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        detailText.setVisibility(GONE);
        fullScreenText.setVisibility(GONE);

        setOnKeyListener(this);

        // The context must be an Activity, otherwise this cast throws during construction.
        player = new VideoPlayer((Activity) getContext());
        player.autoPlay = true;
        player.listener = new VideoPlayer.VideoPlayerListener() {
            @Override
            public final void onPlayCompleted() {
                VodLogger.info("onPlayCompleted");
                posterImage.setVisibility(VISIBLE);
                detailText.setVisibility(GONE);
                fullScreenText.setVisibility(GONE);
                fullScreenText.setSelected(false);
                detailText.setSelected(false);
                // ends in a NullPointerException
                throw null;
            }

            @Override
            public final void onPrepared() {

            }

            @Override
            public final void onError() {

            }

            @Override
            public final void onPlayStart() {
                player.playerView.setVisibility(VISIBLE);
                posterImage.setVisibility(GONE);
                // Buttons appear only if this view has focus when playback starts. In the focused
                // branch fullscreen is preselected, and that path then throws a
                // NullPointerException.
                if (!hasFocus()) {
                    detailText.setVisibility(GONE);
                    fullScreenText.setVisibility(GONE);
                } else {
                    detailText.setVisibility(VISIBLE);
                    fullScreenText.setVisibility(VISIBLE);
                    fullScreenText.setSelected(true);
                    detailText.setSelected(false);
                    // ends in a NullPointerException
                    throw null;
                }
            }

            @Override
            public final void onSeekComplete() {

            }
        };
        ParamParser.init(context);
    }

    @Override
    public final void onClick(View v) {
        if (v.equals(this)) {
            //跳转全屏播放
            if (fullScreenText.getVisibility() == VISIBLE && fullScreenText.isSelected()) {
                //全屏播放
                player.setFullScreen(true);
                RequestManager.getInstance();
                StatisticsEvent event = new StatisticsEvent();
                event.eventType = 1;
                HashMap map = new HashMap<>();
                // Both statistics keys embed the constant 0L, so every home-video event reports
                // the same type prefix.
                map.put("type", "6_home_" + String.valueOf(0L));
                map.put("stype", "6_home_" + String.valueOf(0L) + "_fullscreen");
                event.params = map;
                RequestManager.sendEvent(event);
            } else if (detailText.getVisibility() == VISIBLE &&
                    detailText.isSelected()) {
                VideoLauncher.launch(getContext(), null,
                        -1L, false, -1);
                //跳转到详情页
                RequestManager.getInstance();
                StatisticsEvent event = new StatisticsEvent();
                event.eventType = 1;
                HashMap map = new HashMap<>();
                map.put("type", "6_home_" + String.valueOf(0L));
                map.put("stype", "6_home_" + String.valueOf(0L) + "_detail");
                event.params = map;
                RequestManager.sendEvent(event);
            } else {
                VideoLauncher.launch(getContext(), null,
                        0L, false, -1);
            }
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (focusBorder != null) {
                focusBorder.setFocusView(v);
            }

            // The poster is still shown when no video is playing: only the focus animation runs
            // then. Once a video is playing, focus shows the buttons with fullscreen selected.
            if (posterImage.getVisibility() == VISIBLE) {
                FocusUtil.setFocusAnimator(v, focusBorder, 1.0F);
            } else {
                detailText.setVisibility(VISIBLE);
                fullScreenText.setVisibility(VISIBLE);
                fullScreenText.setSelected(true);
                detailText.setSelected(false);
                // ends in a NullPointerException
                throw null;
            }
        } else {
            if (focusBorder != null) {
                focusBorder.setUnFocusView(v);
            }
            // On focus loss both buttons are hidden and deselected before the
            // NullPointerException, so this state is reached even though the method throws.
            detailText.setVisibility(GONE);
            fullScreenText.setVisibility(GONE);
            fullScreenText.setSelected(false);
            detailText.setSelected(false);
            // ends in a NullPointerException
            throw null;
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Left moves the selection from detail to fullscreen and right moves it back. Each
                // change then throws, and a key that makes no change returns false so normal focus
                // handling still runs.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (detailText.isSelected()) {
                        //播放全屏
                        fullScreenText.setSelected(true);
                        detailText.setSelected(false);
                        // ends in a NullPointerException
                        throw null;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    //播放详情页
                    if (fullScreenText.isSelected()) {
                        detailText.setSelected(true);
                        fullScreenText.setSelected(false);
                        // ends in a NullPointerException
                        throw null;
                    }
                    break;
            }
        }
        return false;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorder = focusBorderView;
    }

    public void setAlbumVisibility(boolean visible) {

    }

    public static final class HomeVideoHandler extends Handler {

        private static final int MSG_REFRESH = 1000;

        public final WeakReference<HomeVideoView> viewRef;

        public HomeVideoHandler(HomeVideoView homeVideoView) {
            this.viewRef = new WeakReference<>(homeVideoView);
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            HomeVideoView homeVideoView = viewRef.get();
            if (homeVideoView == null) {
                return;
            }
            // MSG_REFRESH is the only message handled; other message codes are ignored.
            switch (msg.what) {
                case MSG_REFRESH:
                    if (homeVideoView.player != null) {
                        homeVideoView.player.refresh();
                    }
            }
        }
    }
}
