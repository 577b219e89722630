/*
 * Builds the home screen's pages from a list of tab items, choosing a fragment class by each tab's
 * type code. Types 107 and 106 get their own fragment classes, with the tab's fields copied into
 * an argument bundle. Every other type except 101 is made through HomeContentFragment.newInstance.
 * setData supplies the list, and getCount and getItem read it by index, so pages follow list
 * order. As a state pager adapter, it may destroy pages that are off screen and later rebuild
 * them, which calls getItem again for that position.
 */
package com.cybenia.tv.vod.adapter.lb;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cybenia.tv.vod.fragment.HomeAllCategoryFragmentNew;
import com.cybenia.tv.vod.fragment.MyFragment;
import com.cybenia.tv.vod.fragment.lb.HomeContentFragment;
import com.cybenia.tv.vod.lib.model.HomeTab;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ContentViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "ContentViewPagerAdapter";
    private HashMap<Integer, WeakReference<Fragment>> fragments = new HashMap<>();
    private List<HomeTab.TabItem> dataBeans;

    private static final int OPER_TYPE = 0;
    private static final int ALL_LABEL_TYPE = 2;
    public static final int RECOMMEND_TYPE = 3;
    private static final int PGC_TYPE = 6;
    private static final int MOVIE_TYPE = 7;
    private static final int CHILD_TYPE = 8;
    private static final int VIP_TYPE = 9;
    public static final int DTS_TYPE = 10;
    public static final int NEW_CHILD_TYPE = 15;
    public static final int COURSES_TYPE = 22;
    public static final int PRIMARY_CLASS = 12;
    public static final int SECOND_CLASS = 13;
    private static final int MY_TYPE = 107; // 我的
    private static final int CLASSIFY_TYPE = 106;
    private static final int CAROUSEL_TYPE = 101; // 轮播

    @NonNull
    @Override
    public Fragment getItem(int position) {
        int type = dataBeans.get(position).type;
        Fragment fragment = null;
        Bundle bundle = new Bundle();

        // Only these branches reach the shared bundle below; the content branch returns early
        // because newInstance is given its position, id and type directly.
        if (type == MY_TYPE) {
            fragment = new MyFragment();
        } else if (type == CLASSIFY_TYPE) {
            fragment = new HomeAllCategoryFragmentNew();
        } else if (type == CAROUSEL_TYPE) {

        } else {
            fragment = HomeContentFragment.newInstance(
                    position, dataBeans.get(position).id, dataBeans.get(position).type);
            return fragment;
        }
        // Every value comes from the same tab item; for example, the tab at index 2 gets position
        // 2 along with that tab's own id and codes.
        bundle.putInt("type", type);
        bundle.putInt("ottCategoryId", dataBeans.get(position).ottCategoryId);
        bundle.putLong("cateCode", dataBeans.get(position).cateCode);
        bundle.putInt("subClassifyId", dataBeans.get(position).subClassifyId);
        bundle.putLong("id", dataBeans.get(position).id);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);


        return fragment;
    }

    @Override
    public int getCount() {
        // Before setData, or with a null list, the pager reports zero pages, so getItem is not
        // asked for any position.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    public ContentViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the given list itself rather than a copy, so later edits to it change what getItem
     * builds.
     */
    public void setData(List<HomeTab.TabItem> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
