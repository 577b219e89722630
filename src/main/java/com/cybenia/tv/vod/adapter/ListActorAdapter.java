/*
 * Lists an actor's albums in a RecyclerView, each row showing poster, corner tags, title, a year
 * heading and the actor's role in that album. The year heading appears only when an item's year
 * differs from the previous item's, so headings group only runs of equal adjacent years. A
 * selected position, set by the caller or by focus, decides which row requests focus on bind and
 * gets a scrolling title. Focus also moves the shared FocusBorderView, and clicks open the album
 * detail and log the actor, album, category and year.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListActorAdapter extends RecyclerView.Adapter<ListActorAdapter.ViewHolder> {

    /**
     * Created in the constructor and mutated in place by clear and add.
     */
    private ArrayList<ListAlbumModel> mModels;
    private FocusBorderView mFocusBorderView;
    /**
     * Actor whose role is looked up in each album's actor list; 0 or less hides every role.
     */
    private int mActorId;

    private RecyclerView mParent;
    /**
     * Position whose row takes focus when bound; updated by setSelctedPos and by focus changes.
     */
    private int mSelctedPos = 0;

    public ListActorAdapter(int actorId, RecyclerView parent) {
        this.mModels = new ArrayList<>();
        this.mActorId = actorId;
        mParent = new WeakReference<RecyclerView>(parent).get();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_actor, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ListAlbumModel model = mModels.get(position);
        // E.g. years 2020, 2020, 2018 show 2020, a blank and 2018; INVISIBLE keeps the heading's
        // space so rows stay aligned.
        if (position != 0 && (model.tvYear == mModels.get(position - 1).tvYear)) {
            viewHolder.mCalander.setVisibility(View.INVISIBLE);
            viewHolder.mYear.setText("");
        } else {
            viewHolder.mCalander.setVisibility(View.VISIBLE);
            // A year of 0 shows placeholder text instead of a number.
            if (model.tvYear == 0) {
                viewHolder.mYear.setText("暂无");
            } else {
                viewHolder.mYear.setText(new Integer(model.tvYear).toString());
            }
        }
        viewHolder.mTitle.setText(model.tvName);
        // Role views are reset to hidden because holders are recycled. They show only when the
        // actor id matches an entry with a non-empty role, and with several matches the last role
        // wins.
        viewHolder.mPreRole.setVisibility(View.INVISIBLE);
        viewHolder.mRole.setVisibility(View.INVISIBLE);
        if (mActorId > 0 && model.actors != null && model.actors.size() > 0) {
            for (int i = 0; i < model.actors.size(); i++) {
                if (model.actors.get(i).id == mActorId && !TextUtils.isEmpty(model.actors.get(i).role)) {
                    viewHolder.mPreRole.setVisibility(View.VISIBLE);
                    viewHolder.mRole.setVisibility(View.VISIBLE);
                    viewHolder.mRole.setText(model.actors.get(i).role);
                }
            }
        }

        viewHolder.mImageView.setCornerHeightRes(R.dimen.y33);
        viewHolder.mImageView.resolveCornerType(model.tvIsFee,
                model.tvIsEarly, model.useTicket, model.paySeparate, model.cornerType);
        viewHolder.mImageView.setImageRes(model.albumExtendsPic_240_330);
        // Binding the selected row requests focus, so focus returns to it whenever that row is
        // rebound.
        if (mSelctedPos == position) {
            viewHolder.mLayoutAlbum.requestFocus();
            viewHolder.mTitle.setSelected(true);
            viewHolder.mTitle.setMarqueeRepeatLimit(-1);
            viewHolder.mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            viewHolder.mTitle.setSelected(false);
            viewHolder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.mFocusBorderView = focusBorderView;
    }

    public void clear() {
        mModels.clear();
        this.notifyDataSetChanged();
    }

    /**
     * The single-item add rebinds everything, while the list add below notifies only the inserted
     * range.
     */
    public void add(ListAlbumModel listAlbumModel) {
        mModels.add(listAlbumModel);
        this.notifyDataSetChanged();
    }

    public void add(List<ListAlbumModel> list) {
        // The inserted range starts at the old size, e.g. 10 existing plus 5 notifies positions 10
        // to 14.
        int oldSize = getItemCount();
        mModels.addAll(list);
        this.notifyItemRangeInserted(oldSize, list.size());
    }

    public void setActorId(int id) {
        this.mActorId = id;
    }

    /**
     * Does not notify; it takes effect the next time that position is bound.
     */
    public void setSelctedPos(int pos) {
        mSelctedPos = pos;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView mImageView;
        TextView mTitle;
        TextView mPreRole;
        TextView mRole;
        TextView mYear;
        View mCalander;
        public LinearLayout mLayoutAlbum;

        public ViewHolder(View view) {
            super(view);
            mCalander = view.findViewById(R.id.year_layout);
            mYear = (TextView) view.findViewById(R.id.year);
            mTitle = (TextView) view.findViewById(R.id.video_title);
            mPreRole = (TextView) view.findViewById(R.id.pre_role);
            mRole = (TextView) view.findViewById(R.id.role);
            mImageView = (CornerTagImageView) view.findViewById(R.id.album_image);
            mLayoutAlbum = (LinearLayout) view.findViewById(R.id.layout_album);
            mLayoutAlbum.setTag(mTitle);
            mLayoutAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = getAdapterPosition();
                    // Clicks are ignored while the holder has no adapter position, such as during
                    // removal or a pending layout.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ListAlbumModel item = mModels.get(pos);
                    // Passes 15 as the third argument to the detail launcher.
                    ActivityLauncher.startVideoDetailActivity(v.getContext(), item.id, 15);
                    RequestManager.getInstance().onActorVideoListClickEvent(mActorId, item.id, item.cateCode, item.tvYear);
                }
            });
            mLayoutAlbum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mTitle.setSelected(true);
                        mTitle.setMarqueeRepeatLimit(-1);
                        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        // The position comes from the recycler's focused child rather than this
                        // holder, and is kept only when within range, so -1 never overwrites the
                        // selection.
                        int focudedPos = mParent.getChildAdapterPosition(mParent.getFocusedChild());
                        if (focudedPos >= 0 && focudedPos < getItemCount()) {
                            mSelctedPos = focudedPos;
                        }
                        // The border and zoom follow focus only while scrolling is idle, while the
                        // unfocus path needs only a border view.
                        if (mParent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }

                    } else {
                        mTitle.setSelected(false);
                        mTitle.setEllipsize(TextUtils.TruncateAt.END);
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
        }
    }

}
