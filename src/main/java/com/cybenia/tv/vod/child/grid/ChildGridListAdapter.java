/*
 * Binds a TV grid page whose adapter position 0 is a title row and whose later positions are video
 * tiles, and, for data type 3, optionally two wide label tiles at positions 1 and 2. setDataSource
 * fills one of two backing lists, selected by mDataType, and puts an empty placeholder at index 0
 * so each list index equals its adapter position. addItems appends more entries to that same list.
 * While the recycler view reports key repeating, binding clears images instead of loading them,
 * and loadImage later loads the images of the visible positions through a delayed handler message.
 * releaseAll drops every reference and pending message.
 */
package com.cybenia.tv.vod.child.grid;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.model.ZoneInfo;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the raw payload: a ZoneInfo or VideoGridListBean for setDataSource, and a list of
 * ContentsBean or ListAlbumModel for addItems, matching mDataType.
 */
public class ChildGridListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type 4, the title row, has no constant; getItemViewType returns that literal for
     * position 0.
     */
    private static final int VIEW_TYPE_LABEL = 1;
    private static final int VIEW_TYPE_VIDEO = 2;

    /**
     * The only message the handler understands; loadImage removes any queued copy before posting a
     * new one.
     */
    private static final int MSG_IMG_LOAD = 1;
    private Context mContext;
    private ChildGridRecyclerView mRecyclerView;
    /**
     * A value of 4 is also handled and selects ListAlbumModel entries with bigCover, videoTitle
     * and videoId; releaseAll sets -1, which makes getItemCount return 0.
     */
    private int mDataType;//1->原接口 3->金刚区接口
    /**
     * Border view moved onto the focused tile; while null, focus changes only toggle selection and
     * marquee.
     */
    private FocusBorderView mFocusView;
    /**
     * Text of the title row, from the zone name for type 3 or from the recycler view's tag for
     * types 1 and 4.
     */
    private String mTitle;
    private boolean isExistLabel;//是否存在文字链接

    /**
     * Backing list for data type 3; index 0 is an empty placeholder bean standing in for the title
     * row.
     */
    private List<ZoneInfo.DataBean.ResultBean.ContentsBean> mContentList;
    /**
     * Backing list for data types 1 and 4; index 0 is an empty ListAlbumModel placeholder.
     */
    private List<ListAlbumModel> mVideoList;

    /**
     * Created in the constructor with no Looper argument, so it runs on the Looper of the thread
     * that builds the adapter.
     */
    private MyHandler mHandler;

    public ChildGridListAdapter(Context context, ChildGridRecyclerView recyclerView, int dataType) {
        mContext = context;
        mRecyclerView = recyclerView;
        mDataType = dataType;
        mHandler = new MyHandler();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 4) {
           TextView textView = new TextView(mContext);
           textView.setLayoutParams(new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                   VirtualLayoutManager.LayoutParams.WRAP_CONTENT));
           holder = new ChildGridTitleViewHolder(textView);
        } else if (viewType == VIEW_TYPE_LABEL) {
            // The label holder uses the image view itself as its item view and sets its size in
            // its own constructor.
            RoundCornerImageView imageView = new RoundCornerImageView(mContext);
            holder = new ChildGridLabelViewHolder(imageView);
        } else {
            // The inflated layout must contain giv_title_image and tv_title_image, which
            // ChildGridViewHolder looks up.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_child_title_image, parent, false);
            holder = new ChildGridViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding uses the passed position, and the list index is
        // that same value because of the placeholder at index 0.
        if (holder.getAdapterPosition() == 0) {
           ((TextView) ((ChildGridTitleViewHolder) holder).itemView).setText(mTitle);
        } else if (mDataType == 3) {
            // Type 3 indexes the list with the bound position; with the placeholder at 0, position
            // 1 is the first real content.
            final ZoneInfo.DataBean.ResultBean.ContentsBean content = mContentList.get(position);
            // A null entry leaves the recycled holder showing whatever it last bound, including
            // its old click listener.
            if (content == null) return;
            // Mirrors getItemViewType, so positions 1 and 2 reach this branch only when a label
            // holder was created for them.
            if (isExistLabel && (holder.getAdapterPosition() == 1
                    || holder.getAdapterPosition() == 2)) {
                ((ChildGridLabelViewHolder) holder).imageView.setImageRes(content.getPicUrl());
                ((ChildGridLabelViewHolder) holder).imageView.setCornerHeight(60);
                // The test passes only when getDataType() is above 2; for example dataType 3 gives
                // 3 + 5 = 8 > 7, and a content of type 4 then gets corner type 4 + 5 = 9.
                if (content.getDataType() + 5 > 7) {
                    ((ChildGridLabelViewHolder) holder).imageView.setCornerType(content.getType() + 5);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 3 opens a label detail with the label id, type 4 opens sub-category
                        // playback; both log a click event carrying the type and the id.
                        switch (content.getType()) {
                            case 3:
                                ChildActivityLauncher.startLabelDetail(mContext, String.valueOf(content.getParameter().getLabelId()));
                                RequestManager.onEvent("child_grid", "child_grid_item_click",
                                        String.valueOf(content.getType()), String.valueOf(content.getParameter().getLabelId()), null, null, null);
                                break;
                            case 4:
                                ChildActivityLauncher.startSubCategoryPlayActivity(mContext, content.getParameter().getSubclassify(), content.getDataType());
                                RequestManager.onEvent("child_grid", "child_grid_item_click",
                                        String.valueOf(content.getType()), String.valueOf(content.getParameter().getSubclassify()), null, null, null);
                                break;
                            default:
                                // Any other type only shows a toast with its number and does not
                                // navigate.
                                ToastUtils.showToast(mContext, "dataType == " + content.getType());
                                break;
                        }
                    }
                });
            } else {
                // During key repeat the image is cleared so fast scrolling starts no loads;
                // loadImage fills the image in later.
                if (!(mRecyclerView.keyRepeating)) {
                    ((ChildGridViewHolder) holder).imageView.setImageRes(content.getPicUrl());
                } else {
                    ((ChildGridViewHolder) holder).imageView.resetImage();
                }
                ((ChildGridViewHolder) holder).textView.setText(content.getName());
                ((ChildGridViewHolder) holder).textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ((ChildGridViewHolder) holder).textView.setMarqueeRepeatLimit(-1);
                ((ChildGridViewHolder) holder).textView.setSelected(false);
                ((ChildGridViewHolder) holder).imageView.setCornerHeight(60);
                if (content.getDataType() + 5 > 7) {
                    ((ChildGridViewHolder) holder).imageView.setCornerType(content.getType() + 5);
                }
                // Video tiles of type 3 open video detail with the content's own data type and log
                // type 0 with the album id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChildActivityLauncher.startChildVideoDetailActivity(mContext, content.getAlbumId(), content.getDataType(), 0);
                        RequestManager.onEvent("child_grid", "child_grid_item_click",
                                String.valueOf(0), String.valueOf(content.getAlbumId()), null, null, null);
                    }
                });

            }
        } else if (mDataType == 1) {
            // Types 1 and 4 index by getAdapterPosition instead of position, which here resolves
            // to the same placeholder-shifted index.
            final ListAlbumModel listAlbumModel = mVideoList.get(holder.getAdapterPosition());
            if (listAlbumModel == null) return;
            if (!(mRecyclerView.keyRepeating)) {
                ((ChildGridViewHolder) holder).imageView.setImageRes(listAlbumModel.albumExtendsPic_640_360);
            } else {
                ((ChildGridViewHolder) holder).imageView.resetImage();
            }
            ((ChildGridViewHolder) holder).textView.setText(listAlbumModel.tvName);
            ((ChildGridViewHolder) holder).textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((ChildGridViewHolder) holder).textView.setMarqueeRepeatLimit(-1);
            ((ChildGridViewHolder) holder).textView.setSelected(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Data type 1 opens video detail with type argument 0 and the album's id.
                    ChildActivityLauncher.startChildVideoDetailActivity(mContext, listAlbumModel.id, 0, 0);
                    RequestManager.onEvent("child_grid", "child_grid_item_click",
                            String.valueOf(0), String.valueOf(listAlbumModel.id), null, null, null);
                }
            });
        } else if (mDataType == 4) {
            final ListAlbumModel listAlbumModel = mVideoList.get(holder.getAdapterPosition());
            if (listAlbumModel == null) return;
            if (!(mRecyclerView.keyRepeating)) {
                ((ChildGridViewHolder) holder).imageView.setImageRes(listAlbumModel.bigCover);
            } else {
                ((ChildGridViewHolder) holder).imageView.resetImage();
            }
            ((ChildGridViewHolder) holder).textView.setText(listAlbumModel.videoTitle);
            ((ChildGridViewHolder) holder).textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((ChildGridViewHolder) holder).textView.setMarqueeRepeatLimit(-1);
            ((ChildGridViewHolder) holder).textView.setSelected(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Data type 4 passes 2 as the detail type and logs the same 2 with the video
                    // id.
                    ChildActivityLauncher.startChildVideoDetailActivity(mContext, listAlbumModel.videoId, 2, 0);
                    RequestManager.onEvent("child_grid", "child_grid_item_click",
                            String.valueOf(2), String.valueOf(listAlbumModel.videoId), null, null, null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder, so a source with 20 items reports 21; an unset list
        // or an unknown type reports 0.
        int count = 0;
        if (mDataType == 3) {
            if (mContentList != null) {
                count = mContentList.size();
            }
        } else if (mDataType == 1 || mDataType == 4 ) {
            if (mVideoList != null) {
                count = mVideoList.size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_VIDEO;
        // Position 0 always becomes the title type, whatever mDataType is.
        if (position == 0) {
            viewType = 4;
        } else if (mDataType == 3 && isExistLabel) {
            //文字链接图片
            if (position == 1 || position == 2) { viewType = VIEW_TYPE_LABEL;}
        } else {
            // RecyclerView.Adapter returns 0 here, which onCreateViewHolder treats like
            // VIEW_TYPE_VIDEO.
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    /**
     * The size depends on mDataType when the holder is built: x420 by y253 for type 4, and x560 by
     * y332 for the other types.
     */
    public class ChildGridViewHolder extends RecyclerView.ViewHolder {
        RoundCornerImageView imageView;
        TextView textView;

        public ChildGridViewHolder(View itemView) {
            super(itemView);

            imageView = (RoundCornerImageView) itemView.findViewById(R.id.giv_title_image);
            textView = (TextView) itemView.findViewById(R.id.tv_title_image);

            if (mDataType == 4) {
                itemView.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.x420),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                imageView.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources()
                        .getDimensionPixelSize(R.dimen.x420), mContext.getResources().getDimensionPixelSize(R.dimen.y253)));
            } else {
                itemView.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources()
                        .getDimensionPixelSize(R.dimen.x560), LinearLayout.LayoutParams.WRAP_CONTENT));
                imageView.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources()
                        .getDimensionPixelSize(R.dimen.x560), mContext.getResources().getDimensionPixelSize(R.dimen.y332)));
            }
            // Selection drives the TextView marquee, which scrolls only while the view is
            // selected, so focus starts scrolling and losing focus truncates the text with an
            // ellipsis.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int pos = getAdapterPosition();
                    textView.setSelected(hasFocus);
                    if (hasFocus) {
                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        textView.setMarqueeRepeatLimit(-1);
                        // The border moves only when scrolling is idle; during key repeat it shows
                        // only for pos up to the span count or within the last span count
                        // positions, so with span 3 and 20 items only positions 0 to 3 and 17 to
                        // 19 qualify.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            // while long-pressing, only items in the first or last row get the focus border
                            if (mRecyclerView.keyRepeating == false || pos <= mRecyclerView.getSpanCount()
                                    || pos >= (mRecyclerView.getAdapter().getItemCount() - mRecyclerView.getSpanCount())) {
                                if (mFocusView != null) {
                                    mFocusView.setFocusView(imageView);
                                    FocusUtil.setFocusAnimator(v, mFocusView, 1.1f, 100);
                                }
                            }
                        }
                    } else {
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            });
        }
    }

    /**
     * Styles the title TextView created in onCreateViewHolder: left aligned, vertically centered,
     * with x60 pixel text.
     */
    public class ChildGridTitleViewHolder extends RecyclerView.ViewHolder {

        public ChildGridTitleViewHolder(View itemView) {
            super(itemView);
            ((TextView)itemView).setGravity(Gravity.LEFT |Gravity.CENTER_VERTICAL);
            ((TextView)itemView).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimensionPixelSize(R.dimen.x60));
            ((TextView)itemView).setTextColor(Color.parseColor("#C2DBFF"));
            // Padding is in raw pixels, not a dimension resource, so its on-screen size depends on
            // screen density.
            itemView.setPadding(20, 0, 0, 0);
        }
    }

    /**
     * Wraps a RoundCornerImageView that is both the item view and the image, sized x812 by y310
     * and stretched with FIT_XY.
     */
    public class ChildGridLabelViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout.LayoutParams layoutParams;
        public RoundCornerImageView imageView;

        public ChildGridLabelViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundCornerImageView) itemView;
            // Gives the label view the same id as the image in the video tile layout.
            imageView.setId(R.id.giv_title_image);
            layoutParams = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.x812),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.y310));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(layoutParams);
            // The image view is focusable only because these calls make it so, which lets the
            // D-pad land on label tiles.
            imageView.setFocusable(true);
            imageView.setFocusableInTouchMode(true);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    itemView.setSelected(hasFocus);
                    // The parent is cast to RecyclerView, so this holder expects to be attached
                    // directly to the grid when focus arrives.
                    if (hasFocus && ((RecyclerView) itemView.getParent()).getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mFocusView != null) {
                            mFocusView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusView, 1.1f, 100);
                        }
                    }
                }
            });
        }
    }

    /**
     * The list is created only if absent and data is appended, including a new placeholder; this
     * method does not notify the adapter itself.
     */
    public void setDataSource(T data) {
        if (mDataType == 3) {
            ZoneInfo info = (ZoneInfo) data;
            mTitle = info.getData().getResult().getName();
            if (mContentList == null) {
                mContentList = new ArrayList<>();
            }
            // The empty bean at index 0 keeps list indices equal to adapter positions once the
            // title row takes position 0.
            mContentList.add(new ZoneInfo.DataBean.ResultBean.ContentsBean());
            mContentList.addAll(((ZoneInfo)data).getData().getResult().getContents());
        } else if (mDataType == 1 || mDataType == 4) {
            // Types 1 and 4 take their title from the recycler view's tag, which must be a String.
            mTitle = (String) mRecyclerView.getTag();
            if (mVideoList == null) {
                mVideoList = new ArrayList<>();
            }
            mVideoList.add(new ListAlbumModel());
            mVideoList.addAll(((VideoGridListBean)data).data.result);
        }
    }

    public void setFocusView(FocusBorderView focusView) {
        mFocusView = focusView;
    }

    /**
     * Enables the two wide label tiles at positions 1 and 2, and applies only to data type 3.
     */
    public void isExistLabel(boolean existLabel) {
        isExistLabel = existLabel;
    }

    /**
     * Handles MSG_IMG_LOAD after key repeat stops, loading the real images into the tiles between
     * the first and last visible positions.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The casts require the recycler view to use a GridLayoutManager by the time the
            // message runs.
            int firstPos = ((GridLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastPos = ((GridLayoutManager)mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            switch (msg.what) {
                case MSG_IMG_LOAD:
                    // An empty grid reports -1 for firstPos, and a last position beyond the count
                    // means the data changed, so either case skips the pass.
                    if (firstPos < 0 || lastPos >= getItemCount()) return;
                    RoundCornerImageView imageView = null;
                    for (int i = firstPos; i <= lastPos; ++i) {
                        // Holders not currently laid out return null and are skipped; they load
                        // normally when bound later.
                        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            if (holder instanceof ChildGridListAdapter.ChildGridLabelViewHolder) {
                                imageView = ((ChildGridListAdapter.ChildGridLabelViewHolder) holder).imageView;
                            } else if (holder instanceof ChildGridListAdapter.ChildGridViewHolder) {
                                imageView = ((ChildGridListAdapter.ChildGridViewHolder) holder).imageView;
                            }
                            // The title row holder yields no image view, so position 0 falls
                            // through here.
                            if (imageView == null) continue;
                            // Each branch reads the same image field that onBindViewHolder uses
                            // for that type, and clears the image when the entry is missing.
                            if (mDataType == 1) {
                                if (mVideoList != null && i < mVideoList.size() && mVideoList.get(i) != null) {
                                    imageView.setImageRes(mVideoList.get(i).albumExtendsPic_640_360);
                                } else {
                                   imageView.resetImage();
                                }
                            } else if (mDataType == 4) {
                                if (mVideoList != null && i < mVideoList.size() && mVideoList.get(i) != null) {
                                    imageView.setImageRes(mVideoList.get(i).bigCover);
                                } else {
                                    imageView.resetImage();
                                }
                            }else if (mDataType == 3) {
                                if (mContentList != null && i < mContentList.size() && mContentList.get(i) != null) {
                                    imageView.setImageRes(mContentList.get(i).getPicUrl());
                                } else {
                                    imageView.resetImage();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Debounces loads: each call cancels the queued message and posts a new one 500 ms ahead, so
     * images load only half a second after the last call.
     */
    public void loadImage() {
        mHandler.removeMessages(MSG_IMG_LOAD);
        mHandler.sendEmptyMessageDelayed(MSG_IMG_LOAD, 500);
    }

    /**
     * Appends items after existing entries and announces the inserted range; null or empty input
     * is ignored.
     */
    public void addItems(List<T> data) {
        if (data == null || data.size() <= 0) return;
        int start = 0;
        if (mDataType == 3) {
            if (mContentList != null) {
                // The start index counts the placeholder, so with 21 entries, adding 10 reports
                // positions 21 to 30.
                start = mContentList.size();
                mContentList.addAll((List<ZoneInfo.DataBean.ResultBean.ContentsBean>) data);
            }
        } else if (mDataType == 1 || mDataType == 4) {
            // Types 1 and 4 need setDataSource to have created mVideoList first.
            start = mVideoList.size();
            mVideoList.addAll((List<ListAlbumModel>) data);
        }
        // Only notifies an insertion range, so earlier positions keep their bound views.
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * Detaches the adapter for teardown; afterwards no queued load can run and getItemCount
     * returns 0.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        mDataType = -1;
        mTitle = null;
        if (mHandler != null) {
            // Removing queued messages first stops a pending image load from running against the
            // nulled recycler view.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mContentList != null) {
            mContentList.clear();
            mContentList = null;
        }
        if (mVideoList != null) {
            mVideoList.clear();
            mVideoList = null;
        }
    }

}
