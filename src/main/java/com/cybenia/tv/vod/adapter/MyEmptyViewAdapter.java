/*
 * Fills a list of recommended videos shown when a history, favorite or followed-show list is
 * empty, binding either detail-recommendation entries or album entries from a list the caller
 * supplies. Until setDataSource is called, the adapter reports a fixed number of placeholder rows,
 * each bound with a fallback poster and blank text. Clicking a row with a nonzero id opens the
 * video detail screen and logs a click event whose kind depends on the entry type. Each view
 * holder also routes D-pad keys outward: up goes to the IEmptyViewFocus callback, and left on the
 * first child reports mLeftTag to whichever focus controllers are set. Focus changes drive the
 * border view and the scrolling title. releaseAll drops the context, list and callbacks, so it
 * belongs at the end of the adapter's use.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.valsaro.base.utils.StbCompatUtils;

import java.util.List;

/**
 * 我的界面播放历史、收藏、追剧数据为空时提示的推荐信息适配器
 */
public class MyEmptyViewAdapter extends RecyclerView.Adapter<MyEmptyViewAdapter.ListHistoryFavorCollectionPromoteViewHolder> {
    /**
     * Number of placeholder rows reported while no data source is set.
     */
    private static final int PROMOTE_ITEM_COUNT = 5;
    /**
     * Two controllers share the left-edge handling; either, both or neither may be set, and each
     * one that is set receives the same mLeftTag.
     */
    private HistoryFavorCollectionRecordAdapter.FocusController mFocusController;
    private ListEduRecordAdapter.FocusController mEduFocusController;

    /**
     * Elements may be VideoDetailRecommend.DataEntity or ListAlbumModel; a row holding any other
     * type binds nothing and keeps what the recycled holder last showed.
     */
    private List<?> mDataSource;
    private FocusBorderView mFocusBorderView;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private IEmptyViewFocus mEmptyViewFocus;

    /**
     * Passed unchanged to the focus controllers when D-pad left is pressed on the first child; its
     * meaning is up to the caller.
     */
    private int mLeftTag;

