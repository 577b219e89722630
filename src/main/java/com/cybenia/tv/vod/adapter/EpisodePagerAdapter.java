/*
 * Splits an episode list into pages of 10 for the custom ViewPager, each page a GridView backed by
 * its own EpisodeItemAdapter built when the pager instantiates it. getPageData slices the list and
 * leaves the slice's first index in the start field, which getPageView then reads to number the
 * buttons, so the slice must be taken before start is used. Grid click, selection and focus events
 * go to the OnEpisodeItemViewListener, while button-level events go to the key listener handed to
 * every page's item adapter. Page titles show episode ranges, counting down from the size given to
 * setData when mIsDescOrder is set.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.model.EpisodeVideos;

import java.util.List;

public class EpisodePagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener, View.OnFocusChangeListener {

    public interface OnEpisodeItemViewListener {
        void onEpisodeItemClick(AdapterView<?> parent, View view, int position, long id);

        void onEpisodeItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterView<?> parent);
    }

    private Context mContext;
    /**
     * Always 1, so ascending titles count episodes from one.
     */
    private int startOrder;
    private List<EpisodeVideos.Video> mList;
    /**
     * Grid position focused on the current page; other pages get -1.
     */
    private int position;
    private OnEpisodeItemViewListener mOnItemViewClickListener;
    private EpisodeItemAdapter.OnEpisodeItemViewKeyListener mOnEpisodeItemViewKeyListener;
    /**
     * Total used for descending numbering and titles; it comes from setData and may differ from
     * mList.size().
     */
    private int size;
    /**
     * Written by getPageData: the first list index of the last page requested, or -1 when that
     * page was past the end.
     */
    private int start;
    private static final int DEFAULT_PAGE_SIZE = 10;
    private boolean mIsDescOrder;

    public EpisodePagerAdapter(Context context, boolean isDescOrder) {
        mContext = context;
        startOrder = 1;
        mIsDescOrder = isDescOrder;
    }

    public void setData(List<EpisodeVideos.Video> list, int size) {
        mList = list;
        this.size = size;
    }

    public void setmOnEpisodeItemViewKeyListener(EpisodeItemAdapter.OnEpisodeItemViewKeyListener listener){
        mOnEpisodeItemViewKeyListener = listener;
    }

    /**
     * 设置分页中默认获得焦点的剧集位置
     * @param position position
     */
    public void initPosion(int position){
        this.position = position;
    }

    public void setOnItemViewClickListener(OnEpisodeItemViewListener listener) {
        mOnItemViewClickListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages instead of
        // keeping old views.
        return POSITION_NONE;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof GridView) {
            Logger.d("EpisodeItem","onFocusChange");
            ((GridView)v).setSelection(0);
            if (hasFocus) {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onEpisodeItemSelected((GridView) v, v,
                            ((GridView) v).getSelectedItemPosition(),
                            ((GridView) v).getSelectedItemId());
                }
            } else {
                if (mOnItemViewClickListener != null) {
                    // Loss of focus is reported with a null parent.
                    mOnItemViewClickListener.onNothingSelected(null);
                }
            }

            if (!hasFocus) {
                for (int index = 0, count = ((GridView) v).getChildCount();
                     index < count; index++) {
                    View sv = ((GridView) v).getChildAt(index);
                    if (sv != null && sv instanceof TextView) {
                    }
                }
            } else {
                // On gain, focus moves to the selected child only if that child is a TextView.
                View sv = ((GridView) v).getSelectedView();
                if (sv != null && sv instanceof TextView) {
                    sv.requestFocus();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onEpisodeItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onEpisodeItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public int getCount() {
        // Ceiling of size / 10 with a floor of 1, so an empty non-null list still has one page; 25
        // items give 3 pages and 30 also give 3.
        return mList == null ? 0 : Math.max(1, mList.size() % DEFAULT_PAGE_SIZE == 0 ? mList.size() / DEFAULT_PAGE_SIZE : mList.size() / DEFAULT_PAGE_SIZE + 1);
    }

    public int getListSize(){
        return mList == null ? 0 : mList.size();
    }

    private List<EpisodeVideos.Video> getPageData(int page) {
        if (mList == null || mList.size() <= 0) {
            return null;
        }
        int size = mList.size();
        // With 25 items, page 2 gives start 20 and, with only 5 left, end 25, so subList(20, 25);
        // page 3 gives start -1 and null. A null or empty list returns before start is touched.
        start = size > page * 10 ? page * 10 : -1;

        int end = -1;
        if (start > -1 && size > start) {
            end = size - start >= DEFAULT_PAGE_SIZE ? (page + 1) * 10 : size;
        }
        Logger.d("EpisodeItem", "page = " + page + ", start = " + start + ", end = " + end);
        // subList is a view onto mList; addList copies it into the item adapter's own list.
        return start > -1 && end > -1 ? mList.subList(start, end) : null;
    }

    private View getPageView(int page, boolean isCurrent) {
        GridView gridview = (GridView) LayoutInflater.from(mContext).inflate(R.layout.dialog_episode_page_item, null, false);
        EpisodeItemAdapter adapter = new EpisodeItemAdapter(mContext, mIsDescOrder);
        if (mIsDescOrder) {
            // Java evaluates getPageData first, so size - start already uses this page's start:
            // size 25, page 1 gives start 10 and numbering from 15 down.
            adapter.addList(getPageData(page), size - start);
        } else {
            adapter.addList(getPageData(page), start);
        }
        adapter.setEpisodeOnKeyDownListener(mOnEpisodeItemViewKeyListener);
        gridview.setFocusable(true);
        gridview.setFocusableInTouchMode(true);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(this);
        gridview.setOnItemSelectedListener(this);
        gridview.setOnFocusChangeListener(this);
        // Only the pager's current page takes the focus; an offscreen neighbour gets no focus
        // index (-1), so none of its buttons requests focus or fires the focus callback.
        if (isCurrent) {
            gridview.requestFocus();
        }
        adapter.initPosition(isCurrent ? position : -1);
        // FOCUS_AFTER_DESCENDANTS lets the grid itself hold focus only when none of its buttons
        // takes it.
        gridview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        return gridview;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, which instantiateItem returns.
        return view == (View) object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int per = 10;
        String title;
        if (mIsDescOrder) {
            int total = size;
            int remainder = total % per;
            // Size 25, descending: page 0 is 25-16; page 2 gives start 5 and end max(1, -4) = 1,
            // and remainder 5 keeps start at 5, so 5-1.
            int start = total - per * (position);
            int end = Math.max(1, start - per + 1);

            if (remainder > 0) {
                start = Math.max(remainder, start);
            }
            title = start + "-" + end;
        } else {
            // Ascending uses mList.size(): 25 items, page 2 gives 21-25.
            int total = mList.size();
            int start = per * (position) + startOrder;
            int end = startOrder - 1 + Math.min(total, per * (position + 1));
            title = start + "-" + end;
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.d("EpisodeItem","instantiateItem page = " + position);
        // A page counts as current when its index equals the container's current item, which
        // decides whether its grid takes focus.
        View view = getPageView(position, position == ((ViewPager) container).getCurrentItem());
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

}
