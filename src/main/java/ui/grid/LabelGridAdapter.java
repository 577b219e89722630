/*
 * Feeds a six-column grid of ListAlbumModel items for LabelGridListActivity; the constructor casts
 * the context to that type. Binding fills the corner tags, score and marquee title, but never the
 * poster. Posters load through ScrollHandler message 1, which is scheduled 500 ms after position 0
 * binds and fills the visible range. Each item's key listener manages D-pad moves at the grid
 * edges. It hands focus to the activity's top bar from the first row and throttles vertical keys
 * using the shared keyEnabled, lastKeyCode and lastKeyTime fields. Clicking opens the video detail
 * screen and sends a stat request.
 */
package ui.grid;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.utils.FocusUtil;
import request.StatRequest;
import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LabelGridListActivity;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.view.CustomRecyclerViewNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.util.HashMap;
import java.util.List;

public final class LabelGridAdapter extends RecyclerView.Adapter {

    /**
     * Assigned by the caller. While it is null the grid reports zero items.
     */
    public List<ListAlbumModel> items;
    public CustomRecyclerViewNew recyclerView;
    public LabelGridListActivity activity;
    public Context context;
    public ScrollHandler scrollHandler;
    /**
     * Stays true until the first bind of position 0 requests focus for that row, so the automatic
     * initial focus happens once per adapter.
     */
    public boolean firstFocusPending = true;
    /**
     * Cleared when UP is pressed in the second row and restored by handler message 2 after 500 ms.
     * While it is false, the key listener consumes every key.
     */
    public boolean keyEnabled = true;
    public FocusBorderView focusBorder;

    /**
     * Holds the key code of the most recent ACTION_DOWN. During a long press, only this same key
     * gets through.
     */
    public int lastKeyCode;
    /**
     * Time in milliseconds of the last vertical key press. A value of 0 means no vertical key has
     * been pressed yet.
     */
    public long lastKeyTime;

