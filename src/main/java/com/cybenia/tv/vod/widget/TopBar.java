/*
 * Builds the home top bar from one layout: search, user, VIP, message and WeChat entries, each
 * wired to shared click, focus and key listeners. Clicks check the network, open a screen and send
 * a stat request tagged with sourceType. Key handling keeps D-pad focus inside the bar, shaking at
 * edges, and hands DOWN to the registered TopBarFocusListener. While attached, the bar is
 * subscribed to EventBus and posts push messages to the message entry on the UI thread. The host
 * calls updateUserView, updateVipView and updateMessageView to refresh what the entries show.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.activity.LabelGridListActivity;
import com.cybenia.tv.vod.lib.db.greendao.PushMessageData;
import com.cybenia.tv.vod.lib.push.event.TopBarMessageEvent;

import app.account.UserSession;
import app.debug.VodLogger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.account3.ActivityNavigator;
import com.valsaro.base.utils.NetworkUtil;
import request.StatRequest;
import app.ui2.WechatQrPopup;
import app.network.ApiClient;
import app.ui.view.MessageObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TopBar extends RelativeLayout {
    /**
     * Held weakly; every use calls get() at the moment it needs the context.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Search, user and VIP each pair an entry with a focus image (searchFocusIv, userFocusIv,
     * vipFocusIv) that TopBarFocusChangeListener shows only while that entry has focus.
     */
    public ImageButton searchButton;
    public GlideImageView userAvatarView;
    public ImageButton userButton;
    public ImageButton vipButton;
    /**
     * The default buttons are the logged-out and non-VIP look; updateUserView and updateVipView
     * make exactly one of each pair visible.
     */
    public ImageButton userDefaultButton;
    public ImageButton vipDefaultButton;
    public ImageButton vipViewButton;
    public ImageView searchFocusIv;
    public ImageView userFocusIv;
    public ImageView vipFocusIv;

    public HomeMessageView homeMessageView;
    public TextView vipTextView;

    public TextView wechatTextView;

    /**
     * Only its nullity is checked; login and VIP state come from static UserSession calls. It is
     * cleared on detach and fetched again on attach.
     */
    public UserSession loginManager;

    /**
     * Consulted only for DPAD_DOWN; cleared on detach.
     */
    public TopBarFocusListener topBarFocusListener;
    /**
     * Stays 0 unless set from outside or by setTopBarFocusListener. It is sent as "viewId" in
     * every click stat, and RIGHT on the WeChat entry moves on only when it is 1.
     */
    public int sourceType;
    /**
     * Created in initViews; its popupWindow is shown when the WeChat entry is clicked.
     */
    public WechatQrPopup popupHelper;

    /**
     * Whatever interceptKey returns is returned from onKey, so true consumes the DOWN key and
     * false lets default focus search run.
     */
    public interface TopBarFocusListener {

        boolean interceptKey();
    }

    /**
     * contextRef and loginManager must be set before initViews, which inflates with
     * contextRef.get().
     */
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        loginManager = UserSession.getInstance();
        initViews();
    }

    public TopBar(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
        loginManager = UserSession.getInstance();
        initViews();
    }

    public final void requestSearchFocus() {
        searchButton.requestFocus();
    }

    /**
     * Inflates the layout into this view and looks up the children. The listeners must be attached
     * after the lookups, because every later handler dereferences these fields.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(contextRef.get());
        inflater.inflate(R.layout.layout_top_bar, this, true);

        searchButton = findViewById(R.id.btn_search);
        userAvatarView = findViewById(R.id.btn_userview);
        // The avatar and VIP image variants are not focusable, so D-pad focus lands on the
        // userButton and vipViewButton containers, which carry the listeners.
        userAvatarView.setFocusable(false);
        userButton = findViewById(R.id.userview);
        vipButton = findViewById(R.id.btn_vip);
        vipButton.setFocusable(false);
        userDefaultButton = findViewById(R.id.btn_userview_default);
        userDefaultButton.setFocusable(false);
        vipDefaultButton = findViewById(R.id.btn_vip_default);
        vipDefaultButton.setFocusable(false);
        vipViewButton = findViewById(R.id.vip_view);

        // One instance of each listener serves all entries, telling them apart by view id.
        TopBarClickListener clickListener = new TopBarClickListener();
        searchButton.setOnClickListener(clickListener);
        userButton.setOnClickListener(clickListener);
        vipViewButton.setOnClickListener(clickListener);

        TopBarFocusChangeListener focusChangeListener = new TopBarFocusChangeListener();
        searchButton.setOnFocusChangeListener(focusChangeListener);
        userButton.setOnFocusChangeListener(focusChangeListener);
        vipViewButton.setOnFocusChangeListener(focusChangeListener);

        TopBarKeyListener keyListener = new TopBarKeyListener();
        searchButton.setOnKeyListener(keyListener);
        userButton.setOnKeyListener(keyListener);
        vipViewButton.setOnKeyListener(keyListener);

        searchFocusIv = findViewById(R.id.search_btn_focus_iv);
        userFocusIv = findViewById(R.id.user_btn_focus_iv);
        vipFocusIv = findViewById(R.id.vip_btn_focus_iv);
        vipTextView = findViewById(R.id.tv_vip);

        homeMessageView = findViewById(R.id.homeMessageView);
        // The message entry gets only the key listener, so it has no focus image and no click stat
        // here.
        homeMessageView.setOnKeyListener(keyListener);

        wechatTextView = findViewById(R.id.tv_wechat);
        wechatTextView.setOnKeyListener(keyListener);
        wechatTextView.setOnClickListener(clickListener);
        wechatTextView.setOnFocusChangeListener(focusChangeListener);

        popupHelper = new WechatQrPopup(contextRef.get());
    }

    /**
     * Logged out (or loginManager null after detach): hides the avatar, shows the default button
     * and loads the login placeholder into the avatar. Logged in: swaps visibility and loads the
     * account photo, using the same placeholder while it loads and on error.
     */
    public final void updateUserView() {
        if (loginManager == null || (loginManager != null && !UserSession.isLogin())) {
            userAvatarView.setVisibility(View.INVISIBLE);
            userDefaultButton.setVisibility(View.VISIBLE);

            int resId = R.drawable.home_login_unfocused;
            getResources().getResourcePackageName(resId);
            userAvatarView.loadImage(resId, getResources().getDrawable(R.drawable.home_login_unfocused), getResources().getDrawable(R.drawable.home_login_unfocused));
        } else {
            userDefaultButton.setVisibility(View.INVISIBLE);
            userAvatarView.setVisibility(View.VISIBLE);

            String avatarUrl = UserSession.getInstance().getLoginPhoto();
            // A blank photo URL skips loading, so the avatar keeps whatever image it already had.
            if (!avatarUrl.trim().equals("")) {
                userAvatarView.loadImage(avatarUrl, getResources().getDrawable(R.drawable.home_login_unfocused), getResources().getDrawable(R.drawable.home_login_unfocused));
            }
        }
    }

    /**
     * Shows vipButton only when loginManager is present and UserSession.isVip() is true; otherwise
     * the default VIP button is shown.
     */
    public final void updateVipView() {
        if (loginManager == null || (loginManager != null && !UserSession.isVip())) {
            vipButton.setVisibility(View.INVISIBLE);
            vipDefaultButton.setVisibility(View.VISIBLE);
        } else {
            vipButton.setVisibility(View.VISIBLE);
            vipDefaultButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so events reach the bar only while it is
        // attached.
        EventBus.getDefault().register(this);
        RequestManager.getInstance().reportTopBar();
        // Restores the reference cleared on detach, so a re-attached bar sees login state again.
        if (loginManager == null) {
            loginManager = UserSession.getInstance();
        }
    }

    /**
     * Carries a push message to the UI thread. It holds the bar weakly and reads homeMessageView
     * only when it runs.
     */
    public static final class PushMessageTask implements Runnable {
        public final WeakReference<TopBar> messageRef;

        public final PushMessageData message;

        public PushMessageTask(TopBar messageView, PushMessageData message) {
            this.messageRef = new WeakReference<>(messageView);
            this.message = message;
        }

        @Override
        public final void run() {
            HomeMessageView homeMessageView = messageRef.get().homeMessageView;
            // Skips the message if the bar has no message entry; a null message is also skipped.
            if (homeMessageView == null) {
                return;
            }
            if (message != null) {
                homeMessageView.showMessage(message, true);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Clearing these makes updateUserView and updateVipView show the logged-out and non-VIP
        // look, and stops DOWN keys from reaching the host, until the next attach.
        loginManager = null;
        topBarFocusListener = null;
    }

    @Subscribe
    public void onEventMainThread(TopBarMessageEvent topBarMessageEvent) {
        // Called by EventBus on the posting thread; events without push data are dropped.
        VodLogger.info("onEventMainThread(TopBarMessageEvent event)");
        if (topBarMessageEvent != null && topBarMessageEvent.getPushMessageData() != null) {
            PushMessageData pushMessageData = topBarMessageEvent.getPushMessageData();
            // View.post moves the display onto the UI thread through PushMessageTask.
            post(new PushMessageTask(this, pushMessageData));
        }
    }

    /**
     * Shared click handler. Each branch opens a screen or popup and, except WeChat, sends a
     * StatRequest of kind 1 whose params hold type "6_top_bar", a per-entry stype and sourceType
     * under "viewId".
     */
    public final class TopBarClickListener implements OnClickListener {

        @Override
        public final void onClick(View v) {
            // With no network, every click opens the network dialog instead and nothing is
            // reported.
            if (!NetworkUtil.checkNetworkAvalible(contextRef.get())) {
                ActivityNavigator.openNewNetworkDialog(contextRef.get());
                return;
            }
            int viewId = v.getId();
            switch (viewId) {
                case R.id.btn_search: {
                    ActivityNavigator.openSearchActivity(contextRef.get());
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    HashMap map = ErrorLogger.hashMapOf("type", "6_top_bar", "stype", "6_top_bar_search_click");
                    map.put("viewId", String.valueOf(sourceType));
                    request.params = map;
                    RequestManager.send(request);
                    break;
                }
                case R.id.btn_userview:
                case R.id.btn_userview_default:
                case R.id.userview: {
                    // A logged-in user goes to the user screen; otherwise, or when loginManager
                    // was cleared, the login screen opens.
                    if (loginManager != null && UserSession.isLogin()) {
                        ActivityNavigator.openUserRelatedSafe(1, contextRef.get());
                    } else {
                        ActivityNavigator.openLogin(contextRef.get());
                    }
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    HashMap map = ErrorLogger.hashMapOf("type", "6_top_bar", "stype", "6_top_bar_user_click");
                    map.put("viewId", String.valueOf(sourceType));
                    request.params = map;
                    RequestManager.send(request);
                    break;
                }
                case R.id.btn_vip:
                case R.id.btn_vip_default:
                case R.id.vip_view: {
                    ActivityNavigator.openPayWithFlags(contextRef.get(), 1100010004L);
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    HashMap map = ErrorLogger.hashMapOf("type", "6_top_bar", "stype", "6_top_bar_member_click");
                    map.put("viewId", String.valueOf(sourceType));
                    request.params = map;
                    RequestManager.send(request);
                    break;
                }
                case R.id.tv_wechat:
                    // Shows the popup centered over the wechat entry.
                    if (popupHelper != null) {
                        PopupWindow popupWindow = popupHelper.popupWindow;
                        if (popupWindow != null && wechatTextView != null) {
                            popupWindow.showAtLocation(wechatTextView, Gravity.CENTER, 0, 0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Toggles the matching focus image between VISIBLE and GONE; the message and WeChat entries
     * have no case here.
     */
    public final class TopBarFocusChangeListener implements OnFocusChangeListener {

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.btn_search:
                    if (hasFocus) {
                        searchFocusIv.setVisibility(View.VISIBLE);
                    } else {
                        searchFocusIv.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btn_userview:
                case R.id.btn_userview_default:
                case R.id.userview:
                    if (hasFocus) {
                        userFocusIv.setVisibility(View.VISIBLE);
                    } else {
                        userFocusIv.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btn_vip:
                case R.id.btn_vip_default:
                case R.id.vip_view:
                    if (hasFocus) {
                        vipFocusIv.setVisibility(View.VISIBLE);
                    } else {
                        vipFocusIv.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles only ACTION_DOWN of the four D-pad keys; key-up events and other keys return false.
     */
    public final class TopBarKeyListener implements OnKeyListener {

        @Override
        public final boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Search is the leftmost entry, so LEFT shakes it horizontally and consumes the
                // key.
                if (v.getId() == R.id.btn_search) {
                    v.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.shake_x));
                    return true;
                } else if (v.getId() == R.id.homeMessageView) {
                    // LEFT moves focus explicitly: message goes to VIP, and WeChat goes to
                    // message.
                    vipViewButton.requestFocus();
                    return true;
                } else if (v.getId() == R.id.tv_wechat) {
                    homeMessageView.requestFocus();
                    return true;
                } else {
                    return false;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (v.getId() == R.id.tv_wechat) {
                    // WeChat is the rightmost entry: with sourceType 1 the key is left to default
                    // focus search, and any other value shakes and consumes it. For example, after
                    // setTopBarFocusListener picks 2, RIGHT only shakes.
                    if (sourceType == 1) {
                        return false;
                    } else {
                        v.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.shake_x));
                        return true;
                    }
                } else if (v.getId() == R.id.homeMessageView) {
                    // RIGHT from the message entry jumps straight to WeChat.
                    wechatTextView.requestFocus();
                    return true;
                } else {
                    return false;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Shake the visible variant of the focused entry.
                if (v.getId() == R.id.userview) {
                    if (userDefaultButton.getVisibility() == View.VISIBLE) {
                        userDefaultButton.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.shake_y));
                    } else {
                        userAvatarView.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.shake_y));
                    }
                } else if (v.getId() == R.id.vip_view) {
                    if (vipDefaultButton.getVisibility() == View.VISIBLE) {
                        vipDefaultButton.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.shake_y));
                    } else {
                        vipButton.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.shake_y));
                    }
                } else {
                    v.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.shake_y));
                }
                // UP is always consumed, so focus never leaves the bar upward.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                // DOWN is the only way out of the bar, and the host decides it; with no listener
                // the method returns false.
                if (topBarFocusListener != null) {
                    return topBarFocusListener.interceptKey();
                }
            }
            return false;
        }
    }

    /** Asks the server for the newest message and shows it in the message entry. */
    public void updateMessageView() {
        ApiClient.loadServerMessages(1, new MessageObserver(homeMessageView));
    }

    /**
     * Removes the message entry from layout; updateMessageView does not restore its visibility.
     */
    public void hideMessageView() {
        homeMessageView.setVisibility(View.GONE);
    }

    /** The focusable entries from left to right: search, user, VIP, message, wechat. */
    private View[] focusEntries() {
        return new View[]{searchButton, userButton, vipViewButton, homeMessageView, wechatTextView};
    }

    /** Position of the view among the bar's entries (0 is search), or -1 when it is none of them. */
    public int getChildViewIndex(View view) {
        View[] entries = focusEntries();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Indexes come from the same array as getChildViewIndex, so the two round-trip: 3 focuses the
     * message entry. Out-of-range indexes, including -1, are ignored.
     */
    public void focusChildView(int index) {
        View[] entries = focusEntries();
        if (index >= 0 && index < entries.length) {
            entries[index].requestFocus();
        }
    }

    /**
     * Also sets sourceType from the listener's class: GridListActivityNew gives 2,
     * GridListTagActivityNew 3, LabelGridListActivity 4. Any other listener, or null, leaves
     * sourceType as it was.
     */
    public void setTopBarFocusListener(TopBarFocusListener topBarFocusListener) {
        this.topBarFocusListener = topBarFocusListener;
        if (this.topBarFocusListener instanceof GridListActivityNew) {
            sourceType = 2;
        } else if (this.topBarFocusListener instanceof GridListTagActivityNew) {
            sourceType = 3;
        } else if (this.topBarFocusListener instanceof LabelGridListActivity) {
            sourceType = 4;
        }
    }

}
