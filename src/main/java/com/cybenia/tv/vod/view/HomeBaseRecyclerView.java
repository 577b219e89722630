/*
 * A RecyclerView that takes over the Back key once a listener is registered. On key-down it makes
 * the hosting LauncherActivity's tab indicator and tab navigator visible again, moves focus to the
 * indicator, and scrolls the list to position 0. It then tells the listener and consumes the
 * event. Each constructor installs a FocusSearchListener as the child drawing order callback. With
 * no listener set, Back and all other keys go through normal RecyclerView dispatch.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;


import app.styles.AppLog;

import app.ui2.FocusSearchListener;

public class HomeBaseRecyclerView extends RecyclerView {
    /**
     * Null until setCallBackListener is called; while it is null, Back is not intercepted and
     * falls through to super.dispatchKeyEvent.
     */
    public HomeBaseRecyclerView.BackKeyListener backKeyListener;

    public HomeBaseRecyclerView(Context context) {
        super(context);
        this.setChildDrawingOrderCallback(new FocusSearchListener(this));
    }

    public HomeBaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setChildDrawingOrderCallback(new FocusSearchListener(this));
    }

    public HomeBaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setChildDrawingOrderCallback(new FocusSearchListener(this));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("HomeBaseRecyclerView", "dispatchKeyEvent: "+event.toString());
        // Only ACTION_DOWN is examined, so the ACTION_UP that follows a consumed Back still goes
        // to super.dispatchKeyEvent.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK: {
                    if (backKeyListener == null) {
                        break;
                    }
                    // Back returns the launcher to its top: the tab views are shown and focused, the list scrolls to 0
                    AppLog.logDebug("m0", "backToTop");
                    // The tab reset and the scroll only happen when the context is a
                    // LauncherActivity; in any other context the listener is still told and the
                    // event is still consumed.
                    if (getContext() instanceof LauncherActivity) {
                        View tabView = ((LauncherActivity) getContext()).getTabIndicator();
                        View headerView = ((LauncherActivity) getContext()).getTabNavigator();
                        if (tabView != null) {
                            if (tabView.getVisibility() != View.VISIBLE) {
                                tabView.setVisibility(View.VISIBLE);
                            }
                            // This check sits inside the tabView null check, so the navigator is
                            // only shown again when the indicator exists.
                            if (headerView != null && headerView.getVisibility() != View.VISIBLE) {
                                headerView.setVisibility(View.VISIBLE);
                            }
                            tabView.requestFocus();
                        }
                        scrollToPosition(0);
                    }
                    backKeyListener.onBackKeyDown();
                    // Returning true stops the Back press from being dispatched any further.
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** Set by the page that holds the list; Back on the list tells it. */
    public interface BackKeyListener {
        /** Told after the list went back to its top on Back; a listener that only marks the page does nothing. */
        default void onBackKeyDown() {
        }
    }

    public void setCallBackListener(HomeBaseRecyclerView.BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }
}
