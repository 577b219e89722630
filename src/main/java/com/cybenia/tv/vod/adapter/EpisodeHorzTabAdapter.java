/*
 * Drives a ViewPager of episode-range tabs, one fragment per tab, and fetches episode lists in
 * batches to fill those fragments. getItem builds a tab's fragment and, through getData, either
 * starts the network request for the tab's batch or copies the tab's slice out of a cached batch.
 * When a response arrives, afterGetData caches the batch and pushes slices into the current
 * fragment and its two neighbours. Fragments are held by weak reference keyed by position, and
 * mPrePagerPosition, updated in onPageSelected, is the page treated as current. unsubscribe
 * disposes any pending requests.
 */
package com.cybenia.tv.vod.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.fragment.EpisodeBaseFragmentNew;
import com.cybenia.tv.vod.fragment.EpisodeChildPgcFragment;
import com.cybenia.tv.vod.fragment.EpisodeChildTrailerFragment;
import com.cybenia.tv.vod.fragment.EpisodeChildVrsFragment;
import com.cybenia.tv.vod.fragment.EpisodePgcFragmentNew;
import com.cybenia.tv.vod.fragment.EpisodeTrailerFragment;
import com.cybenia.tv.vod.fragment.EpisodeVrsFragmentNew;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.model.PgcEpisodeVideos;
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.EpisodeHorzTabView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpisodeHorzTabAdapter extends FragmentStatePagerAdapter implements TabPagerAdapter, ViewPager.OnPageChangeListener {
    private EpisodeHorzTabView mTabView;
    private int mTotalCount;
    /**
     * Episodes per tab, taken from the columnCount constructor argument; getCount, getStart and
     * getEnd divide the total by it.
     */
    private int mIndex;
    /**
     * Tabs per network batch: positions 0–9 share batch 1, positions 10–19 batch 2, and so on.
     */
    private int PAGE_COUNT = 10;
    private int mSortOrder;
    /**
     * Last selected page, seeded with currentIndex; it sets the focus direction in onPageSelected
     * and decides which fragments afterGetData refreshes.
     */
    private int mPrePagerPosition = 0;
    private FocusBorderView mFocusBorderView;

    private int mAid;
    private int mVid;
    private int mDataType;
    private int mType;
    private int mLayoutType;
    private int mCateCode;
    private int mVideoOrder;
    private final String mParterNo;
    private final boolean mIsInitFromPlayer;

    private TextView mEpisodePoints;
    private boolean mEpisodeSelected = false;
    private final EpisodeTrailerFragment.LoadTrailerDataCallback mLoadTrailerDataCallback;
    private boolean mIsChildEpisode = false;

    /**
     * Created fragments keyed by tab position; the weak references let fragments be collected, and
     * getItem then builds a new one.
     */
    private Map<Integer, WeakReference<EpisodeBaseFragmentNew>> mFragments;
    private boolean mInTouchMode;
    /**
     * Downloaded batches keyed by the page number each response reports.
     */
    private HashMap<Integer, List<EpisodeVideos.Video>> mVideos;
    /**
     * Batch numbers whose request has been started; the value 1 is stored before the request goes
     * out, and entries are never removed, so getData requests each batch at most once.
     */
    private HashMap<Integer, Integer> mRequestPosMap;
    CompositeDisposable compositeDisposable;

    public EpisodeHorzTabAdapter(FragmentManager fm, EpisodeHorzTabView tabView, int aid, int vid, int total, int sortOrder,
                                 int layoutType, int columnCount, int dataType, int type, int cateCode, int videoOrder, int currentIndex,
                                 String partnerNo, boolean isInitFromPlayer, EpisodeTrailerFragment.LoadTrailerDataCallback callback) {
        super(fm);
        mTabView = tabView;
        mAid = aid;
        mVid = vid;
        mTotalCount = total;
        mSortOrder = sortOrder;
        mIndex = columnCount;
        mDataType = dataType;
        mType = type;
        mLayoutType = layoutType;
        mCateCode = cateCode;
        mVideoOrder = videoOrder;
        mPrePagerPosition = currentIndex;
        this.mParterNo = partnerNo;
        this.mIsInitFromPlayer = isInitFromPlayer;
        this.mLoadTrailerDataCallback = callback;
        mFragments = new HashMap<>();
        mInTouchMode = Util.isSupportTouchVersion(tabView.getContext());

        mVideos = new HashMap<>();
        mRequestPosMap = new HashMap<>();
        compositeDisposable = new CompositeDisposable();

    }

    public void unsubscribe() {
        // clear disposes every observer added by the data requests, so a late response no longer
        // reaches afterGetData, and the container stays usable for later requests.
        compositeDisposable.clear();
    }

    @Override
    public Fragment getItem(int position) {
        // Reuses the cached fragment while its weak reference still holds it; otherwise a new
        // fragment is built below.
        WeakReference<EpisodeBaseFragmentNew> weakReferenceFragment = mFragments.get(new Integer(position));
        EpisodeBaseFragmentNew fragment = null;
        if (weakReferenceFragment != null) {
            fragment = weakReferenceFragment.get();
        }

        AppLogger.d("fragments size = " + mFragments.size() + ", fragment = " + fragment);
        if (fragment == null) {
            // Layout type 1 gets trailer fragments, type 2 PGC fragments and any other type VRS
            // fragments, each in its child variant when mIsChildEpisode is set.
            switch (mLayoutType) {
                case 1:
                    if (mIsChildEpisode) {
                        fragment = new EpisodeChildTrailerFragment();
                    } else {
                        fragment = new EpisodeTrailerFragment();
                    }
                    break;
                case 2:
                    if (mIsChildEpisode) {
                        fragment = new EpisodeChildPgcFragment();
                    } else {
                        fragment = new EpisodePgcFragmentNew();
                    }
                    break;
                default:
                    if (mIsChildEpisode) {
                        fragment = new EpisodeChildVrsFragment();
                    } else {
                        fragment = new EpisodeVrsFragmentNew();
                    }
                    break;
            }
            // Setter values are copied into the fragment only when it is built, so fragments that
            // already exist keep the values they were given.
            fragment.setTabView(mTabView);
            fragment.setFocusBorderView(mFocusBorderView);
            fragment.setEpisodePoints(mEpisodePoints);
            fragment.setIsInitFromPlayer(mIsInitFromPlayer);
            Bundle bundle = new Bundle();
            bundle.putInt("totalCount", mTotalCount);
            bundle.putInt("start", getStart(position));
            bundle.putInt("end", getEnd(position));
            bundle.putInt("sortOrder", mSortOrder);
            bundle.putInt("aid", mAid);
            bundle.putInt("vid", mVid);
            bundle.putInt("dataType", mDataType);
            bundle.putInt("type", mType);
            bundle.putInt("cateCode", mCateCode);
            bundle.putInt("videoOrder", mVideoOrder);
            bundle.putBoolean("episodeSelected", mEpisodeSelected);
            // getData runs once for the check. If the batch was never requested, that call starts
            // the request and returns null, so nothing is stored; otherwise it returns a copied
            // slice from the cache, and a non-null slice is recomputed by the second call for the
            // bundle. Without stored videos, the fragment gets its list later through setUI in
            // afterGetData.
            if (getData(position) != null) {
                bundle.putSerializable("vidoes", getData(position));
            }
            fragment.setArguments(bundle);
            mFragments.put(new Integer(position), new WeakReference<EpisodeBaseFragmentNew>(fragment));
        }
        return fragment;
    }

    /**
     * Looks up a fragment without creating one; returns null when none was built or the fragment
     * was collected.
     */
    public Fragment getItemIfExist(int position) {
        WeakReference<EpisodeBaseFragmentNew> weakReferenceFragment = mFragments.get(new Integer(position));
        Fragment fragment = null;
        if (weakReferenceFragment != null) {
            fragment = weakReferenceFragment.get();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        if (mTotalCount == 0 || mIndex == 0) {
            return 0;
        }
        // Rounds up so a partial last tab still counts: 45 episodes at 10 per tab give 4 + 1 = 5
        // tabs. A zero total or a zero per-tab count gives no tabs and avoids dividing by zero.
        return mTotalCount / mIndex + (mTotalCount % mIndex != 0 ? 1 : 0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getName(position);
    }

    @Override
    public String getText(int position) {
        return getName(position);
    }

    /**
     * Labels a tab with its episode range, larger number first unless mSortOrder is 1: with 45
     * episodes and 10 per tab, tab 0 reads "45-36" in descending order and "1-10" when mSortOrder
     * is 1.
     */
    private String getName(int position) {
        int start = getStart(position);
        int end = getEnd(position);
        StringBuilder episodeIndex = new StringBuilder();
        if (mSortOrder == 0) {
            episodeIndex.append(String.valueOf(end)).append("-").append(String.valueOf(start));
        } else {
            episodeIndex.append(String.valueOf(start)).append("-").append(String.valueOf(end));
        }
        return episodeIndex.toString();
    }

    @Override
    public void setTabChange(boolean isTabChange) {

    }

    @Override
    public void onPageSelected(int position) {
        AppLogger.d("onPageSelected, position = " + position);
        WeakReference<EpisodeBaseFragmentNew> weakReferenceFragment = mFragments.get(new Integer(position));
        Fragment fragment = null;
        if (weakReferenceFragment != null) {
            fragment = weakReferenceFragment.get();
        }
        if (fragment != null && (fragment instanceof EpisodeBaseFragmentNew)) {
            // Compares with the previous page so the new fragment knows which way focus moved: a
            // lower position calls focusMoveToUp, a higher one focusMoveToDown, and the same
            // position calls neither.
            if (position < mPrePagerPosition) {
                ((EpisodeBaseFragmentNew) fragment).focusMoveToUp();
            } else if (position > mPrePagerPosition) {
                ((EpisodeBaseFragmentNew) fragment).focusMoveToDown();
            }
            // On touch-capable devices the fragment also gets onPageScrollStateStop on selection,
            // not only when scrolling settles.
            if (mInTouchMode) {
                ((EpisodeBaseFragmentNew) fragment).onPageScrollStateStop();
            }
        }
        // Recorded even when no fragment is found, because afterGetData and
        // onPageScrollStateChanged treat this as the current page.
        mPrePagerPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once scrolling settles, the current page's fragment is notified; in any other scroll
        // state the episode points view is hidden.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            WeakReference<EpisodeBaseFragmentNew> weakReferenceFragment = mFragments.get(new Integer(mPrePagerPosition));
            Fragment fragment = null;
            if (weakReferenceFragment != null) {
                fragment = weakReferenceFragment.get();
            }
            if (fragment != null && (fragment instanceof EpisodeBaseFragmentNew)) {
                ((EpisodeBaseFragmentNew) fragment).onPageScrollStateStop();
            }
        } else {
            if (mEpisodePoints != null) {
                mEpisodePoints.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AppLogger.d("destroyItem , pos = " + position);
        super.destroyItem(container, position, object);
        // Drops the cache entry after the superclass removes the fragment, so getItem builds a
        // fresh one when this position is shown again.
        mFragments.remove(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no pager state and restoreState ignores its input, so after
        // recreation fragments are rebuilt through getItem rather than restored by the superclass.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * First episode of a tab. In ascending order (mSortOrder 1), tab p starts at p*mIndex+1.
     * Otherwise tabs count down from the total, clamped at 1: with 45 episodes and 10 per tab, tab
     * 0 starts at 36 and tab 4 at max(1, -4) = 1.
     */
    private int getStart(int position) {
        if (mSortOrder == 1) {
            return position * mIndex + 1;
        } else {
            return Math.max(1, mTotalCount - (position + 1) * mIndex + 1);
        }
    }

    /**
     * Last episode of a tab. In ascending order it is clamped to the total, so tab 4 of 45 ends at
     * 45, not 50. In descending order it is the total minus mIndex*p, so tab 4 ends at 5, giving
     * the range 1–5.
     */
    private int getEnd(int position) {
        if (mSortOrder == 1) {
            return Math.min((position + 1) * mIndex, mTotalCount);
        } else {
            return mTotalCount - mIndex * position;
        }
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    public void setEpisodePoints(TextView tvEpisodePoints) {
        this.mEpisodePoints = tvEpisodePoints;
    }

    public void setVideoOrder(int videoOrder) {
        mVideoOrder = videoOrder;
    }

    public void setEpisodeSelected(boolean episodeSelected) {
        mEpisodeSelected = episodeSelected;
    }

    public void setIsChildEpisode(boolean isChildEpisode) {
        this.mIsChildEpisode = isChildEpisode;
    }

    private ArrayList<EpisodeVideos.Video> getData(int position) {
        // Any non-zero data type uses the PGC endpoint; 0 uses VRS.
        if (mDataType != 0) {
            return getPgcData(position);
        }
        return getVrsData(position);
    }

    private ArrayList<EpisodeVideos.Video> getVrsData(int position) {
        ArrayList<EpisodeVideos.Video> episodeVideos = null;
        int pageNum;
        int pageSize = getPageSize();
        // Tabs are grouped ten to a batch and batches are numbered from 1, so position 13 falls in
        // batch 2. Each request asks for PAGE_COUNT * pageSize videos, for example 100 with the
        // default page size of 10.
        pageNum = position / PAGE_COUNT + 1;
        // An already-requested batch is served from the cache; the slice is copied into an
        // ArrayList that putSerializable can take. Null means the batch has not arrived or the tab
        // lies past its end.
        if (mRequestPosMap.get(pageNum) != null) {
            List<EpisodeVideos.Video> videos = getFragmentData(position);
            episodeVideos = videos == null ? null : new ArrayList<>(videos);
        } else {
            // Marked before the call, so further getItem calls for tabs in the same batch issue no
            // new request while this one is pending.
            mRequestPosMap.put(pageNum, 1);
            DisposableObserver<VrsEpisodeVideos> episodeDisposableObserver = new SimpleDisposableObsever<VrsEpisodeVideos>(AlbumInfo.class.getSimpleName()) {
                @Override
                public void onNext(VrsEpisodeVideos response) {
                    AppLogger.d("Get VRS episode data response: " + (response == null ? "null" : response.status));
                    // Only status-0 responses that convert to a video list are cached; any other
                    // response is logged and dropped, and the batch stays marked as requested.
                    if (response != null && response.status == 0) {
                        EpisodeVideos episodeVideos = VrsEpisodeVideos.vrsConvert2Videos(response.data);
                        if (episodeVideos != null && episodeVideos.videos != null) {
                            AppLogger.d("Get VRS episode data: " + episodeVideos.toString());
                            afterGetData(episodeVideos.page, episodeVideos.videos);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AppLogger.w("Get VRS episode data error!", e);
                }

                @Override
                public void onComplete() {

                }
            };
            // The type argument is sent only when the layout is not 2; layout 2 sends 0.
            NetworkApi.getVrsEpisdoeVideosData(mAid, mLayoutType != 2 ? mType : 0, mSortOrder, mParterNo,
                    pageNum, PAGE_COUNT * pageSize, episodeDisposableObserver);
            // Registered so that unsubscribe can dispose it.
            compositeDisposable.add(episodeDisposableObserver);
        }
        return episodeVideos;
    }

    private ArrayList<EpisodeVideos.Video> getPgcData(int position) {
        ArrayList<EpisodeVideos.Video> episodeVideos = null;
        int pageNum;
        int pageSize = getPageSize();
        pageNum = position / PAGE_COUNT + 1;
        if (mRequestPosMap.get(pageNum) != null) {
            List<EpisodeVideos.Video> videos = getFragmentData(position);
            episodeVideos = videos == null ? null : new ArrayList<>(videos);
        } else {
            mRequestPosMap.put(pageNum, 1);
            DisposableObserver<PgcEpisodeVideos> episodeDisposableObserver = new SimpleDisposableObsever<PgcEpisodeVideos>(AlbumInfo.class.getSimpleName()) {
                @Override
                public void onNext(PgcEpisodeVideos response) {
                    AppLogger.d("Get PGC episode data response: " + (response == null ? "null" : response.status));
                    if (response != null && response.status == 0) {
                        EpisodeVideos episodeVideos = PgcEpisodeVideos.pgcConvert2Videos(response.data);
                        if (episodeVideos != null && episodeVideos.videos != null) {
                            AppLogger.d("Get PGC episode data: " + episodeVideos.toString());
                            afterGetData(episodeVideos.page, episodeVideos.videos);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AppLogger.w("Get VRS episode data error!", e);
                }

                @Override
                public void onComplete() {

                }
            };
            // Uses the same batching as the VRS request, but this call takes no type or partner
            // argument.
            NetworkApi.getPgcEpisdoeVideosData(mAid, pageNum, PAGE_COUNT * pageSize, mSortOrder, episodeDisposableObserver);
            compositeDisposable.add(episodeDisposableObserver);
            episodeVideos = null;
        }
        return episodeVideos;
    }

    private void afterGetData(int page, List<EpisodeVideos.Video> videos) {
        // Keyed by the page number in the response, which getFragmentData matches against position
        // / PAGE_COUNT + 1.
        mVideos.put(page, videos);
        // Pushes the new slices into the current page and the pages on either side, when their
        // fragments still exist; other pages read the cache when getItem builds them.
        WeakReference<EpisodeBaseFragmentNew> weakReferenceFragment = mFragments.get(new Integer(mPrePagerPosition));
        EpisodeBaseFragmentNew fragment = null;
        if (weakReferenceFragment != null && weakReferenceFragment.get() != null) {
            fragment = weakReferenceFragment.get();
            fragment.setUI(getFragmentData(mPrePagerPosition));
        }

        WeakReference<EpisodeBaseFragmentNew> preFragmentWeakReference = mFragments.get(new Integer(mPrePagerPosition - 1));
        EpisodeBaseFragmentNew preFragment = null;
        if (preFragmentWeakReference != null && preFragmentWeakReference.get() != null) {
            preFragment = preFragmentWeakReference.get();
            preFragment.setUI(getFragmentData(mPrePagerPosition - 1));
        }
        WeakReference<EpisodeBaseFragmentNew> nextFragmentWeakReference = mFragments.get(new Integer(mPrePagerPosition + 1));
        EpisodeBaseFragmentNew nextFragment = null;
        if (nextFragmentWeakReference != null && nextFragmentWeakReference.get() != null) {
            nextFragment = nextFragmentWeakReference.get();
            nextFragment.setUI(getFragmentData(mPrePagerPosition + 1));
        }
        // When batch 1 arrives with at least one video, the callback receives the first video's
        // tvVerId.
        if (mLoadTrailerDataCallback != null && page == 1 && videos.size() > 0) {
            mLoadTrailerDataCallback.onDataLoaded(videos.get(0).tvVerId);
        }
    }

    private int getPageSize() {
        // Videos per tab, used to slice a batch: 4 for child episodes whatever the layout, 6 for
        // layout 1, 3 for layout 2 and 10 otherwise.
        int pageSize = 10;
        if (mIsChildEpisode) {
            return 4;
        }
        switch (mLayoutType) {
            case 1:
                pageSize = 6;
                break;
            case 2:
                pageSize = 3;
                break;
        }
        return pageSize;
    }

    private List<EpisodeVideos.Video> getFragmentData(int position) {
        List<EpisodeVideos.Video> videos = null;
        int pageSize = getPageSize();
        int pageNum = position / PAGE_COUNT + 1;
        // The batch must already have an entry in mRequestPosMap, which getData creates for every
        // position whose fragment getItem has built; unboxing a missing entry throws a
        // NullPointerException.
        if (mRequestPosMap.get(pageNum) != 0) {
            if (mVideos.get(pageNum) != null) {
                // Cuts the tab's part out of the batch. With pageSize 6 and position 13, from =
                // 6*3 = 18 and to = 24, trimmed to the list size, so a 20-video batch yields items
                // 18–19; a tab that starts past the end gets null.
                int to = pageSize * (position % PAGE_COUNT) + pageSize;
                if (mVideos.get(pageNum).size() <= to) {
                    to = mVideos.get(pageNum).size();
                }
                int from = pageSize * (position % PAGE_COUNT);
                if (from < to) {
                    // subList returns a view backed by the cached batch list, not a copy.
                    videos = mVideos.get(pageNum).subList(from, to);
                }
            }
        }
        return videos;
    }

    /**
     * Swallows a NullPointerException thrown by the superclass.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            android.util.Log.d("EpisodeHorzTabAdapter", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
