/*
 * Empty-state panel with a message, an optional action button and a horizontal list of up to five
 * posters. setParentTag picks the message by tag and login state and passes the tag to the adapter
 * as focusPosition. setBtnListener wires the button to a login or coming-soon jump. setListView
 * either hands a padded list to HistoryFavorAdapter or, when the shown children already match,
 * rewrites them in place so focus stays. Detaching releases the adapter and context, and
 * onAttachedToWindow builds a new adapter from the fields kept here.
 */
package com.cybenia.tv.vod.widget;

import app.account.UserSession;

import app.ui.view.ListAlbumClickListener;
import app.ui.view.MyEmptyViewKeyListener;
import app.ui.view.VideoDetailRecommendClickListener;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import app.account3.ActivityNavigator;

import ui.grid.HistoryFavorAdapter;
import ui.grid.UserHistoryFavorAdapter;

import java.util.List;

public class MyEmptyView extends RelativeLayout implements HistoryFavorAdapter.OnTopEdgeListener{
    public Context context;
    /**
     * Set by setParentTag; it picks the message text, becomes the adapter's focusPosition and is
     * reported with a login click.
     */
    public int parentTag;
    /**
     * Passed to the coming-soon jump when the button listener type is 2.
     */
    public int subjectId;

    public TextView messageView;
    public Button button;

    public CustomLinearRecyclerView recyclerView;
    public HistoryFavorAdapter adapter;
    /**
     * Kept here as well as on the adapter, so an adapter rebuilt on attach gets it again as
     * leftEdgeListener.
     */
    public UserHistoryFavorAdapter.OnListEmptyListener focusController;

    public MyEmptyView(Context context) {
        super(context);
        this.context = context;
        initView();
        // The key listener needs button, so it is set after initView has found it.
        button.setOnKeyListener(new MyEmptyViewKeyListener(this));
    }

