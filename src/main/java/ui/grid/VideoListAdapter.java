/*
 * Adapts one column of a multi-column template screen. layoutType is this column's index and
 * lastIndex is the last column's. Binding fills title and poster from either the video fields or
 * the tv fields, then highlights the selected row through focusItem and unfocusItem. Selection is
 * kept in selectedPosition and selectedLayoutType. The key listener shakes at the outer ends,
 * reports up and down moves through listener.moveFocus and sends the right key into the activity's
 * video list. A click moves the highlight and reports the choice through onVideoSelected.
 */
package ui.grid;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.VodLogger;
import app.account.AppUtil;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TempletActivity;
import com.cybenia.tv.vod.adapter.TempletPagerAdapter;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.LottiePlayingView;

import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public Context context;

    public VideoSelectListener listener;

    public int focusedPosition = 0;
    /**
     * -1 means no row is selected yet. The first bind of column 0 sets it to 0.
     */
    public int selectedPosition = -1;
    /**
     * Holds the previous selection during a click so that row's highlight can be removed.
     */
    public int lastSelectedPosition = -1;
    /**
     * Together with selectedPosition, this identifies the highlighted row. Binding highlights a
     * row only when both values match this adapter's layoutType and the bound position.
     */
    public int selectedLayoutType = 0;
    public final int layoutType;
    public boolean pendingInitialFocus = true;

    /**
     * Both this and focusBorderView must be assigned before any row gets focus, because the focus
     * listener uses them without null checks.
     */
    public CustomLinearRecyclerView recyclerView;
    public FocusBorderView focusBorderView;
    public List<ListAlbumModel> videoList;

    public boolean useVideoTitle = false;
    /**
     * layoutType of the last column. Down on the bottom row of that column shakes instead of
     * moving on.
     */
    public final int lastIndex;

    /**
     * A null holder, meaning a row that is not laid out, is ignored. That row is corrected by
     * onBindViewHolder when it is bound again.
     */
    public static void unfocusItem(VideoViewHolder holder) {
        if (holder != null) {
            int color = Color.parseColor("#c8c8c8");
            holder.titleView.setTextColor(color);
            holder.playingView.stop();
        }
    }

    /**
     * Sets the selected text colour and starts the row's playing animation.
     */
    public static void focusItem(VideoViewHolder holder) {
        if (holder != null) {
            int color = Color.parseColor("#f1f1f1");
            holder.titleView.setTextColor(color);
            holder.playingView.start();
        }
    }

    public VideoListAdapter(FragmentActivity context, int layoutType, int lastIndex, boolean useVideoTitle) {
        this.context = context;
        this.layoutType = layoutType;
        this.lastIndex = lastIndex;
        this.useVideoTitle = useVideoTitle;
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder viewHolder, final int i) {
        // useVideoTitle picks both the title and the image field, so a row never mixes the two
        // sources.
        if (useVideoTitle) {
            viewHolder.titleView.setText(videoList.get(i).videoTitle);
            viewHolder.posterView.setImageRes(videoList.get(i).smallCover);
        } else {
            viewHolder.titleView.setText(videoList.get(i).tvName);
            viewHolder.posterView.setImageRes(videoList.get(i).tvHorBigPic);
        }
        viewHolder.posterView.setClearWhenDetached(false);
        // Only column 0, item 0, on first bind: reports the selection and takes focus so the
        // screen opens with a choice made. This casts listener to TempletPagerAdapter, so another
        // listener type throws here.
        if (layoutType == 0 && i == 0 && pendingInitialFocus) {
            ((TempletPagerAdapter) listener).onVideoSelected(videoList.get(i), layoutType, i);
            viewHolder.itemView.requestFocus();
            pendingInitialFocus = false;
            selectedPosition = 0;
            selectedLayoutType = layoutType;
            focusItem(viewHolder);
        } else if (selectedLayoutType == layoutType && selectedPosition == i) {
            focusItem(viewHolder);
        } else {
            unfocusItem(viewHolder);
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A device whose Build.MODEL equals that exact string gets an alternate row layout; all
        // others use the default one.
        if (Build.MODEL.equals("MiTV")) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_templet_videolist_xiaomi, viewGroup, false));
        } else {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_templet_videolist, viewGroup, false));
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final GlideImageView posterView;
        public final LottiePlayingView playingView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.cs_item_title);
            posterView = (GlideImageView) itemView.findViewById(R.id.item_poster);
            playingView = (LottiePlayingView) itemView.findViewById(R.id.item_playing);

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key presses are handled. Apart from the shake cases, the method returns
                    // false, so normal focus search still moves focus after moveFocus is called.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            // At the top of a column, column 0 shakes and consumes the key, while
                            // other columns call moveFocus with true. A row below the top calls it
                            // with false. The down branch mirrors this, using 0 and the last
                            // column.
                            if (getAdapterPosition() == 0) {
                                if(layoutType == 0) {
                                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_y);
                                    itemView.startAnimation(shake);
                                    return true;
                                }
                                ((TempletPagerAdapter) listener).moveFocus(1, layoutType, true);
                            } else {
                                ((TempletPagerAdapter) listener).moveFocus(1, layoutType, false);
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            if (getAdapterPosition() == (getItemCount() - 1)) {
                                if(layoutType == lastIndex) {
                                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_y);
                                    itemView.startAnimation(shake);
                                    return true;
                                }
                                ((TempletPagerAdapter) listener).moveFocus(0, layoutType, true);
                            } else {
                                ((TempletPagerAdapter) listener).moveFocus(0, layoutType, false);
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // The activity is reached through the listener's context. If the
                            // activity's video list is GONE, the key is left to default handling.
                            TempletActivity activity = (TempletActivity) ((TempletPagerAdapter) listener).context;
                            if(activity.videoList.getVisibility() == View.GONE){
                                return false;
                            }

                            activity.keepScroll = true;

                            // Moves focus to the item whose position equals this column's
                            // layoutType in the activity's list, when that item is laid out.
                            RecyclerView.ViewHolder target = activity.videoList.findViewHolderForAdapterPosition(layoutType);
                            if (target != null) {
                                target.itemView.requestFocus();
                            }
                        }
                    }
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // This runs on both gain and loss, so after a loss it holds the position of
                    // the row that just lost focus.
                    focusedPosition = getAdapterPosition();
                    titleView.setSelected(hasFocus);

                    if (hasFocus) {
                        // no focus border on MiTV or for partner 80151062
                        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            // The partner check compares string contents.
                            if (!Build.MODEL.equals("MiTV") && !"80151062".equals(AppUtil.getPartnerNo(context))) {
                                focusBorderView.setFocusView(itemView);
                            }
                        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                            // While the list is settling, only the row at position 0 gets the
                            // border.
                            if (!Build.MODEL.equals("MiTV") && !"80151062".equals(AppUtil.getPartnerNo(context)) && getAdapterPosition() == 0) {
                                focusBorderView.setFocusView(itemView);
                            }
                        }

                        titleView.setMarqueeRepeatLimit(-1);
                        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    } else {
                        // This runs without the model or partner check, so it is also called on
                        // devices that never received a border.
                        focusBorderView.setUnFocusView(itemView);
                        titleView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    VodLogger.info("" + hasFocus);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The previous row is cleared before the new one is set. If that row is off
                    // screen, its holder is null and its next bind clears the highlight instead.
                    lastSelectedPosition = selectedPosition;

                    if (lastSelectedPosition != -1) {
                        VideoViewHolder holder = (VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(lastSelectedPosition);

                        if(holder != null) {
                            unfocusItem((VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(lastSelectedPosition));
                        }
                    }

                    selectedPosition = getAdapterPosition();
                    selectedLayoutType = layoutType;
                    ((TempletPagerAdapter) listener).onVideoSelected(videoList.get(getAdapterPosition()), layoutType, getAdapterPosition());

                    // The holder is looked up again after onVideoSelected, so the new row is
                    // highlighted only if it is still laid out at that position.
                    focusItem((VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition));
                }
            });
        }
    }

    /**
     * Declares no methods; callers cast the listener to TempletPagerAdapter to use it.
     */
    public interface VideoSelectListener {
    }
}
