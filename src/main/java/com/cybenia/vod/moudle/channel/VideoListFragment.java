/*
 * Abstract base for the channel video grids. It keeps the column and row counts, the year, cat,
 * area and sort filters, and the MediaChannel passed in the arguments. Both reLoader variants set
 * the filters and restart loading from a fresh first-page BaseItemData on loader ID 1. Subclasses
 * supply getFirstLoaderInfo, createLoader and onLoadSuccess, and must assign adapter. Failures are
 * handled here: a failed first page shows an error prompt, and a failed later page shows a toast.
 */
package com.cybenia.vod.moudle.channel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseSmoothListViewFragment;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.moudle.channel.adapter.VideoListAdapter;
import com.cybenia.vod.moudle.channel.entity.MediaChannel;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.sp.PrefHelper;
import com.calmelia.tv.widgets.SmoothGridView;

import java.util.List;
import java.util.Map;

/**
 * 通道列表基类
 */
public abstract class VideoListFragment<T extends BaseMediaItemInfo> extends BaseSmoothListViewFragment<T> {
    /**
     * Set by subclasses when a first page arrives; null until then, which makes getLoaderStart
     * return null.
     */
    VideoListAdapter<T> adapter;
    protected int columnNum = 6;
    protected int row = 4;

    /**
     * Works at any point in the lifecycle: a missing adapter or grid is skipped, and onCreateView
     * applies columnNum when it creates the grid.
     */
    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
        if (adapter != null)
            adapter.setColumnNum(columnNum);
        if (mSmoothGridView != null)
            mSmoothGridView.setNumColumns(columnNum);
    }

    int promptDrawableWidth = 100;
    List<WheelData> whellDatas;
    int promptTextSize = 20;
    MediaChannel currentChannel;

    static final public String SORT = "_sort";

    /**
     * Preference keys are built as CHANNEL_SORT + cate_code + one of these suffixes, giving one
     * stored filter set per channel.
     */
    public static final String CHANNEL_SORT = "channel_sort_";
    static final public String YEAR = "_year";
    static final public String CAT = "_cat";
    static final public String AREA = "_area";

    /**
     * The default sort is "1", the same default used when the sort preference is read back.
     */
    String sort = "1";
    String year = "";
    String cat = "";
    String area = "";
    public RelativeLayout root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every creation, so the first successful page load may take focus.
        firstLoader = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a "channel" argument, currentChannel stays null; the no-argument reLoader
            // then does nothing, and the other reLoader stores no preferences.
            currentChannel = (MediaChannel) bundle.getSerializable("channel");
            LogManager.d(TAG, "currentChannel:" + currentChannel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = (RelativeLayout) inflater.inflate(R.layout.fragment_video_channel_layout, container, false);
        mSmoothGridView = (SmoothGridView) root.findViewById(R.id.smooth_gridview);
        mSmoothGridView.setNumColumns(columnNum);
        super.findPromptViews(root, mSmoothGridView);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Restores the filters from the channel. The sort value is read under the CHANNEL_SORT +
     * cate_code + SORT key that the other reLoader writes, with a default of "1".
     */
    protected void reLoader() {
        final MediaChannel channel = currentChannel;
        if (channel != null) {
            year = channel.getYear();
            cat = channel.getCat();
            area = channel.getArea();
            sort = PrefHelper.getString(getActivity(), CHANNEL_SORT + channel.getCate_code() + SORT, "1");
            setContent(2);
            loaderInfos = getFirstLoaderInfo(1);
            loadData(1);
        }
    }

    /**
     * A null argument keeps the current value, so a caller can change one filter and leave the
     * other three as they are.
     */
    protected void reLoader(String year, String area, String cat, String sort) {
        if (sort != null) this.sort = sort;
        if (cat != null) this.cat = cat;
        if (area != null) this.area = area;
        if (year != null) this.year = year;

        if (adapter != null) {
            // Old items are cleared before the reload so they are not shown while the new first
            // page loads.
            adapter.clearData();
        }
        if (currentChannel != null) {
            // All four filters are saved, not just the one that changed, so the stored set always
            // matches what was requested.
            PrefHelper.putString(getActivity(), CHANNEL_SORT + currentChannel.getCate_code() + SORT, this.sort);
            PrefHelper.putString(getActivity(), CHANNEL_SORT + currentChannel.getCate_code() + YEAR, this.year);
            PrefHelper.putString(getActivity(), CHANNEL_SORT + currentChannel.getCate_code() + AREA, this.area);
            PrefHelper.putString(getActivity(), CHANNEL_SORT + currentChannel.getCate_code() + CAT, this.cat);
        }

        setContent(2);
        loaderInfos = getFirstLoaderInfo(1);
        loadData(1);
        // After the reload starts, a ChannelListActivity host is told to reset its title; any
        // other host is left alone.
        Activity activity = getActivity();
        if (activity != null && activity instanceof ChannelListActivity) {
            ChannelListActivity channelActivity = (ChannelListActivity) activity;
            channelActivity.resetTitle();
        }
    }


    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        // Clears the in-flight flag so a later scroll or reload can start another request.
        loader = false;
        switch (loaderID) {
            case 1:
            case 2:
                showNetErrorPrompt();
                // Clearing firstLoader means a later successful first page will not request focus
                // or reset the selection.
                firstLoader = false;
                break;
            case 3:
                showToast(R.string.base_load_err);
                // A failed more-pages load drops any position that was waiting for it.
                waitLoaderPosition = -1;
                break;
            default:
                break;
        }
    }

    public List<WheelData> getSortData() {
        return whellDatas;
    }

    @Override
    protected BaseItemData<T> getLoaderStart(int firstVisibleItem) {
        if (adapter != null) {
            return adapter.getLoaderStart(firstVisibleItem);
        }
        return null;
    }


}