    public LabelGridAdapter(Context context, CustomRecyclerViewNew recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        scrollHandler = new ScrollHandler();
        // A ClassCastException is thrown here if the context is not a LabelGridListActivity.
        activity = (LabelGridListActivity) this.context;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is looked up by the holder's adapter position rather than by the position
        // parameter.
        LabelGridViewHolder labelGridViewHolder = (LabelGridViewHolder) holder;
        int currentElementPos = labelGridViewHolder.getAdapterPosition();
        ListAlbumModel mData = items.get(currentElementPos);

        if (mData != null) {
            CornerTagImageView posterView = labelGridViewHolder.posterView;
            posterView.resetImage();
            posterView.setCornerHeightRes(R.dimen.y33);
            labelGridViewHolder.posterView.resolveCornerType(mData.tvIsFee, mData.tvIsEarly, mData.useTicket, mData.paySeparate, mData.cornerType);

            String score;
            boolean showDoubanIcon;

            // When scoreSource is "1", the plain score shows with no icon. Otherwise doubanScore
            // shows. For example, scoreSource "1" with score "8.5" shows 8.5 without the icon, and
            // scoreSource "2" with doubanScore "0.0" shows 0.0 with the icon hidden.
            if (!TextUtils.isEmpty(mData.scoreSource) && mData.scoreSource.equals("1")) {
                score = mData.score;
                showDoubanIcon = false;
            } else {
                score = mData.doubanScore;
                // The icon is hidden when the shown doubanScore is "0.0".
                showDoubanIcon = !"0.0".equals(score);
            }
            labelGridViewHolder.scoreView.setText(score);
            if (showDoubanIcon) {
                labelGridViewHolder.doubanIcon.setVisibility(View.VISIBLE);
            } else {
                labelGridViewHolder.doubanIcon.setVisibility(View.GONE);
            }

            String name = mData.tvName;
            labelGridViewHolder.titleView.setText(name);
            // The title starts unselected, so its endless marquee runs only once the focus
            // listener marks it selected.
            labelGridViewHolder.titleView.setSelected(false);
            labelGridViewHolder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            labelGridViewHolder.titleView.setMarqueeRepeatLimit(-1);

            // Each bind of position 0 replaces any pending message 1 with a new one 500 ms later,
            // so repeated binds collapse into a single poster load. It also resets the page
            // indicator to 0.
            if (labelGridViewHolder.getAdapterPosition() == 0) {
                scrollHandler.removeMessages(1);
                scrollHandler.sendEmptyMessageDelayed(1, 500);
                activity.updatePageIndicator(0, true);

                if (firstFocusPending) {
                    labelGridViewHolder.itemView.requestFocus();
                    firstFocusPending = false;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_grid_item, parent, false);
        return new LabelGridViewHolder(v);
    }

    // Message 1 loads the posters of the visible items, message 2 re-enables key handling
    public final class ScrollHandler extends Handler {
        /**
         * Reads the visible range on every message, although only message 1 uses it. Message 1
         * loads posters from first to last visible, inclusive. It is skipped when nothing is
         * visible (a first position of -1) or the range runs past the item count. With visible
         * positions 6 to 17, twelve posters are loaded from albumExtendsPic_240_330.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int firstVisibility = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibility = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            switch (msg.what) {
                case 1:
                    if (firstVisibility >= 0 && lastVisibility < getItemCount()) {
                        for (int i = firstVisibility; i <= lastVisibility; i++) {
                            CornerTagImageView imageView = recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.grid_model_image);
                            imageView.setImageRes(items.get(i).albumExtendsPic_240_330);
                        }
                    }
                    break;

                case 2:
                    // Ends the 500 ms key lock set by an UP press in the second row.
                    keyEnabled = true;
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Each holder registers its focus, key and click listeners once in the constructor. The
     * listeners read the current adapter position on every event.
     */
    public final class LabelGridViewHolder extends RecyclerView.ViewHolder {
        public final CornerTagImageView posterView;
        public final TextView titleView;

        public final TextView scoreView;
        public final ImageView doubanIcon;

        public LabelGridViewHolder(View itemView) {
            super(itemView);

            posterView = itemView.findViewById(R.id.grid_model_image);
            titleView = itemView.findViewById(R.id.grid_model_title);

            scoreView = itemView.findViewById(R.id.scoreTV);
            doubanIcon = itemView.findViewById(R.id.doubangIV);

            // Selection drives the title marquee. On focus gain, the page indicator updates unless
            // a long press is active, and the border is skipped while the list scrolls. The border
            // is drawn only when the activity's redirectFocusToColumn returns true, and the view
            // is passed with 1.07 and 100 to the focus animator. On focus loss, the unfocus
            // animator runs even when no border is set.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    titleView.setSelected(hasFocus);
                    if (hasFocus) {
                        if (!getOuter().recyclerView.getIsLongPressed()) {
                            getOuter().activity.updatePageIndicator(getAdapterPosition(), true);
                        }
                        if (getOuter().recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) { // 列表未停止滚动不重绘边框
                            return;
                        }
                        if (getOuter().activity.redirectFocusToColumn(getAdapterPosition())) {
                            if (getOuter().focusBorder != null) {
                                getOuter().focusBorder.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, getOuter().focusBorder, 1.07f, 100);
                            }
                        }
                    } else {
                        if (getOuter().focusBorder != null)
                            getOuter().focusBorder.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v, 100);
                    }
                }
            });


