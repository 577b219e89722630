/*
 * A focusable home-screen tile that shows a video's poster and name and plays the bound video in a
 * small looping player. setData binds the content and its ids, and the controller callbacks
 * startPlay and stopPlay start playback or stop it and bring back the poster. The player's
 * callbacks swap poster and player. When the tile has focus they also show a fullscreen and a
 * detail button, between which the left and right keys move the selection. A click goes full
 * screen, opens the detail page, or otherwise opens the content, and the first two also send a
 * stat event.
 */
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

import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.SimplifyScaleScreenViewNew;
import com.valsaro.base.utils.AppContext;

import app.debug.VodLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import request.StatRequest;

import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeVideoView extends RelativeLayout implements
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnKeyListener, ViewControllerListenter {

    /**
     * Poster shown while no video plays; onFocusChange uses its visibility to tell whether
     * playback is on.
     */
    public GlideImageView posterImage;
    /**
     * Of the two buttons, only one that is both visible and selected decides what a click does.
     */
    public TextView fullScreenText;
    public TextView detailText;
    public TextView videoNameText;
    public SimplifyScaleScreenViewNew player;
    /**
     * Set by setFocusBorderView and may stay null, which the focus handling checks before calling
     * it.
     */
    public FocusBorderView focusBorder;
    /**
     * Stored by setResize; the layout is not changed by them.
     */
    public int width;
    public int height;
    /** The bound video: album id, video id and type (0 vrs, else pgc); 0 ids mean nothing to play. */
    public int aid;
    public int vid;
    public int videoType;
    /** The bound content, which a click on the tile opens. */
    public HomeRecommendBean.Data.Content content;

    public HomeVideoView(Context context) {
        super(context);
        // The handler is created and at once dropped; no reference to it is kept, so nothing can
        // post MSG_REFRESH (start the bound video) to it.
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

    /**
     * Builds the tile from its layout and makes the tile itself the focus, click and key target,
     * with both buttons hidden at first.
     */
    public final void initView(Context context) {
        setBackgroundResource(R.drawable.recommend_item_selector);
        //video
        LayoutInflater.from(context)
                .inflate(R.layout.home_video_view, this, true);
        // The tile takes focus only when no child wants it.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Children may draw outside the tile's bounds and padding.
        setClipToPadding(false);
        setClipChildren(false);

        videoNameText = findViewById(R.id.videoNameTV);
        posterImage = findViewById(R.id.posterIV);
        fullScreenText = findViewById(R.id.fullScreenTV);
        detailText = findViewById(R.id.detailTV);

        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        detailText.setVisibility(GONE);
        fullScreenText.setVisibility(GONE);

        setOnKeyListener(this);

        // The context must be an Activity, otherwise this cast throws during construction. The
        // small player plays over the activity's shared video view and replays the video at its end.
        player = new SimplifyScaleScreenViewNew((Activity) getContext(), this);
        player.setCirculate(true);
        player.setSimplifyPlayerCallback(new SimplifyScaleScreenViewNew.SimplifyPlayerCallback() {
            @Override
            public final void onPlayCompleted() {
                VodLogger.info("onPlayCompleted");
                posterImage.setVisibility(VISIBLE);
                detailText.setVisibility(GONE);
                fullScreenText.setVisibility(GONE);
                fullScreenText.setSelected(false);
                detailText.setSelected(false);
            }

            @Override
            public final void onPlayed() {
                // The player replaces the poster as soon as playback starts.
                player.setVisibility(VISIBLE);
                posterImage.setVisibility(GONE);
                // Buttons appear only if this view has focus when playback starts; then fullscreen
                // is preselected.
                if (!hasFocus()) {
                    detailText.setVisibility(GONE);
                    fullScreenText.setVisibility(GONE);
                } else {
                    detailText.setVisibility(VISIBLE);
                    fullScreenText.setVisibility(VISIBLE);
                    fullScreenText.setSelected(true);
                    detailText.setSelected(false);
                }
            }

            @Override
            public final void onChangeToSmallScreen() {
            }
        });
        AppContext.init(context);
    }

    @Override
    public final void onClick(View v) {
        if (v.equals(this)) {
            //跳转全屏播放
            if (fullScreenText.getVisibility() == VISIBLE && fullScreenText.isSelected()) {
                //全屏播放
                player.setFullScreen(true);
                RequestManager.getInstance();
                // The event has kind 1, type "6_home_0" and stype "6_home_0_fullscreen". The
                // detail branch differs only in the stype suffix.
                StatRequest event = new StatRequest();
                event.kind = 1;
                HashMap map = new HashMap<>();
                map.put("type", "6_home_" + String.valueOf(0L));
                map.put("stype", "6_home_" + String.valueOf(0L) + "_fullscreen");
                event.params = map;
                RequestManager.send(event);
            } else if (detailText.getVisibility() == VISIBLE &&
                    detailText.isSelected()) {
                HomeViewJump.clickAllCategoryItem(getContext(), content,
                        -1L, false, -1);
                //跳转到详情页
                RequestManager.getInstance();
                StatRequest event = new StatRequest();
                event.kind = 1;
                HashMap map = new HashMap<>();
                map.put("type", "6_home_" + String.valueOf(0L));
                map.put("stype", "6_home_" + String.valueOf(0L) + "_detail");
                event.params = map;
                RequestManager.send(event);
            } else {
                HomeViewJump.clickAllCategoryItem(getContext(), content,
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

            if (posterImage.getVisibility() == VISIBLE) {
                FocusUtil.setFocusAnimator(v, focusBorder, 1.0F);
            } else {
                detailText.setVisibility(VISIBLE);
                fullScreenText.setVisibility(VISIBLE);
                fullScreenText.setSelected(true);
                detailText.setSelected(false);
            }
        } else {
            if (focusBorder != null) {
                focusBorder.setUnFocusView(v);
            }
            // On focus loss both buttons are hidden and deselected.
            detailText.setVisibility(GONE);
            fullScreenText.setVisibility(GONE);
            fullScreenText.setSelected(false);
            detailText.setSelected(false);
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events change the selection; other keys and actions pass through
        // untouched.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Left moves the selection from detail to fullscreen and right moves it back. The
                // key returns false so normal focus handling still runs.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (detailText.isSelected()) {
                        //播放全屏
                        fullScreenText.setSelected(true);
                        detailText.setSelected(false);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    //播放详情页
                    if (fullScreenText.isSelected()) {
                        detailText.setSelected(true);
                        fullScreenText.setSelected(false);
                    }
                    break;
            }
        }
        return false;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorder = focusBorderView;
    }

    /**
     * Stores the size in width and height only; no relayout happens.
     */
    public void setResize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Binds the tile's video: its poster (type 0), name and the content a click opens, and the album,
     * video and type to play from the content and its parameter JSON; a parameter that does not parse
     * keeps the album only.
     */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId) {
        // A null content leaves the previous binding in place.
        if (content == null) {
            return;
        }
        posterImage.setImageRes(HomeUtils.getHomeImageUrl(content, 0));
        videoNameText.setText(content.getName());
        this.content = content;
        aid = content.getAlbumId();
        // The video id is cleared first, so one from a previous binding cannot survive a missing
        // or bad parameter.
        vid = 0;
        videoType = content.getDataType();
        try {
            // Gson returns null for a null parameter string, which keeps the content's album and a
            // video id of 0.
            HomeRecommendBean.Data.Content.Parameter parameter = new Gson().fromJson(content.getParameter(),
                    HomeRecommendBean.Data.Content.Parameter.class);
            if (parameter != null) {
                // Negative ids are clamped to 0. The parameter's album id is used only when the
                // content has none.
                vid = Math.max(0, HomeViewJump.string2Int(parameter.tvVerId));
                if (aid == 0) {
                    aid = Math.max(0, HomeViewJump.string2Int(parameter.albumId));
                }
            }
        } catch (RuntimeException e) {
            // Malformed JSON is only logged, and whatever ids were set before the exception stay.
            VodLogger.info("HomeVideoView parameter: " + e);
        }
    }

    /** Plays the bound video in the tile; nothing is bound before setData. */
    @Override
    public void startPlay() {
        // Needs at least one non-zero id; with both at 0 the call does nothing.
        if (aid != 0 || vid != 0) {
            player.setPlayParamsAndPlay(aid, vid, videoType);
        }
    }

    @Override
    public void stopPlay() {
        player.stopPlay();
        posterImage.setVisibility(VISIBLE);
    }

    public void setAlbumVisibility(boolean visible) {

    }

    /**
     * Runs startPlay on MSG_REFRESH and ignores any other message. The view is held weakly, so a
     * queued message does not keep it alive and is dropped once it is collected.
     */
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
            switch (msg.what) {
                case MSG_REFRESH:
                    homeVideoView.startPlay();
            }
        }
    }
}
