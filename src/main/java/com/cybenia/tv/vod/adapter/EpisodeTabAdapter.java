/*
 * Builds one episode fragment per range of mIndex episodes for an androidx ViewPager, filling each
 * fragment's arguments with range bounds from getStart and getEnd plus the album, video, sort and
 * type settings. Weak references to created fragments are kept by page position so onPageSelected
 * can tell the newly selected page's fragment to move focus up or down by paging direction, unless
 * a tab change is in progress. Entries leave the map when the pager destroys the page. Page titles
 * and tab texts share the same range string.
 */
package com.cybenia.tv.vod.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.ViewGroup;

import com.cybenia.tv.vod.fragment.EpisodeBaseFragment;
import com.cybenia.tv.vod.fragment.EpisodePgcFragment;
import com.cybenia.tv.vod.fragment.EpisodeVrsFragment;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.widget.EpisodeTabView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EpisodeTabAdapter extends FragmentStatePagerAdapter implements TabPagerAdapter,
        ViewPager.OnPageChangeListener {

    private static final String TAG = "EpisodeTabAdapter";
    private int mTotalCount;//视频剧集总数目
    private int mSortOrder;//剧集排序方式
    private int mAid;
    private int mVid;
    private EpisodeTabView mTabView;
    private int mIndex;//片段跨度
    /**
     * While true, onPageSelected skips the focus moves; set through setTabChange.
     */
    private boolean mTabChanging;
    private int mVideoType;
    /**
     * Weak references keep the map from holding fragments alive; a cleared reference reads as null
     * and is treated as absent.
     */
    private Map<Integer, WeakReference<EpisodeBaseFragment>> mFragments;

    /**
     * Last selected page, compared with the new one to choose the focus direction.
     */
    private int mPrePagerPosition = 0;

    public EpisodeTabAdapter(FragmentManager fm, EpisodeTabView tabView, int aid, int vid,
                             int totalCount, int sortOrder, int index, int videoType) {
        super(fm);
        mTabView = tabView;
        mAid = aid;
        mVid = vid;
        mTotalCount = totalCount;
        mSortOrder = sortOrder;
        mIndex = index;
        mVideoType = videoType;
        mFragments = new HashMap<>();
    }

    @Override
    public Fragment getItem(int pos) {
        // Integer keys match by equals in the HashMap, so a new Integer finds the entry stored
        // under the same value.
        WeakReference<EpisodeBaseFragment> fragmentWeakReference = mFragments.get(new Integer(pos));
        EpisodeBaseFragment fragment = null;
        if (fragmentWeakReference != null) {
            fragment = fragmentWeakReference.get();
        }
        Logger.d(TAG, "fragments size = " + mFragments.size() + ", fragment = " + fragment);
        if (fragment == null) {
            if (mIndex == 8) {//片段跨度为8时使用PGC剧集页
                fragment = new EpisodePgcFragment();
            } else {
                fragment = new EpisodeVrsFragment();
            }
            fragment.setTabView(mTabView);
            Bundle bundle = new Bundle();
            bundle.putInt("totalCount", mTotalCount);
            bundle.putInt("start", getStart(pos));
            bundle.putInt("end", getEnd(pos));
            bundle.putInt("sortOrder", mSortOrder);
            bundle.putInt("aid", mAid);
            bundle.putInt("vid", mVid);
            bundle.putInt("videoType", mVideoType);
            fragment.setArguments(bundle);
            mFragments.put(new Integer(pos), new WeakReference<>(fragment));
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Ceiling of mTotalCount / mIndex, and 0 when either is 0; 25 episodes in spans of 10 give
        // 3 pages.
        return (mTotalCount == 0 || mIndex == 0) ? 0 : mTotalCount / mIndex +
                (mTotalCount % mIndex == 0 ? 0 : 1);
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        return getName(pos);
    }

    @Override
    public String getText(int pos) {
        return getName(pos);
    }

    /**
     * 获取剧集每页显示编号
     *
     * @param pos 页下标
     * @return string描述
     */
    private String getName(int pos) {
        int start = getStart(pos);
        int end = getEnd(pos);
        StringBuilder sb = new StringBuilder();
        // sortOrder 0 prints the larger bound first, e.g. 25-16; any other value prints start
        // first.
        return mSortOrder == 0 ? sb.append(String.valueOf(end)).append("-")
                .append(String.valueOf(start)).toString() : sb.append(String.valueOf(start))
                .append("-").append(String.valueOf(end)).toString();
    }

    @Override
    public void setTabChange(boolean isTabChange) {
        mTabChanging = isTabChange;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 左右翻剧集页
     */
    @Override
    public void onPageSelected(int position) {
        Logger.d(TAG, "onPageSelected, position = " + position);
        WeakReference<EpisodeBaseFragment> fragmentWeakReference = mFragments.get(new Integer(position));
        Fragment fragment = null;
        if (fragmentWeakReference != null) {
            fragment = fragmentWeakReference.get();
        }
        // Paging left calls focusMoveToUp, paging right focusMoveToDown, and the same position
        // calls neither.
        if (!mTabChanging && fragment != null && fragment instanceof EpisodeBaseFragment) {
            if (position < mPrePagerPosition) {
                ((EpisodeBaseFragment)fragment).focusMoveToUp();
            }else if(position > mPrePagerPosition) {
                ((EpisodeBaseFragment)fragment).focusMoveToDown();
            }
        }
        // Recorded even during a tab change, so the next comparison starts from the page actually
        // shown.
        mPrePagerPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.d(TAG, "destroyItem , pos = " + position);
        super.destroyItem(container, position, object);
        // Drops the entry so a later getItem for this position builds a fresh fragment.
        mFragments.remove(Integer.valueOf(position));
    }


    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no saved fragment states, so restoreState has nothing to
        // apply.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    private int getStart(int pos) {
        int start;
        // sortOrder 1 counts up: span 10, total 25, page 2 gives 21 to min(30, 25) = 25. Any other
        // value counts down from the total: page 0 gives 16 to 25, page 2 gives max(1, -4) = 1 to
        // 5.
        if (mSortOrder == 1) {
            start = mIndex * pos + 1;
        } else {
            start = Math.max(1, mTotalCount - (pos + 1) * mIndex + 1);
        }
        return start;
    }

    private int getEnd(int pos) {
        int end;
        if (mSortOrder == 1) {
            end = Math.min((pos + 1) * mIndex, mTotalCount);
        } else {
            end = mTotalCount - mIndex * pos;
        }
        return end;
    }
}
