/*
 * Builds view pager pages from a tab list given through updateTabs. It picks a fragment class from
 * each tab's type and passes the tab's identifiers as arguments. Each created fragment is
 * remembered weakly by position so that getFragment can hand it back later.
 */
package app.launcher

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.HomeCategoryFragment
import app.fragment.MineFragment
import app.home2.HomeContentFragment
import com.cybenia.tv.vod.lib.model.launcher.HomeTab.TabItem
import java.lang.ref.WeakReference

class LauncherPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(
    fragmentActivity.supportFragmentManager,
    fragmentActivity.lifecycle
) {
    /**
     * Keyed by position; an entry is overwritten when the same position is created again.
     */
    val fragmentRefs = HashMap<Int?, WeakReference<Fragment?>?>()
    var tabItems: List<TabItem?>? = null
    /**
     * Does not notify the adapter; TabListResultHandler sets the adapter on the pager after
     * calling this.
     */
    fun updateTabs(items: List<TabItem?>?) {
        Log.e("LauncherAdapter", "setData dataBeans:" + items)
        this.tabItems = items
    }

    override fun createFragment(position: Int): Fragment {
        Log.e("LauncherAdapter", "createFragment position:" + position)
        var fragment: Fragment? = null
        // Requires a list covering this position; a null tab item gives a null type.
        val type = if (tabItems!![position] != null) tabItems!![position]!!.type else null
        val bundle = Bundle()
        // Type 107 gets HomeCategoryFragment, 106 MineFragment, and null or any type other than
        // 101 gets HomeContentFragment.
        if (type != null && type == 107) {
            fragment = HomeCategoryFragment()
        } else if (type != null && type == 106) {
            fragment = MineFragment()
        } else if (type == null || type != 101) {
            // type 101 gets an empty page
            fragment = HomeContentFragment()
        } else {
            fragment = Fragment()
        }
        // A null tab stores type -1 and 0 for each identifier, so every key is always present in
        // the arguments.
        bundle.putInt("type", type ?: -1)
        bundle.putInt("ottCategoryId", if (tabItems!![position] != null) tabItems!![position]!!.ottCategoryId else 0)
        bundle.putLong("cateCode", if (tabItems!![position] != null) tabItems!![position]!!.cateCode else 0)
        bundle.putInt("subClassifyId", if (tabItems!![position] != null) tabItems!![position]!!.subClassifyId else 0)
        bundle.putLong("id", if (tabItems!![position] != null) tabItems!![position]!!.id else 0)
        bundle.putInt("position", position)
        fragment!!.arguments = bundle
        fragmentRefs.put(position, WeakReference<Fragment?>(fragment))
        return fragment
    }

    override fun getItemCount(): Int {
        if (tabItems == null) {
            return 0
        }
        return tabItems!!.size
    }

    fun getFragment(position: Int): Fragment? {
        var fragment: Fragment? = null
        // A position never created is built here and recorded, but it is not attached by the
        // pager. An entry whose fragment was collected yields null instead of a new fragment.
        if (fragmentRefs.get(position) != null) {
            fragment = fragmentRefs.get(position)!!.get()
        } else {
            fragment = createFragment(position)
        }
        return fragment
    }
}
