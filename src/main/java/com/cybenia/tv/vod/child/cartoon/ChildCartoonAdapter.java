/*
 * Binds a grid of cartoon videos for ChildCartoonActivity, with position 0 reserved for a
 * character-tags header and every later position a video card. Header refreshes and visible-image
 * reloads go through MyHandler. convert posts MSG_TAGS_LOAD when it binds the header, and
 * sendLoadImg posts MSG_IMG_LOAD after a delay; each first removes any pending message of its
 * kind, so repeated calls collapse into one. Focus changes on card roots move the shared
 * FocusBorderView and run FocusUtil's animators, and clicks forward the album id to the activity.
 * releaseAll drops pending messages before it clears the references the handler reads.
 */
package com.cybenia.tv.vod.child.cartoon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.cartoon.view.ChildCartoonTagsView;
import com.cybenia.tv.vod.child.data.model.ZoneInfo;
import com.cybenia.tv.vod.child.history.ChildCommonRecycleAdapter;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

public class ChildCartoonAdapter extends ChildCommonRecycleAdapter<ZoneInfo.DataBean.ResultBean.ContentsBean> {
    /**
     * View types returned by getItemViewType and mapped to layouts in getLayoutId.
     */
    private static final int CARTOON_CHARACTER_TAGS = 1;
    private static final int CARTOON_EMPTY = 0;
    private static final int CARTOON_VIDEOS = 2;
    private static final int MSG_IMG_LOAD = 1001;
    private static final int MSG_TAGS_LOAD = 1002;
    private ChildCartoonTagsView mChildCartoonTagsView;
    private Context mContext;
    private FocusBorderView mFocusView;
    private MyHandler mHandler;
    private GlideImageView mZoneImg;
    private String mZoneImgUrl;
    private ChildCartoonRecyclerView mRecyclerView;

    /**
     * Click handler bound to each video card; it passes the card's album id with the
     * "_detail_click" action to the activity, which is why mContext must be a
     * ChildCartoonActivity.
     */
    class DetailClickListener implements View.OnClickListener {
        final ZoneInfo.DataBean.ResultBean.ContentsBean mData;

        DetailClickListener(ZoneInfo.DataBean.ResultBean.ContentsBean contentsBean) {
            this.mData = contentsBean;
        }

