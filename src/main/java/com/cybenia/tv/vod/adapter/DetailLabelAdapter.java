/*
 * Shows at most four label tiles on an album detail page and opens the matching list when one is
 * clicked. getItemViewType maps each model's type to one of three views: type 0 becomes a VIP
 * badge, type 4 a focusable DTS badge, and any other type a text label. onCreateViewHolder
 * inflates and sets up a holder for each view type, and onBindViewHolder fills it and attaches
 * click handling. The key listener is applied when a holder is built, so it must be set before
 * holders exist. The focus border is read only when focus changes, so it may be set later.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.model.DetailLabelModel;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.List;

public class DetailLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DetailLabelModel> mLabelModelList;
    private int mAlbumId;
    private int mCateCode;
    /**
     * View type codes returned by getItemViewType; VIP and DTS share one layout and holder class
     * and differ only in binding and focus handling.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_VIP = 1;
    private static final int ITEM_VIEW_TYPE_DTS =  2;
    private View.OnKeyListener mOnKeyListener;
    private FocusBorderView mFocusBorderView;

    public DetailLabelAdapter(List<DetailLabelModel> labelModelList, int albumId, int cateCode) {
        mLabelModelList = labelModelList;
        mAlbumId = albumId;
        mCateCode = cateCode;
    }

    /**
     * Only normal label holders use this listener, and only in their constructor, so call this
     * before the RecyclerView creates holders; later calls do not reach holders that already
     * exist.
     */
    public void setButtonKeyListen(View.OnKeyListener onKeyListener) {
        this.mOnKeyListener = onKeyListener;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ITEM_VIEW_TYPE_VIP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_label_vip, parent, false);
            viewHolder = new ViewHolderVip(view);
        } else if (viewType == ITEM_VIEW_TYPE_DTS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_label_vip, parent, false);
            viewHolder = new ViewHolderVip(view);
            // Only DTS tiles are made focusable here and get the border animation, which scales
            // the tile by 1.1 over 100 ms on focus and reverses it when focus leaves; a null
            // border view skips both steps.
            viewHolder.itemView.setFocusable(true);
            viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.1f, 100);
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v, 100);
                        }
                    }
                }
            });
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_label_normal, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bound position is captured for the click handler, which reads the list at that index
        // when the click fires, so the list must still hold the model there.
        final int pos = position;
        if (holder.getItemViewType() == ITEM_VIEW_TYPE_NORMAL) {
            ViewHolder normalHolder = (ViewHolder) holder;
            normalHolder.labelName.setText(mLabelModelList.get(pos).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailLabelModel detailLabelModel = mLabelModelList.get(pos);
                    // Types 2 and 3 both log the same event with the album id and open a label
                    // grid for the category; they differ only in the filter prefix, so an
                    // ottCateId of 5 gives "area=5" for type 2 and "cat=5" for type 3. Any other
                    // type does nothing on click.
                    switch (detailLabelModel.getType()) {
                        case 2:
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_label", String.valueOf(mAlbumId), null, null, null, null);
                            ActivityLauncher.startLabelGridListActivity(v.getContext(), mCateCode, "area=" + detailLabelModel.getOttCateId(), detailLabelModel.getName());
                            break;
                        case 3:
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_label", String.valueOf(mAlbumId), null, null, null, null);
                            ActivityLauncher.startLabelGridListActivity(v.getContext(), mCateCode, "cat=" + detailLabelModel.getOttCateId(), detailLabelModel.getName());
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (holder.getItemViewType() == ITEM_VIEW_TYPE_VIP) {
            ViewHolderVip vipHolder = (ViewHolderVip) holder;
            // Category code 119 selects a separate VIP drawable; every other code uses the default
            // one.
            if(119 == mCateCode){
                vipHolder.logo_icon.setImageResource(R.drawable.detail_edu_vip);
            }else{
                vipHolder.logo_icon.setImageResource(R.drawable.detail_vip);
            }
        } else {//dts handle
            ViewHolderVip vipHolder = (ViewHolderVip) holder;
            vipHolder.logo_icon.setImageResource(R.drawable.dts_details);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A value of -1 makes the click do nothing; any other value is passed as the
                    // list id to the video list activity.
                    if(HomeData.sDtsLabelId != -1) {
                        ActivityLauncher.startListVideoActivity(v.getContext(), HomeData.sDtsLabelId, true);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 maps to 1 (VIP), type 4 to 2 (DTS), and any other type to 0 (normal); for
        // example, model types [0, 2, 4, 3] give view types [1, 0, 2, 0].
        return mLabelModelList.get(position).getType() == 0 ? 1 : mLabelModelList.get(position).getType() == 4 ? 2 : 0;
    }

    @Override
    public int getItemCount() {
        // Caps the count at four and treats a null list as empty: 7 models show 4, 2 show 2, and
        // null or empty shows 0. Positions above 3 are therefore never bound, so extra models are
        // ignored.
        return mLabelModelList != null && mLabelModelList.size() > 3 ? 4 : mLabelModelList != null && mLabelModelList.size() > 0? mLabelModelList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView labelName;
        public ViewHolder(View itemView) {
            super(itemView);
            labelName = (TextView) itemView.findViewById(R.id.label_name);
            if (mOnKeyListener != null) {
                itemView.setOnKeyListener(mOnKeyListener);
            }
        }
    }

    /**
     * Holder for both VIP and DTS tiles; unlike the normal holder, it sets no key listener.
     */
    public class ViewHolderVip extends RecyclerView.ViewHolder {
        ImageView logo_icon;

        public ViewHolderVip(View itemView) {
            super(itemView);
            logo_icon = (ImageView) itemView.findViewById(R.id.logo);
        }
    }


}
