/*
 * Menu dialog whose wheel clicks re-filter the channel grid shown in R.id.container. A click
 * records the focused position and picks that position's search key from the VideoCategoryData.
 * The key is then passed to VideoListFragment.reLoader in the slot that matches the category
 * alias. The other reLoader arguments are null, so the other filters keep their values.
 */
package com.cybenia.vod.moudle.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseMenuDialogFragment;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.moudle.channel.entity.VideoCategoryData;
import com.cybenia.vod.moudle.play.views.OptionContainer;
import com.calmelia.tv.util.log.LogManager;

/**
 * A process-wide singleton obtained through getInstance(); the public no-arg constructor exists so
 * the framework can recreate the fragment. Call remove() to drop the listener and the
 * instance so a new one is created next time.
 */
public class MenuDialogFragment extends BaseMenuDialogFragment {


    private static MenuDialogFragment instance;
    public static String TAG = "MenuDialogFragment";


    /**
     * Synchronized together with remove(), so concurrent callers cannot create two instances.
     */
    public static synchronized MenuDialogFragment getInstance() {
        if (instance == null)
            instance = new MenuDialogFragment();
        return instance;
    }

    public MenuDialogFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The listener is set before the base class builds the view, so the option list created
        // there already has it.
        setOnOptionListClickListener(itemListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public static synchronized void remove() {
        if (instance != null)
            instance.setOnOptionListClickListener(null);
        instance = null;
    }

    /**
     * Only onItemClickData acts; the other two callbacks log or do nothing.
     */
    OptionContainer.OnOptionListClickListener itemListener = new OptionContainer.OnOptionListClickListener() {

        @Override
        public void onOptionClick(View v) {
        }

        @Override
        public void onOptionItemClick(AdapterView<?> parent, View view,
                                      int position, long id) {
            LogManager.d(TAG, "position:" + position + " id:" + id);
        }

        @Override
        public void onItemClickData(WheelData data, int position) {
            LogManager.d(TAG, "position:" + position + " WheelData:" + data.data);
            // The clicked position is stored as the wheel's focus index so the same option is
            // highlighted when the menu opens again.
            data.setFocusIndex(position);
            // Looked up on every click because the grid fragment in the container can change; a
            // null result skips the reload.
            VideoListFragment<BaseMediaItemInfo> fragment = (VideoListFragment<BaseMediaItemInfo>) getFragmentManager().findFragmentById(R.id.container);
            if (data.data != null && data.data instanceof VideoCategoryData) {
                VideoCategoryData dataCategory = (VideoCategoryData) data.data;
                String temp = null;
                // A position beyond the searchKeys list leaves temp null, and nothing is reloaded.
                if (dataCategory.searchKeys != null && position < dataCategory.searchKeys.size()) {
                    temp = dataCategory.searchKeys.get(position);
                }
                if (temp != null) {
                    // reLoader takes (year, area, cat, sort): "cat" fills the third slot, "o" the
                    // fourth, "year" the first and "area" the second. Any other alias is ignored.
                    if ("cat".equals(dataCategory.cateAlias)) {
                        if (fragment != null)
                            fragment.reLoader(null, null, temp, null);
                    } else if ("o".equals(dataCategory.cateAlias)) {
                        if (fragment != null)
                            fragment.reLoader(null, null, null, temp);
                    } else if ("year".equals(dataCategory.cateAlias)) {
                        if (fragment != null)
                            fragment.reLoader(temp, null, null, null);
                    } else if ("area".equals(dataCategory.cateAlias)) {
                        if (fragment != null)
                            fragment.reLoader(null, temp, null, null);
                    }
                }
            }

        }
    };

}
