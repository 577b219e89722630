/*
 * Binds a list of labels, each with a name, a like count and a small image, into a RecyclerView. A
 * click opens that label's video list and then sends a click stat request. Key handling depends on
 * which activity is the context. Under GridListActivityNew, the row hands focus to the header, to
 * the left item or to the first grid item, and it hides this RecyclerView when moving down or past
 * its last item. Under GridListTagActivityNew, items are treated as four per row, and keys at the
 * edges move focus to the search bar or the left menu, or are swallowed. Focus changes drive the
 * title marquee, the shared FocusBorderView and, in the tag activity, its line indicator.
 */
package ui.grid;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import request.StatRequest;

/**
 * Key and focus handling only does something when context is a GridListActivityNew or a
 * GridListTagActivityNew. With any other context, the key listener returns false and the default
 * focus search runs.
 */
public final class GridLabelAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list this adapter fills. Handlers hide it, read its scroll state and look up
     * neighbouring holders in it. It may be null, and every use below checks for that.
     */
    public RecyclerView recyclerView;
    /**
     * Positions from getAdapterPosition index straight into this list, so it must match what the
     * RecyclerView was last told about.
     */
    public List<AllLabel.LabelItem> labels = new ArrayList<>();
    /**
     * Optional shared highlight frame. When it is null, gaining focus only starts the title
     * marquee, with no border and no scale animation.
     */
    public FocusBorderView focusBorder;


    public GridLabelAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_grid_header_item_new, parent, false);

        return new LabelViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LabelViewHolder holder = (LabelViewHolder) viewHolder;
        // A null or empty name or like count becomes an empty string, so a recycled holder never
        // keeps the previous item's text.
        AllLabel.LabelItem itemBean = labels.get(position);
        String labelName = "";
        String likeCount = "";
        if (!TextUtils.isEmpty(itemBean.name)) labelName = itemBean.name;
        holder.titleText.setText(labelName);
        if (!TextUtils.isEmpty(itemBean.likeCount)) likeCount = itemBean.likeCount;
        holder.likeText.setText(likeCount);

        // Runs on every bind. Glide replaces any earlier request on the same ImageView, so a
        // recycled holder does not end up showing the old label's image.
        Glide.with(context).load(itemBean.smallPicUrl).into(holder.labelImage);
    }


    @Override
    public final int getItemCount() {
        return labels != null ? labels.size() : 0;
    }




    /**
     * Looks up the three views once and installs click, key and focus listeners. These read the
     * position when the event arrives, through getAdapterPosition, so they stay correct after
     * items move.
     */
    public final class LabelViewHolder extends RecyclerView.ViewHolder {

        public final ImageView labelImage;
        public final TextView titleText;
        public final TextView likeText;

        public LabelViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_label_title);
            likeText = itemView.findViewById(R.id.tv_label_like);
            labelImage = itemView.findViewById(R.id.giv_label);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    GridLabelAdapter o = outerAdapter();
                    // NO_POSITION is -1 while the holder is leaving the list; indexing labels with
                    // it would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ActivityNavigator.openListVideo(o.context, o.labels.get(getAdapterPosition()).id, true, false, false, 0, false);

                    RequestManager manager = RequestManager.getInstance();
                    long id = outerAdapter().labels.get(getAdapterPosition()).id;
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    // The stat tags this as a click in the grid list's tag sub view and carries
                    // the label id as a string.
                    HashMap map = ErrorLogger.buildMap("type", "6_grid_list_tag_sub_view", "stype",
                            "6_grid_list_tag_sub_view_click");
                    map.put("id", String.valueOf(id));
                    request.params = map;
                    RequestManager.send(request);
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down events are handled; key-up returns false so default handling
                    // still sees it.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                    int curPos = getAdapterPosition();
                    GridLabelAdapter o = outerAdapter();
                    if (o.context instanceof GridListActivityNew) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // A repeat count of 0 limits the jump to the header to the first
                                // press, so holding UP does not run it again. The key is still not
                                // consumed.
                                if (event.getRepeatCount() == 0) {
                                    GridListActivityNew activity = (GridListActivityNew) outerAdapter().context;
                                    activity.leftFocusFirst = false;
                                    activity.focusHeaderView();
                                }
                                break;
                            // DOWN hides this row and focuses the first grid item. The key is
                            // consumed so the default focus search does not move focus as well.
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (outerAdapter().recyclerView != null)
                                    outerAdapter().recyclerView.setVisibility(View.GONE);

                                ((GridListActivityNew) outerAdapter().context).focusFirstGridItem();
                                return true;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // Only the first item passes LEFT to the activity. Other items
                                // fall through to the normal focus search within the row.
                                if (curPos == 0) {
                                    ((GridListActivityNew) outerAdapter().context).focusLeftItem();
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                // At the last item, RIGHT behaves like DOWN. For any other item
                                // the key falls through.
                                if (curPos == outerAdapter().getItemCount() - 1) {
                                    if (outerAdapter().recyclerView != null)
                                        outerAdapter().recyclerView.setVisibility(View.GONE);

                                    ((GridListActivityNew) outerAdapter().context).focusFirstGridItem();
                                    return true;
                                }
                                break;
                        }
                    } else if (o.context instanceof GridListTagActivityNew) {
                        // The tag grid has four columns per row
                        int rowCur = curPos / 4;
                        // Top row, for example position 2 gives 2 / 4 = 0. Here UP clears
                        // leftListFocused, focuses the top bar's search box and resets the
                        // indicator with -1.
                        if (rowCur == 0) {
                            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            }
                            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                if (event.getRepeatCount() == 0) {
                                    ((GridListTagActivityNew) outerAdapter().context).leftListFocused = false;
                                    if (((GridListTagActivityNew) outerAdapter().context).topBar != null) {
                                        ((GridListTagActivityNew) outerAdapter().context).topBar.requestSearchFocus();
                                    }

                                    ((GridListTagActivityNew) outerAdapter().context).updateLineIndicator(-1);
                                }
                                // Returned even for repeated presses, so holding UP never lets the
                                // default search move focus.
                                return true;
                            }
                        }

                        // The last row index is (count - 1) / 4. With 10 items that is 9 / 4 = 2,
                        // so positions 8 and 9 form the last row. DOWN is swallowed there, and
                        // RIGHT is swallowed only on the very last item. With four or fewer items,
                        // the top-row and last-row checks both apply.
                        if (rowCur == (outerAdapter().getItemCount() - 1) / 4) {
                            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            }
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                return true;
                            }

                            if (curPos == outerAdapter().getItemCount() - 1 &&
                                    keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return true;
                            }
                        }


                        // The column is the position mod 4. For example, position 9 gives column
                        // 1, and the middle columns 1 and 2 fall through to the default focus
                        // search.
                        int colCur = curPos % 4;
                        if (colCur == 0) {
                            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            }
                            // LEFT from the first column focuses the left menu's selected entry,
                            // treating a selectedPos below 0 as 0, and only if that entry's holder
                            // is laid out. Either way, the indicator is reset and the key is
                            // consumed.
                            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                LeftMenuAdapter leftMenuAdapter = ((GridListTagActivityNew) outerAdapter().context).leftAdapter;
                                if (leftMenuAdapter != null) {
                                    int focusPos = Math.max(leftMenuAdapter.selectedPos, 0);
                                    if (((GridListTagActivityNew) outerAdapter().context).leftRecyclerView != null &&
                                            ((GridListTagActivityNew) outerAdapter().context).leftRecyclerView.findViewHolderForAdapterPosition(focusPos) != null &&
                                            ((GridListTagActivityNew) outerAdapter().context).leftRecyclerView.findViewHolderForAdapterPosition(focusPos).itemView != null) {
                                        ((GridListTagActivityNew) outerAdapter().context).leftRecyclerView.findViewHolderForAdapterPosition(focusPos).itemView.requestFocus();
                                    }
                                }
                                ((GridListTagActivityNew) outerAdapter().context).updateLineIndicator(-1);
                                return true;
                            }
                        } else if (colCur == 3) {
                            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            }
                            // RIGHT from the fourth column focuses position curPos + 1, the first
                            // item of the next row, when its holder exists. Otherwise focus stays
                            // put, because the key is still consumed. Only a null RecyclerView
                            // lets the key through.
                            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                if (outerAdapter().recyclerView == null) {
                                    return false;
                                }
                                if (outerAdapter().recyclerView.findViewHolderForAdapterPosition(curPos + 1) != null &&
                                        outerAdapter().recyclerView.findViewHolderForAdapterPosition(curPos + 1).itemView != null) {
                                    outerAdapter().recyclerView.findViewHolderForAdapterPosition(curPos + 1).itemView.requestFocus();
                                }
                                return true;
                            }
                        }
                    }
                    // Keys not handled above go to the default focus search.
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View v, boolean b) {
                    // A TextView marquee only scrolls while the view is selected and its ellipsize
                    // is MARQUEE, so both are set together.
                    titleText.setSelected(b);
                    if (b) {
                        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        titleText.setMarqueeRepeatLimit(-1);
                        if (outerAdapter().focusBorder != null) {
                            // The border and scale animation are applied only while the list is
                            // idle. Focus gained in the middle of a scroll gets neither from this
                            // listener.
                            if (outerAdapter().recyclerView != null && outerAdapter().recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                outerAdapter().focusBorder.setFocusView(v);
                                // Scales the item by 1.07, passing 100 as the animator's last
                                // argument.
                                FocusUtil.setFocusAnimator(v, outerAdapter().focusBorder, 1.07f, 100);
                            }
                        }

                        if (outerAdapter().context instanceof GridListTagActivityNew) {
                            // In the tag activity the indicator receives the focused position,
                            // while the key handlers reset it with -1.
                            int lineIndex = getAdapterPosition();
                            ((GridListTagActivityNew) outerAdapter().context).updateLineIndicator(lineIndex);
                        }
                    } else {
                        // Losing focus stops the marquee and restores end ellipsizing. The
                        // scale-down animator runs even when there is no border.
                        titleText.setEllipsize(TextUtils.TruncateAt.END);
                        if (outerAdapter().focusBorder != null) {
                            outerAdapter().focusBorder.setUnFocusView(v);
                        }
                        FocusUtil.setUnFocusAnimator(v, 100);
                    }
                }
            });
        }

        /**
         * Gives the anonymous listeners a named handle to the enclosing adapter.
         */
        final GridLabelAdapter outerAdapter() { return GridLabelAdapter.this; }
    }


}
