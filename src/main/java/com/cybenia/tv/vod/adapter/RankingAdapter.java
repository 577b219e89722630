/*
 * Displays a likes ranking in which each row shows a rank number, avatar, passport name and like
 * count. onBindViewHolder fills rows from the list, while RankingViewHolder records the row that
 * last took focus in mFocusedView. getFocusedView hands that view out so a caller can move focus
 * back to it. The first three ranks use a distinct text colour, and the signed-in user's row shows
 * the login photo.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.model.LikeRankingList;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = RankingAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Items in rank order; the list passed to the constructor is kept as is, not copied.
     */
    private List<LikeRankingList.LikeRankingListData.LikeRankingListItem> mList;
    /**
     * Row view to focus: at first the view bound at position 0, then whichever row last gained
     * focus.
     */
    private View mFocusedView;

    private LoginUserInformationHelper mHelper;

    public RankingAdapter(Context context, List<LikeRankingList.LikeRankingListData.LikeRankingListItem> list) {
        mContext = context;
        mList = list;
        mHelper = LoginUserInformationHelper.getHelper(mContext.getApplicationContext());
    }

    /**
     * Returns 0 for a null list as well as for an empty one.
     */
    @Override
    public int getItemCount() {
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.ranking_item, parent, false);
        return new RankingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankingViewHolder vh = (RankingViewHolder) holder;
        if (position == 0 && mFocusedView == null) {
            // The view bound at position 0 becomes the default focus target until an item gains
            // focus.
            mFocusedView = vh.rootView;
        }

        // Positions 0 to 2, shown as ranks 1 to 3, use the highlight colour; every other position
        // uses the normal one.
        if (position < 3) {
            vh.rankingPosition.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.color_search_15));
        } else {
            vh.rankingPosition.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.color_has_login_06));
        }
        vh.rankingPosition.setText("" + (position + 1));
        if (mList != null && mList.size() > 0) {
            LikeRankingList.LikeRankingListData.LikeRankingListItem item = mList.get(position);
            if (item != null) {
                String passport = item.getPassport();
                // Clears the avatar first so that a recycled row whose item sets no new image
                // doesn't keep the previous user's picture.
                vh.rankingUserAvatar.setImageURI((String) null);
                if (passport != null && !passport.trim().equals("")) {
                    // The signed-in user shows their own login photo instead of the list picture.
                    // A blank or null passport loads no avatar, so the avatar stays empty.
                    if (passport.trim().equals(mHelper.getLoginPassport())) {
                        vh.rankingUserAvatar.setImageURI(mHelper.getLoginPhoto());
                    } else {
                        String avatar = item.getPicUrl();
                        if (avatar != null && !avatar.trim().equals("")) {
                            vh.rankingUserAvatar.setImageURI(avatar.trim());
                        }
                    }
                }
                // The name label shows the raw, untrimmed passport, even when it is null or blank.
                vh.rankingUserName.setText(passport);
                vh.rankingUserLikeCount.setText(item.getLikeCount() + "");
            }
        }
    }

    /**
     * Returns null until a row at position 0 has been bound.
     */
    public View getFocusedView() {
        return mFocusedView;
    }

    /**
     * Also acts as its own row's focus listener, so the stored focus target and the focus overlay
     * follow the row's focus.
     */
    private class RankingViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        private View rootView;
        private TextView rankingPosition;
        private SimpleDraweeView rankingUserAvatar;
        private TextView rankingUserName;
        private TextView rankingUserLikeCount;
        private ImageView focusView;

        public RankingViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // initView runs before the focus listener is attached, because onFocusChange uses
            // focusView.
            initView();
            rootView.setOnFocusChangeListener(this);

            // Keep focus on the last item when pressing down
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int position = getAdapterPosition();
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Consuming DPAD_DOWN only at the last position stops focus from leaving
                        // the list there; every other key and position falls through to default
                        // handling.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && mList != null && position == mList.size() - 1) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Gaining focus records this row as the focus target and shows the focus_view overlay;
         * losing focus sets the overlay to GONE.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                if (view == rootView) {
                    mFocusedView = rootView;
                    focusView.setVisibility(View.VISIBLE);
                }
            } else {
                if (view == rootView) {
                    focusView.setVisibility(View.GONE);
                }
            }
        }

        private void initView() {
            rankingUserAvatar = (SimpleDraweeView) rootView.findViewById(R.id.ranking_user_avatar);
            focusView = (ImageView) rootView.findViewById(R.id.focus_view);
            rankingPosition = (TextView) rootView.findViewById(R.id.ranking_position);
            rankingUserName = (TextView) rootView.findViewById(R.id.ranking_user_name);
            rankingUserLikeCount = (TextView) rootView.findViewById(R.id.ranking_user_like_count);
        }
    }
}
