/*
 * Fills a vertical menu of albums, each row showing a title and a video count, and keeps the video
 * grid beside it in step with the focused row. Focusing or clicking a row calls
 * ListProducerView.refreshRightVideoList with both the row's adapter position and its index among
 * the attached children. setDataSource only stores the list, so the caller must notify the
 * adapter. setSelectedPos finds a row by playlist id, and while isFirst holds, binding that row
 * gives it focus once. isItemSelected records whether the last key was up or down, and that
 * decides whether a row keeps its selected state when focus leaves.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ProducerIntro;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ListProducerView;

import java.util.List;

public class ListProducerSubAdapter extends RecyclerView.Adapter<ListProducerSubAdapter.SubViewHolder>{
    private RecyclerView mRecyclerView;
    private FocusBorderView mFocusBorderView;
    private List<ProducerIntro.DataEntity.AlbumsEntity> mAlbumsEntityList;

    private Context mContext;
    private ListProducerView mListProducerView;
    private boolean isFirst = true;
    private int mSelectedPos;
    private boolean isItemSelected;

    public ListProducerSubAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }

    @Override
    public SubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.menu_list_producer_item,
                parent, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubViewHolder holder, int position) {
        holder.playlist_name.setText(mAlbumsEntityList.get(position).ptitle);
        // The count is shown after a fixed text prefix.
        holder.playlist_count.setText("视频" + mAlbumsEntityList.get(position).videoCount);
        // This runs once: the matching row takes focus and selection, then isFirst turns false
        // until setIsFirst(true) re-arms it.
        if (isFirst && holder.getAdapterPosition() == mSelectedPos){
            holder.itemView.requestFocus();
            holder.itemView.setSelected(true);
            isFirst = false;
        }
    }

    @Override
    public int getItemCount() {
        return mAlbumsEntityList != null ? mAlbumsEntityList.size() : 0;
    }

    public void setDataSource(List<ProducerIntro.DataEntity.AlbumsEntity> albumsEntityList) {
        // The list is kept as given; nothing is notified here.
        this.mAlbumsEntityList = albumsEntityList;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.mFocusBorderView = focusBorderView;
    }

    public void setView(ListProducerView listProducerView) {
        this.mListProducerView = listProducerView;
    }


    class SubViewHolder extends RecyclerView.ViewHolder{
        TextView playlist_name;
        TextView playlist_count;

        public SubViewHolder(View itemView) {
            super(itemView);
            playlist_name = (TextView) itemView.findViewById(R.id.playlist_name);
            playlist_count = (TextView) itemView.findViewById(R.id.playlist_count);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        playlist_name.setSelected(true);
                        playlist_name.setMarqueeRepeatLimit(-1);
                        playlist_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        if (mRecyclerView != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.0f);
                            }
                        }
                        if (mListProducerView != null){
                            // The child index is passed with the position because the two can
                            // differ once the menu has scrolled and early rows are no longer
                            // attached.
                            mListProducerView.refreshRightVideoList(getAdapterPosition(), mRecyclerView.indexOfChild(v));
                        }
                    } else {
                        // The selected state is cleared only when focus moves up or down within
                        // the menu; leaving by another key keeps the row marked as selected.
                        if (isItemSelected) {
                            itemView.setSelected(false);
                        }
                        playlist_name.setSelected(false);
                        playlist_name.setEllipsize(TextUtils.TruncateAt.END);

                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                        }
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // At the first and last rows, the up and down keys shake the row. The method
                    // returns false, so normal focus handling still runs.
                    final int adaterPos = getAdapterPosition();
                    if (adaterPos == 0){
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN){
                            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                        }
                    }
                    if (adaterPos == getItemCount() - 1){
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent
                                .ACTION_DOWN){
                            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                        }
                    }
                    // Every key event updates the flag, including ACTION_UP and keys other than up
                    // and down.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                            keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                        isItemSelected = true;
                    } else {
                        isItemSelected = false;
                    }
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListProducerView != null){
                        mListProducerView.refreshRightVideoList(getAdapterPosition(), mRecyclerView.indexOfChild(v));
                    }
                }
            });
        }
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setSelectedPos(int selectedId) {
        // Ids of 0 or less, and a missing or empty list, leave the position unchanged. Otherwise
        // the first matching album sets the position, the menu jumps to it, and the row is marked
        // as selected; if none matches, nothing changes.
        if (selectedId > 0 && mAlbumsEntityList != null && mAlbumsEntityList.size() > 0){
            for (ProducerIntro.DataEntity.AlbumsEntity tmpEntity : mAlbumsEntityList){
                if (tmpEntity != null && tmpEntity.playlistid == selectedId){
                    this.mSelectedPos = mAlbumsEntityList.indexOf(tmpEntity);
                    mRecyclerView.scrollToPosition(mSelectedPos);
                    isItemSelected = true;
                    break;
                }
            }
        }
    }
}
