/*
 * Builds the rows of a search suggestion list for a RecyclerView. The list is split into a leading
 * run of album items, shown together in one picture row, and the remaining keywords, shown two per
 * row under a heading row. calcuAlbumCount decides that split and is recomputed by getItemCount,
 * getItemViewType and each bind, so positions stay consistent with the current list. Keyword cells
 * handle their own click, focus and key events: a click opens a search and logs the item, focus
 * moves a shared FocusBorderView, and the left key hands focus back to SearchInputActivity.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.SearchInputActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.SearchUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HotSearchLayout;
import com.cybenia.tv.vod.view.SearchInputRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types: a heading, the single picture row of albums, and a row of keyword cells;
     * getItemViewType maps positions to these.
     */
    public static final int VIEW_TYPE_SUGGEST_SEARCH_TEXT_TITLE = 0;
    public static final int VIEW_TYPE_SUGGEST_SEARCH_WITH_PIC = 1;
    public static final int VIEW_TYPE_SUGGEST_SEARCH_NO_PIC = 2;
    /**
     * Shared border that follows the focused keyword cell; it is handed to each picture row at
     * creation, and the keyword cells' focus effects are skipped while it is null.
     */
    protected FocusBorderView focusBorderView;
    private List<HotSearchNew.DataBean> searchSuggestList;

    /**
     * Page label passed to picture rows and click logs; a picture row holder reads it when
     * constructed, so setPageName affects only rows created afterwards.
     */
    private String mPageName = "6_search";

    public SearchSuggestAdapter(List<HotSearchNew.DataBean> searchSuggestList) {
        this.searchSuggestList = searchSuggestList;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    /**
     * Hook for clicks on a keyword cell; by default it opens the search result screen for the
     * cell's text, and subclasses may override it.
     */
    protected void onClickSearchSuggestNoPicViewHolder(Context context, String searchStr) {
        ActivityLauncher.startSearchResultActivity(context, searchStr);
    }

    /**
     * No null check here; it is only reached from onFocusChange after focusBorderView was found
     * non-null.
     */
    public void setCustomFocusBordonFocusChange(View v) {
        focusBorderView.setFocusView(v);
    }

    /**
     * Only swaps the list reference; nothing here notifies the RecyclerView, so rows change only
     * after the caller triggers a notify.
     */
    public void setData(List<HotSearchNew.DataBean> searchSuggestList) {
        this.searchSuggestList = searchSuggestList;
    }

    /**
     * Layout factories are protected so a subclass can supply other views; the keyword row must
     * still be a LinearLayout whose children hold dotIV and titleTV, since
     * SearchSuggestNoPicViewHolder casts them.
     */
    protected View creatSearchNoInputAdapterTitleLayout(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.search_no_input_adapter_title_layout, parent, false);
    }

    protected View creatHotSearchLayout(Context context) {
        return new HotSearchLayout(context);
    }

    protected View creatSearchHistoryLayout(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_layout, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_SUGGEST_SEARCH_TEXT_TITLE) {
            View v = creatSearchNoInputAdapterTitleLayout(parent);
            viewHolder = new TitleViewHolder(v);
        } else if (viewType == VIEW_TYPE_SUGGEST_SEARCH_WITH_PIC) {
            View v = creatHotSearchLayout(parent.getContext());
            // The picture row fills the width and takes its height from the y410 dimension; the
            // border is passed in now, so a border set later does not reach rows already created.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (parent.getContext().getResources().getDimension(R.dimen.y410)));
            v.setLayoutParams(layoutParams);
            ((HotSearchLayout) v).setFocusBorderView(focusBorderView);
            viewHolder = new SearchSuggestWithPicViewHolder(v);
        } else if (viewType == VIEW_TYPE_SUGGEST_SEARCH_NO_PIC) {
            View v = creatSearchHistoryLayout(parent);
            viewHolder = new SearchSuggestNoPicViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder's own type, so each cast matches the holder built in
        // onCreateViewHolder for that type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_SUGGEST_SEARCH_TEXT_TITLE: {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.bind(position);
                break;
            }
            case VIEW_TYPE_SUGGEST_SEARCH_WITH_PIC: {
                SearchSuggestWithPicViewHolder searchSuggestWithPicViewHolder = (SearchSuggestWithPicViewHolder) holder;
                searchSuggestWithPicViewHolder.bind();
                break;
            }
            case VIEW_TYPE_SUGGEST_SEARCH_NO_PIC: {
                SearchSuggestNoPicViewHolder searchSuggestNoPicViewHolder = (SearchSuggestNoPicViewHolder) holder;
                searchSuggestNoPicViewHolder.bind(position);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (searchSuggestList != null && searchSuggestList.size() != 0) {
            // The leading albums share one picture row; the rest are keywords, rounded up to rows
            // of two.
            int albumCount = calcuAlbumCount();
            // keywords are shown two per row
            int noAlbumCount = (searchSuggestList.size() - albumCount) / 2 + (searchSuggestList.size() - albumCount) % 2;
            // With albums: heading, picture row, second heading, then keyword rows. For 7 items
            // with 2 albums, 5 keywords need 3 rows, so 3 + 3 = 6. With no keywords only the
            // heading and picture row remain.
            if (albumCount > 0) {
                count = noAlbumCount > 0 ? 3 + noAlbumCount : 2;
            } else {
                // Without albums: one heading plus the keyword rows, e.g. 5 keywords give 1 + 3 =
                // 4.
                count = noAlbumCount == 0 ? noAlbumCount : (1 + noAlbumCount);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Mirrors getItemCount: position 0 is a heading; with albums, 1 is the picture row and 2 a
        // second heading above the keywords.
        if (position == 0) {
            viewType = VIEW_TYPE_SUGGEST_SEARCH_TEXT_TITLE;
        } else {
            int albumCount = calcuAlbumCount();
            if (albumCount == 0) {
                viewType = VIEW_TYPE_SUGGEST_SEARCH_NO_PIC;
            } else {
                if (position == 1) {
                    viewType = VIEW_TYPE_SUGGEST_SEARCH_WITH_PIC;
                } else if (position == 2) {
                    viewType = VIEW_TYPE_SUGGEST_SEARCH_TEXT_TITLE;
                } else {
                    viewType = VIEW_TYPE_SUGGEST_SEARCH_NO_PIC;
                }
            }
        }
        return viewType;
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTV;

        TitleViewHolder(View view) {
            super(view);
            titleTV = (TextView) view;
        }

        public void bind(int position) {
            // The top heading reads differently when the list opens with albums; the heading at
            // position 2 uses the same text as the top heading of a list without albums.
            if (position == 0) {
                if (calcuAlbumCount() == 0) {
                    titleTV.setText("猜你想搜");
                } else {
                    titleTV.setText("结果推荐");
                }
            } else {
                titleTV.setText("猜你想搜");
            }
        }
    }

    class SearchSuggestWithPicViewHolder extends RecyclerView.ViewHolder {
        public HotSearchLayout hotSearchLayout;

        SearchSuggestWithPicViewHolder(View view) {
            super(view);
            hotSearchLayout = (HotSearchLayout) view;
            // Type 1 and the page name are set once per holder here, not on each bind.
            hotSearchLayout.setType(1);
            hotSearchLayout.setPageName(mPageName);
        }

        public void bind() {
            // The picture row receives the whole list together with the album count rather than a
            // sub-list.
            hotSearchLayout.setSearchUI(searchSuggestList, calcuAlbumCount());
        }
    }

    public class SearchSuggestNoPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnFocusChangeListener, View.OnKeyListener {
        public List<ViewGroup> viewGroupList;
        public List<ImageView> dotIVList;
        public List<TextView> titleTVList;
        public LinearLayout hotSearchNoPicLayout;

        SearchSuggestNoPicViewHolder(View view) {
            super(view);
            viewGroupList = new ArrayList<>();
            dotIVList = new ArrayList<>();
            titleTVList = new ArrayList<>();
            hotSearchNoPicLayout = (LinearLayout) view;
            // Each child of the row is one keyword cell; its index is stored as the tag, which
            // later selects its title view, its data item and its key handling.
            for (int i = 0; i < hotSearchNoPicLayout.getChildCount(); i++) {
                ViewGroup viewGroup = (ViewGroup) hotSearchNoPicLayout.getChildAt(i);
                dotIVList.add((ImageView) viewGroup.findViewById(R.id.dotIV));
                titleTVList.add((TextView) viewGroup.findViewById(R.id.titleTV));
                viewGroupList.add(viewGroup);
                viewGroup.setOnClickListener(this);
                viewGroup.setOnFocusChangeListener(this);
                viewGroup.setTag(i);
                viewGroup.setOnKeyListener(this);
            }
        }

        public void bind(int position) {
            int startPos;
            // Keyword rows start at position 1 without albums and at 3 with them, each row
            // advancing two items; e.g. 2 albums and position 4 give startPos 2 + (4 - 3) * 2 = 4,
            // so the cells show items 4 and 5.
            if (calcuAlbumCount() == 0) {
                startPos = (position - 1) * 2;
            } else {
                startPos = calcuAlbumCount() + (position - 3) * 2;
            }
            for (int i = 0; i < titleTVList.size(); i++) {
                // Cells past the end of the list are hidden, so the last row may show a single
                // keyword.
                if ((startPos + i) < searchSuggestList.size()) {
                    HotSearchNew.DataBean dataBean = searchSuggestList.get(startPos + i);
                    SearchUtil.showSearchTitle(dataBean, titleTVList.get(i));
                    viewGroupList.get(i).setVisibility(View.VISIBLE);
                } else {
                    viewGroupList.get(i).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The search text comes from the cell's displayed title, not the data item; any
            // exception from the launch or logging is printed and swallowed.
            try {
                TextView textView = (TextView) v.findViewById(R.id.titleTV);
                if (textView != null) {
                    String searchStr = textView.getText().toString();
                    onClickSearchSuggestNoPicViewHolder(v.getContext(), searchStr);
                    onClickLog(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onClickLog(View v) {
            try {
                int indexPos = (int) v.getTag();
                int itemPos;
                // itemPos is a 1-based ordinal among keyword cells for the log: without albums,
                // row 1 cell 0 gives 2 * 1 - 1 + 0 = 1; with albums, row 3 cell 0 gives 2 * 3 - 5
                // + 0 = 1.
                if (calcuAlbumCount() == 0) {
                    itemPos = (2 * getLayoutPosition() - 1 + indexPos);
                } else {
                    itemPos = (2 * getLayoutPosition() - 5 + indexPos);
                }
                int realPos;
                // realPos repeats bind's start index so the logged aid belongs to the item shown
                // in the clicked cell.
                if (calcuAlbumCount() == 0) {
                    realPos = (getLayoutPosition() - 1) * 2;
                } else {
                    realPos = calcuAlbumCount() + (getLayoutPosition() - 3) * 2;
                }
                HotSearchNew.DataBean dataBean = searchSuggestList.get(realPos + indexPos);
                RequestManager.getInstance().onClickSearchSuggestNoPicItem(
                        mPageName,
                        itemPos,
                        dataBean.getAid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The tag selects the matching title so its marquee starts on focus and stops on blur.
            if (hasFocus) {
                if (focusBorderView != null) {
                    setCustomFocusBordonFocusChange(v);
                    FocusUtil.setFocusAnimator(v, focusBorderView);
                    setTVOnFocus(titleTVList.get((int) v.getTag()));
                }
            } else {
                if (focusBorderView != null) {
                    focusBorderView.setUnFocusView(v);
                    FocusUtil.setUnFocusAnimator(v);
                    setTVUnFocus(titleTVList.get((int) v.getTag()));
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled; up and down keys fall through to the default focus
            // search.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    int indexPos = (int) v.getTag();
                    // Left on the first cell records this view as the parent list's last focused
                    // view and lets SearchInputActivity decide where focus goes; the casts require
                    // that parent and context type.
                    if (indexPos == 0) {
                        ((SearchInputRecyclerView)itemView.getParent()).setLastFocusedView(v);
                        return ((SearchInputActivity) v.getContext()).onPressLeftKeyRequestFocus(v);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    int indexPos = (int) v.getTag();
                    // Right on the second cell is consumed, so focus cannot leave the row to the
                    // right.
                    if (indexPos == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Counts the run of album items at the head of the list: it stops at the first null or non-VRS
     * item and breaks once the count passes 3, so the result is at most 4. E.g. VRS, VRS, other,
     * VRS gives 2.
     */
    private int calcuAlbumCount() {
        int albumCount = 0;
        if (searchSuggestList != null) {
            for (int i = 0; i < searchSuggestList.size(); i++) {
                HotSearchNew.DataBean dataBean = searchSuggestList.get(i);
                if (dataBean != null) {
                    if (SearchUtil.isVRS(dataBean.getCid())) {
                        albumCount++;
                        if (albumCount > 3) {
                            break;
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return albumCount;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }


    private void setTVOnFocus(TextView textView) {
        // Selection is needed for the marquee to scroll; a repeat limit of -1 repeats it
        // indefinitely.
        textView.setSelected(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    private void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        // On losing focus the title goes back to a static end ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Spaces rows by type: the largest gap above the first heading, a medium gap above the second
     * heading, a small gap above other rows, and a bottom gap after the last row.
     */
    public static class SearchSuggestItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Uses the layout position and asks the adapter for its type, so spacing follows
            // getItemViewType's position mapping.
            int childAdapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            int viewType = parent.getAdapter().getItemViewType(childAdapterPosition);
            if (viewType == SearchSuggestAdapter.VIEW_TYPE_SUGGEST_SEARCH_TEXT_TITLE) {
                if (childAdapterPosition == 0) {
                    outRect.top = ((int) view.getContext().getResources().getDimension(R.dimen.y82));
                } else {
                    outRect.top = ((int) view.getContext().getResources().getDimension(R.dimen.y50));
                }
            } else if (viewType == SearchSuggestAdapter.VIEW_TYPE_SUGGEST_SEARCH_WITH_PIC) {
                outRect.top = ((int) view.getContext().getResources().getDimension(R.dimen.y20));
            } else {
                outRect.top = ((int) view.getContext().getResources().getDimension(R.dimen.y20));
            }
            if (childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = ((int) view.getContext().getResources().getDimension(R.dimen.y20));
            }
        }
    }
}
