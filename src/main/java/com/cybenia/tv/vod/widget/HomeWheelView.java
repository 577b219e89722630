package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.lang.ref.WeakReference;

import com.cybenia.tv.vod.utils.FocusUtil;
import app.debug.VodLogger;
import app.styles.AppLog;

/**
 * Rotating banner tile; while unfocused it queues what=1 messages on its handler every 3 seconds.
 */
public class HomeWheelView extends RelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener, ViewPager.OnPageChangeListener{
    public static final int AUTO_SCROLL_MSG = 0;
    public HomeWheelViewPager viewPager;
    public WheelHandler handler;
    public FocusBorderView focusBorderView;
    public HomeWheelView(Context context) {
        super(context);
        initView(context);
    }

    public HomeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        // Blocks focus to the pager's children so this tile keeps focus and handles keys and
        // clicks itself.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        handler = new WheelHandler(this);
        LayoutInflater.from(context).inflate(R.layout.home_fragment_wheel, this, true);
        viewPager = (HomeWheelViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
    }



    public void setAlbumVisibility(boolean visible) {
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Holds the view only weakly, so a delayed message does not keep a detached view alive.
     */
    public static class WheelHandler extends Handler {
        public WeakReference<HomeWheelView> viewRef;
        public WheelHandler(HomeWheelView view){
            viewRef = new WeakReference<>(view);
        }


        @Override
        public void handleMessage(Message msg) {
            VodLogger.debug("handleMessage, msg.what = " + msg.what);
            // Acts only on what=1 and only while the view still exists.
            if (viewRef.get() != null && msg.what == 1) {
                int autoScrollMsg = HomeWheelView.AUTO_SCROLL_MSG;
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            viewPager.getCurrentItem();
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        event.getAction();
        return false;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        throw null;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppLog.logDebug("v = " + v + ", hasFocus = " + hasFocus);
        if (hasFocus) {
            // Taking focus cancels any pending what=1 message.
            handler.removeMessages(1);
            if (focusBorderView != null) {
                focusBorderView.setFocusView(v);
            }
            FocusUtil.setFocusAnimator(v, focusBorderView);
        } else {
            // Losing focus queues what=1 after 3000 ms; onFocusChange is the only place that posts
            // or removes it.
            handler.sendEmptyMessageDelayed(1, 3000L);
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(v);
            }
            FocusUtil.setUnFocusAnimator(v, 300);
        }
    }

    public void setFocusBorderView(FocusBorderView view) {
        this.focusBorderView = view;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
