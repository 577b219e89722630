/*
 * Feeds a list of hint videos to an AdapterView as poster tiles, each a vertical group with a
 * SearchView poster above a one-line white title. setDatas copies the results into the adapter's
 * own list and setKeyword stores the text to match, and getView reads both for every row, so both
 * should be set before the list is drawn. For each title, subPosNeedColor finds the keyword among
 * the upper-cased pinyin initials of the title, and getView colours that range yellow.
 * createItemView builds a tile only when no recycled view is passed in.
 */
package com.cybenia.vod.moudle.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.moudle.search.PinyinUtils;
import com.cybenia.vod.moudle.search.customview.SearchItemGroupView;
import com.cybenia.vod.moudle.search.customview.SearchItemView;
import com.cybenia.vod.moudle.search.customview.SearchView;
import com.cybenia.vod.moudle.search.entity.SearchHintVideoData;

import java.util.ArrayList;
import java.util.List;

public class HotVideoAdapter extends BaseAdapter {
    /**
     * Never null after construction, because setDatas refills this same list instead of replacing
     * it.
     */
    public List<SearchHintVideoData.SearchHintVideo> datas;
    public Context mContext;
    public String keyword;

    public HotVideoAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
    }

    /**
     * Clearing and then copying means the adapter never holds the caller's list, so later changes
     * to that list are not seen. No data-set change is announced here.
     */
    public void setDatas(List<SearchHintVideoData.SearchHintVideo> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only the upper bound is checked, and a position past the end gives null.
        return datas != null && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        SearchItemGroupView view;
        if (convertView == null) {
            // Both extras are read from resources only on the new-view path, so a recycled view
            // keeps the layout it was built with.
            int extra = mContext.getResources().getDimensionPixelSize(R.dimen.search_hot_video_extra);
            int vertical_extra = mContext.getResources().getDimensionPixelSize(R.dimen.search_hot_video_vertical_extra);
            view = createItemView(extra, vertical_extra, position);
        } else {
            // The cast holds because createItemView is the only place this adapter builds views.
            view = (SearchItemGroupView) convertView;
        }
        SearchHintVideoData.SearchHintVideo video = datas.get(position);
        String name = video.album_title;
        // The range comes from the initials string, so it is checked against the title's own
        // length below before it is used.
        int[] tmp_pos = subPosNeedColor(name, keyword);

        SpannableString ss = new SpannableString(video.album_title);
        int length = ss.length();
        // The span is only set when start lies inside the title, end does not pass its length and
        // start is not after end. Otherwise the title is shown with no colour.
        if(tmp_pos[0] < length && tmp_pos[1] <= length && tmp_pos[0] <= tmp_pos[1]) {
            ss.setSpan(new ForegroundColorSpan(Color.YELLOW), tmp_pos[0], tmp_pos[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setBottomViewText(ss);

        view.setPosterBitmap(video.getPic());

        return view;
    }

    /**
     * Returns {start, end} of the first match of key in the upper-cased pinyin initials of name,
     * with end limited to name's length; with no match both stay 0. Example: initials "ABCD" and
     * key "BC" give {1, 3}, and if name has only 2 characters the end is cut to 2. The key itself
     * is not upper-cased, so only an upper-case key can match.
     */
    public int[] subPosNeedColor(String name, String key) {
        int[] result = new int[2];
        String tmp1 = PinyinUtils.getPinYinHeadChar(name).toUpperCase();
        if (tmp1.contains(key)) {
            result[0] = tmp1.indexOf(key);

            int nameLength =name.length();
            if (result[0] + key.length() > nameLength) {
                result[1] = nameLength;
            } else {
                result[1] = result[0] + key.length();
            }
        }
        return result;
    }

    /**
     * Builds one tile whose width follows the resource height at a 220:300 ratio. Example: height
     * 300 gives width 220, side padding 33 and a text size of 27 px from the integer division 220
     * / 8.
     */
    private SearchItemGroupView createItemView(int extra, int vertical_extra, int position) {
        int itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.search_hot_video_height);
        int itemWidth = (int) (itemHeight * 220 / 300.0);

        int padding = (int)(itemWidth*0.15f);
        SearchItemGroupView container = new SearchItemGroupView(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(padding, 0, padding, 0);

        BubbleItemView.BubbleItemParams params = new BubbleItemView.BubbleItemParams();
        params.itemWidth = itemWidth;
        params.itemHeight = itemHeight;
        params.setScaleAni(false);
        params.setSelectable(true);
        params.setFocusable(true);
        SearchView searchView = new SearchView(mContext, params);
        container.addView(searchView, itemWidth, itemHeight);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemWidth / 8);
        container.addView(textView, itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Called after both children are added, handing the group its text view and poster view.
        container.setViews(textView, searchView);

        SearchItemView searchItemView = searchView.getSearchItemView();
        // The inner item view is sized to match the tile's poster area.
        searchItemView.setItemSize(itemWidth, itemHeight);

        return container;
    }
}
