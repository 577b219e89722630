/*
 * Shows a TV-style horizontal list whose adapter position 0 is a header with the user's login and
 * membership state, followed by one row per play-history record, so record i sits at adapter
 * position i + 1. Rows scale up on focus and report their position as the selection. In delete
 * mode a row click marks its id as pending in mDeletingAid, shows a progress cover and notifies
 * the delete listener; the caller then reports the outcome through deleteHistroy or
 * deleteHistroyFailed. setRecyclerView must be called before rows are bound, focused or clicked,
 * because binding, key, click and focus handling all read mParent.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.HistoryFavorView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Positions map to rows by a fixed offset: the header is always present, so the item count is the
 * record count plus one.
 */
public class ListHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<PlayHistory> mModels;
    private boolean mIsDelete;
    /**
     * Adapter position of the last focused row, so 0 means the header and record i is i + 1;
     * binding uses it to hand focus back after rows are rebound.
     */
    private int mSelectedPos = 0;
    private CustomScaleFocusChangeListener mScaleFocusChangeListener;
    private HistoryFavorView mParentAdapter;
    private RecyclerView mParent;
    private OnHistoryItemDeleteListener mHistoryItemDeleteListener;
    /**
     * Pending deletes: maps a row's id (album id for data type 0, video id otherwise) to the
     * adapter position the row had when it was clicked. Album and video ids share this one key
     * space.
     */
    private HashMap<Integer, Integer> mDeletingAid;

    public static final int TYPE_MEMBER = 0;
    public static final int TYPE_HISTORY = 1;

    /**
     * Receives every delete-mode click on a history row with that row's id (album or video id, as
     * above) and its data type.
     */
    public interface OnHistoryItemDeleteListener {
        public void onHistoryItemDelete(int aid, int dataType);
    }

    /**
     * The list starts empty and delete mode off, so only the header is shown until add is called.
     */
    public ListHistoryAdapter(Context context, HistoryFavorView parent) {
        mContext = context;
        mModels = new ArrayList<PlayHistory>();
        mDeletingAid = new HashMap<>();
        mIsDelete = false;
        mScaleFocusChangeListener = new CustomScaleFocusChangeListener();
        mParentAdapter = new WeakReference<HistoryFavorView>(parent).get();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View v;
        switch (viewType) {
            case TYPE_MEMBER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_history_member, parent, false);
                holder = new MemberViewHolder(v);
                break;
            case TYPE_HISTORY:
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_history, parent, false);
                holder = new HistoryViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class, matching the view type chosen for each position in
        // getItemViewType.
        if (holder instanceof MemberViewHolder) {
            final LoginUserInformationHelper helper = LoginUserInformationHelper.getHelper(mContext);
            boolean isLogin = helper.getIsLogin();
            if (isLogin) {
                ((MemberViewHolder) holder).mMemberDetails.setVisibility(View.VISIBLE);
                ((MemberViewHolder) holder).mMemeberType.setVisibility(View.VISIBLE);
                ((MemberViewHolder) holder).mClickHintView.setVisibility(View.GONE);

                // The default avatar is set when loading starts, so a recycled header never shows
                // an old picture while the new one loads.
                ImageLoader.getInstance().displayImage(helper.getLoginPhoto(), ((MemberViewHolder) holder).mMemberIcon,
                        Util.getDefaultImageOption(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {
                                ((ImageView) view).setImageResource(R.drawable.default_avatar);
                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });

                ((MemberViewHolder) holder).mMemeberName.setText(helper.getNickName());

                // The click event code logged with the header click tells the three states apart:
                // 0 for not logged in, 1 for logged in without membership, 2 for a member.
                boolean isVip = helper.isVip();
                if (isVip) {
                    ((MemberViewHolder) holder).mMemeberType.setText(mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_vip));
                    ((MemberViewHolder) holder).mMemeberExpireDate.setText(FormatUtils.formatDate(Long.valueOf(helper.getVipTime())) + "到期");
                    // Each branch installs its own click listener, so a recycled header always
                    // opens the screen that matches the current login state.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            //跳转到会员界面
                            ActivityLauncher.startHasLoginActivity(v.getContext());
                            RequestManager.getInstance().onHistoryFavorVideoListClickEvent(
                                    "5_list_history_favor_user", 2, -1);
                        }
                    });
                } else {
                    ((MemberViewHolder) holder).mMemeberType.setText("开通会员");
                    ((MemberViewHolder) holder).mMemberDetails.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ActivityLauncher.startPayActivity(v.getContext());
                            RequestManager.getInstance().onHistoryFavorVideoListClickEvent(
                                    "5_list_history_favor_user", 1, -1);
                        }
                    });
                }

            } else {
                // Logged-out state hides the membership details and shows the login hint instead,
                // the reverse of the logged-in branch.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // 未登录需要跳转到登录页面
                        ActivityLauncher.startLoginActivity(v.getContext());
                        RequestManager.getInstance().onHistoryFavorVideoListClickEvent(
                                "5_list_history_favor_user", 0, -1);
                    }
                });

                ((MemberViewHolder) holder).mMemberIcon.setImageResource(R.drawable.default_avatar);
                ((MemberViewHolder) holder).mMemeberName.setText("未登录");
                ((MemberViewHolder) holder).mMemberDetails.setVisibility(View.GONE);
                ((MemberViewHolder) holder).mMemeberType.setVisibility(View.GONE);
                ((MemberViewHolder) holder).mClickHintView.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof HistoryViewHolder) {
            // Shift by one because position 0 is the header; record 0 is bound at position 1.
            PlayHistory model = mModels.get(position - 1);

            ((HistoryViewHolder) holder).mTitleView.setText(model.getTvName());

            // Data type 0 uses the vertical poster view with a fee-based corner tag; types 1 and 2
            // use the horizontal view over a fixed background; any other type shows no progress
            // text.
            switch (model.getDataType()) {
                case 0:
                    int category;
                    // A missing category code falls back to 0, which takes the default
                    // episode-number text below.
                    if (model.getCategoryCode() != null) {
                        category = model.getCategoryCode();
                    } else {
                        category = 0;
                    }
                    ((HistoryViewHolder) holder).mVrsImageView.setCornerHeightRes(R.dimen.y40);
                    ((HistoryViewHolder) holder).mVrsImageView.setCornerType(model.getFee(), model.getOttFee(), category);
                    ((HistoryViewHolder) holder).mPgcImageView.setVisibility(View.GONE);
                    // Category 100 shows a time position, 106 prefers the episode label, and every
                    // other category shows the episode number from the video order.
                    switch (category) {
                        case 100:
                            Integer watchTime = model.getWatchTime();
                            if (watchTime != null && watchTime != 0) {
                                // Seconds split into h:m:s; for example 3725 seconds gives hour 1,
                                // min 62 % 60 = 2, sec 5, shown as 01:02:05. A null or zero watch
                                // time shows the finished text instead.
                                int hour = watchTime / 3600;
                                int min = watchTime / 60 % 60;
                                int sec = watchTime % 60;
                                ((HistoryViewHolder) holder).mProgressView.setText("观看至" + translateIntToString(hour) + ":" + translateIntToString(min) + ":" + translateIntToString(sec));
                            } else {
                                ((HistoryViewHolder) holder).mProgressView.setText("已看完");
                            }
                            break;
                        case 106:
                            // A null or empty episode label falls back to the numeric video order.
                            if (!TextUtils.isEmpty(model.getEpisode())) {
                                ((HistoryViewHolder) holder).mProgressView.setText("观看至" + model.getEpisode());
                            } else {
                                ((HistoryViewHolder) holder).mProgressView.setText("观看到第" + model.getVideoOrder() + "集");
                            }
                            break;
                        default:
                            ((HistoryViewHolder) holder).mProgressView.setText("观看到第" + model.getVideoOrder() + "集");

                    }
                    break;

                // Type 1 always gets corner tag 213 on the horizontal image, while the vertical
                // view only shows the fixed background.
                case 1:
                    ((HistoryViewHolder) holder).mVrsImageView.setCornerType(0, 0, 0);
                    ((HistoryViewHolder) holder).mVrsImageView.setImageResource(R.drawable.pgc_background);
                    ((HistoryViewHolder) holder).mPgcImageView.setVisibility(View.VISIBLE);
                    ((HistoryViewHolder) holder).mPgcImageView.setCornerType(0, 0, 213);
                    ((HistoryViewHolder) holder).mPgcImageView.setCornerHeightRes(R.dimen.y37);
                    Integer watchTime1 = model.getWatchTime();
                    if (watchTime1 != null && watchTime1 != 0) {
                        int hour = watchTime1 / 3600;
                        int min = watchTime1 / 60 % 60;
                        int sec = watchTime1 % 60;
                        ((HistoryViewHolder) holder).mProgressView.setText("观看至" + translateIntToString(hour) + ":" + translateIntToString(min) + ":" + translateIntToString(sec));
                    } else {
                        ((HistoryViewHolder) holder).mProgressView.setText("已看完");
                    }
                    break;
                case 2:
                    ((HistoryViewHolder) holder).mVrsImageView.setCornerType(0, 0, 0);
                    ((HistoryViewHolder) holder).mVrsImageView.setImageResource(R.drawable.pgc_background);
                    ((HistoryViewHolder) holder).mPgcImageView.setVisibility(View.VISIBLE);
                    // As in type 0, a missing category code is not treated as 213.
                    if (model.getCategoryCode() != null && model.getCategoryCode() == 213) {
                        ((HistoryViewHolder) holder).mPgcImageView.setCornerType(0, 0, 213);
                    } else {
                        ((HistoryViewHolder) holder).mPgcImageView.setCornerType(0, 0, 212);
                    }
                    ((HistoryViewHolder) holder).mPgcImageView.setCornerHeightRes(R.dimen.y37);
                    Integer timeToString = model.getWatchTime();
                    if (timeToString != null && timeToString != 0) {
                        int hour = timeToString / 3600;
                        int min = timeToString / 60 % 60;
                        int sec = timeToString % 60;
                        ((HistoryViewHolder) holder).mProgressView.setText("观看至" + translateIntToString(hour) + ":" + translateIntToString(min) + ":" + translateIntToString(sec));
                    } else {
                        ((HistoryViewHolder) holder).mProgressView.setText("已看完");
                    }
                    break;
                // Unknown types clear the progress text so a recycled row does not keep the
                // previous record's text.
                default:
                    ((HistoryViewHolder) holder).mProgressView.setText("");
                    break;
            }
            // Type 0 loads the vertical picture into the vertical view; every other type loads the
            // horizontal picture into the second view. The poster placeholder is set at load start
            // so recycled rows never flash an old image.
            ImageLoader.getInstance().displayImage(model.getDataType() == 0 ? model.getVideoVerPic() : model.getVideoHorPic(), model.getDataType() == 0 ? ((HistoryViewHolder) holder).mVrsImageView : ((HistoryViewHolder) holder).mPgcImageView, Util.getDefaultImageOption(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                    ((ImageView) view).setImageResource(R.drawable.vertical_default_big_poster);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            // Recycled rows can carry any cover state, so every branch sets all three cover views.
            // In delete mode a pending id shows the progress cover; any other row shows the plain
            // delete cover.
            if (this.mIsDelete) {
                // The key is built the same way as in the click handler and deleteHistroy: album
                // id for type 0, video id otherwise.
                if (mDeletingAid.containsKey(new Integer(mModels.get(position - 1).getDataType() == 0 ? mModels.get(position - 1).getAlbumId() : mModels.get(position - 1).getVideoId()))) {
                    ((HistoryViewHolder) holder).mDeleteCover.setVisibility(View.GONE);
                    ((HistoryViewHolder) holder).mDeleteProgressCover.setVisibility(View.VISIBLE);
                    ((HistoryViewHolder) holder).mDeleteProgress.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryViewHolder) holder).mDeleteCover.setVisibility(View.VISIBLE);
                    ((HistoryViewHolder) holder).mDeleteProgressCover.setVisibility(View.GONE);
                    ((HistoryViewHolder) holder).mDeleteProgress.setVisibility(View.GONE);
                }
            } else {
                ((HistoryViewHolder) holder).mDeleteCover.setVisibility(View.GONE);
                ((HistoryViewHolder) holder).mDeleteProgressCover.setVisibility(View.GONE);
                ((HistoryViewHolder) holder).mDeleteProgress.setVisibility(View.GONE);
            }

        }

        // Rebinding after a data change can drop focus, so the bound row at the selected position
        // takes it back, but only while the list itself holds focus.
        if (mSelectedPos == position && mParent.hasFocus()) {
            holder.itemView.requestFocus();
        }


    }

    @Override
    public int getItemCount() {
        // At least 1 is returned even with no records, so the header is always shown; three
        // records give 4.
        if (mModels == null || mModels.size() == 0) {
            return 1;
        }
        return mModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a history row.
        switch (position) {
            case 0:
                return TYPE_MEMBER;
            case 1:
            default:
                return TYPE_HISTORY;
        }
    }

    public int getSelectedPos() {
        return this.mSelectedPos;
    }

    /**
     * Replaces the whole list rather than appending; a null or empty list leaves only the header.
     */
    public void add(List<PlayHistory> itemLists) {
        mModels.clear();
        if (itemLists != null && itemLists.size() > 0) {
            mModels.addAll(itemLists);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Called with records whose deletion succeeded. Only ids still pending in mDeletingAid are
     * handled; for each, the first record with the same id is removed and its pending entry
     * dropped.
     */
    public void deleteHistroy(List<PlayHistory> playHistoryList) {

        if (playHistoryList == null || playHistoryList.size() <= 0) return;
        for (int i = 0; i < playHistoryList.size(); i++) {
            // For example, a type 0 record with album id 57 is keyed by 57 whatever its video id
            // is.
            Integer aid = new Integer(playHistoryList.get(i).getDataType() == 0 ? playHistoryList.get(i).getAlbumId() : playHistoryList.get(i).getVideoId());
            if (mDeletingAid.containsKey(aid)) {
                for (int x = 0; x < mModels.size(); x++) {
                    int vid = mModels.get(x).getDataType() == 0 ? mModels.get(x).getAlbumId() : mModels.get(x).getVideoId();
                    if (mModels.get(x) != null && vid == aid.intValue()) {
                        mDeletingAid.remove(aid);
                        // x is a record index, so adapter position x is the row just before the
                        // removed one, or the header when the first record is removed.
                        mSelectedPos = x;
                        mModels.remove(x);
                        if (mSelectedPos < 0) {
                            mSelectedPos = 0;
                        } else if (mSelectedPos > mModels.size()) {
                            mSelectedPos = mModels.size();
                        }
                        if (mParent.getLayoutManager().findViewByPosition(mSelectedPos) != null) {
                            mParent.getLayoutManager().findViewByPosition(mSelectedPos).requestFocus();
                        }
                        // Adapter positions are record indices plus one; removing record 2
                        // notifies position 3.
                        this.notifyItemRemoved(x + 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Called with records whose deletion failed; pending rows go back from the progress cover to
     * the plain delete cover while delete mode stays on.
     */
    public void deleteHistroyFailed(List<PlayHistory> playHistoryList) {
        if (playHistoryList == null || playHistoryList.size() <= 0) return;
        for (int i = 0; i < playHistoryList.size(); i++) {

            Integer aid = new Integer(playHistoryList.get(i).getDataType() == 0 ? playHistoryList.get(i).getAlbumId() : playHistoryList.get(i).getVideoId());
            if (mDeletingAid.containsKey(aid)) {
                // The stored value is an adapter position, so the attached row is looked up by
                // adapter position. The id is no longer pending; a row that is not attached shows
                // the delete cover when it is next bound.
                RecyclerView.ViewHolder vh = mParent.findViewHolderForAdapterPosition(mDeletingAid.remove(aid));
                // Position 0 is the header, which has no delete covers, so only history rows are
                // reset.
                if (vh instanceof HistoryViewHolder) {
                    ((HistoryViewHolder) vh).mDeleteProgressCover.setVisibility(View.GONE);
                    ((HistoryViewHolder) vh).mDeleteProgress.setVisibility(View.GONE);
                    ((HistoryViewHolder) vh).mDeleteCover.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setHistoryItemDeleteListener(OnHistoryItemDeleteListener listener) {
        this.mHistoryItemDeleteListener = listener;

    }

    /**
     * Only history rows are removed; the header stays and the selection goes back to it.
     */
    public void clear() {
        mSelectedPos = 0;
        int size = mModels.size();
        mModels.clear();
        // Removal starts at position 1 because the header holds position 0; with 4 records
        // positions 1 to 4 are removed.
        this.notifyItemRangeRemoved(1, size);
    }

    /**
     * Switching mode in either direction drops all pending ids and rebinds every history row so
     * each shows or hides its covers.
     */
    public void setDeleteState(boolean state) {
        this.mIsDelete = state;
        mSelectedPos = mParent.getChildAdapterPosition(mParent.getFocusedChild());
        if (mParent != null) {
            mDeletingAid.clear();
            // Runs from 1 to the last position, skipping the header; with 3 records it notifies
            // positions 1, 2 and 3.
            for (int i = 1; i <= this.getItemCount() - 1; i++) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Must be called before any row is bound, clicked or focused, since those paths use mParent.
     */
    public void setRecyclerView(RecyclerView parent) {
        this.mParent = new WeakReference<RecyclerView>(parent).get();
    }


    public boolean isDelete() {
        return this.mIsDelete;
    }

    /**
     * Takes an adapter position, where 0 is the header.
     */
    public void setSelectedPos(int pos) {
        this.mSelectedPos = pos;
    }

    /**
     * Header row holder; it has no delete covers, which is why the delete paths only touch
     * HistoryViewHolder.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mMemberIcon;
        TextView mMemeberName;
        TextView mMemeberExpireDate;
        ImageView mMemberTypeIcon;
        TextView mMemeberType;
        View mMemberDetails;
        View mClickHintView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            mMemberIcon = (CircleImageView) itemView.findViewById(R.id.item_memeber_icon);
            mMemeberName = (TextView) itemView.findViewById(R.id.member_name);
            mMemberTypeIcon = (ImageView) itemView.findViewById(R.id.member_type_icon);
            mMemeberExpireDate = (TextView) itemView.findViewById(R.id.member_expire_date);
            mMemeberType = (TextView) itemView.findViewById(R.id.member_type);
            mMemberDetails = itemView.findViewById(R.id.member_details);
            mClickHintView = itemView.findViewById(R.id.click_to_login);
            // Shares the one focus listener with the history rows, so focusing the header also
            // scales it and records position 0 as selected.
            itemView.setOnFocusChangeListener(mScaleFocusChangeListener);
            // Returning true consumes the key and keeps focus on the header; false leaves focus
            // movement to the default search.
            itemView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean ret = false;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            break;
                        // Left is always consumed because the header is the first item.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            ret = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Right is consumed only when the header is the sole item, that is,
                            // when there are no history records.
                            if (getItemCount() == 1) {
                                ret = true;
                            } else {
                                ret = false;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            break;
                    }

                    return ret;
                }
            });
        }
    }

    /**
     * History row holder; its click and key listeners are set once here and read the current
     * position at event time, since a recycled holder may show a different record later.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        CornerTagImageView mVrsImageView;
        CornerTagImageView mPgcImageView;
        ImageView mDeleteCover;
        ImageView mDeleteProgressCover;
        ImageView mDeleteProgress;
        TextView mTitleView;
        TextView mProgressView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            mVrsImageView = (CornerTagImageView) itemView.findViewById(R.id.album_image);
            mPgcImageView = (CornerTagImageView) itemView.findViewById(R.id.pgc_image);
            mDeleteCover = (ImageView) itemView.findViewById(R.id.delete_cover);
            mDeleteProgressCover = (ImageView) itemView.findViewById(R.id.delete_progress_cover);
            mDeleteProgress = (ImageView) itemView.findViewById(R.id.delete_process);
            mTitleView = (TextView) itemView.findViewById(R.id.title);
            mProgressView = (TextView) itemView.findViewById(R.id.progress);
            itemView.setOnFocusChangeListener(mScaleFocusChangeListener);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is read when the click happens rather than stored at bind time,
                    // so it stays correct after rows are removed above this one.
                    final int position = mParent.getLayoutManager().getPosition(v);
                    // Rejects the header (position 0) and positions beyond the current count.
                    if (position < 1 || position >= ListHistoryAdapter.this.getItemCount()) {
                        return;
                    }
                    int dataType = mModels.get(position - 1).getDataType();
                    final int aid = dataType == 0 ? mModels.get(position - 1).getAlbumId() : mModels.get(position - 1).getVideoId();
                    // In delete mode a click requests deletion instead of opening the video.
                    if (ListHistoryAdapter.this.mIsDelete) {
                        Integer aidI = new Integer(aid);
                        // Only the first click on an id records it, shows the progress cover and
                        // logs the event; a repeated click while it is pending changes nothing
                        // here.
                        if (!mDeletingAid.containsKey(aidI)) {
                            // The stored adapter position is what deleteHistroyFailed later uses
                            // to find the row and restore its cover.
                            mDeletingAid.put(aidI, position);
                            if (v != null) {
                                RecyclerView.ViewHolder tmpHolder = mParent.getChildViewHolder(v);
                                if (tmpHolder instanceof ListHistoryAdapter.HistoryViewHolder) {
                                    ((ListHistoryAdapter.HistoryViewHolder) tmpHolder).mDeleteProgressCover.setVisibility(View.VISIBLE);
                                    ((ListHistoryAdapter.HistoryViewHolder) tmpHolder).mDeleteProgress.setVisibility(View.VISIBLE);
                                    ((ListHistoryAdapter.HistoryViewHolder) tmpHolder).mDeleteCover.setVisibility(View.GONE);

                                    //记录 删除 点击Log
                                    RequestManager.getInstance().onDeleteHistoryFavorVideoListClickEvent(aidI);
                                }
                            }
                        }

                        // The listener is notified on every delete-mode click, including repeated
                        // clicks on an id that is already pending.
                        if (mHistoryItemDeleteListener != null) {
                            mHistoryItemDeleteListener.onHistoryItemDelete(aid, dataType);
                        }
                    } else {
                        // Outside delete mode the click opens the video's detail screen with the
                        // same id and data type, then logs the record's category code.
                        ActivityLauncher.startVideoDetailActivity(v.getContext(), aid, dataType);
                        //记录 全部点击Log
                        RequestManager.getInstance().onHistoryFavorVideoListClickEvent(
                                "5_list_history_favor_h_list", aid,
                                mModels.get(position - 1).getCategoryCode()
                        );
                    }
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean ret = false;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Left is consumed only when the focused child is at adapter position
                            // 0; otherwise focus may move left.
                            if (mParent.getChildAdapterPosition(mParent.getFocusedChild()) ==
                                    0) {
                                ret = true;
                            } else {
                                ret = false;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Right is consumed when the focused child is the last position, so
                            // focus cannot leave the list on the right.
                            if (mParent.getChildAdapterPosition(mParent.getFocusedChild()) >=
                                    getItemCount() - 1) {
                                ret = true;
                            } else {
                                ret = false;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            break;
                    }

                    return ret;
                }
            });
        }
    }

    /**
     * Pads to two digits for the time text: 5 gives 05 and 12 stays 12; values of 100 or more keep
     * all their digits.
     */
    private String translateIntToString(int number) {
        StringBuffer sb = new StringBuffer();
        sb.append(number);
        if (sb.length() == 1) {
            sb.insert(0, 0);
        }
        return sb.toString();
    }

    /**
     * Shared by the header and every history row, so selection tracking and the focus callback to
     * HistoryFavorView happen for both row kinds.
     */
    class CustomScaleFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int FOCUS_ANIM_TIME = 300;
            float HOME_SCALE = 1.11f;
            // Scales from 1.0 to 1.11 over 300 ms on focus and back on loss. The animation always
            // starts from the fixed values, not the view's current scale.
            if (hasFocus) {
                ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, HOME_SCALE).setDuration(FOCUS_ANIM_TIME);
                ObjectAnimator ScaleyAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, HOME_SCALE).setDuration(FOCUS_ANIM_TIME);

                ObjectAnimator ScaleUpAnimator = ObjectAnimator.ofFloat(v, "ScaleUp", 1.0f, HOME_SCALE).setDuration(FOCUS_ANIM_TIME);

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(scalexAnimator, ScaleyAnimator);
                animSet.start();

                // Positions outside 0 to getItemCount() - 1, such as the -1 returned for a view
                // not tied to an adapter position, leave the selection unchanged.
                int pos = mParent.getChildAdapterPosition(v);
                if (pos >= 0 && pos < getItemCount()) {
                    mSelectedPos = pos;
                }
                // Rows without a title view are skipped; a focused title scrolls as a marquee with
                // no repeat limit (-1), and losing focus returns it to an end ellipsis.
                TextView mTitle = (TextView) v.findViewById(R.id.title);
                if (mTitle != null) {
                    mTitle.setSelected(true);
                    mTitle.setMarqueeRepeatLimit(-1);
                    mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }

                // Tells the owning view that a row in this list, header included, has gained
                // focus.
                mParentAdapter.onHistoryItemGainFocus();
            } else {
                ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(v, "scaleX", HOME_SCALE, 1.0f).setDuration(FOCUS_ANIM_TIME);
                ObjectAnimator ScaleyAnimator = ObjectAnimator.ofFloat(v, "scaleY", HOME_SCALE, 1.0f).setDuration(FOCUS_ANIM_TIME);

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(scalexAnimator, ScaleyAnimator);
                animSet.start();

                TextView mTitle = (TextView) v.findViewById(R.id.title);
                if (mTitle != null) {
                    mTitle.setSelected(false);
                    mTitle.setEllipsize(TextUtils.TruncateAt.END);
                }

            }
        }

    }

}