        public void onClick(View v) {
            if (v.getContext() != null && ChildCartoonAdapter.this.mContext != null) {
                ((ChildCartoonActivity) ChildCartoonAdapter.this.mContext).handleItemAction(this.mData.getAlbumId(), "_detail_click");
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the adapter; both message kinds are ignored once the activity is finishing.
     */
    class MyHandler extends Handler {
        MyHandler() {
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!((ChildCartoonActivity) ChildCartoonAdapter.this.mContext).isFinishing()) {
                // The visible range is read for both message kinds, though only MSG_IMG_LOAD uses
                // it.
                int loadStartPos = ((GridLayoutManager) ChildCartoonAdapter.this.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int loadEndPos = ((GridLayoutManager) ChildCartoonAdapter.this.mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                switch (msg.what) {
                    case MSG_IMG_LOAD:
                        // Images are rebound only when the range is valid:
                        // findFirstVisibleItemPosition returns -1 when nothing is laid out, and
                        // the end must stay below getItemCount.
                        if (loadStartPos >= 0 && loadEndPos < ChildCartoonAdapter.this.getItemCount()) {
                            for (int i = loadStartPos; i <= loadEndPos; i++) {
                                RoundCornerImageView img;
                                ChildCommonRecycleAdapter.VH vh = (ChildCommonRecycleAdapter.VH) ChildCartoonAdapter.this.mRecyclerView.findViewHolderForAdapterPosition(i);
                                if (vh != null) {
                                    img = (RoundCornerImageView) vh.getView(R.id.img);
                                } else {
                                    img = null;
                                }
                                // Position 0 is the tags header, which has no poster here, and
                                // holders that are not currently attached are skipped.
                                if (!(img == null || i == 0)) {
                                    // A position outside the data, or one holding null, clears the
                                    // image instead of loading one.
                                    if (ChildCartoonAdapter.this.getDatas() == null || i >= ChildCartoonAdapter.this.getDatas().size() || ChildCartoonAdapter.this.getDatas().get(i) == null) {
                                        img.resetImage();
                                    } else {
                                        img.setImageRes(ChildCartoonAdapter.this.getDatas().get(i).getPicUrl());
                                    }
                                }
                            }
                        }
                        break;
                    case MSG_TAGS_LOAD:
                        if (ChildCartoonAdapter.this.mChildCartoonTagsView != null) {
                            ChildCartoonAdapter.this.mChildCartoonTagsView.setUI();
                            if (ChildCartoonAdapter.this.mZoneImg != null) {
                                // If a URL is known, the zone image uses the default user icon as
                                // both placeholder and error drawable; if no URL has been given,
                                // that icon is set directly.
                                if (ChildCartoonAdapter.this.mZoneImgUrl != null) {
                                    ChildCartoonAdapter.this.mZoneImg.setImageRes(ChildCartoonAdapter.this.mZoneImgUrl, ChildCartoonAdapter.this.mContext.getResources().getDrawable(R.drawable.ic_child_default_user_icon), ChildCartoonAdapter.this.mContext.getResources().getDrawable(R.drawable.ic_child_default_user_icon));
                                    break;
                                }
                                ChildCartoonAdapter.this.mZoneImg.setImageRes(Integer.valueOf(R.drawable.ic_child_default_user_icon));
                                break;
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * The handler is created here, so the adapter must be built on a thread that has a looper.
     */
    public ChildCartoonAdapter(Context context, ChildCartoonRecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mHandler = new MyHandler();
    }

    public void setFocusView(FocusBorderView focusView) {
        this.mFocusView = focusView;
    }

    public ChildCartoonTagsView getChildCartoonTagsView() {
        return this.mChildCartoonTagsView;
    }

    public void setZoneImgUrl(String zoneImgUrl) {
        // A null URL is ignored, so an earlier URL stays in place for the next MSG_TAGS_LOAD.
        if (zoneImgUrl != null) {
            this.mZoneImgUrl = zoneImgUrl;
        }
    }

    /**
     * Pending messages are removed before mContext and mRecyclerView are cleared, because
     * handleMessage dereferences both; sendSetTagViewMsg and sendLoadImg must not be called
     * afterwards, since the handler is gone.
     */
    public void releaseAll() {
        super.releaseAll();
        this.mRecyclerView = null;
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
        this.mZoneImgUrl = null;
        if (this.mChildCartoonTagsView != null) {
            this.mChildCartoonTagsView.clearAll();
            this.mChildCartoonTagsView = null;
        }
        this.mFocusView = null;
        this.mContext = null;
    }

    public int getLayoutId(int viewType) {
        switch (viewType) {
            case CARTOON_VIDEOS:
                return R.layout.item_child_cartoon_video;
            case CARTOON_CHARACTER_TAGS:
                return R.layout.item_child_cartoon_character;
            default:
                return R.layout.item_child_cartoon_empty;
        }
    }

    public int getItemViewType(int position) {
        // With missing or empty data every position is CARTOON_EMPTY, which getLayoutId's default
        // maps to the empty layout.
        if (getDatas() == null || getDatas().size() == 0) {
            return CARTOON_EMPTY;
        }
        if (position == 0) {
            return CARTOON_CHARACTER_TAGS;
        }
        return CARTOON_VIDEOS;
    }

    public void onVHFocusChange(ChildCommonRecycleAdapter.VH vh, View v, boolean hasFocus) {
        // Only the cartoon_root view is handled; losing focus runs the unfocus animator on that
        // view.
        if (v.getId() == R.id.cartoon_root) {
            int pos = this.mRecyclerView.getChildAdapterPosition(vh.itemView);
            if (hasFocus) {
                // The border is left alone while the list scrolls. During a long press it is also
                // skipped for positions beyond the first spanCount and before the last spanCount
                // items; for example, spanCount 4 and 20 items skip positions 5 through 15.
                if (this.mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || (this.mRecyclerView.getIsLongPressed() && pos > this.mRecyclerView.getSpanCount() && pos < this.mRecyclerView.getAdapter().getItemCount() - this.mRecyclerView.getSpanCount())) {
                    return;
                }
                if (this.mFocusView != null) {
                    // The border tracks the card's image view, not the root that received focus.
                    this.mFocusView.setFocusView(vh.getView(R.id.img));
                    FocusUtil.setFocusAnimator(v, this.mFocusView, 1.1f, 50);
                    return;
                }
                return;
            }
            FocusUtil.setUnFocusAnimator(v, 0);
        }
    }

    public void convert(ChildCommonRecycleAdapter.VH holder, final ZoneInfo.DataBean.ResultBean.ContentsBean data, int position) {
        AppLogger.e("ChildCartoon Adapter convert: " + position);
        if (holder.getConvertView() != null) {
            GlideImageView img;
            TextView tv;
            if (position == 0) {
                // Binding position 0 captures the tags view and zone image for later handler
                // updates and gives the tags view the whole data list rather than the single item.
                this.mChildCartoonTagsView = (ChildCartoonTagsView) holder.getView(R.id.CartoonCharactersTagsView);
                if (getDatas() != null) {
                    this.mChildCartoonTagsView.setData(getDatas());
                }
                this.mZoneImg = (GlideImageView) holder.getView(R.id.cartoon_img);
                this.mZoneImg.setClearWhenDetached(false);
                // The tags view and zone image are refreshed through the handler instead of in
                // this bind, and the method returns before the video-card binding below.
                sendSetTagViewMsg();
                return;
            }
            tv = (TextView) holder.getView(R.id.child_tv_title);
            tv.setText(data.getName());
            img = (GlideImageView) holder.getView(R.id.img);
            img.setImageRes(data.getPicUrl());
            holder.getConvertView().setOnClickListener(new DetailClickListener(data));
        }
    }

    public void sendSetTagViewMsg() {
        // Removing first keeps at most one pending tags update.
        this.mHandler.removeMessages(MSG_TAGS_LOAD);
        this.mHandler.sendEmptyMessage(MSG_TAGS_LOAD);
    }

    public void sendLoadImg() {
        this.mHandler.removeMessages(MSG_IMG_LOAD);
        // Each call restarts the 500 ms delay, so a burst of calls produces one image reload 500
        // ms after the last call.
        this.mHandler.sendEmptyMessageDelayed(MSG_IMG_LOAD, 500);
    }
}
