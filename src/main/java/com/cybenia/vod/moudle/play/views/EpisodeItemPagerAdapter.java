/*
 * Splits a flat episode list into pages of 30 items, each shown as a GridView backed by an
 * EpisodeItemAdapter. Pages are titled with the range of episode numbers they cover, computed from
 * startOrder and the list size rather than from each entry's own number. Click, selection and
 * focus events from every page grid are forwarded to a single OnEpisodeItemViewListener.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.widgets.BaseViewPager;

import java.util.List;

public class EpisodeItemPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener, View.OnFocusChangeListener {
    private List<EpisodeItemEntity> mList;
    private Context mContext;
    private boolean mIsDescOrder; // 是否是降序
    /**
     * In descending order the smallest episode number is on the last entry, so startOrder is read
     * from the end; it stays 0 for a null or empty list.
     */
    private int startOrder;

    private static final int DEFAULT_PAGE_SIZE = 30;

    private OnEpisodeItemViewListener mOnItemViewClickListener;

    public static class EpisodeItemEntity {
        public int playOrder;
        public String title;
        public String pic_url;
        public int video_order;
        public int fee;
        public long vid;
        public int downloadState = EpisodeItemView.DOWNLOAD_IDLE;
    }

    public interface OnEpisodeItemViewListener {

        public void onEpisodeItemClick(AdapterView<?> parent, View view,
                int position, long id);

        public void onNothingSelected(AdapterView<?> parent);

        public void onEpisodeItemSelected(AdapterView<?> parent, View view,
                int position, long id);
    }

    public void setOnItemViewClickListener(OnEpisodeItemViewListener l) {
        mOnItemViewClickListener = l;
    }

    public EpisodeItemPagerAdapter(Context context, List<EpisodeItemEntity> list, boolean isDescOrder) {
        mList = list;
        mContext = context;
        mIsDescOrder = isDescOrder;
        if (mList != null && mList.size() > 0) {
            if (isDescOrder) {
                startOrder = mList.get(mList.size() - 1).video_order;
            } else {
                startOrder = mList.get(0).video_order;
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The page count is the ceiling of size/30 with a minimum of 1: 0 items give 1 page, 30
        // give 1, 31 give 2; a null list gives 0.
        return mList == null ? 0 : Math.max(1, mList.size() % DEFAULT_PAGE_SIZE == 0 ? mList.size()
                / DEFAULT_PAGE_SIZE : mList.size() / DEFAULT_PAGE_SIZE + 1);
    }

    public int getListSize() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Returns a subList of mList for the page, or null when the list is empty or the page starts
     * past the end. With 65 items, page 1 covers 30 to 60 and page 2 covers 60 to 65.
     */
    private List<EpisodeItemEntity> getPageData(int page) {
        List<EpisodeItemEntity> pageList = null;
        if (mList != null && mList.size() > 0) {
            int size = mList.size();
            int start = -1, end = -1;
            if (size > page * DEFAULT_PAGE_SIZE) {
                start = page * DEFAULT_PAGE_SIZE;
            }
            if (start > -1 && size > start) {
                if (size - start >= DEFAULT_PAGE_SIZE) {
                    end = (page + 1) * DEFAULT_PAGE_SIZE;
                } else {
                    end = size;
                }
            }
            LogManager.d("EpisodeItem", "page = " + page + ", start = " + start + ", end = " + end);
            if (start > -1 && end > -1) {
                // EpisodeItemAdapter.addList copies these elements into its own list, so each page
                // grid holds its own copy.
                pageList = mList.subList(start, end);
            }
        }
        return pageList;
    }

    /**
     * Each page gets its own adapter, with this object as its listener; requestFocus and
     * setSelection(0) put the first episode under the selector when the page is created.
     */
    private View getPageView(int page) {
        GridView gridview = (GridView) LayoutInflater.from(mContext).inflate(
                R.layout.dialog_episode_page_item, null, false);
        EpisodeItemAdapter adapter = new EpisodeItemAdapter(mContext);
        adapter.addList(getPageData(page));
        gridview.setSelector(R.drawable.video_detail_button_selector);
        gridview.setFocusable(true);
        gridview.setFocusableInTouchMode(true);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(this);
        gridview.setOnItemSelectedListener(this);
        gridview.setOnFocusChangeListener(this);
        gridview.requestFocus();
        gridview.setSelection(0);
        return gridview;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogManager.d("EpisodeItem", "instantiateItem page = " + position);
        View v = getPageView(position);
        ((BaseViewPager) container).addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        if (collection instanceof BaseViewPager) {
            ((BaseViewPager) collection).removeView((View) view);
        } else if (collection instanceof ViewPager) {
            ((ViewPager) collection).removeView((View) view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    /**
     * Descending, with 65 items and startOrder 1: page 0 gives start 65 and end 36, "65-36"; page
     * 2 gives start 5 and end max(1,-24)=1, remainder 5 keeps start at 5, "5-1". Ascending, page 2
     * gives "61-65".
     */
    @Override
    public CharSequence getPageTitle(int position) {
        int per = DEFAULT_PAGE_SIZE;
        int total = getListSize();
        String title;
        if (mIsDescOrder) {
            int remainder = total % per;
            int start = total - position * per;
            int end = Math.max(1, start - per + 1);
            if (remainder > 0) {
                start = Math.max(remainder, start);
            }
            title = (startOrder + start - 1) + "-" + (startOrder + end - 1);
        } else {
            title = (position * per + startOrder) + "-"
                    + (startOrder - 1 + Math.min(total, (position + 1) * per));
        }
        LogManager.d("EpisodeItem", "title = " + title);
        return title;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onEpisodeItemClick(parent, view, position, id);
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LogManager.d("EpisodeItem", "onItemSelected = " + position);
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onEpisodeItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Both gaining and losing focus reset the selection to the first item. On gain, it reports
     * that item as selected and passes focus to its view. On loss, it reports nothing selected and
     * tells each visible ItemViewUnit child it lost focus, so their highlight clears.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof GridView) {
            LogManager.d("EpisodeItem", "onFocusChange");
            ((GridView) v).setSelection(0);
            if (hasFocus) {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onEpisodeItemSelected((GridView) v, v,
                            ((GridView) v).getSelectedItemPosition(),
                            ((GridView) v).getSelectedItemId());
                }
            } else {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onNothingSelected(null);
                }
            }
            if (!hasFocus) {
                int count = ((GridView) v).getChildCount();
                for (int index = 0; index < count; index++) {
                    View sv = ((GridView) v).getChildAt(index);
                    if (sv != null && sv instanceof ItemViewUnit) {
                        ((ItemViewUnit) sv).onFocusChange(sv, false);
                    }
                }
            } else {
                View sv = ((GridView) v).getSelectedView();
                if (sv != null && sv instanceof ItemViewUnit) {
                    ((ItemViewUnit) sv).requestFocus();
                }
            }
        }
    }

}