    public MyEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        button.setOnKeyListener(new MyEmptyViewKeyListener(this));
    }

    /**
     * From a constructor the adapter is still null, so the horizontal layout manager and adapter
     * are created here, with this view as topEdgeListener. The items are then cleared and the
     * adapter notified.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_my_empty_view, this, true);
        messageView = (TextView) findViewById(R.id.tv_my_empty_view);
        button = (Button) findViewById(R.id.btn_my_empty_view);
        recyclerView = (CustomLinearRecyclerView) findViewById(R.id.clrv_my_empty_view);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // super sets zero offsets, so each item only gets a right gap of dimension x8.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.x8);
            }
        });

        // Draw the focused child after its right neighbour so it stays on top
        recyclerView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                // Example: five children with the focused one at 1 make drawing position 1 return
                // 2 and position 2 return 1, so the focused child is drawn last of the pair. With
                // nothing focused, indexOfChild gives -1; with the last child focused there is no
                // right neighbour. Both cases keep the natural order.
                int indexOfChild = recyclerView.indexOfChild(recyclerView.getFocusedChild());
                if (indexOfChild >= 0 && indexOfChild < childCount - 1) {
                    if (indexOfChild == i) {
                        return i+1;
                    }
                    if (i == indexOfChild + 1) {
                        return i - 1;
                    }
                }
                return i;
            }
        });

        if (null == adapter) {
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new HistoryFavorAdapter(context, recyclerView);
            adapter.topEdgeListener = this;
            recyclerView.setAdapter(adapter);
        }

        adapter.items = null;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        // An adapter released on detach is rebuilt with the current parentTag and focusController.
        // focusBorder from setFocusBorderView is not set again. The layout manager from initView
        // stays on recyclerView.
        super.onAttachedToWindow();
        context = getContext();
        if (adapter == null) {
            adapter = new HistoryFavorAdapter(context, recyclerView);
            adapter.topEdgeListener = this;
            adapter.focusPosition = parentTag;
            adapter.leftEdgeListener = focusController;
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clears the adapter's context, recyclerView, listener and items before releasing it;
        // FocusUtil.clearAnimation runs whether or not an adapter existed.
        super.onDetachedFromWindow();
        focusController = null;
        context = null;
        if (adapter != null) {
            adapter.context = null;
            adapter.recyclerView = null;
            adapter.topEdgeListener = null;
            adapter.items = null;
            FocusUtil.clearAnimation();
            adapter = null;
        }
        FocusUtil.clearAnimation();
    }

    /**
     * Null or empty lists are ignored, as are calls without recyclerView or adapter. Padding adds
     * to the caller's list object, so it must support add and the caller sees the new entries.
     */
    public void setListView(List<?> listView) {
        if (recyclerView == null || listView == null || listView.size() <= 0 || adapter == null) {
            return;
        }

        View focusChild = recyclerView.getFocusedChild();
        // With nothing focused, another item count than the adapter's, or more items than child
        // views, the adapter is rebuilt. Otherwise the existing child views are updated in place
        // so focus is not lost.
        if (focusChild == null || listView.size() != adapter.getItemCount()
                || listView.size() > recyclerView.getChildCount()) {
            // Example: three ListAlbumModel items get two empty ListAlbumModel entries, giving
            // five. The added type follows the first item, and other types get nothing. A list of
            // more than five gives a negative count and stays as is.
            if (listView.size() != 5) {
                // Pad the list with empty items up to five entries
                int paddingCount = 5 - listView.size();
                for (int i=0; i<paddingCount; i++) {
                    if (listView.get(0) instanceof ListAlbumModel) {
                        ((List) listView).add(new ListAlbumModel());
                    } else if (listView.get(0) instanceof VideoDetailRecommend.DataEntity) {
                        ((List) listView).add(new VideoDetailRecommend.DataEntity());
                    }
                }
            }
            adapter.items = listView;
            adapter.notifyDataSetChanged();
            return;
        }

        // The in-place path needs a child view for every list index and the adapter's item count.
        // Any other list takes the rebuild path above.
        adapter.items = listView;
        // The item type comes from the first element. Child i of the RecyclerView is rewritten
        // from item i, with its poster, corner tags, title and click listener.
        if (listView.get(0) instanceof ListAlbumModel) {
            if (listView.size() > 0) {
                for (int i = 0; i < listView.size(); i++) {
                    ListAlbumModel dataEntity = (ListAlbumModel) listView.get(i);
                    CornerTagImageView videoPoster = (CornerTagImageView) recyclerView.getChildAt(i)
                            .findViewById(R.id.ctiv_hfc_video_poster);
                    videoPoster.setImageRes(dataEntity.tvVerPic);
                    videoPoster.resolveCornerType(dataEntity.tvIsFee, dataEntity.ottFee, dataEntity.useTicket,
                            dataEntity.paySeparate, dataEntity.cornerType);

                    TextView videoTitle = (TextView) recyclerView.getChildAt(i)
                            .findViewById(R.id.tv_item_hfc_title);
                    videoTitle.setText(dataEntity.tvName);

                    // A new listener bound to this item replaces any earlier one on that child.
                    recyclerView.getChildAt(i).setOnClickListener(new ListAlbumClickListener(this, dataEntity));
                }
            }
        }
        if (listView.get(0) instanceof VideoDetailRecommend.DataEntity) {
            if (listView.size() > 0) {
                for (int i = 0; i < listView.size(); i++) {
                    VideoDetailRecommend.DataEntity dataEntity = (VideoDetailRecommend.DataEntity) listView.get(i);
                    CornerTagImageView videoPoster = (CornerTagImageView) recyclerView.getChildAt(i)
                            .findViewById(R.id.ctiv_hfc_video_poster);
                    videoPoster.setImageRes(dataEntity.getTvVerPic());

                    TextView videoTitle = (TextView) recyclerView.getChildAt(i)
                            .findViewById(R.id.tv_item_hfc_title);
                    videoTitle.setText(dataEntity.getTvName());

                    final TextView videoSubTitle = (TextView) recyclerView.getChildAt(i)
                            .findViewById(R.id.tv_item_hfc_sub_title);
                    // Example: a latest count of "12" with 12 sets shows the total text around 12,
                    // while "8" with 12 sets shows the update text around 8. The comparison is by
                    // string, so getLatestVideoCount must not be null.
                    String latestVideoCount = dataEntity.getLatestVideoCount();
                    int totalCount = dataEntity.getTvSets();
                    if (latestVideoCount.equals(String.valueOf(totalCount))) {
                        videoSubTitle.setText(getResources().getString(R.string.txt_activity_user_related_set_pre_sum)
                                + totalCount + getResources().getString(R.string.txt_activity_user_related_set_suf));
                    } else {
                        videoSubTitle.setText(getResources().getString(R.string.txt_activity_user_related_set_pre_update)
                                + latestVideoCount + getResources().getString(R.string.txt_activity_user_related_set_suf));
                    }

                    recyclerView.getChildAt(i).setOnClickListener(new VideoDetailRecommendClickListener(this, dataEntity));
                }
            }
        }
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    private void setMsgTxt(String msgStr) {
        if (messageView != null && !TextUtils.isEmpty(msgStr)) {
            messageView.setText(msgStr);
        }
    }

    /**
     * For tags 2, 3 and 4, a logged-out user gets a login prompt and a logged-in user gets an
     * empty-list message. Tags 7 and 5 have one message each. Other tags keep the current text,
     * and setMsgTxt never writes an empty string.
     */
    public void setParentTag(int tag) {
        boolean isLogin = UserSession.getInstance().isLogin();
        this.parentTag = tag;
        if (adapter != null) {
            adapter.focusPosition = tag;
        }
        switch (tag) {
            case 2:
                if (isLogin) {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_history_empty_msg));
                } else {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_history_login_msg));
                }
                break;
            case 3:
                if (isLogin) {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_collection_empty_msg));
                } else {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_collection_login_msg));
                }
                break;
            case 7:
                setMsgTxt(getResources().getString(R.string.txt_fragment_consume_record_empty_msg));
                break;
            case 5:
                setMsgTxt(getResources().getString(R.string.txt_fragment_favor_empty_msg));
                break;
            case 4:
                if (isLogin) {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_book_empty_msg));
                } else {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_book_login_msg));
                }
                break;
        }
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        if (adapter != null) {
            adapter.focusBorder = focusBorderView;
        }
    }

    /**
     * The message's bottom margin is y297 with the button shown and y204 without; its layout
     * params are cast to RelativeLayout params.
     */
    public void setBtnVisibility(boolean needShowButton) {
        if (button == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) messageView.getLayoutParams();
        if (needShowButton) {
            button.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.y297));
        } else {
            button.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.y204));
        }
        messageView.setLayoutParams(layoutParams);
    }

    public void setBtnText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            button.setText(btnText);
        }
    }

    /**
     * Type 1 opens login and reports the click with parentTag. Type 2 opens the coming-soon jump
     * for subjectId and reports it. Other types do nothing on click. Every type gets the focus
     * scale effect.
     */
    public void setBtnListener(int type) {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        ActivityNavigator.openLogin(context);
                        RequestManager.getInstance().reportLoginClick(parentTag);
                        break;
                    case 2:
                        ActivityNavigator.logCommingSoonJump(subjectId, context);
                        RequestManager.getInstance().clickBookedComingSoon();
                        break;
                    default:
                }
            }
        });
        button.setOnFocusChangeListener(new FocusScaleListener());
    }

    @Override
    public final void requestButtonFocus() {
        if (button != null && button.getVisibility() == View.VISIBLE) {
            button.requestFocus();
        }
    }

    /**
     * Falls back to the first list child when the button is hidden; with neither, focus is left as
     * is.
     */
    public final void requestInitialFocus() {
        if (button != null && button.getVisibility() == View.VISIBLE) {
            button.requestFocus();
        } else if (recyclerView != null && recyclerView.getChildAt(0) != null) {
            recyclerView.getChildAt(0).requestFocus();
        }
    }

    public void setFocusController(UserHistoryFavorAdapter.OnListEmptyListener focusController) {
        // Stored on the field too, so an adapter rebuilt on attach receives it.
        this.focusController = focusController;
        if (adapter != null) {
            adapter.leftEdgeListener = focusController;
        }
    }
}
