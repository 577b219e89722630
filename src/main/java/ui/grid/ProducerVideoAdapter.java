/*
 * Fills a grid of producer videos, each cell with a cover, a corner tag, a title and either a play
 * count or a tag shown on focus. Binding decides which of the two badges a cell has by leaving one
 * of them INVISIBLE and the other GONE. The focus listener reads that difference to choose what to
 * reveal. focusedPosition is written on focus gain and read by the key listener to keep focus at
 * grid edges. A click opens the video's detail screen and sends a statistics request.
 */
package ui.grid;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.FormatUtils;
import request.StatRequest;
import app.ui2.ProducerView;
import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ProducerActivity;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class ProducerVideoAdapter extends RecyclerView.Adapter<ProducerVideoAdapter.ProducerViewHolder> {

    /**
     * Must be non-null, because focus gain calls showCount on it without a check.
     */
    public final ProducerView callback;

    /**
     * Adapter position of the cell that last gained focus. The up and down key checks test this
     * value rather than the key's own holder position.
     */
    public int focusedPosition = 0;

    public final RecyclerView recyclerView;
    /**
     * Filled by the caller; the adapter only reads it.
     */
    public final ArrayList<ProducerVideoList.DataEntity.ResultEntity.VideoDetails> videos = new ArrayList<>();

    /**
     * The right-key scroll path casts this to ProducerActivity, so it must be that activity
     * whenever a cell in the rightmost column can reach an unbound next item.
     */
    public ProducerListener listener;
    public FocusBorderView focusBorderView;

    public int sourceType;

    public ProducerVideoAdapter(int sourceType, ProducerView callback, CustomRecyclerView recyclerView) {
        this.sourceType = sourceType;
        this.callback = new WeakReference<>(callback).get();
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        if (videos == null) return 0;
        return videos.size();
    }

    @Override
    public void onBindViewHolder(ProducerViewHolder viewHolder, final int i) {
        ProducerVideoList.DataEntity.ResultEntity.VideoDetails video = videos.get(i);

        viewHolder.titleView.setText(video.videoTitle);

        TextView countView = viewHolder.playCountView;

        ImageView iconView = viewHolder.playCountIconView;
        View bgView = viewHolder.countBgView;
        View newTagView = viewHolder.newTagView;

        // Play counts below 5000 leave the count hidden with GONE and the tag INVISIBLE, so focus
        // later reveals the tag. A count of 300 shows the tag on focus. A count of 12000 instead
        // stores the formatted text with the count and icon INVISIBLE and the tag GONE, and focus
        // reveals the count.
        if (video.playCount < 5000) {
            countView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            newTagView.setVisibility(View.INVISIBLE);
        } else {
            bgView.setVisibility(View.GONE);
            countView.setVisibility(View.INVISIBLE);
            iconView.setVisibility(View.INVISIBLE);
            newTagView.setVisibility(View.GONE);
            countView.setText(FormatUtils.formatCount(video.playCount));
        }

        // The first category code chooses the last argument to resolveCornerType. A code of 213
        // passes 213, 9999998 passes 0, and any other code passes 212.
        if (video.cateCodeFirst == 213) {
            viewHolder.coverView.resolveCornerType(0, 0, 0, 0, 213);
        } else if (video.cateCodeFirst == 9999998) {
            viewHolder.coverView.resolveCornerType(0, 0, 0, 0, 0);
        } else {
            viewHolder.coverView.resolveCornerType(0, 0, 0, 0, 212);
        }

        CornerTagImageView coverView = viewHolder.coverView;
        coverView.setCornerHeightRes(R.dimen.y33);
        coverView.setImageRes(video.cover320);
    }

    @Override
    public ProducerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_producer, viewGroup, false);

        return new ProducerViewHolder(itemLayoutView);
    }

    public final class ProducerViewHolder extends RecyclerView.ViewHolder {
        public final View countBgView;
        public final TextView playCountView;
        public final ImageView playCountIconView;
        public final TextView newTagView;
        public final TextView titleView;
        public final CornerTagImageView coverView;

        public ProducerViewHolder(View itemView) {
            super(itemView);
            countBgView = itemView.findViewById(R.id.count_bg);
            playCountView = (TextView) itemView.findViewById(R.id.play_count);
            playCountIconView = (ImageView) itemView.findViewById(R.id.play_count_icon);
            newTagView = (TextView) itemView.findViewById(R.id.new_string);

            titleView = (TextView) itemView.findViewById(com.airbnb.lottie.R.id.title);
            coverView = (CornerTagImageView) itemView.findViewById(com.airbnb.lottie.R.id.image);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // This is stored before anything else because the key listener's row
                        // checks depend on it.
                        focusedPosition = getAdapterPosition();
                        titleView.setSelected(true);
                        titleView.setMarqueeRepeatLimit(-1);
                        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        coverView.setSelected(true);
                        countBgView.setVisibility(View.VISIBLE);
                        // INVISIBLE here marks a cell bound with a large play count, as set in
                        // onBindViewHolder. Any other state means the cell shows the tag instead.
                        if (playCountView.getVisibility() == View.INVISIBLE) {
                            playCountView.setVisibility(View.VISIBLE);
                            playCountIconView.setVisibility(View.VISIBLE);
                        } else {
                            newTagView.setVisibility(View.VISIBLE);
                        }

                        callback.showCount(focusedPosition);

                        // The border and grow animation run only while the grid is idle. Focus
                        // that changes mid-scroll leaves the border where it was.
                        if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (focusBorderView != null) {
                                focusBorderView.setFocusView(view);
                            }
                            FocusUtil.setFocusAnimator(view, focusBorderView);
                        }
                    } else {
                        titleView.setSelected(false);
                        titleView.setEllipsize(TextUtils.TruncateAt.END);
                        coverView.setSelected(false);
                        countBgView.setVisibility(View.GONE);
                        // This mirrors the focus-gain branch. VISIBLE marks a cell that was
                        // showing its count, which returns to INVISIBLE so the next focus can find
                        // it again.
                        if (playCountView.getVisibility() == View.VISIBLE) {
                            playCountView.setVisibility(View.INVISIBLE);
                            playCountIconView.setVisibility(View.INVISIBLE);
                        } else {
                            newTagView.setVisibility(View.INVISIBLE);
                        }

                        if (focusBorderView != null) {
                            focusBorderView.setUnFocusView(view);
                        }
                        FocusUtil.setUnFocusAnimator(view);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION occurs while the item is being removed or before layout, and
                    // indexing videos with it would fail.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ProducerVideoList.DataEntity.ResultEntity.VideoDetails video = videos.get(getAdapterPosition());

                    view.getContext();
                    // Opens the detail screen for the video's id with two fixed arguments. A
                    // statistics request of kind 1 is then sent, with fixed type and stype values,
                    // the video id as expand1 and the category code as expand2.
                    ActivityNavigator.openVideoDetailWithType(video.videoId, 2, 11);
                    RequestManager manager = RequestManager.getInstance();
                    int cateCode = video.cateCode;
                    int videoId = video.videoId;
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    HashMap map = ErrorLogger.mapOf("type", "5_list_producer", "stype", "5_list_producer_video");
                    map.put("expand1", String.valueOf(videoId));
                    map.put("expand2", String.valueOf(cateCode));
                    request.params = map;
                    RequestManager.send(request);
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent e) {
                    // Up and down are consumed at grid edges on both the down and up actions of
                    // the key, not only on press.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP: {
                            // top row: keep focus here
                            if (focusedPosition < 4) {
                                return true;
                            }
                            break;
                        }

                        case KeyEvent.KEYCODE_DPAD_DOWN: {
                            // last row: keep focus here
                            if (focusedPosition / 4 == (getItemCount() - 1) / 4) {
                                return true;
                            }
                            break;
                        }

                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            if (e.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            }
                            // Unlike the up and down checks, the right-key path uses the layout
                            // manager's actual span count.
                            int span = ((CustomGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();

                            int position = getAdapterPosition();

                            if ((focusedPosition == (getItemCount() - 1))) {
                                return true;
                            }

                            // The rightmost column is where position % span == span - 1. With span
                            // 4, position 7 moves to 8, the first cell of the next row. If that
                            // cell is bound, it takes focus. Otherwise the border is cleared, the
                            // activity's pendingFocus flag is set and the grid scrolls toward it.
                            // The key is consumed either way so default focus search does not run.
                            if ((position % span) == (span - 1)) {
                                if (null != recyclerView.findViewHolderForAdapterPosition(position + 1) && null != recyclerView.findViewHolderForAdapterPosition(position + 1).itemView) {
                                    recyclerView.findViewHolderForAdapterPosition(position + 1).itemView.requestFocus();
                                } else {
                                    focusBorderView.setUnFocusView(itemView);
                                    FocusUtil.setUnFocusAnimator(itemView);
                                    ((ProducerActivity)listener).pendingFocus = true;
                                    recyclerView.smoothScrollToPosition(position + 1);
                                }

                                return true;
                            }
                            break;
                        }

                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Declares no methods; the adapter casts the listener to a concrete activity where it needs
     * more.
     */
    public interface ProducerListener {
    }
}
