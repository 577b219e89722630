package app.home;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.debug.VodLogger;
import app.fragment.HomeCategoryFragment;
import app.fragment.MineFragment;
import app.home2.HomeContentFragment;

import com.cybenia.tv.vod.lib.model.launcher.HomeTab;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * ViewPager适配器，负责创建首页各Tab对应的子Fragment
 *
 * <p>根据TabItem的type创建不同的Fragment类型，并按TabItem.id缓存已创建的Fragment实例。
 */
public final class ContentPagerAdapter extends FragmentStatePagerAdapter
{
    public List<HomeTab.TabItem> tabItems;

    // Maps TabItem.id -> Fragment for fast lookup
    public final HashMap<Long, WeakReference<Fragment>> fragmentsById = new HashMap<>();

    public ContentPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    /**
     * 检查新Tab配置是否与Fragment参数匹配
     */
    public static boolean matchesConfig(Bundle args, HomeTab.TabItem tab)
    {
        // All five arguments written in getItem must match; any difference forces the pager to
        // rebuild the page.
        return args.getInt("type") == tab.getType()
            && args.getInt("ottCategoryId") == tab.getOttCategoryId()
            && args.getLong("cateCode") == tab.getCateCode()
            && args.getInt("subClassifyId") == tab.getSubClassifyId()
            && args.getLong("id") == tab.getId();
    }

    @Override
    public Fragment getItem( int position )
    {

        int type = tabItems.get(position).getType();

        Fragment fragment = null;

        // Arguments for the new fragment
        Bundle args = new Bundle();

        // Type 101 gets an empty page.
        if(type == 107){
            fragment = new MineFragment();
        }else if(type == 106){
            // 分类页面使用 HomeCategoryFragment
            fragment = new HomeCategoryFragment();
        }else if(type == 101){
            fragment = new Fragment();
        }else {
            // 使用 HomeContentFragment 加载内容列表
            fragment = new HomeContentFragment();

        }

        // 传入数据
        args.putInt("type", tabItems.get(position).getType());
        args.putInt("ottCategoryId", tabItems.get(position).getOttCategoryId());
        args.putLong("cateCode", tabItems.get(position).getCateCode());
        args.putInt("subClassifyId", tabItems.get(position).getSubClassifyId());
        args.putLong("id", tabItems.get(position).getId());
        // Recorded so getItemPosition can tell whether the tab moved since this fragment was
        // created.
        args.putInt("position", position); // Store position for getItemPosition

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 按位置获取已缓存的Fragment实例（不触发创建）
     */
    public Fragment getCachedFragment(int position) {
        if (tabItems == null || position < 0 || position >= tabItems.size()) return null;
        // Lookup is by tab id, not position, so after a reorder the cached fragment follows its
        // tab.
        WeakReference<Fragment> ref = fragmentsById.get(tabItems.get(position).getId());
        return ref != null ? ref.get() : null;
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object ) {
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            if (fragment != null && fragment.getArguments() != null) {
                // Long.MIN_VALUE marks a missing "id" argument; a real tab id equal to it would
                // never be removed from the cache.
                long tabId = fragment.getArguments().getLong("id", Long.MIN_VALUE);
                if (tabId != Long.MIN_VALUE) {
                    fragmentsById.remove(tabId);
                }
            }
        }
        // The cache entry is dropped before the base class detaches the fragment.
        super.destroyItem(container, position, object);
    }


    @Override
    public int getCount() {
        return tabItems == null ? 0 : tabItems.size();
    }

    /**
     * Matches a Fragment to its tab by the "id" argument.
     * Returns POSITION_UNCHANGED only if both position and tab config are unchanged.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate the page; anything not matched safely
        // to a tab gets that.
        if (!(object instanceof Fragment)) return POSITION_NONE;

        Fragment fragment = (Fragment) object;
        Bundle args = fragment.getArguments();
        if (args == null) return POSITION_NONE;

        if (tabItems == null || tabItems.isEmpty()) return POSITION_NONE;

        // Get the stable ID from the fragment's arguments
        long tabId = args.getLong("id", Long.MIN_VALUE);
        if (tabId == Long.MIN_VALUE) return POSITION_NONE;

        // Find the Tab with this ID in the new tabs list
        int index = -1;
        if (tabItems != null) {
            for (int i = 0; i < tabItems.size(); i++) {
                if (tabItems.get(i).getId() == tabId) { index = i; break; }
            }
        }

        // If Tab not found in new data, it was removed - need to destroy
        if (index < 0) {
            VodLogger.info("ContentViewPagerAdapter getItemPosition: tabId=" + tabId +
                    " removed from new tabItems, returning POSITION_NONE");
            return POSITION_NONE;
        }

        // Get the old position that was recorded when this fragment was created
        int oldPosition = args.getInt("position", -1);

        // Check if position changed OR config mismatch (type/category changed)
        HomeTab.TabItem newTab = tabItems.get(index);
        // A tab that kept its id but moved, e.g. from 2 to 0, still returns POSITION_NONE because
        // its stored "position" argument is stale and would mislead later checks.
        if (index == oldPosition &&
            matchesConfig(args, newTab)) {
            return POSITION_UNCHANGED;
        }

        // Position or config changed - log it
        VodLogger.info("ContentViewPagerAdapter getItemPosition: tabId=" + tabId +
                " oldPos=" + oldPosition + " newPos=" + index +
                " configMatch=" + matchesConfig(args, newTab) +
                " returning POSITION_NONE");
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return an existing fragment rather than calling getItem; the cache is
        // refreshed either way, keyed by the tab now at this position.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        // Cache the fragment by its HomeTabs ID
        if (tabItems != null && position >= 0 && position < tabItems.size()) {
            fragmentsById.put(tabItems.get(position).getId(), new WeakReference<>(fragment));
        }

        return fragment;
    }
}
