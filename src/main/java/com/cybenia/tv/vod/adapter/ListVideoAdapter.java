package com.cybenia.tv.vod.adapter;

import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.ui.ScaleFocusChangeListener;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a horizontal list of album posters. It records which adapter position last took
 * focus or was clicked, so a rebind can hand focus back to that item.
 */
public class ListVideoAdapter extends RecyclerView.Adapter<ListVideoAdapter.ViewHolder> {
    private ArrayList<ListAlbumModel> mModels = null;
    private RecyclerView mParent;
    private long mLabel;
    private int mSelctedPos = 0;
    private int mSelctedPosPre = 0;
    private int mViewHolderSize = 0;
    private TagScaleFocusChangeListener mScaleFocusChangeListener;
    private TagListSelectedChangeCallback mTagListSelectedChangeCallback;
    private boolean mContinueslyPlay;
    private boolean mIsDts = false;

    public interface TagListSelectedChangeCallback {
        void onSelectedChanged(int pos);
    }

    /**
     * Only the parent view is stored; the WeakReference is dereferenced at once, so mParent ends
     * up a strong reference.
     */
    public ListVideoAdapter(RecyclerView parent, long label) {
        mLabel = label;
        mModels = new ArrayList<>();
        // mParent is read only in the touch-mode click path, for its context.
        mParent = new WeakReference<>(parent).get();
        mScaleFocusChangeListener = new TagScaleFocusChangeListener();
        mViewHolderSize = 0;
    }

    public void setDts(boolean isDts) {
        mIsDts = isDts;
    }

    class TagScaleFocusChangeListener extends ScaleFocusChangeListener{
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if(hasFocus) {
                if (mTagListSelectedChangeCallback != null) {
                    // On every focus gain the callback receives -1 before the position is updated,
                    // whatever item gained focus.
                    mTagListSelectedChangeCallback.onSelectedChanged(-1);
                    if (v.getParent() instanceof RecyclerView) {
                        mSelctedPosPre = mSelctedPos;
                        // The previous position is saved first, so mSelctedPosPre always holds the
                        // value from the step before.
                        mSelctedPos = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
                    }
                    AppLogger.w("List position: " + mSelctedPos + "," + mSelctedPosPre);

                    String device = Build.MODEL;
                    // On models whose name contains "XGIMI", neighbouring items are rebound as
                    // focus moves. For example, moving left from 5 to 3 rebinds item 1, and moving
                    // right onto 4 rebinds item 5 once more than five holders exist.
                    if(device != null && device.contains("XGIMI")) {
                        AppLogger.d("device: " + device);
                        if(mSelctedPos >= 2 && mSelctedPosPre > mSelctedPos) {
                            notifyItemChanged(mSelctedPos -2);
                        } else if(mSelctedPos == 4 && mSelctedPosPre < mSelctedPos && mViewHolderSize > 5) {
                            notifyItemChanged(5);
                        }
                    }
                }
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Counts holders created since construction or the last resetSelctedPos. The XGIMI branch
        // in the focus listener reads this count.
        mViewHolderSize++;
        AppLogger.w("List view size: " + mViewHolderSize);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListAlbumModel model = mModels.get(position);
        AppLogger.w("List position: " + position + "," + mSelctedPos + "," + mSelctedPosPre);
        AppLogger.w("List Album:" + model.tvName + "," + model.tvVerPic);
        holder.mImageView.setCornerHeightRes(R.dimen.y40);
        if(mIsDts) {
            holder.mImageView.resolveCornerType(0,0,0,0,23);
        } else {
            holder.mImageView.resolveCornerType(model.tvIsFee, model.tvIsEarly,
                    model.useTicket, model.paySeparate, model.cornerType);
        }
        holder.mImageView.setImageRes(model.tvVerPic);
        // Rebinding the selected position pulls focus back to that item, so notifyItemChanged on
        // it also moves focus there.
        if(mSelctedPos == position) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // On versions without touch support, the list consumes every key event that reaches it
        // directly, while its child items still receive keys.
        if(!Util.isSupportTouchVersion(recyclerView.getContext())) {
            recyclerView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mModels == null? 0 : mModels.size();
    }

    public int getSelctedPos() {
        return mSelctedPos;
    }

    /**
     * Resets the previous position and the holder count along with the selection, so the XGIMI
     * rebind rules start fresh.
     */
    public void resetSelctedPos(int pos) {
        mSelctedPos = pos;
        mSelctedPosPre = 0;
        mViewHolderSize = 0;
    }

    public void updateLabel(long label) {
        mLabel = label;
    }

    public void clear() {
       mModels.clear();
       notifyDataSetChanged();
    }

    public void add(ListAlbumModel data) {
        if (data != null) {
            mModels.add(data);
            // This is the index of the item just appended, because the list already includes it at
            // this point.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void add(List<ListAlbumModel> data) {
        // Null or empty lists are ignored, so no empty range is ever reported.
        if (data != null && data.size() > 0) {
            int pre = getItemCount();
            mModels.addAll(data);
            notifyItemRangeInserted(pre, data.size());
        }
    }

    public void setFocusBorderView(FocusBorderView borderView) {
        mScaleFocusChangeListener.setFocusBorderView(borderView);
    }

    public void setTagListSelectedChangeCallback(TagListSelectedChangeCallback callback) {
        mTagListSelectedChangeCallback = callback;
    }

    public ListAlbumModel getItem(int index) {
        return mModels.get(index);
    }

    public void setContinueslyPlay(boolean f) {
        mContinueslyPlay = f;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (CornerTagImageView) itemView.findViewById(R.id.album_image);
            itemView.setOnFocusChangeListener(mScaleFocusChangeListener);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection callback fires only in touch mode; with a remote, focus
                    // changes already track the position.
                    if (Util.isSupportTouchVersion(mParent.getContext()) && mTagListSelectedChangeCallback != null) {
                        if (v.getParent() instanceof RecyclerView) {
                            mSelctedPosPre = mSelctedPos;
                            mSelctedPos = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
                        }
                        mTagListSelectedChangeCallback.onSelectedChanged(mSelctedPos);
                    }
                    // getAdapterPosition() can be NO_POSITION, which is -1, while the item is
                    // being removed; mModels.get would then throw.
                    ListAlbumModel model = mModels.get(getAdapterPosition());
                    ActivityLauncher.startVideoDetailDts(v.getContext(), 2, model.id, 0, mIsDts);
                    RequestManager.getInstance().onTagVideoListClickEvent(mLabel, model.id, model.cateCode);
                }
            });
        }

    }
}
