/*
 * Supplies the episode-selection pages of a ViewPager, with one fragment per page whose episode
 * range is derived from totalCount, perPage and sortOrder. Fragments are created in getItem, kept
 * through weak references keyed by position, and dropped in destroyItem. Video lists are fetched
 * per block of pageSize pages: getVideos issues at most one request per block and later slices the
 * cached block with getVideoSublist. When a response arrives, onVideosLoaded stores it and rebinds
 * the current page and both neighbours. The page-change callbacks move focus to the nearest
 * visible episode and refresh the focus border.
 */
package ui.grid;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.account.AppUtil;
import app.debug.VodLogger;
import app.fragment.EpisodeCommonFragment;
import app.fragment.EpisodeGridFragment;
import app.fragment.EpisodeSelectFragment;
import app.fragment.EpisodeVrsFragment;
import app.network.ApiClient;
import app.styles.AppLog;
import app.teenager.TeenagerMode;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.AlbumInfoRecommendModel;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.EpisodeHorzTabView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pager adapter for the horizontal episode tabs. Each page shows a range of episodes;
 * video lists are requested in blocks of {@code pageSize} pages and cached per block.
 */
public final class EpisodeHorzTabAdapter extends androidx.fragment.app.FragmentPagerAdapter implements PagerTitleProvider, ViewPager.OnPageChangeListener {
    /**
     * Pages per fetched block; block indexes are 1-based, so position 23 falls in block 23 / 10 +
     * 1 = 3.
     */
    public final int pageSize = 10;
    public final int type;
    public final EpisodeHorzTabView tabView;
    /**
     * Maps a position to a WeakReference to its fragment; an entry can read null after collection,
     * and getItem then builds a new fragment.
     */
    public final HashMap fragmentRefs;
    public int videoOrder;
    public final int cateCode;
    public final int dataType;
    public final int sortOrder;
    public final int perPage;
    public final int videoId;
    public final int albumId;
    public final int totalCount;
    public final int tabType;
    /**
     * The last selected page; onPageSelected compares the new position against it before
     * overwriting it, and onVideosLoaded rebinds around it.
     */
    public int currentPosition;
    public final String filter;
    public final boolean showTrailer;
    public FocusBorderView focusBorderView;
    public TextView hintView;
    public boolean episodeSelected = false;
    public final boolean isTablet;
    /**
     * Maps a block index to the full video list returned for that block, up to getPerPage() *
     * pageSize videos.
     */
    public final HashMap<Integer, List<EpisodeVideos.Video>> videosByPage;
    public boolean isMenu = false;
    public boolean fromPlayer;
    public List<AlbumInfoRecommendModel> recommends;
    /** Told the id of the first video once the first block has loaded (the detail page's trailer row). */
    public com.cybenia.tv.vod.fragment.EpisodeTrailerFragment.LoadTrailerDataCallback trailerCallback;
    /**
     * Maps a block index to 1 once its request is issued, so it marks requested blocks rather than
     * received ones.
     */
    public final HashMap<Integer, Integer> loadedPages;
    /**
     * Collects each request observer added in getVideos.
     */
    public final io.reactivex.disposables.CompositeDisposable requestQueue;

