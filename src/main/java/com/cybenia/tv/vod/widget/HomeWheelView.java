/*
 * A focusable banner that shows one picture per content item in a HomeWheelViewPager and advances
 * it automatically through a self-reposting WheelHandler. Rotation starts with startPlay or when
 * the banner loses focus. It pauses while the banner has focus or is detached from the window, and
 * stays off after stopPlay. playStopped and resumeOnAttach carry that state between these calls.
 * Descendant focus is blocked, so the pager never takes focus, and key, click and focus events
 * arrive at this view.
 */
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.cybenia.tv.vod.utils.FocusUtil;
import app.debug.VodLogger;
import app.styles.AppLog;

/**
 * Rotating banner tile; while unfocused and playing it turns to the next picture every 3 seconds
 * (what=1 messages on its handler).
 */
public class HomeWheelView extends RelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener, ViewPager.OnPageChangeListener, ViewControllerListenter {
    public static final int AUTO_SCROLL_MSG = 0;
    public HomeWheelViewPager viewPager;
    public WheelHandler handler;
    public FocusBorderView focusBorderView;
    /**
     * setData assigns the caller's list to this field. The adapter and the handler read it
     * directly, so changing it in place needs the pager to be told.
     */
    public List<HomeRecommendBean.Data.Content> contents = new ArrayList<>();
    public long channelListId;
    public boolean displayAlbum = true;
    public int resizeWidth;
    public int resizeHeight;
    /**
     * stopPlay sets this and startPlay clears it. While it is set, neither focus loss nor
     * reattachment restarts rotation.
     */
    private boolean playStopped;
    /**
     * Records whether a turn was queued when the view left the window, so attachment resumes only
     * rotation that was running.
     */
    private boolean resumeOnAttach;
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
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        handler = new WheelHandler(this);
        LayoutInflater.from(context).inflate(R.layout.home_fragment_wheel, this, true);
        viewPager = (HomeWheelViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
    }



    public void setResize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    public void setData(List<HomeRecommendBean.Data.Content> list, long channelListId) {
        setData(list, channelListId, true);
    }

    /** One page per content, showing its picture when albums are displayed. */
    public void setData(List<HomeRecommendBean.Data.Content> list, long channelListId, boolean isDisplayAlbum) {
        // A null list becomes an empty one, giving zero pages. A new adapter each time makes the
        // pager rebuild its pages from the current list.
        contents = list != null ? list : new ArrayList<HomeRecommendBean.Data.Content>();
        this.channelListId = channelListId;
        displayAlbum = isDisplayAlbum;
        viewPager.setAdapter(new WheelAdapter());
    }

    /** Starts turning the pictures (when the tab shows this tile). */
    @Override
    public void startPlay() {
        playStopped = false;
        // Removing any pending turn first keeps a single turn queued, however often this is
        // called.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    @Override
    public void stopPlay() {
        playStopped = true;
        // Only the queued turn is dropped, and the current page stays where it is.
        handler.removeMessages(1);
    }

    public void setAlbumVisibility(boolean visible) {
    }

    /** The wheel's pages: one picture per content. */
    public final class WheelAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are created on demand. With albums hidden each page is still added, just
            // without a picture, so the page count and paging stay the same.
            GlideImageView imageView = new GlideImageView(container.getContext());
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            if (displayAlbum) {
                imageView.setImageRes(contents.get(position).getPicUrl());
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * The handler is static and holds the view through a WeakReference, so queued messages do not
     * keep the view reachable. A message that arrives after the view is collected is not
     * re-posted, which ends the loop.
     */
    public static class WheelHandler extends Handler {
        public WeakReference<HomeWheelView> viewRef;
        public WheelHandler(HomeWheelView view){
            viewRef = new WeakReference<>(view);
        }


        @Override
        public void handleMessage(Message msg) {
            VodLogger.debug("handleMessage, msg.what = " + msg.what);
            // Acts only on what=1 and only while the view still exists: the next picture (the
            // first after the last), then the next turn in 3 seconds.
            HomeWheelView view = viewRef.get();
            if (view != null && msg.what == 1) {
                int count = view.contents.size();
                // With 0 or 1 pages nothing moves, but the next turn is still queued. For example,
                // with 3 pages on page 2, (2 + 1) % 3 = 0, so it animates back to the first page.
                if (count > 1) {
                    view.viewPager.setCurrentItem((view.viewPager.getCurrentItem() + 1) % count, true);
                }
                sendEmptyMessageDelayed(1, 3000L);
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppLog.logDebug("v = " + v + ", hasFocus = " + hasFocus);
        if (hasFocus) {
            // Gaining focus pauses rotation by dropping the queued turn. It leaves playStopped
            // untouched, so losing focus resumes rotation.
            handler.removeMessages(1);
            if (focusBorderView != null) {
                focusBorderView.setFocusView(v);
            }
            FocusUtil.setFocusAnimator(v, focusBorderView);
        } else {
            // Losing focus queues what=1 after 3000 ms, replacing any pending one, unless play was
            // stopped.
            if (!playStopped) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 3000L);
            }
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
        // Records whether a turn was queued before removing it, so a detached banner posts
        // nothing.
        resumeOnAttach = handler.hasMessages(1);
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if a turn was pending at detach and stopPlay has not been called since. The
        // flag is cleared once it has been used.
        if (resumeOnAttach && !playStopped) {
            resumeOnAttach = false;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 3000L);
        }
    }
}
