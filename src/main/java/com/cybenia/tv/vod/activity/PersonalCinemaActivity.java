/*
 * Shows the user's personal cinema list, a login prompt for guests, and the remote-control rules
 * for moving between them. onCreate starts in a loading state and requests the list through
 * ApiClient. A PersonalCinemaObserver reports the result to the ViewDisposables presenter, which
 * keeps a reference to this view and the pending request; onDestroy clears both. onResume hides
 * the login prompt once the user is logged in. dispatchKeyEvent takes over up and down presses and
 * passes them to the adapter, and shakes the focused view when focus cannot move any further.
 */
package com.cybenia.tv.vod.activity;

import app.account.UserSession;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.PersonalCinemaObserver;
import app.presenter.ViewDisposables;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.PersonalBaseRecyclerview;
import com.cybenia.tv.vod.widget.GlideImageView;

import app.ui.BottomSpaceDecoration;
import app.ui.PersonalCinemaFocusListener;
import app.ui.PersonalCinemaKeyListener;

import app.network.ApiClient;

import app.ui2.CinemaView;

import app.account3.ActivityNavigator;

import ui.grid.PersonalCinemaAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PersonalCinemaActivity extends BaseActivity implements CinemaView, View.OnClickListener {
    public static final int DEFAULT_INT = 0;

    public UserSession userManager;
    public PersonalCinemaAdapter adapter;
    public PersonalBaseRecyclerview recyclerView;
    public FocusBorderView focusBorderView;
    public GlideImageView userIcon;
    public TextView titleTips;
    public TextView loginButton;
    public ImageView loginButtonFocus;
    public ViewDisposables presenter;
    public LoadingView loadingView;
    public View errView;
    /**
     * Raw list cleared and set to null in onDestroy, so it must not be used after the activity is
     * destroyed.
     */
    public ArrayList cinemaItems = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_cinema);
        recyclerView = findViewById(R.id.personal_cinema_recyclerview);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // With no item animator, rows that change are redrawn right away without any transition.
        recyclerView.setItemAnimator(null);
        userIcon = findViewById(R.id.user_icon);
        titleTips = findViewById(R.id.title_tips);
        loadingView = findViewById(R.id.detail_loading_view);
        errView = findViewById(R.id.err_view);
        focusBorderView = findViewById(R.id.focus_border_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new BottomSpaceDecoration());
        loginButton = findViewById(R.id.login_button);
        loginButtonFocus = findViewById(R.id.login_button_focus);
        loginButton.setOnFocusChangeListener(new PersonalCinemaFocusListener(this));
        loginButton.setOnClickListener(this);
        loginButton.setOnKeyListener(new PersonalCinemaKeyListener(this));
        // Focus starts on the user icon while the list is still loading; the icon also serves as a
        // place to park focus during key handling.
        userIcon.requestFocus();
        // Only the loading view is visible until the request returns; the list, the error view and
        // the title tips all start hidden.
        loadingView.show();
        errView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        titleTips.setVisibility(View.GONE);
        presenter = new ViewDisposables(this);
        PersonalCinemaObserver personalCinemaObserver = new PersonalCinemaObserver(presenter);
        ApiClient.subscribeDefault(ApiClient.mainApi.getPersonalCinema(), personalCinemaObserver);
        // Registering the observer with the presenter lets onDestroy cancel the request if it has
        // not finished.
        presenter.disposables.add(personalCinemaObserver);
        getApplicationContext();
        userManager = UserSession.getInstance();
        RequestManager.getInstance().reportCustomEvent("6_personal_cinema", "100001", null, null, null, null);
        pageName = "6_personal_cinema";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.isLogin()) {
            if (loginButton.getVisibility() == View.VISIBLE) {
                // If the login button has focus, focus moves to the first row before the button is
                // hidden, so focus is not left on a view that is gone.
                if (loginButton.isFocused()) {
                    if (recyclerView != null && adapter != null) {
                        adapter.focusItem(0);
                    }
                }
                loginButton.setVisibility(View.GONE);
            }
            if (titleTips.getVisibility() == View.VISIBLE) {
                titleTips.setVisibility(View.GONE);
            }
            // The avatar is refreshed on every resume while logged in, which picks up a login made
            // on another screen.
            userIcon.setCircleImageRes(UserSession.getUserIcon());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's view is cleared before its requests are disposed, which cuts the
        // presenter's link to the destroyed activity.
        presenter.view = null;
        presenter.disposables.dispose();
        if (adapter != null) {
            adapter.itemTypes = null;
            adapter.cinemaModel = null;
        }
        cinemaItems.clear();
        cinemaItems = null;
    }

    /**
     * Shakes the login button and its focus image together, vertically when shakeY is true and
     * sideways when it is false. A new shake starts only when none is running, so repeated key
     * presses do not restart it.
     */
    public final void shakeLoginButton(boolean shakeY) {
        if (loginButton != null && loginButtonFocus != null) {
            if (loginButton.getAnimation() == null || loginButton.getAnimation().hasEnded()) {
                if (shakeY) {
                    loginButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_y));
                    loginButtonFocus.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_y));
                } else {
                    loginButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_x));
                    loginButtonFocus.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_x));
                }
            }
        }
    }

    /**
     * Hides the loading view and shows the error view with the data_err message.
     */
    public final void showError() {
        loadingView.hide();
        TextView tv = errView.findViewById(R.id.error_hint);
        tv.setText(R.string.data_err);
        errView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // Both views are made focusable again because a left or right press may have
                    // turned that off.
                    userIcon.setFocusable(true);
                    loginButton.setFocusable(true);
                    // Until an adapter exists or the list is visible, up presses are consumed and
                    // do nothing.
                    if (adapter == null) {
                        return true;
                    }
                    if (recyclerView.getVisibility() != View.VISIBLE) {
                        return true;
                    }
                    // Handles the case where the list is settled at its top with the first row
                    // selected; otherwise the press goes to the adapter below.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                            && !recyclerView.canScrollVertically(-1)
                            && adapter.selectedPosition == 0) {
                        View currentFocus = getCurrentFocus();
                        if (currentFocus != null) {
                            if (currentFocus.equals(loginButton)) {
                                shakeLoginButton(true);
                                return true;
                            }
                            // From a row: focus jumps to the login button when it is visible. With
                            // no login button, the row and the focus border shake because there is
                            // nothing above them. When focus is on the user icon, the press goes
                            // on to the adapter instead.
                            if (!currentFocus.equals(userIcon)) {
                                if (loginButton.getVisibility() == View.VISIBLE) {
                                    loginButton.requestFocus();
                                } else if (currentFocus.getAnimation() == null || currentFocus.getAnimation().hasEnded()) {
                                    currentFocus.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_y));
                                    if (focusBorderView != null) {
                                        focusBorderView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_y));
                                    }
                                }
                                return true;
                            }
                        }
                    }
                    // Focus is parked on the user icon and the adapter picks the next row itself.
                    // Returning true means the system's own focus search never runs for up or
                    // down.
                    userIcon.requestFocus();
                    adapter.handleKeyEvent(event.getKeyCode(), event);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    userIcon.setFocusable(true);
                    loginButton.setFocusable(true);
                    if (adapter == null) {
                        return true;
                    }
                    if (recyclerView.getVisibility() != View.VISIBLE) {
                        return true;
                    }
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        if (currentFocus.equals(loginButton)) {
                            // Down from the login button always lands on the first row.
                            adapter.focusItem(0);
                            return true;
                        }
                    }
                    // At the last row there is nowhere to go, so the focused row and the focus
                    // border shake instead. Example: with 5 rows and selectedPosition 4, a down
                    // press only shakes.
                    if (adapter.selectedPosition == adapter.getItemCount() - 1) {
                        if (currentFocus != null && !currentFocus.equals(userIcon)) {
                            if (currentFocus.getAnimation() == null || currentFocus.getAnimation().hasEnded()) {
                                currentFocus.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_y));
                                focusBorderView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_y));
                            }
                        }
                        return true;
                    }
                    userIcon.requestFocus();
                    adapter.handleKeyEvent(event.getKeyCode(), event);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // Left and right on the login button use normal focus handling; on the user
                    // icon they are consumed.
                    if (loginButton.isFocused()) {
                        return super.dispatchKeyEvent(event);
                    }
                    if (userIcon.isFocused()) {
                        return true;
                    }
                    // The icon and the login button stop taking focus so that sideways movement
                    // stays inside the list; the next up or down press makes them focusable again.
                    userIcon.setFocusable(false);
                    loginButton.setFocusable(false);
                    // Sideways presses are ignored while the list is scrolling, so focus does not
                    // jump to a row that is still moving.
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        return true;
                    }
                    break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Opens the login screen and reports a "6_personal_cinema_login_click" event for this
        // page.
        if (v.equals(loginButton)) {
            ActivityNavigator.openLogin(this);
            RequestManager.getInstance().reportCustomEvent("6_personal_cinema", "6_personal_cinema_login_click", null, null, null, null);
        }
    }

    /**
     * Puts focus on the first row when it runs. It holds the activity through a WeakReference so a
     * queued task does not keep a closed screen in memory, and does nothing once the activity has
     * been collected.
     */
    public static final class WeakActivityTask implements Runnable {
        public final WeakReference<PersonalCinemaActivity> ref;

        public WeakActivityTask(PersonalCinemaActivity activity) {
            this.ref = new WeakReference(activity);
        }

        @Override
        public void run() {
            PersonalCinemaActivity activity = ref.get();
            if (activity != null) {
                activity.adapter.focusItem(0);
            }
        }
    }
}
