package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cybenia.tv.vod.activity.TempletActivity;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.widgets.VerticalViewPager;

import app.fragment.AlbumListFragment;
import ui.grid.VideoListAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Pager of album list fragments, one per menu entry; fragments are cached weakly by page index so
 * the adapter can forward focus, selection and playback calls to the page that holds them.
 */
public class TempletPagerAdapter extends FragmentPagerAdapter implements VideoListAdapter.VideoSelectListener {

    public HashMap<Integer, WeakReference<AlbumListFragment>> fragments = new HashMap<>();
    public List<MenuListBean.MenuDate> menus;
    public VerticalViewPager viewPager;
    public Context context;
    public int previousPosition = 0;//当前所在页
    public int selectedPosition = 0;//当前正在播放页
    private int mLastPlayingPage = -1;//上次正在播放页
    public int position = 0;//当前所在位置
    private boolean mIsPgc;

    public TempletPagerAdapter(FragmentManager fm, boolean isPgc) {
        super(fm);
        mIsPgc = isPgc;
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused only while still reachable; once collected, a new one is
        // built and cached under the same index.
        WeakReference<AlbumListFragment> fragmentWeakReference = fragments.get(new Integer(position));
        AlbumListFragment fragment = null;
        if (fragmentWeakReference != null) {
            fragment = fragmentWeakReference.get();
        }
        AppLogger.d("fragment = " + fragment + ", fragments size = " + fragments.size() + ", pos = " + position);
        if (fragment == null) {
            fragment = new AlbumListFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", position);
            // The last page index, e.g. 5 menu entries give 4.
            args.putInt("sum_number", getCount() - 1);
            args.putInt("sub_catecode", menus.get(position).id);
            args.putBoolean("is_pgc", mIsPgc);
            fragment.setArguments(args);
            fragment.itemListener = this;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return menus != null ? menus.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // A re-attached fragment does not pass through getItem, so it is cached here again.
        if (item instanceof AlbumListFragment) {
            fragments.put(new Integer(position), new WeakReference<AlbumListFragment>((AlbumListFragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AppLogger.d("destroyItem , fragment size = " + fragments.size() + ", pos = " + position);
        super.destroyItem(container, position, object);
        // Drops the cache entry so lookups for this page find no map entry at all, not just a
        // cleared reference, until the page is instantiated again.
        fragments.remove(position);
    }

    /**
     * Up (direction 1) or down from a list item; at the list's edge the key goes on to the end of
     * the previous or next page.
     */
    public void moveFocus(int direction, int page, boolean edge) {
        AppLogger.d(direction + "," + page + "," + edge);
        int target = page;
        if (direction == 1) {
            if (edge) {
                // Moving up from page 0 has no previous page, so the key is ignored.
                if (page != 0) {
                    target = page - 1;
                } else {
                    return;
                }
            }
            // At the edge the previous page scrolls to its last item; otherwise the same page is
            // scrolled.
            fragments.get(new Integer(target)).get().scrollToIndex(14, edge);
        } else {
            if (edge) {
                // Moving down from the last page has no next page, so the key is ignored.
                if (page != getCount() - 1) {
                    target = page + 1;
                } else {
                    return;
                }
            }
            fragments.get(new Integer(target)).get().scrollToIndex(0, edge);
        }
    }

    public void onVideoSelected(ListAlbumModel videoInfo, int page, int position) {
        // The old playing page is captured before selectedPosition is overwritten at the end of
        // this method.
        mLastPlayingPage = selectedPosition;
        // Only a different page loses its playing marker; replaying on the same page keeps it.
        if (mLastPlayingPage != -1 && mLastPlayingPage != page && fragments.get(new Integer(mLastPlayingPage)) != null) {
            AlbumListFragment lastPage = fragments.get(new Integer(mLastPlayingPage)).get();
            if (lastPage != null && lastPage.adapter != null) {
                lastPage.adapter.selectedPosition = -1;
                lastPage.adapter.notifyDataSetChanged();
            }
        }
        ((TempletActivity) context).setPlayerUIAndPlay(videoInfo);
        // Updated after playback starts, so the player's completion moves on from the newly
        // chosen item.
        selectedPosition = page;
        this.position = position;
    }
}
