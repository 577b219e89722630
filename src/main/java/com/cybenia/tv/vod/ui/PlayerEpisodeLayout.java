/*
 * Shows an in-player episode list as a vertical RecyclerView that loads pages of 8 episodes on
 * demand. init clamps the current episode, computes its 1-based page, requests that page and then
 * builds the adapter. mStart and mEnd bound the window of loaded pages: focus near the end
 * requests mEnd + 1, and paging up requests mStart - 1. Video type 2 is fetched by the PGC loader
 * using video and album id, and any other type by the VRS loader using album, sort order and
 * partner number. The adapter's focus listener is removed while a request is pending, and held
 * keys are throttled to one step per 300 ms.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.PlayerEpisodeAdapter;
import com.cybenia.tv.vod.data.IGetAllVideos;
import com.cybenia.tv.vod.data.impl.IPgcGetVideosImpl;
import com.cybenia.tv.vod.data.impl.IVrsGetAllVideosImpl;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.EpisodeVideos;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.valsaro.base.log.LogManager;

public class PlayerEpisodeLayout extends RelativeLayout {
    private static final String TAG = "PlayerEpisodeLayout";
    public static final int DESC_SORT_ORDER = 0;
    public static final int ASC_SORT_ORDER = 1;
    public static final int LOAD_DATA_NEW = 0;
    public static final int LOAD_DATA_UP = 1;
    public static final int LOAD_DATA_DOWN = 2;
    public static final int PGC_PAGE_SIZE = 8; //pgc每页展示的剧集个数
    public static final int VRS_PAGE_SIZE = 8; //vrs每页展示的剧集个数
    private RecyclerView episodeListView;
    private CustomLinearLayoutManager layoutManager;
    private PlayerEpisodeAdapter playerEpisodeAdapter;
    private int mTotalCount;
    private int mSortOrder;
    private int mCateCode; //视频分类
    private int mVideoType;
    private int mVideoOrder;
    private int mStartPage;
    private int mStart; //每次加载数据的起始页
    private int mEnd; //每次加载数据的截止页
    private int mCurrentPos; //当前需要请求的页数
    private int mAid;
    private int mVid;

    private int mInsertType = 0;
    /**
     * Time of the last key-down let through by dispatchKeyEvent's 300 ms throttle.
     */
    private long lastTimeMillis;

    public PlayerEpisodeLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerEpisodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerEpisodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view itself (attachToRoot true), so the list is found as its child.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_episode, this, true);
        episodeListView = (RecyclerView) findViewById(R.id.episode_view);
        episodeListView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Call order matters: getStartPage sets mStart and mEnd before getData requests the first
     * page, and the adapter only exists after initRecyclerView, which is why the listener helpers
     * check it for null.
     */
    public void init(int aid, int vid, int sortOrder, int totalCount, int videoType, int videoOrder, int cateCode) {
        mAid = aid;
        mVid = vid;
        mSortOrder = sortOrder;
        mVideoType = videoType;
        mTotalCount = totalCount;
        mVideoOrder = videoOrder;
        mCateCode = cateCode;
        getStartPage();
        getData(LOAD_DATA_NEW);
        initRecyclerView();
    }

    /**
     * The adapter receives mVideoOrder after getStartPage has clamped it; FOCUS_AFTER_DESCENDANTS
     * lets episode items take focus before the list itself.
     */
    private void initRecyclerView() {
        playerEpisodeAdapter = new PlayerEpisodeAdapter(getContext(), mVideoType, mVideoOrder, mCateCode);
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setCustomPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.y120));
        episodeListView.setLayoutManager(layoutManager);
        episodeListView.setAdapter(playerEpisodeAdapter);
        episodeListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        playerEpisodeAdapter.setOnEpisodeListener(new OnEpisodeListener());
    }

    /**
     * An order outside 1..mTotalCount becomes 1. The page is a ceiling division by 8: order 17
     * gives 2 + 1 = 3, order 16 gives 2. Both window edges start at that page, so the first load
     * covers exactly one page.
     */
    private void getStartPage() {
        if (mVideoOrder < 1 || mVideoOrder > mTotalCount) {
            mVideoOrder = 1;
        }
        mStartPage = (mVideoOrder / getPageSize()) + (((mVideoOrder % getPageSize()) == 0) ? 0 : 1);
        if (mStartPage < 1) {
            mStartPage = 1;
        }
        mStart = mStartPage;
        mEnd = mStartPage;
    }

    /**
     * Both constants are 8, so every video type pages by 8.
     */
    private int getPageSize() {
        return mVideoType == 2 ? PGC_PAGE_SIZE : VRS_PAGE_SIZE;
    }

    private void getData(int type) {
        // Removes the edge listener while a request is in flight, so focus changes cannot trigger
        // duplicate loads. It is restored on success, on error, or when no request is made.
        disableLastItemViewListener();
        if (mVideoType == 2) {
            loadPgcVideosData(type);
        } else {
            loadVrsVideosData(type);
        }
    }

    public void loadVrsVideosData(final int insertType) {
        IVrsGetAllVideosImpl iVrsGetAllVideos = new IVrsGetAllVideosImpl(new IGetAllVideos.IGetAllVideosCallback() {
            @Override
            public void onResponse(EpisodeVideos episodeVideos) {
                if (episodeVideos != null && episodeVideos.videos != null) {
                    afterGetData(episodeVideos, insertType);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d(TAG, "loadVrsVideosData error, error = " + errorMsg);
                restoreAfterError(insertType);
            }
        });
        // getNextPage moves the window edge before the range check. Pages outside 1..ceil(total /
        // 8) are not requested and the listener is reattached at once: 20 episodes make 3 pages,
        // so a down load from mEnd 3 yields page 4 and stops there.
        mCurrentPos = getNextPage(insertType);
        if (mCurrentPos <= Math.ceil(mTotalCount * 1.0 / getPageSize()) && mCurrentPos > 0) {
            Logger.d(TAG, "mCurrentPos = " + mCurrentPos + ",insertType = " + insertType + ",total page = " + ((int) Math.ceil(mTotalCount * 1.0 / getPageSize())));
            // Util.getPartnerNo must return numeric text, otherwise Integer.parseInt throws
            // NumberFormatException.
            iVrsGetAllVideos.getAllVideos(mAid, 0, mSortOrder, Integer.parseInt(Util.getPartnerNo(getContext())), mCurrentPos, getPageSize());
        } else {
            activateLastItemViewListener();
        }
    }

    /**
     * Same flow as the VRS loader, but the request is keyed by video id and album id and carries
     * no sort order.
     */
    public void loadPgcVideosData(final int insertType) {
        IPgcGetVideosImpl iPgcGetVideos = new IPgcGetVideosImpl(new IGetAllVideos.IGetAllVideosCallback() {
            @Override
            public void onResponse(EpisodeVideos episodeVideos) {
                if (episodeVideos != null && episodeVideos.videos != null) {
                    afterGetData(episodeVideos, insertType);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d(TAG, "loadAblumVideosData error, error = " + errorMsg);
                restoreAfterError(insertType);
            }
        });
        mCurrentPos = getNextPage(insertType);
        if (mCurrentPos <= Math.ceil(mTotalCount * 1.0 / getPageSize()) && mCurrentPos > 0) {
            iPgcGetVideos.getAllVideos(mVid, mAid, mCurrentPos, getPageSize());
        } else {
            activateLastItemViewListener();
        }
    }

    /**
     * Returns the page to fetch and shifts a window edge as a side effect: UP decrements mStart
     * while it is above 0, and DOWN increments mEnd while it is at most the page count. Once an
     * edge has left the valid range it stops moving, so the returned page stays out of range and
     * the loaders skip the request. NEW returns mStartPage and moves neither edge.
     */
    private int getNextPage(int type) {
        int position = mStartPage;
        switch (type) {
            case LOAD_DATA_NEW:
                position = mStartPage;
                break;
            case LOAD_DATA_UP:
                if (mStart > 0) {
                    mStart = mStart - 1;
                    position = mStart;
                } else {
                    position = mStart;
                }
                break;
            case LOAD_DATA_DOWN:
                if (mEnd <= Math.ceil(mTotalCount * 1.0 / getPageSize())) {
                    mEnd = mEnd + 1;
                    position = mEnd;
                } else {
                    position = mEnd;
                }
                break;
        }
        return position;
    }

    /**
     * Undoes the edge shift getNextPage made for the failed direction, so the next attempt asks
     * for the same page again; a NEW load moved nothing and needs no undo.
     */
    private void restoreAfterError(int insertType) {
        if (insertType == LOAD_DATA_UP) {
            mStart = mStart + 1;
        } else if (insertType == LOAD_DATA_DOWN) {
            mEnd = mEnd - 1;
        }
        activateLastItemViewListener();
    }

    /**
     * Reattaches the listener before handing the page to the adapter, passing insertType through
     * so the adapter knows which kind of load produced it.
     */
    private void afterGetData(EpisodeVideos episodeVideos, int insertType) {
        activateLastItemViewListener();
        playerEpisodeAdapter.setData(episodeVideos, insertType);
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

    /**
     * Installs a fresh listener each call; with no adapter yet, as during the first load in init,
     * it does nothing.
     */
    public void activateLastItemViewListener() {
        LogManager.d(TAG, "activateLastItemViewListener");
        if (playerEpisodeAdapter != null) {
            playerEpisodeAdapter.setOnEpisodeListener(new OnEpisodeListener());
        }
    }

    public void disableLastItemViewListener() {
        LogManager.d(TAG, "disableLastItemViewListener");
        if (playerEpisodeAdapter != null) {
            playerEpisodeAdapter.setOnEpisodeListener(null);
        }
    }

    /**
     * Decides on each item focus change whether to extend the loaded window downward, upward or
     * both.
     */
    private class OnEpisodeListener implements PlayerEpisodeAdapter.onEpisodeListener {

        @Override
        public void onFocusChange(View view, int position, Boolean isPageUp) {
            int position0 = layoutManager.findLastVisibleItemPosition();
            int lastVisibleItemPosition = position0 + 1;  //可见部分的最后一项
            int modelsCount = playerEpisodeAdapter.getItemCount();  //数据的item总数
            //下拉加载数据
            if (position + 3 > modelsCount) {
                getData(LOAD_DATA_DOWN);
                Logger.d(TAG, "down,lastVisibleItemPosition = " + lastVisibleItemPosition + ",modelsCount = " + modelsCount);
            }
            //上拉加载数据
            if (isPageUp && !(mStart == 1)) {
                getData(LOAD_DATA_UP);
                Logger.d(TAG, "up,lastVisibleItemPosition = " + lastVisibleItemPosition + ",modelsCount = " + modelsCount);
            }
        }
    }
}
