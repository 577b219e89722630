/*
 * Builds a screen-wide strip holding one wheel of sort options, with a search icon beside it. The
 * constructor stores the option list and the current sort before building, because the wheel's
 * starting position is the first option whose name matches that sort. A wheel click stores the
 * chosen option, moves the adapter's highlight to it and passes it to the listener. The search
 * icon asks the listener to go back to search. The listener is read at click time, so it can be
 * set after construction.
 */
package com.cybenia.vod.moudle.search.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.search.adapter.SearchSortWheelAdapter;
import com.cybenia.vod.moudle.search.entity.SearchVideoData;
import com.calmelia.tv.util.sys.SystemUtils;
import com.calmelia.tv.widgets.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryItemViewGroup extends LinearLayout implements
        WheelView.OnWheelClickedListener {
    private LayoutInflater inflator;
    private View searchIcon;
    private OnItemClickListener mOnItemViewClickListener;
    private ArrayList<WheelView> wheelViewGroups = new ArrayList<WheelView>();
    /**
     * The currently chosen option; a wheel click replaces it with the clicked entry.
     */
    private SearchVideoData.SortData categoryParams;
    private List<SearchVideoData.SortData> listOfCategorys;
    private Context mContext;

    public SearchCategoryItemViewGroup(Context context,
                                       List<SearchVideoData.SortData> listOfCategory, SearchVideoData.SortData param) {
        super(context);
        mContext = context;
        inflator = LayoutInflater.from(mContext);
        listOfCategorys = listOfCategory;
        categoryParams = param;
        init();
    }

    /**
     * Only replaces the stored value; the wheel's position and highlight stay where they are.
     */
    public void setCurrentSortData(SearchVideoData.SortData sortData) {
        categoryParams = sortData;
    }

    private void init() {
        int screenWidth = (Integer) SystemUtils.getWidth_Height(mContext).get("w");
        int screenHeight = (Integer) SystemUtils.getWidth_Height(mContext).get("h");
        LayoutParams ll = new LayoutParams(screenWidth, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(ll);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.setGravity(Gravity.CENTER_VERTICAL);

        // With a null or empty list or a null current sort, the view stays an empty screen-wide
        // row with no icon or wheel, and searchIcon stays null.
        if (listOfCategorys == null || listOfCategorys.size() == 0 || categoryParams == null) {
            return;
        }

        // Inflated with no parent, so the container's size must be set explicitly below.
        LinearLayout container = (LinearLayout) inflator.inflate(R.layout.dialog_filter_main_layout,
                null);
        
        LayoutParams ll1 = new LayoutParams(screenWidth, LayoutParams.MATCH_PARENT);
        
        
        container.setLayoutParams(ll1);
        searchIcon = container.findViewById(R.id.search_icon);
        searchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.backToSearch();
                }
            }
        });
        // Emptied so the list only holds the wheel built in this pass.
        wheelViewGroups.clear();

        LinearLayout linearBlock = new LinearLayout(mContext);
        linearBlock.setGravity(Gravity.CENTER_VERTICAL);
        {
            WheelView wheelView = new WheelView(mContext);
            wheelView.setClickingListener(this);
            wheelViewGroups.add(wheelView);


            LayoutParams fl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            fl.leftMargin = 50;
            fl.rightMargin = 50;

            wheelView.setLayoutParams(fl);
            wheelView.setFocusable(true);

            // The adapter takes an array, so the list is copied in its current order and wheel
            // indexes match list indexes.
            SearchVideoData.SortData[] stringGroup = new SearchVideoData.SortData[listOfCategorys.size()];
            listOfCategorys.toArray(stringGroup);
            SearchSortWheelAdapter ampmAdapter = new SearchSortWheelAdapter(mContext, stringGroup);
            ampmAdapter.setItemResource(R.layout.dialog_wheel_text_item);
            ampmAdapter.setItemTextResource(R.id.text);
            wheelView.setViewAdapter(ampmAdapter);

            // Falls back to the first option when no name matches; for options named A, B, C and a
            // current name of B, the loop stops at index 1.
            int lastSelectedPos = 0;
            int count = listOfCategorys.size();
            for (int i = 0; i < count; i++) {
                if (listOfCategorys.get(i).getName().equals(categoryParams.name)) {
                    lastSelectedPos = i;
                    break;
                }
            }

            // The wheel position and the adapter's highlight get the same index so the selected
            // row is drawn as highlighted.
            wheelView.setCurrentItem(lastSelectedPos);
            ampmAdapter.setSelectedIndex(lastSelectedPos);
            wheelView.requestFocus();

            linearBlock.addView(wheelView);
        }
        container.addView(linearBlock);
        this.addView(container);
    }

    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        // Reads the wheel's own current item rather than the itemIndex argument, then maps it back
        // to the list entry at that index.
        int selection = wheel.getCurrentItem();
        this.categoryParams = listOfCategorys.get(selection);

        // The cast is guarded so a wheel given some other adapter still reports the click without
        // a highlight refresh.
        if (wheel.getViewAdapter() != null && wheel.getViewAdapter() instanceof SearchSortWheelAdapter) {
            ((SearchSortWheelAdapter) wheel.getViewAdapter()).setSelectedIndex(wheel.getCurrentItem());
            ((SearchSortWheelAdapter) wheel.getViewAdapter()).notifyDataChangedEvent();

        }
        sendIntent(categoryParams);
    }

    public void setOnItemViewClickListener(OnItemClickListener listener) {
        this.mOnItemViewClickListener = listener;
    }

    /**
     * Does nothing when no listener is set or the option is null.
     */
    public void sendIntent(SearchVideoData.SortData categoryParams) {
        if (mOnItemViewClickListener != null && categoryParams != null) {
            mOnItemViewClickListener.sendIntentByCategoryParams(categoryParams);
        }
    }

    /**
     * backToSearch comes from the search icon; sendIntentByCategoryParams receives each clicked
     * option.
     */
    public interface OnItemClickListener {
        void backToSearch();

        void sendIntentByCategoryParams(SearchVideoData.SortData categoryParams);
    }
}
