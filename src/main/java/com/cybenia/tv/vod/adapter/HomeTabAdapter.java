/*
 * Supplies the home screen's tab pages to a pager and coordinates scrolling, focus and image
 * loading between them as pages change. getItem chooses a fragment class from each tab item's
 * type, labelType and dataType, fills its arguments from that item, and caches it by position as a
 * weak reference. onPageSelected and onPageScrollStateChanged read the same cache and compare the
 * new position with mPrePagerPosition to decide how the incoming and outgoing pages scroll.
 * destroyItem removes cache entries, and setTabChange switches onPageSelected between its two
 * branches. saveState and restoreState keep no pager state, so pages are rebuilt through getItem.
 */
package com.cybenia.tv.vod.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.fragment.HomeAllCategoryFragmentNew;
import com.cybenia.tv.vod.fragment.HomeAllLabelFragment;
import com.cybenia.tv.vod.fragment.HomeBaseFragment;
import com.cybenia.tv.vod.fragment.HomeCarouselFragment;
import com.cybenia.tv.vod.fragment.HomeChildFragment;
import com.cybenia.tv.vod.fragment.HomeCoursesFragment;
import com.cybenia.tv.vod.fragment.HomeDtsFragment;
import com.cybenia.tv.vod.fragment.HomeEpisodeFragment;
import com.cybenia.tv.vod.fragment.HomeMovieFragment;
import com.cybenia.tv.vod.fragment.HomePgcCommonFragment;
import com.cybenia.tv.vod.fragment.HomePgcFragment;
import com.cybenia.tv.vod.fragment.HomeRecommendFragment;
import com.cybenia.tv.vod.fragment.HomeVIPFragment;
import com.cybenia.tv.vod.fragment.HomeVrsCommonFragment;
import com.cybenia.tv.vod.fragment.HomeWithRecyclerViewFragment;
import com.cybenia.tv.vod.fragment.HomeWithScrollFragment;
import com.cybenia.tv.vod.fragment.MyFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.lib.widgets.ViewPager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class HomeTabAdapter extends FragmentStatePagerAdapter implements TabPagerAdapter,
        ViewPager.OnPageChangeListener {

    /**
     * Codes compared with TabItem.type in getItem's if-chain. A type that matches no branch there,
     * including any code not tested in the chain, gets the default HomeVrsCommonFragment.
     */
    private static final int OPER_TYPE = 0;
    private static final int MY_TYPE = 1;
    private static final int ALL_LABEL_TYPE = 2;
    public static final int RECOMMEND_TYPE = 3;
    private static final int CLASSIFY_TYPE = 4;
    private static final int CAROUSEL_TYPE = 5;
    private static final int PGC_TYPE = 6;
    private static final int MOVIE_TYPE = 7;
    private static final int CHILD_TYPE = 8;
    private static final int VIP_TYPE = 9;
    public static final int DTS_TYPE = 10;
    public static final int COURSES_TYPE = 22;
    public static final int NEW_CHILD_TYPE = 15;

    public static final int PRIMARY_CLASS = 12;
    public static final int SECOND_CLASS = 13;
    /**
     * Null when the one-argument constructor is used; getCount then reports 0 pages.
     */
    private List<HomeTab.TabItem> tabItemList;
    /**
     * Set only through setTabChange; it chooses which of the two branches onPageSelected runs.
     */
    private boolean mTabChanging;
    private boolean mHasCarousel = false;
    /**
     * Maps position to the fragment built for it. Weak references let a fragment be collected, in
     * which case getItem builds a new one. destroyItem removes the entry for a position.
     */
    private HashMap<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

    /**
     * Last selected position; onPageSelected reads it as the outgoing page and
     * onPageScrollStateChanged as the current page.
     */
    private int mPrePagerPosition = 0;

    public HomeTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Scans for the first item whose type is 5 (CAROUSEL_TYPE). For a list [type 3, type 5, type
     * 12] it sets mHasCarousel true and mPrePagerPosition 1. The position is 1 wherever the
     * carousel item sits in the list, and 0 when there is none.
     */
    public HomeTabAdapter(FragmentManager fm, List<HomeTab.TabItem> tabList) {
        super(fm);
        this.tabItemList = tabList;
        mPrePagerPosition = 0;
        if (tabList != null && tabList.size() > 0) {
            for (int i = 0; i < tabList.size(); i++) {
                HomeTab.TabItem tabItem = tabList.get(i);
                if (tabItem != null && tabItem.type == 5) {
                    mHasCarousel = true;
                    mPrePagerPosition = 1;
                    break;
                }
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A missing entry and a collected reference both leave fragment null, so either case leads
        // to building a new fragment below.
        WeakReference<Fragment> fragmentWeakReference = fragments.get(new Integer(position));
        Fragment fragment = null;
        if (fragmentWeakReference != null) {
            fragment = fragmentWeakReference.get();
        }
        AppLogger.d("fragment = " + fragment + ", fragments size = " + fragments.size() + ", pos = " + position);
        // Tab fields are read only on a cache miss, so position must be within tabItemList. If the
        // tab name is empty, an empty placeholder fragment is returned and is not cached.
        if (fragment == null) {
            String title = tabItemList.get(position).name;
            int labelType = tabItemList.get(position).labelType;
            int type = tabItemList.get(position).type;
            int dataType = tabItemList.get(position).dataType;

            if (!TextUtils.isEmpty(title)) {
                Bundle bundle = new Bundle();
                // The first matching branch wins. OPER_TYPE gives HomeEpisodeFragment only when
                // labelType is 0 or 1; any other labelType falls through to the default branch.
                if (type == VIP_TYPE) {
                    fragment = new HomeVIPFragment();
                } else if (type == RECOMMEND_TYPE) {
                    fragment = new HomeRecommendFragment();
                } else if (type == ALL_LABEL_TYPE) {
                    fragment = new HomeAllLabelFragment();
                } else if (type == MY_TYPE) {
                    fragment = new MyFragment();
                } else if (type == CLASSIFY_TYPE) {
                    fragment = new HomeAllCategoryFragmentNew();
                } else if (type == OPER_TYPE && labelType == 1) {
                    fragment = new HomeEpisodeFragment();
                } else if (type == OPER_TYPE && labelType == 0) {
                    fragment = new HomeEpisodeFragment();
                } else if (type == CAROUSEL_TYPE) {
                    fragment = new HomeCarouselFragment();
                } else if (type == PGC_TYPE) {
                    fragment = new HomePgcFragment();
                } else if (type == MOVIE_TYPE) {
                    fragment = new HomeMovieFragment();
                } else if (type == CHILD_TYPE) {
                    fragment = new HomeChildFragment();
                } else if (type == PRIMARY_CLASS) {
                    if (dataType == 0) {
                        fragment = new HomeVrsCommonFragment();
                    } else {
                        fragment = new HomePgcCommonFragment();
                    }
                } else if (type == SECOND_CLASS) {
                    if (dataType == 0) {
                        fragment = new HomeVrsCommonFragment();
                    } else {
                        fragment = new HomePgcCommonFragment();
                    }
                } else if (type == DTS_TYPE) {
                    fragment = new HomeDtsFragment();
                } else if (type == COURSES_TYPE) {
                    fragment = new HomeCoursesFragment();
                } else {
                    fragment = new HomeVrsCommonFragment();
                }

                // Arguments are copied from the tab item at build time, so later changes to that
                // item do not reach a fragment that is already cached. firstContentPos is 1 when
                // the constructor found a carousel item, otherwise 0.
                bundle.putInt("type", type);

                bundle.putInt("ottCategoryId", tabItemList.get(position).ottCategoryId);
                bundle.putLong("cateCode", tabItemList.get(position).cateCode);
                bundle.putInt("subClassifyId", tabItemList.get(position).subClassifyId);
                bundle.putLong("id", tabItemList.get(position).id);
                bundle.putInt("position", position);
                bundle.putInt("firstContentPos", mHasCarousel ? 1 : 0);
                fragment.setArguments(bundle);
                // Cached only after its arguments are set, so onPageSelected and
                // onPageScrollStateChanged always reach a configured fragment.
                fragments.put(new Integer(position), new WeakReference<Fragment>(fragment));
            } else {
                // Callers cast the result to HomeBaseFragment, whose onCreate reads the arguments.
                fragment = new HomeBaseFragment();
                fragment.setArguments(new Bundle());
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Page count follows the list size directly; an empty list gives 0 pages.
        return tabItemList == null ? 0 : tabItemList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItemList.get(position).name;
    }

    @Override
    public String getText(int position) {
        return tabItemList.get(position).name;
    }

    /**
     * The count argument is only range-checked: values 1 to 10 trigger a refresh, while 0,
     * negatives and values above 10 do nothing. The page count itself still comes from
     * tabItemList.
     */
    public void setCount(int count) {

        if (count > 0 && count <= 10) {
            notifyDataSetChanged();
        }
    }

    /**
     * The cache is not cleared here. A position whose fragment is still cached keeps returning
     * that fragment from getItem until destroyItem removes it. mHasCarousel is also not recomputed
     * for the new list.
     */
    public void setTabItemList(List<HomeTab.TabItem> list) {
        this.tabItemList = list;
        notifyDataSetChanged();
    }

    public List<HomeTab.TabItem> getTabItemList() {
        return tabItemList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        AppLogger.d("onPageScrolled, position = " + position + ", positionOffset = "
                + positionOffset + ", positionOffsetPixels = " + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Both lookups happen before mPrePagerPosition is updated, so preFragment is the page
        // being left. A missing or collected entry skips that page's handling.
        AppLogger.d("onPageSelected, position = " + position + "mPrePagerPosition = " + mPrePagerPosition);
        WeakReference<Fragment> fragmentWeakReference = fragments.get(new Integer(position));
        Fragment fragment = null;
        if (fragmentWeakReference != null) {
            fragment = fragmentWeakReference.get();
        }
        WeakReference<Fragment> preFragmentWeakReference = fragments.get(new Integer(mPrePagerPosition));
        Fragment preFragment = null;
        if (preFragmentWeakReference != null) {
            preFragment = preFragmentWeakReference.get();
        }
        // Normal paging. Moving left (position below the previous one) lands on the new page's
        // right end, and moving right lands on its left start, so focus enters from the side the
        // user came from. Selecting the same position again changes nothing.
        if (!mTabChanging) {
            AppLogger.d("mTabChanging  = " + mTabChanging + "is not change!!");
            if (fragment != null) {
                View lastFocusedView = null;
                if (fragment.getActivity() != null && fragment.getActivity() instanceof HomeActivity) {
                    lastFocusedView = ((HomeActivity) fragment.getActivity()).getLastFocusedView();
                }
                // For a scrolling page, focus is moved relative to the view HomeActivity last
                // recorded as focused. That view is null when the fragment is not attached to a
                // HomeActivity.
                if (fragment instanceof HomeWithScrollFragment) {
                    if (position < mPrePagerPosition) {
                        ((HomeWithScrollFragment) fragment).focusMoveToRight(lastFocusedView);
                        ((HomeWithScrollFragment) fragment).scrollToRight(false, false);
                    } else if (position > mPrePagerPosition) {
                        ((HomeWithScrollFragment) fragment).focusMoveToLeft(lastFocusedView);
                        ((HomeWithScrollFragment) fragment).scrollToLeft(false);
                    }
                } else if (fragment instanceof HomeWithRecyclerViewFragment) {
                    if (position < mPrePagerPosition) {
                        ((HomeWithRecyclerViewFragment) fragment).scrollToRightEnd();
                        ((HomeWithRecyclerViewFragment) fragment).attachImages();
                    } else if (position > mPrePagerPosition) {
                        ((HomeWithRecyclerViewFragment) fragment).scrollToLeftStart();
                        ((HomeWithRecyclerViewFragment) fragment).attachImages();
                    }
                }
            }
            // The outgoing recycler page drops its images only when the position really changed.
            if (preFragment != null && preFragment instanceof HomeWithRecyclerViewFragment) {
                if (position != mPrePagerPosition) {
                    ((HomeWithRecyclerViewFragment) preFragment).detachImages();
                }
            }
        } else {
            // Tab-change branch. A HomeRecommendFragment starts playback before it is scrolled.
            // The new scroll page is always scrolled to its left; the argument is true only when
            // moving left.
            AppLogger.d("mTabChanging  = " + mTabChanging + "is changed!!!");
            if (fragment != null && fragment instanceof HomeWithScrollFragment) {
                if (fragment instanceof HomeRecommendFragment){
                    ((HomeRecommendFragment)fragment).startPlay();
                }
                if (position < mPrePagerPosition) {
                    ((HomeWithScrollFragment) fragment).scrollToLeft(true);
                } else if (position > mPrePagerPosition) {
                    ((HomeWithScrollFragment) fragment).scrollToLeft(false);
                }
            } else if (fragment != null && fragment instanceof HomeWithRecyclerViewFragment) {
                if (position != mPrePagerPosition) {
                    ((HomeWithRecyclerViewFragment) fragment).scrollToLeftStart();
                    ((HomeWithRecyclerViewFragment) fragment).attachImages();
                }
            }
            // The outgoing page is reset the opposite way from normal paging. Moving left sends it
            // to its left start, and moving right sends it to its right end. A recycler page also
            // detaches its images in either direction.
            if (preFragment != null) {
                if (preFragment instanceof HomeWithScrollFragment) {
                    if (position < mPrePagerPosition) {
                        ((HomeWithScrollFragment) preFragment).scrollToLeft(false);
                    } else if (position > mPrePagerPosition) {
                        ((HomeWithScrollFragment) preFragment).scrollToRight(false, false);
                    }

                } else if (preFragment instanceof HomeWithRecyclerViewFragment) {
                    if (position < mPrePagerPosition) {
                        ((HomeWithRecyclerViewFragment) preFragment).scrollToLeftStart();
                        ((HomeWithRecyclerViewFragment) preFragment).detachImages();
                    } else if (position > mPrePagerPosition) {
                        ((HomeWithRecyclerViewFragment) preFragment).scrollToRightEnd();
                        ((HomeWithRecyclerViewFragment) preFragment).detachImages();
                    }
                }
            }
        }
        // Must stay last, because every comparison above needs the previous position.
        mPrePagerPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the last selected page is notified. Any state other than 0 and 1 is ignored.
        AppLogger.d("onPageScrollStateChanged, state = " + state + "position = " + mPrePagerPosition);
        if (state == 0) { // idle
            WeakReference<Fragment> fragmentWeakReference = fragments.get(new Integer(mPrePagerPosition));
            HomeBaseFragment fragment = null;
            if (fragmentWeakReference != null) {
                // The cast assumes every cached fragment is a HomeBaseFragment; a collected
                // reference leaves fragment null and skips the call.
                fragment = (HomeBaseFragment) fragmentWeakReference.get();
            }
            if (fragment != null) {
                fragment.onPageScrollStateStopped();
            }
        } else if (state == 1) { // dragging
            WeakReference<Fragment> fragmentWeakReference = fragments.get(new Integer(mPrePagerPosition));
            HomeBaseFragment fragment = null;
            if (fragmentWeakReference != null) {
                fragment = (HomeBaseFragment) fragmentWeakReference.get();
            }
            if (fragment != null) {
                fragment.onPageScrollDragging();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AppLogger.d("destroyItem , fragment size = " + fragments.size() + ", pos = " + position);
        // Removing the entry after the superclass call means a later getItem for this position
        // builds a fresh fragment rather than returning the destroyed one.
        super.destroyItem(container, position, object);
        fragments.remove(Integer.valueOf(position));
    }

    @Override
    public void setTabChange(boolean changed) {
        mTabChanging = changed;
    }

    /**
     * Returning null gives the pager no adapter state to save, and restoreState discards whatever
     * it receives. After recreation the superclass has no saved fragments, so every page comes
     * from getItem again.
     */
    @Override
    public Parcelable saveState(){
        return null;
    }

    @Override
    public void restoreState(Parcelable parcelable ,ClassLoader classLoader){
        // do nothing
    }

    /**
     * Fixed by the constructor's scan and not updated by setTabItemList.
     */
    public boolean hasCarousel(){
        return  mHasCarousel;
    }
}
