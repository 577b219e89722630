/*
 * Binds one page's vertical list of videos on a TV screen, showing each ListAlbumModel's title and
 * poster, tracking which row has focus and which row is playing, and reporting selection and D-pad
 * moves to an OnKeyChange listener. The owner must call setOnKeyChange before setmListData, and
 * must supply the recycler view and focus border before rows gain focus or are clicked, since
 * those handlers use them without null checks. The playing marker is drawn from mPlayingSelected
 * only while mPlayingPage matches this adapter's mPage.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PlayingView;

import java.util.List;

public class TempletItemAdapter extends RecyclerView.Adapter<TempletItemAdapter.TempletItemHolder> {

    private Context mContext;

    private int mPage;//属于哪个fragment

    /**
     * Compared with mPage at the bottom edge: when they are equal, a down press on the last row
     * shakes the row instead of moving on.
     */
    private int mPageCount;

    private List<ListAlbumModel> mListData;

    private CustomLinearRecyclerView customLinearRecyclerView;

    private FocusBorderView focusBorderView;

    private OnKeyChange onKeyChange;
    //当前获取焦点item
    private int mSelected = 0;
    //当前播放的item
    public int mPlayingSelected = -1;
    //上一个播放的item
    public int mLastPlayingSelected = -1;
    //当前播放的fragment
    private int mPlayingPage = 0;

    /**
     * Cleared after the first bind of row 0 on page 0, so that row is auto-played only once for
     * each adapter.
     */
    private boolean mFirst = true;


    /**
     * Picks the model fields for title and poster: videoTitle and smallCover when true, tvName and
     * tvHorBigPic otherwise.
     */
    private boolean mIsPgc = false;

    public TempletItemAdapter(Context context, int page, int pageCount, boolean isPgc) {
        mContext = context;
        mPage = page;
        mPageCount = pageCount;
        mIsPgc = isPgc;
    }

    /**
     * Clears the list given to setmListData in place, so the caller's list object is emptied too,
     * then drops the views and context; call it only once the list is no longer shown.
     */
    public void releaseAll() {
        if (mListData != null) {
            mListData.clear();
            mListData = null;
        }
        customLinearRecyclerView = null;
        focusBorderView = null;
        mContext = null;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public void setCustomLinearRecyclerView(CustomLinearRecyclerView customLinearRecyclerView) {
        this.customLinearRecyclerView = customLinearRecyclerView;
    }

    /**
     * Calls hideLoading on the listener, so setOnKeyChange must come first; the list is kept by
     * reference, not notified, and getItemCount reads its current size.
     */
    public void setmListData(List<ListAlbumModel> mListData) {
        this.mListData = mListData;
        onKeyChange.hideLoading();
    }

    public void setOnKeyChange(OnKeyChange onKeyChange) {
        this.onKeyChange = onKeyChange;
    }

    public void setmPlayingPage(int mPlayingPage) {
        this.mPlayingPage = mPlayingPage;
    }



    /**
     * Moves focus back into the list: a playing row inside the visible range gets focus; otherwise
     * the last focused row mSelected does, or the first visible row if mSelected has no laid-out
     * holder. With nothing playing it focuses mSelected only when the recycler and that holder
     * exist.
     */
    public void setSelected() {
        if (mPlayingSelected != -1) {
            if (((CustomLinearLayoutManager) customLinearRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() <= mPlayingSelected
                    && ((CustomLinearLayoutManager) customLinearRecyclerView.getLayoutManager()).findLastVisibleItemPosition() >= mPlayingSelected) {
                customLinearRecyclerView.findViewHolderForAdapterPosition(mPlayingSelected).itemView.requestFocus();
            } else {
                if (customLinearRecyclerView.findViewHolderForAdapterPosition(mSelected) == null) {
                    customLinearRecyclerView.findViewHolderForAdapterPosition(((CustomLinearLayoutManager) customLinearRecyclerView.getLayoutManager()).findFirstVisibleItemPosition()).itemView.requestFocus();
                } else {
                    customLinearRecyclerView.findViewHolderForAdapterPosition(mSelected).itemView.requestFocus();
                }
            }
        } else {
            if (customLinearRecyclerView != null && customLinearRecyclerView.findViewHolderForAdapterPosition(mSelected) != null) {
                customLinearRecyclerView.findViewHolderForAdapterPosition(mSelected).itemView.requestFocus();
            }
        }
    }


    public void setSelected(int pos) {
        mSelected = pos;
    }

    /**
     * Resets the remembered focus to row 0.
     */
    public void clearSelected() {
        mSelected = 0;
    }

    public int getPlayingItemPosition() {
        return mPlayingSelected;
    }

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12", and any negative number gives an empty
     * string.
     */
    private String converIntToString(int num) {
        if (num < 0) {
            return "";
        }
        if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }


    /**
     * Treats pos as both the focused and the playing row: it notifies the listener, remembers the
     * previous playing row, then clears that row's marker and draws the new one; rows not on
     * screen have no holder and the UI helpers skip them.
     */
    public void requestNextFocus(int pos) {
        AppLogger.d("mPage" + mPage + ",position" + pos);
        mSelected = pos;
        onKeyChange.onVideoSelected(mListData.get(pos), mPage, pos);

        mLastPlayingSelected = mPlayingSelected;
        mPlayingSelected = pos;
        setNotPlayingUI((TempletItemHolder) customLinearRecyclerView.findViewHolderForAdapterPosition(mLastPlayingSelected));
        setPlayingUI((TempletItemHolder) customLinearRecyclerView.findViewHolderForAdapterPosition(mPlayingSelected));

    }

    /**
     * Inflates an alternative row layout when the reported system model equals one specific model
     * string, and the default row layout otherwise.
     */
    @Override
    public TempletItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (Util.getSystemModel().equals("MiTV")) {
            return new TempletItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_templet_videolist_xiaomi, parent, false));
        } else {

            return new TempletItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_templet_videolist, parent, false));
        }

    }

    /**
     * On the first bind of row 0 on page 0 the row is selected, focused and marked as playing, and
     * mPlayingPage takes this page so later binds keep the marker. Other rows show the marker only
     * on the playing page at the playing position; every other bind hides it, which clears stale
     * markers from recycled holders.
     */
    @Override
    public void onBindViewHolder(TempletItemHolder holder, int position) {
        if (mIsPgc) {
            holder.title.setText(mListData.get(position).videoTitle);
            holder.poster.setImageRes(mListData.get(position).smallCover);
        } else {
            holder.title.setText(mListData.get(position).tvName);
            holder.poster.setImageRes(mListData.get(position).tvHorBigPic);
        }
        holder.poster.setClearWhenDetached(false);
        if (mPage == 0 && position == 0 && mFirst) {
            onKeyChange.onVideoSelected(mListData.get(position), mPage, position);
            holder.itemView.requestFocus();
            mFirst = false;

            mPlayingSelected = 0;//直接获取焦点就播放
            mPlayingPage = mPage;
            setPlayingUI(holder);
        } else if (mPlayingPage == mPage && mPlayingSelected == position) {
            setPlayingUI(holder);
        } else {
            setNotPlayingUI(holder);
        }


    }

    //设置当前播放了的
    public void setPlayingUI(TempletItemHolder holder) {

        // Null-safe because callers pass holders looked up by position, which are null for rows
        // not currently laid out.
        if (holder != null) {
            holder.title.setTextColor(Color.parseColor("#f1f1f1"));
            holder.playingView.show();
        }

    }

    //设置没有播放状态
    public void setNotPlayingUI(TempletItemHolder holder) {
        if (holder != null) {
            holder.title.setTextColor(Color.parseColor("#c8c8c8"));
            holder.playingView.hide();
        }
    }


    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Row views with a title, poster and playing indicator; its listeners read the adapter
     * position when each event fires, so they stay right after rows move.
     */
    public class TempletItemHolder extends RecyclerView.ViewHolder {
        public TextView title;
        GlideImageView poster;
        public PlayingView playingView;


        public TempletItemHolder(final View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.cs_item_title);
            poster = (GlideImageView) itemView.findViewById(R.id.item_poster);
            playingView = (PlayingView) itemView.findViewById(R.id.item_playing);
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Only key-down is handled. Up sends direction 1 and down sends direction 0 to
                    // keyChange, with isEdge true on the first or last row; at the top of page 0,
                    // or the bottom when mPage equals mPageCount, the row shakes and the key is
                    // consumed. Otherwise false is returned so normal focus search still moves
                    // focus.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            if (getAdapterPosition() == 0) {
                                if (mPage == 0) {
                                    itemView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                                    return true;
                                }
                                onKeyChange.keyChange(1, mPage, true);
                            } else {
                                onKeyChange.keyChange(1, mPage, false);
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            if (getAdapterPosition() == getItemCount() - 1) {
                                if (mPage == mPageCount) {
                                    itemView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                                    return true;
                                }
                                onKeyChange.keyChange(0, mPage, true);
                            } else {
                                onKeyChange.keyChange(0, mPage, false);
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Right is reported to the listener but not consumed.
                            onKeyChange.onKeyRight(mPage);
                        }
                    }
                    return false;
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Runs on focus loss as well as gain, so mSelected ends up as the last row
                    // whose focus changed.
                    mSelected = getAdapterPosition();
                    title.setSelected(b);
                    if (b) {
                        // While the list is idle the border follows any focused row, but during an
                        // automatic scroll only row 0 gets it; both cases are skipped for one
                        // specific system model and one specific partner number.
                        if (customLinearRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (!Util.getSystemModel().equals("MiTV") && !"80151062".equals(Util.getPartnerNo(mContext))){
                                focusBorderView.setFocusView(itemView);
                            }
                        } else if (customLinearRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                            //自动滚动时只给第一项设置焦点框
                            if (!Util.getSystemModel().equals("MiTV")&& !"80151062".equals(Util.getPartnerNo(mContext))) {
                                if (getAdapterPosition() == 0) {
                                    focusBorderView.setFocusView(itemView);
                                }
                            }
                        }
                        // A repeat limit of -1 makes the focused title scroll as a marquee without
                        // end; losing focus returns it to end ellipsis.
                        title.setMarqueeRepeatLimit(-1);
                        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    } else {
                        focusBorderView.setUnFocusView(itemView);
                        title.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    AppLogger.d(b+"");
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores clicks on a row that is being removed or not yet bound.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Unmarks the previous playing row if it is on screen, then marks and
                    // announces the clicked row.
                    mLastPlayingSelected = mPlayingSelected;
                    if (mLastPlayingSelected != -1 && customLinearRecyclerView.findViewHolderForAdapterPosition(mLastPlayingSelected)!=null) {
                        setNotPlayingUI((TempletItemHolder) customLinearRecyclerView.findViewHolderForAdapterPosition(mLastPlayingSelected));
                    }
                    mPlayingSelected = getAdapterPosition();
                    onKeyChange.onVideoSelected(mListData.get(getAdapterPosition()), mPage, getAdapterPosition());
                    setPlayingUI((TempletItemHolder) customLinearRecyclerView.findViewHolderForAdapterPosition(mPlayingSelected));
                }
            });
        }
    }

    /**
     * Callbacks the owner implements; direction is 1 for up and 0 for down, and pageNo is the
     * adapter's mPage.
     */
    public interface OnKeyChange {
        void keyChange(int direction, int pageNo, boolean isEdge);

        void onVideoSelected(ListAlbumModel albumModel, int pageNo, int position);

        void onKeyRight(int pageNo);

        void hideLoading();

        void focusChange(View view, boolean b);
    }
}