            // Returning true consumes the key and stops the default focus search. Returning false
            // lets the RecyclerView move focus normally. Columns come from position % 6 and rows
            // from position / 6.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (!getOuter().keyEnabled) {
                        return true;
                    }
                    int position = getAdapterPosition();
                    int action = event.getAction();
                    if (action == KeyEvent.ACTION_DOWN) {
                        // While a key is held with a long press, any different key is swallowed,
                        // so only the held direction keeps acting.
                        if (getOuter().recyclerView.getIsLongPressed() && getOuter().lastKeyCode != keyCode) {
                            return true;
                        }
                        getOuter().lastKeyCode = keyCode;
                        // The first vertical press records the time and the current column. Later
                        // presses re-enable top-bar focus only if over 500 ms have passed and the
                        // list is idle; otherwise they block it. For presses at 0, 300 and 900 ms:
                        // 300 blocks the top bar, and 900 (600 ms later, idle) allows it. The time
                        // updates on every press.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            if (getOuter().lastKeyTime == 0) {
                                getOuter().lastKeyTime = System.currentTimeMillis();
                                getOuter().activity.columnIndex = getAdapterPosition() % 6;
                            } else if (System.currentTimeMillis() - getOuter().lastKeyTime > 500 && getOuter().recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                getOuter().lastKeyTime = System.currentTimeMillis();
                                getOuter().activity.columnIndex = getAdapterPosition() % 6;
                                ((LabelGridListActivity) getOuter().context).setTopBarFocusable(true);
                            } else {
                                getOuter().lastKeyTime = System.currentTimeMillis();
                                ((LabelGridListActivity) getOuter().context).setTopBarFocusable(false);
                            }
                        }
                    }
                    // UP in the first row (positions 0 to 5) is always consumed on key down. Only
                    // a first, non-repeated press with an idle list moves focus to the top bar's
                    // search and clears the page indicator, so holding UP stays in the grid.
                    if (position / 6 == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (event.getRepeatCount() == 0 && getOuter().recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                if (getOuter().activity.topBar != null) {
                                    getOuter().activity.setTopBarFocusable(true);
                                    getOuter().activity.topBar.requestSearchFocus();
                                }
                                getOuter().activity.updatePageIndicator(-1, false);
                            }
                            return true;
                        }
                    }
                    // UP in the second row is not consumed, so focus moves up normally. Keys are
                    // then locked for 500 ms until message 2, which stops a held UP from running
                    // into the first-row handling at once.
                    if (position / 6 == 1 && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        getOuter().keyEnabled = false;
                        getOuter().scrollHandler.sendEmptyMessageDelayed(2, 500);
                    }
                    // The last row index is (count - 1) / 6. With 14 items, that is row 2, holding
                    // positions 12 and 13. DOWN is consumed anywhere in that row, and RIGHT is
                    // consumed on position 13.
                    if (position / 6 == ((getOuter().getItemCount() - 1) / 6)) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                return true;
                            }
                            if (position == getOuter().getItemCount() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return true;
                            }
                        }
                    }
                    // RIGHT from the sixth column wraps to the first item of the next row. It only
                    // does so if that row's holder is currently laid out, and the key is consumed
                    // either way.
                    if (position % 6 == 5 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (getOuter().recyclerView != null) {
                            RecyclerView.ViewHolder holder = getOuter().recyclerView.findViewHolderForAdapterPosition(position + 1);
                            if (holder != null) {
                                View view = holder.itemView;
                                if (view != null)
                                    view.requestFocus();
                            }
                            return true;
                        }
                    }
                    // LEFT from the first column is consumed so focus cannot leave the grid
                    // sideways.
                    if (position % 6 == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    return false;
                }
            });

            // The detail screen is opened with source code 18. A stat request of kind 1 follows,
            // carrying fixed type and stype values plus the clicked item's id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getOuter().context;

                    // The item is read by adapter position at click time; a holder that is
                    // being removed (position -1) ignores the click.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ActivityNavigator.openVideoDetail(getOuter().items.get(getAdapterPosition()).id, 18);
                    RequestManager manager = RequestManager.getInstance();
                    int id = getOuter().items.get(getAdapterPosition()).id;
                    // 展开列表点击,传递id
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    HashMap params = ErrorLogger.buildParams("type", "6_label_grid_list",
                            "stype", "6_label_grid_list_video_click");
                    params.put("id", String.valueOf(id));
                    request.params = params;
                    RequestManager.send(request);
                }
            });
        }

        /**
         * Lets the anonymous listeners name the enclosing adapter explicitly.
         */
        final LabelGridAdapter getOuter() {
            return LabelGridAdapter.this;
        }
    }
}
