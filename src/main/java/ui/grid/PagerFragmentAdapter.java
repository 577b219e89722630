/*
 * Supplies the pages of a ViewPager as SubjectPageFragment instances. Each fragment is built on
 * demand with a 1-based page number, a picture chosen by page, the current pageType and the small
 * picture. Weak references cache the built fragments by position until destroyItem drops them. The
 * page count is 2 once comingSoonModel is set, and 0 before.
 */
package ui.grid;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.debug.VodLogger;
import app.fragment.SubjectPageFragment;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class PagerFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds weak references, so a fragment the system has released is rebuilt on the next getItem
     * call for its position.
     */
    public final HashMap<Integer, WeakReference<SubjectPageFragment>> fragmentCache;
    public final String firstPagePic;
    public final String otherPagePic;
    public final String smallPic;
    public ComingSoonModel comingSoonModel;
    /**
     * Read only when a fragment is created, so changing it later leaves cached fragments
     * unchanged.
     */
    public int pageType;

    public PagerFragmentAdapter(FragmentManager fm, String firstPagePic, String otherPagePic, String smallPic) {
        super(fm);
        fragmentCache = new HashMap<>();
        this.firstPagePic = firstPagePic;
        this.otherPagePic = otherPagePic;
        this.smallPic = smallPic;
    }

    // Returns the cached page fragment for the position, creating it when missing
    @Override
    public Fragment getItem(int position) {
        WeakReference<SubjectPageFragment> reference = fragmentCache.get(position);
        SubjectPageFragment fragment = null;
        if (reference != null) {
            fragment = reference.get();
        }
        if (fragment == null) {
            // Position 0 becomes page 1 with firstPagePic, and position 1 becomes page 2 with
            // otherPagePic.
            int page_number = position + 1;
            int page_type = pageType;

            fragment = new SubjectPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page_number", page_number);
            if (page_number == 1) {
                bundle.putString("page_pic", firstPagePic);
            } else {
                bundle.putString("page_pic", otherPagePic);
            }
            bundle.putInt("page_type", page_type);
            bundle.putString("page_small_pic", smallPic);
            fragment.setArguments(bundle);
            fragmentCache.put(position, new WeakReference<>(fragment));
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        VodLogger.info("destroyItem , fragment size = " + fragmentCache.size() + ", pos = " + position);
        super.destroyItem(container, position, object);
        // Dropping the entry after the superclass call makes the next getItem for this position
        // build a fresh fragment.
        fragmentCache.remove(position);
    }

    @Override
    public int getCount() {
        // Only the presence of the model matters here; none of its data reaches the fragments'
        // arguments.
        return comingSoonModel == null ? 0 : 2;
    }

}
