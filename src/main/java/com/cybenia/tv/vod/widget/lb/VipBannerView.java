/*
 * Shows a rotating banner of up to four content items on a TV screen: a poster area, with an
 * optional preview video, sits next to four buttons whose labels come from the items. Focus,
 * clicks and D-pad keys on the poster and buttons change `currentIndex`, fade in that item's
 * poster and open it. `BannerHandler` receives two kinds of delayed message: one advances the
 * index every four seconds and one starts the preview player two seconds after an item is shown.
 * All of these paths share `contents`, `currentIndex`/`previousIndex`, the handler's message queue
 * and `playerHelper`'s state. `setData` is expected before focus or clicks reach the view, since
 * those paths index `contents`; hiding or detaching the view cancels pending messages and releases
 * the player.
 */
package com.cybenia.tv.vod.widget.lb;

import app.ui.view.ContentClickHandler;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.banner.VipBannerListener;

import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.launcher.LauncherPlayerManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ContentGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipBannerView extends ConstraintLayout implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays null until `setData`; `dispatchVisibilityChanged` checks for null before scheduling,
     * and the next-index calculation treats null as "go to 0".
     */
    public List<ContentGroup.DataBean.ContentsBean> contents = null;
    public ConstraintLayout bannerRoot;
    public Button btn1, btn2, btn3, btn4;
    /**
     * List position is the item index: button i shows `contents.get(i)` and maps to index i in
     * `onClick` and `onFocusChange`.
     */
    public final ArrayList<Button> bannerButtons = new ArrayList<>();   // 四个Button

    public View btn1SelectedIndicator;
    public View btn2SelectedIndicator;
    public View btn3SelectedIndicator;
    public View btn4SelectedIndicator;
    /**
     * Indicator i belongs to button i; `setBtnSelected` shows at most one of them.
     */
    public final ArrayList<View> selectedIndicators = new ArrayList<>();   // 用于显示Button被选中
    public ImageView posterImage;
    public RelativeLayout posterRoot;

    public int currentIndex = DEFAULT_INDEX;   // 当前被选中的位置索引
    /**
     * -1 means no poster has been shown yet, which makes `refreshCurrentBanner` load the first
     * poster directly instead of fading; every index change first copies `currentIndex` here.
     */
    public int previousIndex = -1;

    public BannerHandler handler;

    public CardView playerCard;
    public ShVideoView playerView;

    public LauncherPlayerManager playerHelper;

    public VipBannerView(Context context) {
        super(context);
        initView(context);
    }

    public VipBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VipBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Every constructor calls this method, so the views and listeners exist before `setData`. The
     * container itself is not focusable, so focus lands on the poster root or one of the buttons.
     */
    public final void initView(Context context) {
        // Created before inflation so that any later listener can post to it. The handler holds
        // only a weak reference back to this view.
        handler = new BannerHandler(this);
        setFocusable(false);
        setFocusableInTouchMode(false);
        LayoutInflater.from(context).inflate(R.layout.vip_banner_view, this, true);
        playerHelper = new LauncherPlayerManager();
        posterImage = findViewById(R.id.vip_header_poster);
        posterRoot = findViewById(R.id.vip_header_poster_root);
        btn1 = findViewById(R.id.vip_header_banner_btn1);
        btn2 = findViewById(R.id.vip_header_banner_btn2);
        btn3 = findViewById(R.id.vip_header_banner_btn3);
        btn4 = findViewById(R.id.vip_header_banner_btn4);
        bannerRoot = findViewById(R.id.vip_header_banner_root);
        btn1SelectedIndicator = findViewById(R.id.vip_header_banner_btn1_selected);
        btn2SelectedIndicator = findViewById(R.id.vip_header_banner_btn2_selected);
        btn3SelectedIndicator = findViewById(R.id.vip_header_banner_btn3_selected);
        btn4SelectedIndicator = findViewById(R.id.vip_header_banner_btn4_selected);
        bannerButtons.add(btn1);
        bannerButtons.add(btn2);
        bannerButtons.add(btn3);
        bannerButtons.add(btn4);
        selectedIndicators.add(btn1SelectedIndicator);
        selectedIndicators.add(btn2SelectedIndicator);
        selectedIndicators.add(btn3SelectedIndicator);
        selectedIndicators.add(btn4SelectedIndicator);
        playerView = findViewById(R.id.player_view);
        playerCard = findViewById(R.id.root_player);
        // Only the poster root and the four buttons get focus and click callbacks; only the poster
        // root gets key callbacks.
        posterRoot.setOnFocusChangeListener(this);
        btn1.setOnFocusChangeListener(this);
        btn2.setOnFocusChangeListener(this);
        btn3.setOnFocusChangeListener(this);
        btn4.setOnFocusChangeListener(this);
        posterRoot.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        posterRoot.setOnKeyListener(this);

        // 播放器状态监听
        playerHelper.setPlayStateListener(new VipBannerListener(this));
    }

    /**
     * Labels button i with item i for each item in the list; buttons past the list size keep their
     * previous text. The list is expected to hold no more than the four buttons. After labelling,
     * it shows the item at `currentIndex`, which is not reset here.
     */
    public void setData(List<ContentGroup.DataBean.ContentsBean> list) {
        contents = list;
        int menuSize = contents.size();
        for (int i = 0; i < menuSize; i++) {
            Button button = bannerButtons.get(i);
            button.setText(contents.get(i).name);
        }
        refreshCurrentBanner();
    }

    /**
     * Shows the poster for `currentIndex`, marks that item's indicator, then restarts the
     * four-second advance timer and the preview-video timer.
     */
    public final void refreshCurrentBanner() {
        VodLogger.info("getVisibility()" + getVisibility());
        posterImage.setVisibility(View.VISIBLE);
        if (posterImage.getVisibility() == View.VISIBLE) {
            // Only the first display, with `previousIndex` still -1, skips the fade; every later
            // call goes through `fadeOutPoster`.
            if (previousIndex != -1) {
                fadeOutPoster(contents.get(currentIndex).picUrl);
            } else {
                // The corner radius comes from the x10 dimension; if the load fails, the default
                // big poster drawable is shown.
                Glide.with(getContext()).load(contents.get(currentIndex).picUrl)
                        .error(R.drawable.vertical_default_big_poster)
                        .transform(new RoundedCorners(getContext().getResources().getDimensionPixelOffset(R.dimen.x10)))
                        .into(posterImage);
            }
            VodLogger.info("mCurrentIndex = " + currentIndex + ", mList.size() = " + contents.size() + ", mList.get(mCurrentIndex).name = " + contents.get(currentIndex).name);
            setBtnSelected(currentIndex);
            scheduleNextBanner();
            schedulePreviewPlayback();
        }
    }

    /**
     * Shows the indicator whose position equals `selectedIndex` and hides the rest; an index
     * outside 0–3 hides all four.
     */
    private void setBtnSelected(int selectedIndex) {
        final int size = selectedIndicators.size();
        for (int i = 0; i < size; i++) {
            if (i == selectedIndex) {
                selectedIndicators.get(i).setVisibility(View.VISIBLE);
            } else {
                selectedIndicators.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores a repeat of the current index and any index that has no item. For example, with two
     * items, `setSelected(3)` returns at once. Otherwise it stops any preview, fades to the new
     * poster and arms a new preview timer. It does not restart the advance timer; the focus
     * handler that calls it cancels that timer.
     */
    private void setSelected(int index) {
        if (index == currentIndex || index >= contents.size()) {
            return;
        }
        previousIndex = currentIndex;
        currentIndex = index;
        playerCard.setVisibility(View.GONE);
        playerHelper.releasePlayer();
        fadeOutPoster(contents.get(currentIndex).picUrl);
        schedulePreviewPlayback();
    }


    /**
     * The button focus handlers cancel the auto-advance timer. This restarts it when D-pad up
     * comes from btn1 or the poster, or D-pad down comes from btn4 or the poster. The event is
     * always passed on to normal dispatch.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        VodLogger.info("dispatchKeyEvent: " + event.toString() + findFocus().toString());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    && (btn1.equals(findFocus()) || posterRoot.equals(findFocus()))) {
                scheduleNextBanner();
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                    && (btn4.equals(findFocus()) || posterRoot.equals(findFocus())) ) {
                scheduleNextBanner();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Clears both message types before releasing the player, so no queued message can start
     * playback or change the index after the view leaves the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        VodLogger.info("VipBannerView onDetachedFromWindow");
        handler.removeMessages(MSG_UPDATE_INDEX);
        handler.removeMessages(MSG_PLAY_VIDEO);
        playerHelper.releasePlayer();
        playerCard.setVisibility(View.GONE);
        super.onDetachedFromWindow();
    }

    /**
     * When hidden, it stops both timers, releases the player and brings the poster back. When
     * visible again, it rearms both timers, but only once `setData` has supplied items.
     */
    @Override
    public final void dispatchVisibilityChanged(View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            handler.removeMessages(MSG_PLAY_VIDEO);
            handler.removeMessages(MSG_UPDATE_INDEX);
            playerCard.setVisibility(View.GONE);
            playerHelper.releasePlayer();
            posterImage.setVisibility(View.VISIBLE);
        } else if (contents != null) {
            scheduleNextBanner();
            schedulePreviewPlayback();
        }
        VodLogger.info("VipBannerView dispatchVisibilityChanged: " + visibility);
    }

    /**
     * Resolves the clicked view to an item index: buttons give fixed indices 0–3 and the poster
     * gives `currentIndex`. For example, with three items a click on btn4 gives 3, and 3 >= 3
     * returns without opening anything.
     */
    @Override
    public final void onClick(View v) {
        int tempIndex = 0;
        switch (v.getId()) {
            case R.id.vip_header_banner_btn1:
                tempIndex = 0;
                break;
            case R.id.vip_header_banner_btn2:
                tempIndex = 1;
                break;
            case R.id.vip_header_banner_btn3:
                tempIndex = 2;
                break;
            case R.id.vip_header_banner_btn4:
                tempIndex = 3;
                break;
            case R.id.vip_header_poster_root:
                tempIndex = currentIndex;
                break;
            default:
                break;
        }
        // A button without an item (fewer than four set) opens nothing.
        if (tempIndex >= contents.size()) {
            return;
        }
        // Opens the item first, then stops the preview and both timers. The click report marks
        // `ctype` "1" when the item has a non-empty `parameterPianhua` and "0" otherwise, along
        // with the item's `pathInfo` and `objectInfo`.
        ContentClickHandler.clickAlbum(getContext(), contents.get(tempIndex), false, tempIndex);
        releasePlayer();
        HashMap<String, String> dtExtra = new HashMap<>();
        if (contents.get(tempIndex).parameterPianhua != null && !contents.get(tempIndex).parameterPianhua.isEmpty()) {
            dtExtra.put("ctype", "1");
        } else {
            dtExtra.put("ctype", "0");
        }
        RequestManager.getInstance().reportEvent(
                new EventInfo(10147, "clk"),
                contents.get(tempIndex).pathInfo, contents.get(tempIndex).objectInfo, dtExtra);
    }

    /**
     * Focusing a button brings the button column to the front, selects that item, hides every
     * indicator and cancels auto-advance. Focusing the poster brings it to the front and shows the
     * current item's indicator. Any view losing focus shows the current indicator again.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.vip_header_banner_btn1:
                    bannerRoot.bringToFront();
                    setSelected(0);
                    hideAllIndicators();
                    // Removed after `setSelected`, so rotation stays stopped while a button holds
                    // focus until a key path calls `scheduleNextBanner`.
                    handler.removeMessages(MSG_UPDATE_INDEX);
                    break;
                case R.id.vip_header_poster_root:
                    posterRoot.bringToFront();
                    handler.removeMessages(MSG_UPDATE_INDEX);
                    setBtnSelected(currentIndex);
                    break;
                case R.id.vip_header_banner_btn2:
                    bannerRoot.bringToFront();
                    setSelected(1);
                    hideAllIndicators();
                    handler.removeMessages(MSG_UPDATE_INDEX);
                    break;
                case R.id.vip_header_banner_btn3:
                    bannerRoot.bringToFront();
                    setSelected(2);
                    hideAllIndicators();
                    handler.removeMessages(MSG_UPDATE_INDEX);
                    break;
                case R.id.vip_header_banner_btn4:
                    bannerRoot.bringToFront();
                    setSelected(3);
                    hideAllIndicators();
                    handler.removeMessages(MSG_UPDATE_INDEX);
                    break;
                default:
                    break;
            }
        } else {
            setBtnSelected(currentIndex);
        }
    }

    /**
     * On the poster, D-pad right moves focus to the button of the current item and consumes the
     * key. Left, up or an unknown key code restart the advance timer but let the key continue. For
     * other views, D-pad left is consumed while the player card is shown and `playerState` is not
     * 3.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.equals(posterRoot)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    bannerButtons.get(currentIndex).requestFocus();
                    return true;
                } else {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            || keyCode == KeyEvent.KEYCODE_DPAD_UP
                            || keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                        scheduleNextBanner();
                    }
                }
            }
            return false;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    && playerCard.getVisibility() == View.VISIBLE) {
                if (playerHelper.playerState != 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * `MSG_UPDATE_INDEX` and `MSG_PLAY_VIDEO` are message `what` codes, while `DELAY_TIME` is a
     * delay in milliseconds; the shared value 2000 has no link between the two roles.
     */
    private static final int MSG_UPDATE_INDEX = 1;
    private static final int DELAY_TIME = 2000;
    private static final int MSG_PLAY_VIDEO = 2000;

    /**
     * Static, and holding only a weak reference, so queued messages do not keep the view alive; a
     * message that arrives after the view is collected is dropped.
     */
    public static final class BannerHandler extends Handler {
        public final WeakReference<VipBannerView> viewRef;

        public BannerHandler(VipBannerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            VodLogger.info("handleMessage, msg.what = " + msg.what);
            VipBannerView view = viewRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_INDEX:
                    // While `playerState` is 3, the advance is skipped and not re-posted, so
                    // rotation stays paused until something calls `scheduleNextBanner` again.
                    if (view.playerHelper.playerState == 3) {
                        return;
                    }
                    Bundle data = msg.getData();
                    // Same bookkeeping as `setSelected`: setting `previousIndex` before refreshing
                    // makes the poster fade rather than load directly.
                    view.previousIndex = view.currentIndex;
                    view.currentIndex = data.getInt("index");
                    view.refreshCurrentBanner();
                    break;
                case MSG_PLAY_VIDEO:
                    // Plays the item that is current when the message runs, not when it was
                    // posted. The card is shown and the poster hidden only after playback is
                    // requested.
                    view.playerHelper.setPlayParamsAndPlay(view.getContext(), view.contents.get(view.currentIndex),
                            null, true, view.playerView);
                    view.playerCard.setVisibility(View.VISIBLE);
                    view.posterImage.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Tears down the preview and both timers and puts the poster back. `onClick` calls it after
     * opening an item.
     */
    public final void releasePlayer() {
        VodLogger.info("VipBannerView releasePlayer");
        playerHelper.releasePlayer();
        playerCard.setVisibility(View.GONE);
        posterImage.setVisibility(View.VISIBLE);
        handler.removeMessages(MSG_PLAY_VIDEO);
        handler.removeMessages(MSG_UPDATE_INDEX);
    }

    // 延迟4秒切换到下一个banner
    public final void scheduleNextBanner() {
        // Any pending advance is dropped first, so repeated calls keep only one timer. Nothing is
        // posted while `playerState` is 3.
        handler.removeMessages(MSG_UPDATE_INDEX);
        if (playerHelper.playerState == 3) {
            return;
        }
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        // Wraps to the first item. For example, with three items and `currentIndex` 2, 3 < 3 is
        // false, so the next index is 0. With `contents` null, the next index is always 0.
        data.putInt("index", (contents != null && currentIndex + 1 < contents.size()) ? currentIndex + 1 : 0);
        msg.what = MSG_UPDATE_INDEX;
        msg.setData(data);
        handler.sendMessageDelayed(msg, 4 * 1000);
    }

    // 满足条件时延迟2秒播放预览视频
    public final void schedulePreviewPlayback() {
        // Posts a preview request, delayed by `DELAY_TIME` (2000 ms), only if the current item has
        // a non-empty `parameterPianhua`, the stored int `huaping_type` is 0 (default 0) and the
        // stored flag `dynamic_video` is true (default false). It then cancels the advance so
        // rotation does not interrupt the preview. Otherwise it hides the player card.
        handler.removeMessages(MSG_PLAY_VIDEO);
        if (contents.get(currentIndex).parameterPianhua != null && MmkvUtils.getInt("huaping_type",0) == 0
                && !contents.get(currentIndex).parameterPianhua.equals("") && MmkvUtils.getBoolean("dynamic_video",false)) {
            Message message = Message.obtain();
            message.what = MSG_PLAY_VIDEO;
            handler.sendMessageDelayed(message, DELAY_TIME);
            handler.removeMessages(MSG_UPDATE_INDEX);
        } else {
            playerCard.setVisibility(View.GONE);
        }
    }


    /**
     * Kept as fields so that a new transition can cancel one still running before starting its
     * own.
     */
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator fadeInAnimator;

    public final void hideAllIndicators() {
        for (int i = 0; i < selectedIndicators.size(); i++) {
            selectedIndicators.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Dims the poster's image alpha from 255 to 30 over 500 ms, swaps in `picUrl` at the dim
     * point, then raises the alpha from 30 back to 255 over 600 ms. Any running fade-out or
     * fade-in is cancelled first, so fast selection changes do not overlap.
     */
    public final void fadeOutPoster(String picUrl) {
        if (fadeOutAnimator != null && (fadeOutAnimator.isStarted() || fadeOutAnimator.isRunning())) {
            fadeOutAnimator.cancel();
        }

        if (fadeInAnimator != null && (fadeInAnimator.isStarted() || fadeInAnimator.isRunning())) {
            fadeInAnimator.cancel();
        }

        fadeOutAnimator = ValueAnimator.ofInt(0xff, 0x1e);
        fadeOutAnimator.setDuration(500);
        VodLogger.info("mAnim1 : onAnimationUpdate");
        fadeOutAnimator.addUpdateListener(animation -> {
            int alpha = (int) animation.getAnimatedValue();
            posterImage.setImageAlpha(alpha);
            posterImage.requestLayout();
        });
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                posterImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Activity已结束或销毁时不再加载图片
                Context context = getContext();
                boolean contextValid;
                if (context == null) {
                    contextValid = false;
                } else if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    contextValid = !activity.isFinishing() && !activity.isDestroyed();
                } else {
                    contextValid = true;
                }
                // The fade-in below still runs when the load is skipped, so alpha always climbs
                // back to 255.
                if (contextValid) {
                    Glide.with(getContext()).load(picUrl)
                            .error(R.drawable.vertical_default_big_poster)
                            .transform(new RoundedCorners(getContext().getResources().getDimensionPixelOffset(R.dimen.x10)))
                            .into(posterImage);

                }
                // Stored in the field so that the next `fadeOutPoster` call can cancel this
                // fade-in midway.
                fadeInAnimator = ValueAnimator.ofInt(0x1e, 0xff);
                fadeInAnimator.setDuration(600);
                VodLogger.info("mAnim2 : onAnimationUpdate");
                fadeInAnimator.addUpdateListener(animation1 -> {
                    int alpha = (int) animation1.getAnimatedValue();
                    posterImage.setImageAlpha(alpha);
                    posterImage.requestLayout();
                });
                fadeInAnimator.start();
            }

            // A cancelled fade leaves the alpha where it stopped; the next animation sets its own
            // start value on its first update.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeOutAnimator.start();
    }
}
