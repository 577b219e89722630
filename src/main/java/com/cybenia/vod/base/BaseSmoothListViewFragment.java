/*
 * Grid fragment that loads data in chunks as the user scrolls. Its scroll listener compares the
 * first visible index with the last one seen. When the index changes in the idle or fling state,
 * one of two things happens. If a load is running, the listener records the index as
 * waitLoaderPosition. Otherwise it asks the subclass's getLoaderStart for a request descriptor and
 * calls loadData with LOADER_ID_FIRST_SCROLL. Subclasses must assign mSmoothGridView before
 * onActivityCreated and maintain the loader flag.
 */
package com.cybenia.vod.base;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.calmelia.tv.util.log.LogManager;
import android.widget.AbsListView;
import com.calmelia.tv.widgets.SmoothGridView;

public abstract class BaseSmoothListViewFragment<T extends BaseMediaItemInfo> extends BaseListFragment {
    public static String TAG = "BaseSmoothListViewFragment";
    /**
     * Shared by all instances; any message, whatever its what value, resumes the ImageLoader
     * singleton.
     */
    protected static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ImageLoader.getInstance().resume();
        }
    };
    /**
     * Descriptor for the scroll-triggered load, replaced on each qualifying scroll.
     */
    protected BaseItemData<T> loaderInfos;
    /**
     * Index recorded while a load is running; acting on it is left to subclasses.
     */
    protected int waitLoaderPosition;
    /**
     * Starts at 0, so an event whose first visible index is still 0 triggers nothing.
     */
    protected int firstVisibleItem1;
    protected int visibleItemCount1;
    protected SmoothGridView mSmoothGridView;
    protected int fadingEdgeLength;
    protected boolean firstLoader;
    /**
     * While true, scroll changes only update waitLoaderPosition and never start a new load.
     */
    protected boolean loader;
    protected AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Last state reported by onScrollStateChanged, starting at 0.
        int scrollState;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Touch-scroll (state 1) matches no case, so dragging alone loads nothing until the
            // list flings or settles.
            switch (scrollState) {
                case 0: {
                }
                // idle falls through to the fling state handling
                case 2: {
                    LogManager.d(TAG, "scroller Data:" + firstVisibleItem1 + " " + firstVisibleItem);
                    // Example: the first visible index goes from 0 to 12 during a fling with
                    // loader false, so getLoaderStart(12) runs and loadData(3) follows if it
                    // returns non-null.
                    if (firstVisibleItem1 != firstVisibleItem) {
                        if (loader) {
                            waitLoaderPosition = firstVisibleItem;
                        } else {
                            loaderInfos = getLoaderStart(firstVisibleItem);
                            if (loaderInfos != null) {
                                LogManager.d(TAG, "scroller Data:" + firstVisibleItem + " visibleItemCount:" + visibleItemCount + loaderInfos.toString());
                                loadData(LOADER_ID_FIRST_SCROLL);
                            } else {
                                LogManager.d(TAG, "scroller Data:" + firstVisibleItem + " visibleItemCount:" + visibleItemCount + " loaderInfos is null");
                            }
                        }
                        // Updated in both branches, so the same index does not fire again.
                        firstVisibleItem1 = firstVisibleItem;
                        visibleItemCount1 = visibleItemCount;
                    }
                    break;
                }

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoader = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wiring happens only if the subclass set the grid earlier, for example in onCreateView.
        if (mSmoothGridView != null) {
            fadingEdgeLength = getResources().getDimensionPixelSize(
                    R.dimen.channel_fading_edge_length);
            mSmoothGridView.setOnScrollListener(scrollListener);
            mSmoothGridView.setFadingEdgeLength(fadingEdgeLength);
        }
    }

    protected abstract BaseItemData<T> getFirstLoaderInfo(int visibilitycountnum);

    protected abstract BaseItemData<T> getLoaderStart(int visibilitycountnum);

    /**
     * Returns the default display's width and height in pixels; the initial 100s are always
     * overwritten. activity must be non-null.
     */
    public long[] getWidnowWidthHeight(Activity activity) {
        long[] results = {100, 100};
        Display dy = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        dy.getSize(outSize);
        int x = outSize.x;
        int y = outSize.y;
        results[0] = x;
        results[1] = y;
        return results;
    }

    public void setFirstLoader(boolean firstLoader) {
        this.firstLoader = firstLoader;
    }
}
