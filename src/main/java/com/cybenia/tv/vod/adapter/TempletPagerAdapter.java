package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.activity.TempletActivity;
import com.cybenia.tv.vod.fragment.TempletFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.widgets.VerticalViewPager;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Pager of template fragments, one per menu entry; fragments are cached weakly by page index so
 * the adapter can forward focus, selection and playback calls to the page that holds them.
 */
public class TempletPagerAdapter extends FragmentPagerAdapter implements TempletItemAdapter.OnKeyChange {

    private HashMap<Integer, WeakReference<TempletFragment>> mFragmengs = new HashMap<>();
    private List<MenuListBean.MenuDate> menuDataList;
    private FocusBorderView focusBorderView;
    private VerticalViewPager mVerticalViewPager;
    private int mPage = 0;//当前所在页
    private int mPlayingPage = 0;//当前正在播放页
    private int mLastPlayingPage = -1;//上次正在播放页
    private Context mContext;
    private int mPosition = 0;//当前所在位置
    private boolean mIsPgc;

    public TempletPagerAdapter(FragmentManager fm, boolean isPgc) {
        super(fm);
        mIsPgc = isPgc;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public void setmVerticalViewPager(VerticalViewPager mVerticalViewPager) {
        this.mVerticalViewPager = mVerticalViewPager;
    }

    public void setMenuDataList(List<MenuListBean.MenuDate> menuDataList) {
        this.menuDataList = menuDataList;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void releaseAll() {
        if (menuDataList != null) {
            menuDataList.clear();
            menuDataList = null;
        }
        mContext = null;
        mVerticalViewPager = null;
    }


    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused only while still reachable; once collected, a new one is
        // built and cached under the same index.
        WeakReference<TempletFragment> fragmentWeakReference = mFragmengs.get(new Integer(position));
        TempletFragment fragment = null;
        if (fragmentWeakReference != null) {
            fragment = fragmentWeakReference.get();
        }
        AppLogger.d("fragment = " + fragment + ", fragments size = " + mFragmengs.size() + ", pos = " + position);
        if (fragment == null) {
            // The first argument is the last page index, e.g. 5 menu entries give 4.
            fragment = TempletFragment.newInstance(getCount() - 1, position, menuDataList.get(position).id, mIsPgc);
            fragment.setOnkeyChange(this);
            mFragmengs.put(new Integer(position), new WeakReference<TempletFragment>(fragment));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return menuDataList != null ? menuDataList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AppLogger.d("destroyItem , fragment size = " + mFragmengs.size() + ", pos = " + position);
        super.destroyItem(container, position, object);
        // Drops the cache entry so later lookups for this page find no map entry at all, not just
        // a cleared reference.
        mFragmengs.remove(position);
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    public void setCurrentPlaytingSelected() {
        if (mFragmengs.size() != 0) {
            // Callers must only use a page whose fragment is still cached; a removed entry makes
            // get() fail on the map result.
            TempletFragment templetFragment = mFragmengs.get(new Integer(mPage)).get();
            if (templetFragment != null) {
                templetFragment.setSelected();
            }
        }
    }

    public void setSelected(int page) {
        if (mFragmengs.size() != 0) {
            TempletFragment templetFragment = mFragmengs.get(new Integer(page)).get();
            if (templetFragment != null) {
                templetFragment.setSelected();
            }
        }
    }

    public void clearSelected(int page) {
        if (mFragmengs.size() != 0) {
            TempletFragment templetFragment = mFragmengs.get(new Integer(page)).get();
            if (templetFragment != null) {
                // The current page keeps its selection; only other pages are cleared.
                if (page != mPage) {
                    templetFragment.clearSelected();
                }
            }
        }
    }

    public void scrollToTop(int page) {
        if (mFragmengs.size() != 0) {
            TempletFragment templetFragment = mFragmengs.get(new Integer(page)).get();
            if (templetFragment != null) {
                templetFragment.scrollToTop();
            }
        }
    }

    public void scrollToPosition(int page, int pos) {
    }


    @Override
    public void focusChange(View view, boolean hasFocus) {
    }

    @Override
    public void keyChange(int direction, int page, boolean loop) {
        AppLogger.d(direction + "," + page + "," + loop);
        // This local shadows the field, so the current page is not changed here.
        int mPage = page;
        if (direction == 1) {
            if (loop) {
                // Moving up from page 0 has no previous page, so the key is ignored.
                if (page != 0) {
                    mPage = page - 1;
                } else {
                    return;
                }
            }
            // With loop, the previous page scrolls to item 14; without loop, the same page is
            // scrolled.
            mFragmengs.get(new Integer(mPage)).get().scrollTo(loop, 14);
        } else {
            if (loop) {
                // Moving down from the last page has no next page, so the key is ignored.
                if (page != getCount() - 1) {
                    mPage = page + 1;
                } else {
                    return;
                }
            }
            mFragmengs.get(new Integer(mPage)).get().scrollTo(loop, 0);
        }
    }

    @Override
    public void onKeyRight(int page) {
        ((TempletActivity) mContext).selectRightLabel(page);
    }

    @Override
    public void onVideoSelected(ListAlbumModel videoInfo, int page, int position) {
        TempletFragment templetFragment = mFragmengs.get(new Integer(page)).get();
        templetFragment.setPlayingPage(page);
        // The old playing page is captured before mPlayingPage is overwritten at the end of this
        // method.
        mLastPlayingPage = mPlayingPage;
        // Only a different page loses its playing marker; replaying on the same page keeps it.
        if (mLastPlayingPage != -1 && mLastPlayingPage != page) {
            TempletFragment templetFragment2 = mFragmengs.get(new Integer(mLastPlayingPage)).get();
            templetFragment2.setPlayingPosition(-1);
        }
        ((TempletActivity) mContext).setPlayerUIAndPlay(videoInfo);
        // Updated after playback starts, so getNextPos and moveToPlaytingPage follow the newly
        // chosen item.
        mPlayingPage = page;
        mPosition = position;
    }

    public boolean getNextPos() {
        AppLogger.d("mPlayingPage=" + mPlayingPage + ",mPosition=" + mPosition);
        boolean result = false;
        TempletFragment templetFragment = mFragmengs.get(new Integer(mPlayingPage)).get();
        // Asks the playing page for the item after the current one; false means that page has no
        // more.
        result = templetFragment.requestNextPosition(mPosition + 1);
        if (!result) {
            // The bound is the number of cached fragments, not getCount, so the next page is tried
            // only while the cache is that large.
            if (mPlayingPage < (mFragmengs.size() - 1)) {
                templetFragment = mFragmengs.get(new Integer(mPlayingPage + 1)).get();
                templetFragment.requestNextPosition(0);
                result = true;
            }
        }
        return result;
    }

    public void moveToPlaytingPage() {
        // The pager switches first so the playing page is shown before it scrolls to its item.
        mVerticalViewPager.setCurrentItem(mPlayingPage);
        TempletFragment templetFragment = mFragmengs.get(new Integer(mPlayingPage)).get();
        templetFragment.scrollToPlayingPosition();
    }

    public void moveToPlaytingPosition(int page) {
        // Scrolls only when the given page is the one currently shown.
        if (page == mPage) {
            TempletFragment templetFragment = mFragmengs.get(new Integer(mPage)).get();
            templetFragment.scrollToPlayingPosition();
        }
    }

    @Override
    public void hideLoading() {
    }
}
