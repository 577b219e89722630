/*
 * Provides one shared menu dialog that lists search categories and reloads the results with the
 * category that is picked. The list comes in as the data of a single WheelData passed to setData.
 * A click marks the entry as focused and calls reLoader with it on the SearchResultFragmentNew
 * registered under the tag baseSearchresultFragment.
 */
package com.cybenia.vod.moudle.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cybenia.vod.base.BaseMenuDialogFragment;
import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.moudle.play.views.OptionContainer;
import com.cybenia.vod.moudle.search.entity.SearchVideoData;

import java.util.ArrayList;
import java.util.List;

public class SearchResultMenuFragment extends BaseMenuDialogFragment {
    /**
     * Created lazily by getInstance and kept until release sets it back to null, so the next
     * getInstance builds a new dialog.
     */
    private static SearchResultMenuFragment instance = null;
    private List<WheelData> wheelDatas;
    private int currentPostion = 0;

    public static SearchResultMenuFragment getInstance() {
        if (instance == null) {
            instance = new SearchResultMenuFragment();
        }
        return instance;
    }

    public SearchResultMenuFragment() {

    }

    public static void release() {
        instance = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The click listener is installed before the base class creates the view.
        setOnOptionListClickListener(itemListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setData(WheelData wheelData) {
        // The list is built only on the first call; later calls pass that same list again and
        // ignore their argument.
        if (wheelDatas == null) {
            wheelDatas = new ArrayList<WheelData>(1);
            wheelDatas.add(wheelData);
        }
        super.setDatas(wheelDatas);
    }

    OptionContainer.OnOptionListClickListener itemListener = new OptionContainer.OnOptionListClickListener() {
        @Override
        public void onOptionItemClick(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onItemClickData(WheelData wheelData, int position) {
            if (null != wheelData && null != wheelData.data) {
                // data must be the category list, and the clicked position indexes it directly.
                List<SearchVideoData.SortData> currentDatas = (List<SearchVideoData.SortData>) wheelData.data;
                wheelData.setFocusIndex(position);
                currentPostion = position;
                // A fragment with this tag must be attached, or the next line throws
                // NullPointerException.
                SearchResultFragmentNew fragment = (SearchResultFragmentNew) getFragmentManager().findFragmentByTag("baseSearchresultFragment");
                fragment.reLoader(currentDatas.get(position));
            }
        }

        @Override
        public void onOptionClick(View v) {

        }
    };
}
