/*
 * Feeds a RecyclerView with the search screen's content before any input: an optional no-result
 * row, a hot search section and a search history section, each section led by a title row.
 * getItemCount, getItemViewType, getSearchHistoryStartPos and the holders' bind and click methods
 * all derive row positions from the same inputs: the hot list, the history list, the
 * searchNoResult flag and calcuAlbumCount. A change to the row layout must therefore be made in
 * all of them together. Leading hot entries that SearchUtil.isVRS accepts, at most four, share one
 * picture row. The remaining hot entries and all history entries are packed two per row. Row
 * holders handle clicks, focus border animation and D-pad edges, and report clicks through
 * RequestManager tagged with the page name.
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
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AuditDenyAids;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.SearchUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HotSearchLayout;
import com.cybenia.tv.vod.view.SearchInputRecyclerView;
import com.valsaro.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchNoInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HOT_SEARCH_TEXT_TITLE = 0;
    public static final int VIEW_TYPE_HOT_SEARCH_WITH_PIC = 1;
    public static final int VIEW_TYPE_HOT_SEARCH_NO_PIC = 2;
    public static final int VIEW_TYPE_SEARCH_HISTORY = 3;
    public static final int VIEW_TYPE_SEARCH_NO_RESULT = 4;
    /**
     * Page name sent with both kinds of click log and handed to each picture row when its holder
     * is created.
     */
    private String mPageName = "6_search";
    private List<HotSearchNew.DataBean> hotSearchList;
    private List<SearchHistory> searchHistoryList;
    /**
     * Read only when a history item is clicked, so setting it needs no list refresh.
     */
    private List<AuditDenyAids.DataBean> auditDenyAidsList;
    /**
     * When true, adapter position 0 becomes the no-result row and every other row shifts down by
     * one.
     */
    private boolean searchNoResult = false;
    /**
     * Read when picture rows are created and on each focus change of text rows; while null, text
     * rows skip all focus effects.
     */
    protected FocusBorderView focusBorderView;


    public void setPageName(String pageName){
        mPageName = pageName;
    }

    /**
     * Dereferences focusBorderView, so the holders call it only after their own null check.
     */
    public void setCustomFocusBordonFocusChange(View v){
        focusBorderView.setFocusView(v);
    }

    /**
     * Default click action for a text hot search slot: opens the search result screen with the
     * slot's displayed title; subclasses can override it.
     */
    protected void onClickHotSearchNoPicViewHolder(Context context, String text){
        ActivityLauncher.startSearchResultActivity(context, text);
    }

    /**
     * A TvType of 500 opens the actor list for AlbumId; any other value opens the video detail
     * screen.
     */
    protected void onClickSearchHistoryViewHolder(Context context, Integer TvType, Integer AlbumId,
                                                  String AlbumTitle){
        if (TvType == 500){
            ActivityLauncher.startActorListActivity(context, AlbumId, false, AlbumTitle);
        } else {
            ActivityLauncher.startVideoDetailActivity(context, AlbumId, TvType, 3);
        }
    }

    public SearchNoInputAdapter(List<HotSearchNew.DataBean> hotSearchList, List<SearchHistory> searchHistoryList,
                                boolean searchNoResult) {
        this.hotSearchList = hotSearchList;
        this.searchHistoryList = searchHistoryList;
        this.searchNoResult = searchNoResult;
    }

    /**
     * Replaces all three inputs without notifying; the caller must refresh the list afterwards,
     * since row count and view types depend on them.
     */
    public void setData(List<HotSearchNew.DataBean> hotSearchList, List<SearchHistory> searchHistoryList,
                        boolean searchNoResult){
        this.hotSearchList = hotSearchList;
        this.searchHistoryList = searchHistoryList;
        this.searchNoResult = searchNoResult;
    }

    public void setAuditDenyAidsList(List<AuditDenyAids.DataBean> auditDenyAidsList) {
        this.auditDenyAidsList = auditDenyAidsList;
    }

    public List<HotSearchNew.DataBean> getHotSearchList(){
        return hotSearchList;
    }

    public boolean getSearchNoResult(){
        return searchNoResult;
    }

    /**
     * Unlike setData, this refreshes the list, because the history section's row count follows the
     * list size.
     */
    public void setSearchHistoryList(List<SearchHistory> searchHistoryList) {
        this.searchHistoryList = searchHistoryList;
        notifyDataSetChanged();
    }


    /**
     * This and the following factory methods are protected hooks that onCreateViewHolder builds
     * every row through; a replacement layout must keep the structure the holders cast to: a
     * TextView root for titles, and a LinearLayout whose children hold titleTV plus numTV or
     * dotIV.
     */
    protected View customSearchNoInputAdapterTitleLayout(ViewGroup parent){
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_no_input_adapter_title_layout,
                        parent, false);
    }

    protected HotSearchLayout creatHotSearchLayout(Context context){
        return new HotSearchLayout(context);
    }

    protected View customSearchHotNoPicLayout(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.search_hot_no_pic_layout,
                parent, false);
    }

    protected View customSearchHistoryLayout(ViewGroup parent){
        return  LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_layout,
                parent, false);
    }

    protected View customSearchNoResultLayout(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.search_no_result_layout,
                parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;
        // An unknown viewType leaves viewHolder null; getItemViewType only yields the five
        // constants.
        if (viewType == VIEW_TYPE_HOT_SEARCH_TEXT_TITLE) {
            v = customSearchNoInputAdapterTitleLayout(parent);
            viewHolder = new TitleViewHolder(v);
        } else if (viewType == VIEW_TYPE_HOT_SEARCH_WITH_PIC) {
            v = creatHotSearchLayout(parent.getContext());
            // The picture row gets full width and a fixed height from the y410 dimension; the
            // border view is handed over here, so setFocusBorderView must run before this row is
            // created for it to show focus.
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) parent.getContext().getResources().getDimension(R.dimen.y410));
            v.setLayoutParams(layoutParams);
            ((HotSearchLayout) v).setFocusBorderView(focusBorderView);
            viewHolder = new HotSearchWithPicViewHolder(v);
        } else if (viewType == VIEW_TYPE_HOT_SEARCH_NO_PIC) {
            v = customSearchHotNoPicLayout(parent);
            viewHolder = new HotSearchNoPicViewHolder(v);
        } else if (viewType == VIEW_TYPE_SEARCH_HISTORY) {
            v = customSearchHistoryLayout(parent);
            viewHolder = new SearchHistoryViewHolder(v);
        } else if (viewType == VIEW_TYPE_SEARCH_NO_RESULT){
            v = customSearchNoResultLayout(parent);
            viewHolder = new SearchNoResultViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType){
            case VIEW_TYPE_HOT_SEARCH_TEXT_TITLE:
                ((TitleViewHolder) holder).bind(position);
                break;
            case VIEW_TYPE_HOT_SEARCH_WITH_PIC:
                ((HotSearchWithPicViewHolder)holder).bind();
                break;
            case VIEW_TYPE_HOT_SEARCH_NO_PIC:
                ((HotSearchNoPicViewHolder)holder).bind(position);
                break;
            case VIEW_TYPE_SEARCH_HISTORY:
                ((SearchHistoryViewHolder)holder).bind(position);
                break;
            // The no-result row is a static layout, so nothing is bound.
            case VIEW_TYPE_SEARCH_NO_RESULT:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: searchNoResult true, 9 hot entries with 4 leading albums and 3 history entries
        // give 1 + (1 + 1 + 2 + 1) + (1 + 1 + 1) = 9 rows.
        int count = 0;
        if (searchNoResult){
            count++;
        }
        //热门搜索部分 1+1+2*n
        if (hotSearchList != null && hotSearchList.size() > 0) {
            //热门搜索分组title
            count++;
            // 热门搜索PIC
            int albumCount = calcuAlbumCount();
            // The picture row exists only when the hot list starts with at least one album entry.
            if (albumCount > 0){
                count++;
            }

            //热门搜索不带图
            count += (hotSearchList.size() - albumCount) / 2;
            count += (hotSearchList.size() - albumCount) % 2 > 0 ? 1 : 0;
        }
        //搜索历史部分 1+2*n
        if (searchHistoryList != null && searchHistoryList.size() > 0) {
            //搜索历史列表
            count += searchHistoryList.size() / 2;
            count += searchHistoryList.size() % 2 > 0 ? 1 : 0;
            //搜索分组title
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if (searchNoResult && position == 0){
            viewType = VIEW_TYPE_SEARCH_NO_RESULT;
        } else {
            int searchNoResultPos = 0;
            if (searchNoResult){
                searchNoResultPos = 1;
            }
            if (position == searchNoResultPos){
                viewType = VIEW_TYPE_HOT_SEARCH_TEXT_TITLE;
            } else {
                // With no hot entries the only title sits at searchNoResultPos and every later row
                // is history.
                if (hotSearchList == null || hotSearchList.size() == 0) {
                    viewType = VIEW_TYPE_SEARCH_HISTORY;
                } else {
                    int albumCount = calcuAlbumCount();
                    if (albumCount > 0 && position == searchNoResultPos + 1) {
                        viewType = VIEW_TYPE_HOT_SEARCH_WITH_PIC;
                    } else {
                        // startPos is the first text hot row: after the hot title, and after the
                        // picture row when there is one.
                        int startPos = searchNoResultPos + 1;
                        if (albumCount > 0) {
                            startPos++;
                        }
                        //热门搜索不带图
                        int maxPosHasPic = startPos + ((hotSearchList.size() - albumCount) / 2)
                                + (((hotSearchList.size() - albumCount) % 2) > 0 ? 1 : 0);
                        // maxPosHasPic is one past the last text hot row, so it is the history
                        // title's position; with searchNoResult false, 9 hot entries and 4 albums
                        // it is 2 + 2 + 1 = 5, making rows 2 to 4 text hot rows, 5 the history
                        // title and 6 onward history.
                        if (position < maxPosHasPic) {
                            viewType = VIEW_TYPE_HOT_SEARCH_NO_PIC;
                        }else if (position == maxPosHasPic){
                            //搜索历史分组title
                            viewType = VIEW_TYPE_HOT_SEARCH_TEXT_TITLE;
                        } else {
                            viewType = VIEW_TYPE_SEARCH_HISTORY;
                        }
                    }
                }
            }
        }

        return viewType;
    }

    // 统计列表开头连续的专辑数
    private int calcuAlbumCount(){
        // Stops at the first null entry or entry that SearchUtil.isVRS rejects, and caps the
        // result at 4: six leading album entries still give 4, so the text rows start at index 4.
        int albumCount = 0;
        if (hotSearchList != null) {
            for (int i = 0; i < hotSearchList.size(); i++) {
                HotSearchNew.DataBean dataBean = hotSearchList.get(i);
                if (dataBean == null || !SearchUtil.isVRS(dataBean.getCid())) {
                    return albumCount;
                }
                albumCount++;
                if (albumCount > 3){
                    return albumCount;
                }
            }
        }
        return albumCount;
    }

    /**
     * Gives the adapter position of the first search history row. With no hot search it is 1, just
     * after the history title. Otherwise it counts the hot title, the picture row if any leading
     * albums exist, one row per pair of the remaining entries rounded up, and the history title.
     * For example, 9 entries with 4 albums give 3 + 5/2 + 5%2 = 6. The no-result row adds one.
     */
    private int getSearchHistoryStartPos(){
        int pos = 3;

        if (hotSearchList == null || hotSearchList.size() == 0) {
            pos = 1;
        } else {
            int albumCount = calcuAlbumCount();
            pos = albumCount > 0 ? 3 : 2;
            pos += (hotSearchList.size() - albumCount) / 2;
            pos +=  ((hotSearchList.size() - albumCount) % 2);
        }
        if (searchNoResult){
            pos++;
        }

        return pos;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTV;

        TitleViewHolder(View view) {
            super(view);
            // The title layout's root view must itself be a TextView.
            titleTV = (TextView) view;
        }

        /**
         * Position 0 is treated as the hot search title and any other position as the history
         * title. When searchNoResult is set, the hot search title is at position 1 instead.
         */
        public void bind(int position) {
            if (searchNoResult && position == 1 && hotSearchList != null && hotSearchList.size() > 0){
                titleTV.setText("热门搜索");
            } else {
                if (hotSearchList == null || hotSearchList.size() == 0) {
                    titleTV.setText("搜索历史");
                } else {
                    if (position == 0) {
                        titleTV.setText("热门搜索");
                    } else {
                        titleTV.setText("搜索历史");
                    }
                }
            }
        }
    }

    class SearchNoResultViewHolder extends RecyclerView.ViewHolder{

        SearchNoResultViewHolder(View view){
            super(view);
        }

    }

    class HotSearchWithPicViewHolder extends RecyclerView.ViewHolder {

        public HotSearchLayout hotSearchLayout;

        HotSearchWithPicViewHolder(View view) {
            super(view);
            hotSearchLayout = (HotSearchLayout) view;
            hotSearchLayout.setType(0);
            // Type 0 and the page name are fixed at creation, so a later setPageName does not
            // reach picture rows that already exist.
            hotSearchLayout.setPageName(mPageName);
        }

        public void bind() {
            // Passes the whole hot list together with the album count computed at bind time.
            hotSearchLayout.setSearchUI(hotSearchList, calcuAlbumCount());
        }
    }

    class HotSearchNoPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnFocusChangeListener, View.OnKeyListener {

        public LinearLayout hotSearchNoPicLayout;
        public List<ViewGroup> viewGroupList = new ArrayList<>();
        public List<TextView> numTVList = new ArrayList<>();
        public List<TextView> titleTVList = new ArrayList<>();

        HotSearchNoPicViewHolder(View view) {
            super(view);
            hotSearchNoPicLayout = (LinearLayout) view;
            // Each child of the row is one slot; its tag holds its slot index, which the click,
            // focus and key handlers use to find its title and entry.
            for (int i = 0; i < hotSearchNoPicLayout.getChildCount(); i++) {
                ViewGroup viewGroup = (ViewGroup) hotSearchNoPicLayout.getChildAt(i);
                numTVList.add((TextView) viewGroup.findViewById(R.id.numTV));
                titleTVList.add((TextView) viewGroup.findViewById(R.id.titleTV));
                viewGroupList.add(viewGroup);
                viewGroup.setOnClickListener(this);
                viewGroup.setOnFocusChangeListener(this);
                viewGroup.setOnKeyListener(this);
                viewGroup.setTag(i);
            }


        }

        public void bind(int position) {
            // pos is the adapter position of the first text hot row: after the hot title, plus the
            // no-result row and the picture row when present.
            int pos = 1;
            if (searchNoResult){
                pos++;
            }
            if (calcuAlbumCount() != 0){
                pos++;
            }


            // Any exception is printed and the row keeps whatever it showed before.
            try {
                // Example: with no no-result row and 4 albums, position 3 gives numIndex 2 and
                // dataIndex 6, so the slots show hot entries 6 and 7 labelled 3 and 4; labels
                // count only the text entries.
                int numIndex = (position - pos) * 2;
                int dataIndex = numIndex + calcuAlbumCount();
                for (int i = 0; i < numTVList.size(); i++) {
                    // Slots past the list end are hidden, which covers an odd count in the last
                    // row.
                    if (dataIndex + i < hotSearchList.size()){
                        numTVList.get(i).setText(String.valueOf(numIndex + 1 + i));
                        HotSearchNew.DataBean dataBean = hotSearchList.get(dataIndex + i);
                        SearchUtil.showSearchTitle(dataBean, titleTVList.get(i));
                        viewGroupList.get(i).setVisibility(View.VISIBLE);
                    } else {
                        viewGroupList.get(i).setVisibility(View.GONE);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            try {

                // The query is the text currently shown in the slot's titleTV, not a value read
                // back from the hot list.
                TextView textView = (TextView) v.findViewById(R.id.titleTV);
                if (textView != null) {
                    onClickHotSearchNoPicViewHolder(v.getContext(), textView.getText().toString());
                    onClickLog(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Recomputes the entry index from the current layout position and the slot tag the same
         * way bind does, then logs the displayed number and the entry's aid; a parse failure or
         * out-of-range index is printed and nothing is logged.
         */
        private void onClickLog(View v) {
            try {
                TextView textView = (TextView) v.findViewById(R.id.numTV);
                int num = Integer.parseInt(textView.getText().toString());
                int pos = 1;
                if (searchNoResult){
                    pos++;
                }
                if (calcuAlbumCount() != 0){
                    pos++;
                }
                int numIndex = (getLayoutPosition() - pos) * 2;
                int dataIndex = numIndex + calcuAlbumCount();
                HotSearchNew.DataBean dataBean = hotSearchList.get((int) v.getTag() + dataIndex);
                RequestManager.getInstance().onClickSearchHotNoPicItem(mPageName, num, dataBean.getAid());
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The slot tag picks the matching title, which scrolls as a marquee while focused.
            if (hasFocus) {
                if (focusBorderView != null) {
                    setCustomFocusBordonFocusChange(v);
                    FocusUtil.setFocusAnimator(v, focusBorderView);
                    setTVOnFocus(titleTVList.get((Integer) v.getTag()));
                }
            } else {
                if (focusBorderView != null) {
                    focusBorderView.setUnFocusView(v);
                    FocusUtil.setUnFocusAnimator(v);
                    setTVUnFocus(titleTVList.get((Integer) v.getTag()));
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled; the casts below require the row's parent to be a
            // SearchInputRecyclerView and the context a SearchInputActivity.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
                    //左边出栏
                    int index = (int) v.getTag();
                    // Left on slot 0 records this slot in the parent list and lets the activity
                    // decide where focus goes, returning its result.
                    if (index == 0){
                        ((SearchInputRecyclerView)itemView.getParent()).setLastFocusedView(v);
                        return ((SearchInputActivity) v.getContext()).onPressLeftKeyRequestFocus(v);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){
                    int index = (int) v.getTag();
                    // Right on slot 1 is consumed, so focus does not leave the row that way.
                    if (index == 1){
                        return true;
                    }
                }
            }
            return false;
        }
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnFocusChangeListener, View.OnKeyListener {

        public LinearLayout hotSearchNoPicLayout;
        public List<ViewGroup> viewGroupList = new ArrayList<>();
        public List<ImageView> dotIVList = new ArrayList<>();
        public List<TextView> titleTVList = new ArrayList<>();

        SearchHistoryViewHolder(View view) {
            super(view);
            // Same slot structure as the text hot rows, with a dot image in place of a number.
            hotSearchNoPicLayout = (LinearLayout) view;
            for (int i = 0; i < hotSearchNoPicLayout.getChildCount(); i++) {
                ViewGroup viewGroup = (ViewGroup) hotSearchNoPicLayout.getChildAt(i);
                viewGroupList.add(viewGroup);
                viewGroup.setOnClickListener(this);
                viewGroup.setOnFocusChangeListener(this);
                viewGroup.setOnKeyListener(this);
                viewGroup.setTag(i);
                dotIVList.add((ImageView) viewGroup.findViewById(R.id.dotIV));
                titleTVList.add((TextView) viewGroup.findViewById(R.id.titleTV));
            }

        }

        public void bind(int position) {
            //搜索历史定位
            int pos = getSearchHistoryStartPos();

            // Example: with history starting at position 6, position 7 gives index 2 and shows
            // history entries 2 and 3.
            int index = (position - pos) * 2;
            for (int i = 0; i < titleTVList.size(); i++) {
                if (index + i < searchHistoryList.size()){
                    titleTVList.get(i).setText(searchHistoryList.get(index + i).getAlbumTitle());
                    viewGroupList.get(i).setVisibility(View.VISIBLE);
                } else {
                    viewGroupList.get(i).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The clicked slot is found by identity, and its history index is the row's offset
            // from getSearchHistoryStartPos times two plus the slot index.
            for (int i = 0; i < viewGroupList.size(); i++) {
                if (v.equals(viewGroupList.get(i))){
                    try {
                        int searchHistoryPos = (getAdapterPosition() - getSearchHistoryStartPos()) * 2 + i;
                        if (searchHistoryPos < searchHistoryList.size()){
                            SearchHistory searchHistory = searchHistoryList.get(searchHistoryPos);
                            if(searchHistory != null){
                                // An album whose id, as a string, matches any aid in the deny list
                                // only shows a toast saying the title is offline; nothing opens
                                // and nothing is logged.
                                if (auditDenyAidsList != null){
                                    for (int j = 0; j < auditDenyAidsList.size() ; j++){
                                        if (auditDenyAidsList.get(j).getAid()
                                                .equals(StringUtil.toString(searchHistory.getAlbumId().intValue()))){
                                            ToastUtils.showToast(v.getContext(), "该片已下线，请观看其他影片。");
                                            return;
                                        }
                                    }
                                }
                                onClickSearchHistoryViewHolder(v.getContext(), searchHistory.getTvType(),
                                        searchHistory.getAlbumId(), searchHistory.getAlbumTitle());
                                // The logged position is the slot index plus one within the row,
                                // not the index in the history list.
                                RequestManager.getInstance().onClickSearchHistory(mPageName, i + 1,
                                        searchHistory.getAlbumId());
                            }

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Stops after the matching slot whether or not the click went through.
                    return;
                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (focusBorderView != null) {
                    setCustomFocusBordonFocusChange(v);
                    FocusUtil.setFocusAnimator(v, focusBorderView);
                    setTVOnFocus(titleTVList.get((Integer) v.getTag()));
                }
            } else {
                if (focusBorderView != null) {
                    focusBorderView.setUnFocusView(v);
                    FocusUtil.setUnFocusAnimator(v);
                    setTVUnFocus(titleTVList.get((Integer) v.getTag()));
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
                    int index = (int) v.getTag();
                    if (index == 0){
                        ((SearchInputRecyclerView)itemView.getParent()).setLastFocusedView(v);
                        return ((SearchInputActivity) v.getContext()).onPressLeftKeyRequestFocus(v);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){
                    int index = (int) v.getTag();
                    if (index == 1){
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Selecting the TextView lets the marquee run; a repeat limit of -1 keeps it scrolling for as
     * long as it stays selected.
     */
    private void setTVOnFocus(TextView titleTV) {
        titleTV.setSelected(true);
        titleTV.setMarqueeRepeatLimit(-1);
        titleTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * Restores end ellipsis once focus leaves.
     */
    private void setTVUnFocus(TextView titleTV) {
        titleTV.setSelected(false);
        titleTV.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Call before the picture row is created; text rows read this field on every focus change.
     */
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public static class SearchNoInputItemDecoration extends RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets depend only on view type and layout position: a title at position 0 gets the
            // y82 top gap and later titles y50, picture and history rows y20, and the no-result
            // row y105.
            int pos = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
            int viewType = parent.getAdapter().getItemViewType(pos);
            if (viewType == VIEW_TYPE_HOT_SEARCH_TEXT_TITLE){
                if (pos == 0){
                    outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y82);
                } else {
                    outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y50);
                }
            } else if (viewType == VIEW_TYPE_HOT_SEARCH_WITH_PIC) {
                outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y20);
            } else if (viewType == VIEW_TYPE_HOT_SEARCH_NO_PIC) {
                // Only adapter position 2 gets the y50 gap; that is the first text hot row when a
                // picture row exists and no no-result row is shown, and the second text row when
                // there is no picture row.
                if (pos == 2){
                    //第二个无图需要50间距
                    outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y50);
                } else {
                    outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y20);
                }
            } else if (viewType == VIEW_TYPE_SEARCH_HISTORY) {
                outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y20);
            } else if (viewType == VIEW_TYPE_SEARCH_NO_RESULT) {
                outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y105);
            }

            //最后一行底部留白
            if (pos == parent.getAdapter().getItemCount() - 1) {
                // Only the last row gets a bottom gap.
                outRect.bottom = (int) view.getContext().getResources().getDimension(R.dimen.y20);
            }
        }
    }
}
