/*
 * Backs a paged search-result grid with two sections: long videos first, then short videos, each
 * padded in layout positions to whole rows of columnNum. setItemCount must run first, because it
 * builds one placeholder per expected result. Each placeholder holds its section type, layout
 * position, section-relative start and page fields, and the first entry of each section also
 * carries the section title. addFirstPageDatas and addItemData1 later attach loaded results to
 * these placeholders and build a highlighted displayName. getLoaderStart uses currentPage to find
 * the first unfilled placeholder near the visible rows so the caller can load it. setItemSize must
 * run before getView, which reads the sizes and colours it sets.
 */
package com.cybenia.vod.moudle.search.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseSmoothListViewFragment;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.moudle.channel.entity.ChannelListItemView;
import com.cybenia.vod.moudle.search.PinyinUtils;
import com.cybenia.vod.moudle.search.customview.SearchItemGroupView;
import com.cybenia.vod.moudle.search.entity.SearchVideo;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描述：搜索结果adapter
 */
public class SearchResultFragmentAdapter<T extends SearchVideo> extends BaseAdapter
 {
    /**
     * Section types: setItemCount tags first-section entries LONG and second-section entries
     * SHORT, and getView lays the two types out differently.
     */
    public final static int VIDEO_TYPE_SHORT = 0;
    public final static int VIDEO_TYPE_LONG = 1;

    Context mContext;

    int itemWidth;
    int itemHeight;
    int columnNum = 6;

    int itemImageWidth;
    int itemImageHeight;
    int itemPadding;
    int itemImagePadding;

    int summaryTextSize;    //简介的size

    int summaryTextColor;

    int lineColor;
    int titleTextColor;
    int titleTextSize;

    /**
     * Layout position where the second section begins, which is the first section's count rounded
     * up to a multiple of columnNum. Example: 7 results in 6 columns give 12.
     */
    int secondFirstPosition;

    /**
     * Holds only real placeholders. Padding slots are not stored, so after the first section a
     * list index is smaller than the entry's position field.
     */
    List<BaseItemData<SearchVideo>> datas;    // 数据

    /**
     * Total slots in both sections, each rounded up to whole rows.
     */
    int count;    // 视频总个数

    /**
     * Used as a list index, not a page number: the fill methods set it just past the last filled
     * entry, and getLoaderStart moves it.
     */
    int currentPage = 1;
    /**
     * Shared by every getView call and reassigned at the start of each, so it refers only to the
     * row currently being bound.
     */
    ViewHolder holder;
    int pageRows = 4;

    int titlePosition = 0;
    int tipTextColor;

    public int getColumnNum() {
        return columnNum;
    }

    /**
     * setItemSize and setItemCount still have to be called before the adapter can show rows.
     */
    public SearchResultFragmentAdapter(Context context, int columnNum, int pageRow, int color) {
        this.columnNum = columnNum;
        pageRows = pageRow;
        mContext = context;
        tipTextColor = color;
    }

     /**
      * itemPadding scales with the image width at 28 per 220 pixels, and the outer size adds that
      * padding and the text margin on both sides. Example: image width 220 and image padding 10
      * give itemPadding 28 and itemWidth 220 + 56 + 20 = 296.
      */
     public void setItemSize(Resources res, DisplayMetrics dm) {

         itemImageHeight = res.getDimensionPixelOffset(R.dimen.item_view_height_ver_middle);
         itemImageWidth = res.getDimensionPixelOffset(R.dimen.item_view_width_ver_middle);
         itemImagePadding = res.getDimensionPixelOffset(R.dimen.fragment_search_itemview_buttomtextview_margin_vertical);

         itemPadding = (int) (28.0f * itemImageWidth / 220);

         itemHeight = itemImageHeight + itemPadding * 2 + itemImagePadding * 2;
         itemWidth = itemImageWidth + itemPadding * 2 + itemImagePadding * 2;

        summaryTextSize = res.getDimensionPixelOffset(R.dimen.general_middle_text_size);

        titleTextSize = res.getDimensionPixelOffset(com.sohu.util.R.dimen.general_small_text_size);

        titleTextColor = res.getColor(R.color.general_hint_text_color);
        summaryTextColor = res.getColor(R.color.general_hint_text_color);

        lineColor = res.getColor(R.color.general_division_line_color);
    }

    /**
     * Each loop runs over the section's count rounded up to whole rows, but the check on j stops
     * entries from being added past the real count, so padding slots only advance i. Example:
     * movieCount 7 and columnNum 6 give 12 slots, entries at positions 0 to 6, and a second
     * section starting at 12.
     */
    public void setItemCount(int movieCount, String first_title, int longCount, String second_title) {
        datas = new ArrayList<BaseItemData<SearchVideo>>();
        int rows = (movieCount % columnNum == 0) ? movieCount :
                (movieCount + (columnNum - movieCount % columnNum));

        for(int i = 0, j = 0;i < rows; i++) {
            if(j < movieCount) {
                BaseItemData<SearchVideo> fData = new BaseItemData<SearchVideo>();
                fData.type = VIDEO_TYPE_LONG;
                fData.position = i;
                fData.start = i;
                // The switch is on (start % columnNum) * pageRows. Example with 6 columns and 4
                // rows per page: start 0 gives 0, so pageStart is 24 and page is 1; start 30 also
                // gives 0, so page is 30 / 24 + 1 = 2. Start 3 gives 12, so pageStart is 18, while
                // start 1 gives 4 and falls to the default, which sets both fields to -1.
                switch (fData.start%columnNum*pageRows) {
                    case 0:
                        fData.pageStart = columnNum*pageRows;
                        fData.page = i/fData.pageStart+1;
                        break;
                    case 6:
                        fData.pageStart = 30;
                        fData.page = i/fData.pageStart+1;
                        break;
                    case 12:
                        fData.pageStart = 18;
                        fData.page = i/fData.pageStart+1;
                        break;
                    case 18:
                        fData.pageStart = 42;
                        fData.page = i/fData.pageStart+1;
                        break;
                    default:
                        fData.pageStart = -1;
                        fData.page = -1;
                        break;
                }
                fData.position = i;
                // Only the very first entry of the section carries the title, which getView uses
                // to record titlePosition.
                if(i == 0) {
                    fData.title = first_title;
                }
                datas.add(fData);
            }
            j++;
        }

        //second
        secondFirstPosition = rows;
        int longRows = (longCount % columnNum == 0) ? longCount :
                (longCount + (columnNum - longCount % columnNum));

        // Positions continue from the padded end of the first section, while start and page are
        // counted from 0 within this section.
        for(int i = rows, j = 0;i < rows+longRows; i++) {
            if(j < longCount) {
                BaseItemData<SearchVideo> sData = new BaseItemData<SearchVideo>();
                if(j == 0) {
                    sData.title = second_title;
                }
                //short video
                sData.type = VIDEO_TYPE_SHORT;
                sData.position = i;
                sData.start = j;
                switch (sData.start%columnNum*pageRows) {
                    case 0:
                        sData.pageStart = columnNum*pageRows;
                        sData.page = j/sData.pageStart+1;
                        break;
                    case 6:
                        sData.pageStart = 30;
                        sData.page = j/sData.pageStart+1;
                        break;
                    case 12:
                        sData.pageStart = 18;
                        sData.page = j/sData.pageStart+1;
                        break;
                    case 18:
                        sData.pageStart = 42;
                        sData.page = j/sData.pageStart+1;
                        break;
                    default:
                        sData.pageStart = -1;
                        sData.page = -1;
                        break;
                }
                datas.add(sData);
            }
            j++;
        }
        // count covers both sections including their padding, whereas getCount reports only the
        // stored entries.
        count = rows+longRows;
    }

    /**
     * Fills the placeholders of both sections with the first page of results. The first section
     * fills from index 0 and the second from its first entry. Both loops also stop at the list
     * size, so extra results are dropped. Each name gets a highlighted displayName.
     */
    public void addFirstPageDatas(List<T> vodData, List<T> albumData, String keywords) {
        int start = 0;
        int allCount = datas.size();
        if(vodData != null && vodData.size() > 0) {
            int count = vodData.size();
            LogManager.d(BaseSmoothListViewFragment.TAG, "addItemDatas start:" + start + " datas.length" + count);
            // Becomes the index just past the first section's filled entries; the second section's
            // fill below does not change it.
            currentPage = start + count;
            if (currentPage < 1) {
                currentPage = 24;
            }
            int i, j;
            // i and j move together and are equal here since start is 0. The allCount bound is
            // what ends the loop when results outnumber the stored entries.
            for (i = start, j = 0; i < start + count&&j<count && i < allCount; i++, j++) {
                BaseItemData<SearchVideo> dataItem = datas.get(i);
                if (dataItem != null) {
                    dataItem.data = vodData.get(j);
                    int[] tmp_pos = subPosNeedColor(dataItem.data.getName(), keywords);

                    SpannableString ss = new SpannableString(dataItem.data.getName());
                    // In this class the end is start plus key length, with no limit to the name's
                    // length; with no match the span covers 0 to 0.
                    ss.setSpan(new ForegroundColorSpan(tipTextColor), tmp_pos[0], tmp_pos[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dataItem.data.displayName = ss;
                }

            }
        }

        start = 0;
        // Skips first-section entries by their position field to reach the list index of the
        // second section's first entry. Example: 7 long results in 6 columns put that entry at
        // index 7, even though its position is 12.
        while (start < allCount && datas.get(start).position < secondFirstPosition) {
            start++;
        }
        if(albumData != null && albumData.size() > 0) {
            int count = albumData.size();
            LogManager.d(BaseSmoothListViewFragment.TAG, "addItemDatas start:" + start + " datas.length" + count);
            int i, j;
            for (i = start, j = 0; i < start + count && j <count && i < allCount; i++, j++) {
                BaseItemData<SearchVideo> dataItem = datas.get(i);
                if (dataItem != null) {
                    dataItem.data = albumData.get(j);
                    int[] tmp_pos = subPosNeedColor(dataItem.data.getName(), keywords);

                    SpannableString ss = new SpannableString(dataItem.data.getName());
                    ss.setSpan(new ForegroundColorSpan(tipTextColor), tmp_pos[0], tmp_pos[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dataItem.data.displayName = ss;
                }
            }
        }
    }

    /**
     * 添加数据
     *
     * @param start   开始的位置
     * @param album 数据
     */
    public void addItemData1(int start, List<SearchVideo> album, String key) {
        // Puts one loaded page into the placeholders starting at start. A page that would run past
        // the list is skipped completely, but currentPage still moves forward.
        LogManager.d("test5", "添加数据: start:" + start + " size" + (album != null ? album.size() : 0));
        if(album != null) {
            int size = album.size();
            // start is the entry's position in the layout; the list holds no padding, so the
            // entry's index in the list is found first.
            int first = 0;
            while (first < datas.size() && datas.get(first).position < start) {
                first++;
            }
            // Set whether or not the page is stored below, so the next getLoaderStart scan starts
            // past this page.
            currentPage = first + size;
            if (first + size <= datas.size()) {
                for (int i = first; i < first + size; i++) {
                    BaseItemData<SearchVideo> dataItem = datas.get(i);
                    // i - first maps the list index back to the page's own index.
                    dataItem.data = album.get(i - first);
                    int[] tmp_pos = subPosNeedColor(dataItem.data.getName(), key);

                    SpannableString ss = new SpannableString(dataItem.data.getName());
                    ss.setSpan(new ForegroundColorSpan(tipTextColor), tmp_pos[0], tmp_pos[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dataItem.data.displayName = ss;
                }
            }
        }
    }

    /**
     * Returns {start, end} of the first match of key in the name's pinyin initials, upper-cased
     * with the Chinese locale, or {0, 0} when there is no match. Example: initials "ABCD" and key
     * "BC" give {1, 3}.
     */
    private int[] subPosNeedColor(String name, String key) {
        int[] result = new int[2];
        String tmp1 = PinyinUtils.getPinYinHeadChar(name).toUpperCase(Locale.CHINA);
        if (tmp1.contains(key)) {
            result[0] = tmp1.indexOf(key);
            result[1] = result[0] + key.length();
        }
        return result;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 获取BaseItemData<SearchVideo>
     */
    public BaseItemData<SearchVideo> getDataItem(int position) {
        // Checks only the upper bound, like getItem.
        return datas != null && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public Object getItem(int i) {
        return (datas != null && i < datas.size()) ?  datas.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        //填充数据
        if (convertView == null) {
            // A new row builds the poster and marquee text views once and keeps them in a
            // ViewHolder tag, so recycled rows only rebind data.
            holder = new ViewHolder();
            SearchItemGroupView container = new SearchItemGroupView(mContext);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(0, 0, 0, 0);

            BubbleItemView.BubbleItemParams params = new BubbleItemView.BubbleItemParams();
            params.itemWidth = itemImageWidth;
            params.itemHeight = itemImageHeight;
            params.setScaleAni(false);
            params.setSelectable(true);
            // The poster view is neither clickable nor focusable itself, and only its image size
            // comes from setItemSize.
            params.setClickable(false);
            params.setFocusable(false);
            ChannelListItemView bubbleItemView = new ChannelListItemView(mContext, params);
            container.addView(bubbleItemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.bubbleItemView = bubbleItemView;

            TextView textView = new CustomMarqueeTextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setFadingEdgeLength(30);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setTextColor(summaryTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, summaryTextSize);
            container.addView(textView, itemImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adding the text view to the vertical container gives it LinearLayout params, which
            // this cast relies on. The left margin shifts the text by the full focus extra, and
            // the top margin lifts it by half of that extra.
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams)textView.getLayoutParams();
            lp3.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra);
            lp3.topMargin = -(int)(0.5*mContext.getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra));
            holder.summaryTextView = textView;

            container.setViews(textView, bubbleItemView);
            holder.root = container;
            view = container;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        BaseItemData<SearchVideo> item = datas.get(position);
        // Text is cleared first so a recycled row never shows the previous entry's name.
        holder.summaryTextView.setText("");
        // titlePosition records the last bound position that carries a section title.
        if(item != null && item.title != null) {
            titlePosition = position;
        } else if(position - titlePosition > 0) {
        }

        // INVISIBLE rather than GONE keeps an empty cell's space in the grid.
        if(item == null) {
            holder.bubbleItemView.setVisibility(View.INVISIBLE);
            holder.summaryTextView.setVisibility(View.INVISIBLE);
        } else {
            holder.bubbleItemView.setVisibility(View.VISIBLE);
            holder.summaryTextView.setVisibility(View.VISIBLE);
            switch (item.type) {
                // Short videos show no text and use the big horizontal picture, falling back to
                // the small one when the big URL is empty.
                case VIDEO_TYPE_SHORT:
                    holder.summaryTextView.setVisibility(View.GONE);
                    if (item.data != null) {
                        String url = item.data.getHor_big_pic();
                        if (TextUtils.isEmpty(url)) {
                            url = item.data.getHor_small_pic();
                        }
                        holder.bubbleItemView.setPosterBitmap(url);
                    } else {
                        // Until data arrives, the poster is given an empty URL.
                        holder.bubbleItemView.setPosterBitmap("");
                    }
                    break;

                case VIDEO_TYPE_LONG:
                    if(item.data != null) {
                        holder.summaryTextView.setVisibility(View.VISIBLE);
                        // displayName is the highlighted name set by the fill methods.
                        holder.summaryTextView.setText(item.data.displayName);

                        try{
                            Integer.parseInt(item.data.getCate_code());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // A fee value of 2 or an OTT fee of 1 forces corner type -1; any other
                        // entry uses its own corner type.
                        if(item.data.getFee() == 2 || item.data.getOttFee() == 1) {
                            holder.bubbleItemView.changeCornerType(-1);
                        } else {
                            holder.bubbleItemView.changeCornerType(item.data.getCorner_type());
                        }

                        String url = item.data.getPosterUrl();
                        holder.bubbleItemView.setPosterBitmap(url);
                    } else {
                        holder.bubbleItemView.setPosterBitmap("");
                    }
                    break;
                default:
                    break;
            }
        }

        return view;
    }

    private void setCornerDrawable(int catecode){
        switch (catecode){
            case 1:
                break;
        }
    }

    /**
     * Looks for the first unloaded entry from firstVisibleItem when currentPage falls short of one
     * page past it, a page being columnNum * pageRows entries. Example with a 24-entry page:
     * currentPage 24, firstVisibleItem 6 and 40 entries give a scan of indexes 6 to 39, and if
     * index 24 is empty it is returned and currentPage becomes 23. With no empty entry,
     * currentPage moves to the scan end and null is returned.
     */
    public BaseItemData<T> getLoaderStart(int firstVisibleItem) {
        BaseItemData<T> result = null;
        LogManager.d(BaseSmoothListViewFragment.TAG, "current page" + currentPage);
        int count = datas.size();
        if(currentPage < firstVisibleItem + columnNum*pageRows) {
            int count1 = currentPage + columnNum*pageRows;
            if(count1 > count) {
                count1 = count;
            }
            for(int i = firstVisibleItem; i < count1; i++) {
                // getItem returns null past the list end, and the data check skips entries that
                // are already filled.
                BaseItemData<T> data = (BaseItemData<T>)getItem(i);
                if(data != null && data.data == null) {
                    result = data;
                    currentPage = i-1;
                    break;
                }
            }

            if(result == null) {
                if(currentPage < count1) {
                    currentPage = count1;
                }
            }

        }
        return result;
    }

    /**
     * Afterwards the list is empty but not null, so setItemCount must rebuild placeholders before
     * any fill call can store data again.
     */
    public void clearData() {
        if(datas != null) {
            datas.clear();
        }
        count = 0;
        notifyDataSetChanged();
    }

    /**
     * Stored as each row view's tag; getView sets only root, summaryTextView and bubbleItemView.
     */
    static class ViewHolder {
        public int position;
        View root;
        public LinearLayout titleContainer;
        public View viewLine;
        TextView titleTextView;
        TextView summaryTextView;
        ChannelListItemView bubbleItemView;
    }
}