    public EpisodeHorzTabAdapter(androidx.fragment.app.FragmentManager fm, EpisodeHorzTabView tabView, int albumId, int videoId, int totalCount, int sortOrder, int tabType, int perPage, int dataType, int cateCode, int videoOrder, int currentPosition, String filter, boolean showTrailer, boolean isMenu) {
        super(fm);
        this.tabView = tabView;
        this.albumId = albumId;
        this.videoId = videoId;
        this.totalCount = totalCount;
        this.sortOrder = sortOrder;
        this.perPage = perPage;
        this.tabType = tabType;
        this.dataType = dataType;
        // Always 0; it only reaches fragments as the "type" argument.
        this.type = 0;
        this.cateCode = cateCode;
        this.videoOrder = videoOrder;
        this.currentPosition = currentPosition;
        this.filter = filter;
        this.showTrailer = showTrailer;
        this.isMenu = isMenu;
        fragmentRefs = new HashMap();
        // Only consulted in onPageSelected to refresh the fragment's focus border.
        isTablet = AppUtil.isSpecialPartner(tabView.getContext());
        videosByPage = new HashMap();
        loadedPages = new HashMap();
        requestQueue = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Ascending order (sortOrder 1) uses start = pos*per+1 and end = min((pos+1)*per, total); any
     * other value counts down from total. For example, with total 25 and per 10, ascending page 2
     * is 21-25, while descending page 2 has start max(1, -4) = 1 and end 5, which prints as "5-1".
     */
    public String getPageLabel(int pos) {
        int start;
        int end;
        int total = this.totalCount;
        int perPage = this.perPage;
        if (this.sortOrder == 1) start = (pos * perPage) + 1;
        else start = Math.max(1, total - ((pos + 1) * perPage) + 1);
        if (this.sortOrder == 1) end = Math.min((pos + 1) * perPage, total);
        else end = total - (pos * perPage);

        StringBuilder sb = new StringBuilder();

        // Category 100 gets a fixed label on the page containing episode 1, before any range
        // check.
        if (cateCode == 100 && start == 1)
            return "完整版";

        // Pages past the last episode arise from the recommendation pages counted in getCount; for
        // example, ascending page 3 of 25 has start 31 and end 25.
        if (end < start)
            return "推荐";

        // Only sortOrder 0 prints the larger number first.
        if (this.sortOrder == 0) {
            sb.append(end).append("-").append(start);
        } else {
            sb.append(start).append("-").append(end);
        }

        return sb.toString();
    }

    @Override
    public String getPageTitle2(int position) {
        return getPageLabel(position);
    }

    @Override
    public void reload() {

    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved or restored, so the fragment references and cached videos live only as
        // long as this adapter.
        return null;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public Fragment getItem(int position) {
        // A fragment that is still reachable is reused as is, with the arguments it was first
        // given.
        Reference ref = (WeakReference) fragmentRefs.get(new Integer(position));
        EpisodeSelectFragment fragment = null;
        if (ref != null)
            fragment = (EpisodeSelectFragment) ref.get();

        VodLogger.info("fragments size = " + fragmentRefs.size() + ", fragment = " + fragment);
        if (fragment == null) {
            // Types 1 and 3 share the grid fragment and unknown types fall back to the VRS
            // fragment; every choice is then used as an EpisodeSelectFragment.
            switch (tabType) {
                case 0:
                default:
                    fragment = new EpisodeVrsFragment();
                    break;

                case 1:
                    fragment = new EpisodeGridFragment();
                    break;

                case 2:
                    fragment = new EpisodeCommonFragment();
                    break;

                case 3:
                    fragment = new EpisodeGridFragment();
                    break;
            }
            // These views and flags are assigned directly on the fragment rather than passed
            // through the Bundle.
            fragment.tabView = tabView;
            fragment.focusBorder = focusBorderView;
            fragment.titleView = hintView;
            fragment.unusedFlag = showTrailer;

            Bundle args = new Bundle();
            args.putInt("totalCount", this.totalCount);
            int start;
            int end;
            // Same range arithmetic as getPageLabel, so each fragment's start and end match its
            // tab label.
            if (this.sortOrder == 1) start = (position * this.perPage) + 1;
            else
                start = Math.max(1, this.totalCount - ((position + 1) * this.perPage) + 1);
            if (this.sortOrder == 1) end = Math.min((position + 1) * perPage, this.totalCount);
            else end = this.totalCount - (position * this.perPage);
            args.putInt("start", start);
            args.putInt("end", end);
            args.putInt("sortOrder", this.sortOrder);
            args.putInt("aid", this.albumId);
            args.putInt("vid", this.videoId);
            args.putInt("dataType", this.dataType);
            args.putInt("type", this.type);
            args.putInt("cateCode", this.cateCode);
            args.putInt("videoOrder", this.videoOrder);
            args.putBoolean("episodeSelected", episodeSelected);
            args.putBoolean("isMenu", isMenu);
            args.putBoolean("trailerTab", this.fromPlayer);

            // Same condition under which getCount adds extra pages for recommendations.
            if (recommends != null && this.sortOrder != 0 && !TeenagerMode.isEnabled()) {
                // Each shared recommendation item is updated with its index and the list size
                // every time a fragment is built.
                for (int i = 0; i < recommends.size(); i++) {
                    recommends.get(i).setIndex(i);
                    recommends.get(i).setSize(recommends.size());
                }

                // Non-zero tab types have a single page, so they receive the whole list.
                if (tabType != 0) {
                    args.putSerializable("recommends", new ArrayList<>(recommends));
                }
                // h is half of the empty slots on the last episode page. For example, per 10 and
                // total 25 give h = (10-5)/2 = 2; with 3 recommendations and 4 pages, page 2 gets
                // items 0-1 and page 3 gets item 2.
                int h = (perPage - this.totalCount % perPage) / 2;
                if (h < recommends.size() && getCount() > 1) {
                    if (getCount() - 1 == position) {
                        args.putSerializable("recommends", new ArrayList<>(recommends.subList(h, recommends.size())));
                    } else if (getCount() - 2 == position) {
                        args.putSerializable("recommends", new ArrayList<>(recommends.subList(0, h)));
                    }
                } else if (h >= recommends.size() && getCount() - 1 == position) {
                    args.putSerializable("recommends", new ArrayList<>(recommends));
                }
            }

            // getVideos may issue the block request and return null; in that case the fragment is
            // created without videos and is filled later by onVideosLoaded.
            if (tabType == 0 && getVideos(position) != null) {
                args.putSerializable("vidoes", getVideos(position));
            }

            fragment.setArguments(args);
            // Stored weakly under its position so onVideosLoaded and the page callbacks can find
            // it.
            fragmentRefs.put(position, new WeakReference(fragment));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Tab types 1 to 3 always show a single page.
        if (tabType == 1 || tabType == 2 || tabType == 3) {
            return 1;
        } else if (totalCount == 0 || perPage == 0) {
            return 0;
        } else {
            int plus = 0;
            if (recommends != null && this.sortOrder != 0 && !TeenagerMode.isEnabled()) {
                plus = recommends.size() * 2;
            }
            // Ceiling division of episodes plus two slots per recommendation; for example, 25
            // episodes and 3 recommendations with per 10 give 31 slots, which is 4 pages.
            return ((totalCount + plus) / perPage) + ((totalCount + plus) % perPage == 0 ? 0 : 1);
        }
    }

    /**
     * Called with a block index and that block's list; the list is stored first, then each
     * still-reachable fragment at currentPosition - 1, currentPosition and currentPosition + 1 is
     * rebound with its own slice.
     */
    public static void onVideosLoaded(EpisodeHorzTabAdapter adapter, int pageIndex, List list) {
        VodLogger.info("isMenu : " + adapter.isMenu);
        adapter.videosByPage.put(pageIndex, list);
        Reference ref;
        ref = (WeakReference) adapter.fragmentRefs.get(new Integer(adapter.currentPosition));
        if (ref != null && ref.get() != null) {
            ((EpisodeSelectFragment) ref.get()).bindVideos(adapter.getVideoSublist(adapter.currentPosition));
        }

        ref = (WeakReference) adapter.fragmentRefs.get(new Integer(adapter.currentPosition - 1));
        if (ref != null && ref.get() != null) {
            ((EpisodeSelectFragment) ref.get()).bindVideos(adapter.getVideoSublist(adapter.currentPosition - 1));
        }
        ref = (WeakReference) adapter.fragmentRefs.get(new Integer(adapter.currentPosition + 1));
        if (ref != null && ref.get() != null) {
            ((EpisodeSelectFragment) ref.get()).bindVideos(adapter.getVideoSublist(adapter.currentPosition + 1));
        }
        // The first video of the first block goes to the trailer callback; an empty block is skipped.
        if (adapter.trailerCallback != null && pageIndex == 1 && list != null && list.size() > 0) {
            adapter.trailerCallback.onDataLoaded(((EpisodeVideos.Video) list.get(0)).tvVerId);
        }
    }

    /**
     * The first call for a block marks it and starts a request, returning null; later calls return
     * an ArrayList copy of the page's slice, or null if the block has not arrived yet.
     */
    public ArrayList<EpisodeVideos.Video> getVideos(int startPosition) {
        ArrayList<EpisodeVideos.Video> dataList = null;
        int per = getPerPage();
        int pageIndex;
        List list;

        // A non-zero dataType uses the PGC loader; otherwise the album video list is fetched with
        // the filter.
        if (this.dataType != 0) {
            pageIndex = startPosition / pageSize + 1;
            if (loadedPages.get(pageIndex) == null) {
                loadedPages.put(pageIndex, 1);
                PgcEpisodeObserver callback = new PgcEpisodeObserver(this);
                // One request covers a whole block, for example 10 * 10 = 100 videos for tab type
                // 0.
                ApiClient.loadPgcVideoList(albumId, pageIndex, per * pageSize, sortOrder, callback);
                requestQueue.add(callback);
            } else {
                list = getVideoSublist(startPosition);
                if (list != null) {
                    dataList = new ArrayList(list);
                }
            }
            return dataList;
        }
        VodLogger.info("isMenu : " + isMenu);
        pageIndex = startPosition / pageSize + 1;
        if (loadedPages.get(pageIndex) == null) {
            // The block is marked before the request, so calls made while it is in flight do not
            // request it again.
            loadedPages.put(pageIndex, 1);
            VrsEpisodeObserver callback = new VrsEpisodeObserver(this);
            ApiClient.subscribeDefault(ApiClient.mainApi.getAlbumVideos(albumId, 0, sortOrder, filter, pageIndex, per * pageSize), callback);
            requestQueue.add(callback);
        } else {
            list = getVideoSublist(startPosition);
            if (list != null) {
                dataList = new ArrayList(list);
            }
        }
        return dataList;
    }

    /**
     * Slices videos [(pos % pageSize) * per, that + per) from the block, with fromIndex clipped to
     * the block size. For example, position 13 with per 10 reads block 2 items 30 to 40; a block
     * of 35 gives 30 to 35, while a block of exactly 30 yields an empty list if recommendations
     * exist and null otherwise.
     */
    public List<EpisodeVideos.Video> getVideoSublist(int startPosition) {
        int per = getPerPage();
        int pageIndex = startPosition / pageSize + 1;
        int alreadyLoadIndex = 0;
        if (loadedPages.get(pageIndex) == 0 || videosByPage.get(pageIndex) == null) {
            return null;
        }
        int fromIndex = startPosition % pageSize * per + per;
        if (videosByPage.get(pageIndex).size() <= fromIndex) {
            fromIndex = videosByPage.get(pageIndex).size();
        }
        alreadyLoadIndex = startPosition % pageSize * per;
        if (alreadyLoadIndex >= fromIndex) {
            if (alreadyLoadIndex != fromIndex || recommends == null || recommends.size() <= 0) {
                return null;
            }
        }
        return videosByPage.get(pageIndex).subList(alreadyLoadIndex, fromIndex);
    }

    /**
     * Videos per page by tab type; this is separate from the perPage field, which drives the
     * labels and the page count.
     */
    public int getPerPage() {
        int per = 10;
        switch (tabType) {
            case 0:
            default:
                per = 10;
                break;

            case 1:
                per = 5;
                break;

            case 2:
                per = 4;
                break;

            case 3:
                per = 3;
                break;
        }
        return per;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        VodLogger.info("destroyItem , pos = " + position);
        super.destroyItem(container, position, object);
        // Removed after the superclass detaches the fragment, so a later getItem for this position
        // builds a fresh one.
        fragmentRefs.remove(new Integer(position));
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Only a NullPointerException from the superclass is caught and logged; other exceptions
        // propagate.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Log.d("EpisodeHorzTabAdapter", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageLabel(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moving backward focuses the last visible episode of the new page and moving forward focuses
     * the first, but only while the border sits on an episode_tv view; with no visible child it
     * falls back to the last or first child.
     */
    @Override
    public void onPageSelected(int position) {
        AppLog.logDebug("onPageSelected, position = " + position);
        Reference ref = (WeakReference) fragmentRefs.get(new Integer(position));
        Fragment fragment = null;

        if (ref != null)
            fragment = (Fragment) ref.get();


        // Move focus to the nearest visible episode item of the newly selected page
        if (fragment != null && fragment instanceof EpisodeSelectFragment) {
            EpisodeSelectFragment f = (EpisodeSelectFragment) fragment;

            if (position < currentPosition && f.container != null) {
                View view = f.container.getChildAt(f.container.getChildCount() - 1);
                for (int i = f.container.getChildCount() - 1; i > -1; i--) {
                    if (f.container.getChildAt(i).getVisibility() == View.VISIBLE) {
                        view = f.container.getChildAt(i);
                        break;
                    }
                }

                if (f.focusBorder != null && f.focusBorder.getFocusView() != null && f.focusBorder.getFocusView().getId() == R.id.episode_tv) {
                    view.findViewById(R.id.episode_tv).requestFocus();
                }

            } else if (position > currentPosition && f.container != null) {
                View view = f.container.getChildAt(0);
                for (int i = 0; i < f.container.getChildCount(); i++) {
                    if (f.container.getChildAt(i).getVisibility() == View.VISIBLE) {
                        view = f.container.getChildAt(i);
                        break;
                    }
                }

                if (f.focusBorder != null && f.focusBorder.getFocusView() != null && f.focusBorder.getFocusView().getId() == R.id.episode_tv) {
                    view.findViewById(R.id.episode_tv).requestFocus();
                }
            }

            if (isTablet) {
                ((EpisodeSelectFragment) fragment).updateFocusBorder();
            }
        }

        // Updated only after the direction comparisons above have used the old value.
        this.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // On idle the current fragment redraws its focus border; during a drag or settle the hint
        // view is hidden instead.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            Reference ref = (WeakReference) fragmentRefs.get(new Integer(this.currentPosition));
            Fragment fragment = null;
            if (ref != null)
                fragment = (Fragment) ref.get();

            if (fragment != null && fragment instanceof EpisodeSelectFragment) {
                ((EpisodeSelectFragment) fragment).updateFocusBorder();
            }
        } else {
            if (hintView != null)
                hintView.setVisibility(View.INVISIBLE);
        }
    }
}
