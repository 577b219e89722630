/*
 * Builds a paged episode picker: a tab strip over a vertical pager whose adapter splits the
 * episode list into pages of 8 in descending order or 20 in ascending order. init records the
 * album, sort order and count, then picks the episode to highlight. That episode comes from the
 * caller, or else from the newest play-history entry. It is turned into a 1-based page, and the
 * pager opens on that page. After playback moves on, updateFocusAfterPlay recomputes the page and
 * either refocuses an item on the open page or switches tabs first, while held keys are throttled
 * to at most one step per 300 ms.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.EpisodeTabAdapter;
import com.cybenia.tv.vod.fragment.EpisodePgcFragment;
import com.cybenia.tv.vod.fragment.EpisodeVrsFragment;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.widgets.VerticalViewPager;
import com.cybenia.tv.vod.widget.EpisodeTabView;

import java.util.List;

public class EpisodeLayout extends RelativeLayout {
    private static final String TAG = "EpisodeLayout";
    public static final int PGC_PAGE_SIZE = 8; //pgc每页展示的剧集个数
    public static final int VRS_PAGE_SIZE = 20; //vrs每页展示的剧集个数
    public static final int DESC_SORT_ORDER = 0;
    public static final int ASC_SORT_ORDER = 1;
    private VerticalViewPager mViewPager;
    private EpisodeTabView mEpisodeTabView;
    private int mTotalCount;
    private int mSortOrder;
    private int mVideoType;
    /**
     * Episode currently highlighted, in the numbering calcuStartPage expects; in descending mode
     * updateFocusAfterPlay stores it as mTotalCount minus the played order.
     */
    private int mVideoOrder;
    /**
     * 1-based page holding mVideoOrder; the tab index is this value minus one.
     */
    private int mStartPage;
    private int mAid;
    private int mVid;

    /**
     * Time of the last key-down that dispatchKeyEvent let through, the base of its 300 ms
     * throttle.
     */
    private long lastTimeMillis;

    public EpisodeLayout(Context context) {
        super(context);
        initView();
    }

    public EpisodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EpisodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view itself (attachToRoot true), so the indicator and pager are found
        // as its children.
        LayoutInflater.from(getContext()).inflate(R.layout.episode_layout, this, true);
        mEpisodeTabView = (EpisodeTabView) findViewById(R.id.indicator);
        mViewPager = (VerticalViewPager) findViewById(R.id.pager);
    }

    /**
     * Must run before updateFocusAfterPlay, which compares against the mVideoOrder and mStartPage
     * set here.
     */
    public void init(int aid, int vid, int sortOrder, int totalCount, int videoType, int videoOrder) {
        mAid = aid;
        mVid = vid;
        mSortOrder = sortOrder;
        mVideoType = videoType;
        mTotalCount = totalCount;
        // -1 means the caller gives no episode, so getVideoOrder falls back to play history or to
        // the first episode of the sort order.
        if (videoOrder == -1) {
            mVideoOrder = getVideoOrder();
            mStartPage = calcuStartPage(mVideoOrder);
        } else {
            mVideoOrder = correctVideoOrder(videoOrder);
            // The page is computed from the clamped order, so it matches the current episode.
            mStartPage = calcuStartPage(mVideoOrder);
        }
        initViewPager();
    }

    /**
     * Starts from the first episode in sort order (1 ascending, mTotalCount descending) and
     * overrides it with the first play-history record for this video type and album if one exists.
     * In descending mode the stored order is mirrored, e.g. total 30 and history order 5 give 25,
     * and the result is then clamped.
     */
    private int getVideoOrder() {
        int videoOrder = mSortOrder == ASC_SORT_ORDER ? 1 : mTotalCount;
        PlayHistoryService playHistoryService = new PlayHistoryService(getContext());
        List<PlayHistory> playHistoryList = playHistoryService.getPlayHistoryFromDB(mVideoType, mAid);
        if (playHistoryList != null && playHistoryList.size() > 0) {
            PlayHistory playHistory = playHistoryList.get(0);
            if (playHistory != null) {
                videoOrder = (mSortOrder == ASC_SORT_ORDER) ? playHistory.getVideoOrder() : (mTotalCount - playHistory.getVideoOrder());
            }
        }
        videoOrder = correctVideoOrder(videoOrder);
        return videoOrder;
    }

    /**
     * Orders below 1 or above mTotalCount fall back to the first episode of the sort order; with
     * mTotalCount 0 the descending fallback is 0, which calcuStartPage still maps to page 1.
     */
    private int correctVideoOrder(int videoOrder) {
        if (mSortOrder == ASC_SORT_ORDER) {
            if (videoOrder < 1 || videoOrder > mTotalCount) {
                videoOrder = 1;
            }
        } else {
            if (videoOrder < 1 || videoOrder > mTotalCount) {
                videoOrder = mTotalCount;
            }
        }
        return videoOrder;
    }

    /**
     * Returns a 1-based page. Ascending is a ceiling division with 20 per page: order 41 gives 2 +
     * 1 = 3, order 40 gives 2. Descending counts from the end with 8 per page: total 30 and order
     * 20 give 10 / 8 + 1 = 2. Anything below 1 becomes 1.
     */
    private int calcuStartPage(int videoOrder) {
        int startPage;
        if (mSortOrder == ASC_SORT_ORDER) {
            startPage = (videoOrder / getPageSize()) + (((videoOrder % getPageSize()) == 0) ? 0 : 1);
        } else {
            startPage = ((mTotalCount - videoOrder) / getPageSize()) + 1;
        }
        if (startPage < 1) {
            startPage = 1;
        }
        return startPage;
    }

    /**
     * The context must be a FragmentActivity, since its support fragment manager feeds the
     * adapter; the tab view is bound to the pager, opens on tab mStartPage - 1 and forwards page
     * changes to the adapter.
     */
    private void initViewPager() {
        EpisodeTabAdapter adapter =
                new EpisodeTabAdapter(((FragmentActivity)getContext()).getSupportFragmentManager(), mEpisodeTabView, mAid, mVid, mTotalCount, mSortOrder, getPageSize(), mVideoType);
        mViewPager.setAdapter(adapter);
        mEpisodeTabView.setViewPager(mViewPager);
        mEpisodeTabView.setCurrentItem(mStartPage - 1);
        mEpisodeTabView.setOnPageChangeListener(adapter);
    }

    /**
     * Descending order uses 8 per page and every other value uses 20; setFragmentFocus relies on
     * this same split to pick the fragment type.
     */
    private int getPageSize() {
        return mSortOrder == DESC_SORT_ORDER ? PGC_PAGE_SIZE : VRS_PAGE_SIZE;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.d("event", "dispatchKeyEvent, event = " + event.getAction() + ", keycode = " + event.getKeyCode());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                lastTimeMillis = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - lastTimeMillis < 300) {
                    return true;
                }
                lastTimeMillis = System.currentTimeMillis();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.d("event", "onKeyUp, event = " + event.getAction() + ", keycode = " + event.getKeyCode());
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d("event", "onKeyDown, event = " + event.getAction() + ", keycode = " + event.getKeyCode());
        return super.onKeyDown(keyCode, event);
    }

    public void setEpisodeFoucus() {
        if (mEpisodeTabView != null) {
            mEpisodeTabView.setCurrentTabFocus();
        }
    }

    /**
     * Does nothing for -1 or when the played video is not the current one. In descending mode the
     * order is mirrored (total 30, order 5 becomes 25) before its page is found. For the same
     * episode nothing changes, and on the same page only the item focus moves. Otherwise the tab
     * switches first, so the pager's current item is the new page when setFragmentFocus looks it
     * up. Any exception is caught and printed.
     */
    public void updateFocusAfterPlay(int videoOrder, boolean isCurrVideo) {
        if (videoOrder == -1 || !isCurrVideo) {
            return ;
        }
        try {
            if (mSortOrder == DESC_SORT_ORDER) {
                videoOrder = mTotalCount - videoOrder;
            }
            int startPage = calcuStartPage(videoOrder);
            if (videoOrder == mVideoOrder) {
                return ;
            } else if (startPage == mStartPage) {
                setFragmentFocus(videoOrder);
                mVideoOrder = videoOrder;
            } else {
                mEpisodeTabView.setCurrentItem(startPage - 1);
                setFragmentFocus(videoOrder);
                mVideoOrder = videoOrder;
                mStartPage = startPage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the fragment for the pager's current item from the adapter and casts it by page size:
     * 8-per-page (descending) pages are EpisodePgcFragment, the others EpisodeVrsFragment.
     */
    private void setFragmentFocus(int videoOrder) {
        if (getPageSize() == PGC_PAGE_SIZE) {
            EpisodeTabAdapter adapter = (EpisodeTabAdapter) mViewPager.getAdapter();
            EpisodePgcFragment fragment = (EpisodePgcFragment) adapter.getItem(mViewPager.getCurrentItem());
            fragment.setItemFocus(videoOrder);
        } else {
            EpisodeTabAdapter adapter = (EpisodeTabAdapter) mViewPager.getAdapter();
            EpisodeVrsFragment fragment = (EpisodeVrsFragment) adapter.getItem(mViewPager.getCurrentItem());
            fragment.setItemFocus(videoOrder);
        }
    }
}