    public MyEmptyViewAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public ListHistoryFavorCollectionPromoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_history_favor_collection, parent, false);
        return new ListHistoryFavorCollectionPromoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListHistoryFavorCollectionPromoteViewHolder holder, final int position) {
        // An empty non-null list reports zero rows, so the else branch runs only for the
        // placeholder rows counted while mDataSource is null.
        if (mDataSource != null && mDataSource.size() > 0) {
            Object object = mDataSource.get(position);
            if (object instanceof VideoDetailRecommend.DataEntity) {
                final VideoDetailRecommend.DataEntity data = (VideoDetailRecommend.DataEntity) mDataSource.get(position);
                holder.promote_video_name.setText(data.getTvName());
                // Entries with category code 100 get an empty subtitle; every other entry shows an
                // episode line.
                if (data.getCateCode() == 100) {
                    holder.promote_video_msg.setText("");
                } else {
                    String updateSets = data.getLatestVideoCount();
                    int totalSets = data.getTvSets();
                    if (updateSets != null) {
                        // When the latest count string equals the total, for example "24" and 24,
                        // the total is shown with the _sum prefix; otherwise, for example "12" of
                        // 24, the latest count is shown with the _update prefix.
                        if (updateSets.equals(String.valueOf(totalSets))) {
                            holder.promote_video_msg.setText(mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_sum) + totalSets
                                    + mContext.getResources().getString(R.string.txt_activity_user_related_set_suf));
                        } else {
                            holder.promote_video_msg.setText(mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_update) + updateSets
                                    + mContext.getResources().getString(R.string.txt_activity_user_related_set_suf));
                        }
                    } else {
                        holder.promote_video_msg.setText("");
                    }
                }
                String poster = null;
                if (data.getTvVerPic() != null && data.getTvVerPic().length() > 0) {
                    poster = data.getTvVerPic();
                } else {
                    poster = "res://" + mContext.getPackageName() + "/2130837920";
                }
                holder.promote_video_poster.setImageRes(poster);
                // An id of 0 gets no click listener, and any listener from an earlier bind is
                // cleared.
                if (data.getId() != 0) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The album branch opens the same detail screen; the last argument (9
                            // here, 10 there) and the logged event differ by entry type.
                            ActivityLauncher.startVideoDetailActivity(holder.itemView.getContext(), data.getId(), 0, 9);
                            RequestManager.getInstance().onPersonalRecommendListClickEvent(data.getId());
                        }
                    });
                } else {
                    holder.itemView.setOnClickListener(null);
                }
            } else if (object instanceof ListAlbumModel) {
                final ListAlbumModel listAlbumModel = (ListAlbumModel) object;
                holder.promote_video_name.setText(listAlbumModel.tvName);
                holder.promote_video_msg.setText("");
                String poster = null;
                if (listAlbumModel.tvVerPic != null && listAlbumModel.tvVerPic.length() > 0) {
                    poster = listAlbumModel.tvVerPic;
                } else {
                    poster = "res://" + mContext.getPackageName() + "/2130837920";
                }
                holder.promote_video_poster.setImageRes(poster);
                // Only album entries set corner tags, taken from the model's fee, early, ticket
                // and pay flags and its corner type.
                holder.promote_video_poster.resolveCornerType(listAlbumModel.tvIsFee, listAlbumModel.tvIsEarly,
                        listAlbumModel.useTicket, listAlbumModel.paySeparate, listAlbumModel.cornerType);
                // On that device family, a model name ending in "mini" gets the corner height from
                // R.dimen.y33.
                if (StbCompatUtils.isXiaomi() && Build.MODEL.endsWith("mini")) {
                    holder.promote_video_poster.setCornerHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.y33));
                }
                if (listAlbumModel.id != 0) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityLauncher.startVideoDetailActivity(holder.itemView.getContext(), listAlbumModel.id, 0, 10);
                            RequestManager.getInstance().onVipRecommendListClickEvent(listAlbumModel.id);
                        }
                    });
                } else {
                    holder.itemView.setOnClickListener(null);
                }
            }
        } else {
            // Placeholder row: fallback poster and blank title and subtitle.
            holder.promote_video_poster.setImageRes("res://" + mContext.getPackageName() + "/2130837920");
            holder.promote_video_name.setText("");
            holder.promote_video_msg.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource != null ? mDataSource.size() : PROMOTE_ITEM_COUNT;
    }

    public void setFocusController(HistoryFavorCollectionRecordAdapter.FocusController focusController) {
        mFocusController = focusController;
    }

    public void setFocusController(ListEduRecordAdapter.FocusController focusController) {
        mEduFocusController = focusController;
    }

    public void setIEmptyViewFocus(IEmptyViewFocus focus) {
        mEmptyViewFocus = focus;
    }

    public void setLeftTag(int leftTag) {
        mLeftTag = leftTag;
    }

    /**
     * Does not notify, so the caller must refresh the adapter after changing the data. The list is
     * stored as given, not copied, and releaseAll clears it.
     */
    public void setDataSource(List<?> dataSource) {
        mDataSource = dataSource;
    }

    public void setFocusBorderView(FocusBorderView focusView) {
        mFocusBorderView = focusView;
    }

    class ListHistoryFavorCollectionPromoteViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView promote_video_poster;
        TextView promote_video_name;
        TextView promote_video_msg;

        public ListHistoryFavorCollectionPromoteViewHolder(View itemView) {
            super(itemView);
            promote_video_poster = itemView.findViewById(R.id.ctiv_hfc_video_poster);
            promote_video_name = itemView.findViewById(R.id.tv_item_hfc_title);
            promote_video_msg = itemView.findViewById(R.id.tv_item_hfc_sub_title);
            promote_video_poster.setImageRes("");
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // DPAD_UP is consumed on both down and up actions when a callback is set, so
                    // the default upward focus search never runs; without a callback the key falls
                    // through.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (mEmptyViewFocus != null) {
                            mEmptyViewFocus.onEmptyViewFocus();
                            return true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // indexOfChild counts attached child views rather than adapter positions,
                        // so this fires for the first attached child.
                        if (mRecyclerView.indexOfChild(view) == 0) {
                            if (mFocusController != null)
                                mFocusController.onFocusSelected(mLeftTag);
                            if (mEduFocusController != null)
                                mEduFocusController.onFocusSelected(mLeftTag);
                        }
                    }
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Selecting the title is what lets the MARQUEE ellipsize scroll, and a repeat
                    // limit of -1 keeps it scrolling for as long as the row has focus.
                    promote_video_name.setSelected(hasFocus);
                    if (hasFocus) {
                        promote_video_name.setMarqueeRepeatLimit(-1);
                        promote_video_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        if (mFocusBorderView != null)
                            mFocusBorderView.setFocusView(view);
                        // The focus animator runs whether or not a border view is set.
                        FocusUtil.setFocusAnimator(view, mFocusBorderView);
                    } else {
                        promote_video_name.setEllipsize(TextUtils.TruncateAt.END);
                        if (mFocusBorderView != null)
                            mFocusBorderView.setUnFocusView(view);
                        FocusUtil.setUnFocusAnimator(view);
                    }
                }
            });
        }
    }

    public interface IEmptyViewFocus {
        void onEmptyViewFocus();
    }

    /**
     * Clears the caller's list in place before dropping it; the focus controllers and the border
     * view stay set.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        mEmptyViewFocus = null;
        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }
    }
}
