/*
 * Serves one section of a vlayout page of child-oriented content. Each instance creates a single
 * kind of item view, binds the items of a list given through setDataSource, and attaches clicks
 * that open other screens and log an event. The section size comes from the LayoutHelper, not from
 * the list. Each bind also stores four (scroll target, focus target) pairs on the holder. These
 * are worked out from the item's index inside the section, its position in the whole list, the
 * section's own types and the data types of the sections around it. Gaining focus queues a delayed
 * highlight through a Handler, losing focus removes it at once, and releaseAll drops every held
 * reference when the page is done.
 */
package com.cybenia.tv.vod.child.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.model.ChildHomeTemplateModel;
import com.cybenia.tv.vod.child.home.view.ChildHomeLayoutManager;
import com.cybenia.tv.vod.child.home.view.ChildHomeRecyclerView;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.valsaro.base.utils.StringUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Generic in T only so that one list field can hold either content class. Each view-type branch of
 * the bind casts the item to the class it expects.
 */
public class ChildHomeTemplateAdapter<T> extends DelegateAdapter.Adapter<ChildHomeTemplateAdapter<T>.HomeBaseViewHolder> {

    /**
     * Read by the focus listener to check whether a key is being held and whether the list is
     * still scrolling.
     */
    protected ChildHomeRecyclerView mRecyclerView;
    public static final int NO_POSITION = -1;
    /**
     * The one view type this instance creates and reports for every position. It also selects the
     * bind branch and the neighbour formulas.
     */
    private int mViewType;
    /**
     * Set by reference in setDataSource. Item classes must match mViewType: types 2 and 3 cast to
     * HomeRecommendBean.Data.Content, types 5 to 8 cast to ChildHomeTemplateModel ContentsBean.
     */
    private List<T> mDataSource;
    /**
     * Shared highlight frame. While it is null, focus changes schedule work but draw nothing and
     * run no scale animation.
     */
    private FocusBorderView mFocusView;
    /**
     * Data types of the sections after and before this one. Only the neighbour formulas read them,
     * so set them before items are bound.
     */
    private int mNextDataType;
    private int mPreDataType;
    private Context mContext;
    /**
     * Used to ask which items are fully on screen when deciding whether to skip a highlight.
     */
    private ChildHomeLayoutManager mLayoutManager;

    /**
     * Message code for the delayed highlight; the handler ignores every other code.
     */
    private static final int MSG_REQUEST_FOCUS = 2;

    private LayoutHelper mLayoutHelper;
    /**
     * Content kind of this section. Together with mViewType it picks the branch in the up, down,
     * left and right formulas.
     */
    private int mDataType;

    /**
     * The recycler view's layout manager must be a ChildHomeLayoutManager, or the cast throws. The
     * no-argument Handler binds to the Looper of the constructing thread, so build the adapter on
     * the UI thread.
     */
    public ChildHomeTemplateAdapter(Context context, ChildHomeRecyclerView recyclerView, LayoutHelper helper, int viewType, int dataType) {
        mContext = context;
        mRecyclerView = recyclerView;
        mLayoutHelper = helper;
        mViewType = viewType;
        mDataType = dataType;
        mLayoutManager = (ChildHomeLayoutManager) recyclerView.getLayoutManager();
        myHomeHandler = new MyHomeHandler();
    }

    /**
     * Shared base for all four holders. It stores the neighbour pairs written at the end of each
     * bind. imageUrl holds the picture URL for label and video items, whose pictures are loaded
     * later.
     */
    public class HomeBaseViewHolder extends RecyclerView.ViewHolder {

        public Pair<Integer, Integer> mNextUp;
        public Pair<Integer, Integer> mNextDown;
        public Pair<Integer, Integer> mNextLeft;
        public Pair<Integer, Integer> mNextRight;
        public String imageUrl;

        public HomeBaseViewHolder(final View itemView) {
            super(itemView);
            // Every holder installs the same listener on its item view, so all item types share
            // one highlight path.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Since && binds tighter than ||, this skips in two cases. The first is a
                        // repeating key while neither the first nor the last adapter item is fully
                        // visible. The second is any scroll state other than idle. Fast held-key
                        // travel and scrolling therefore draw no frame on the items passed over.
                        if (mRecyclerView.keyRepeating && (mLayoutManager.findLastCompletelyVisibleItemPosition() != mRecyclerView.getAdapter().getItemCount() - 1) && (mLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) || mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            return;
                        }

                        // Dropping pending messages first means only the latest view focused
                        // within the 50 ms window gets the highlight.
                        myHomeHandler.removeCallbacksAndMessages(null);
                        Message message = new Message();
                        message.what = MSG_REQUEST_FOCUS;
                        message.obj = v;
                        myHomeHandler.sendMessageDelayed(message, 50);
                    } else {
                        // Losing focus takes effect at once, with no delay, and only when a frame
                        // is attached.
                        if (mFocusView != null) {
                            if (mFocusView != null) {
                                // Types 2, 3, 7 and 8 clear the frame. Types 5 and 6 hand the
                                // departing view to setUnFocusView instead.
                                if (mViewType == 2 || mViewType == 3 || mViewType == 7 || mViewType == 8) {
                                    mFocusView.clearFocus();
                                } else {
                                    mFocusView.setUnFocusView(v);
                                }
                            }
                            // Scales the view back over 100 ms, matching the 100 ms used when it
                            // grew.
                            FocusUtil.setUnFocusAnimator(v, 100);
                        }

                    }
                }
            });
        }
    }

    /**
     * Hands vlayout the helper given to the constructor, which decides where this section sits and
     * how many items it has.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Builds a holder only when the requested type equals mViewType, and returns null for any
     * other value. Types 3, 5 and 6 use a code-built image view as the whole item, while types 2,
     * 7 and 8 inflate a title-and-image layout.
     */
    @Override
    public HomeBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeBaseViewHolder holder = null;
        View view;
        if (mViewType == viewType) {
            switch (viewType) {
                case 2://图片+文字
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_child_home_cate_title_image, parent, false);
                    holder = new HomeCateViewHolder(view);
                    break;
                case 3://图片
                    view = new GlideImageView(mContext);
                    holder = new HomeCartoonViewHolder(view);
                    break;
                case 5://图片
                case 6://图片
                    view = new RoundCornerImageView(mContext);
                    holder = new HomeLabelViewHolder(view);
                    break;
                case 7://图片+文字
                case 8://图片+文字
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_child_title_image, parent, false);
                    holder = new HomeVideoViewHolder(view);
                    break;
            }
        }
        return holder;
    }


    /**
     * Left empty because all binding happens in onBindViewHolderWithOffset, which also receives
     * the position in the whole list.
     */
    @Override
    public void onBindViewHolder(HomeBaseViewHolder holder, final int position) {

    }

    /**
     * position is the index inside this section; offsetTotal is the position in the whole adapter,
     * and the neighbour formulas take both. For example, the third item of a section that starts
     * at 12 gets position 2 and offsetTotal 14.
     */
    @Override
    protected void onBindViewHolderWithOffset(HomeBaseViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // getItemCount comes from the layout helper, so it can exceed the list. Holders at
        // positions outside the list are left untouched, including their neighbour pairs.
        if (mDataSource != null && mDataSource.size() > 0) {
            if (position >= 0 && position < mDataSource.size()) {
                T item = mDataSource.get(position);
                switch (mViewType) {
                    case 2:
                        final HomeRecommendBean.Data.Content cate = (HomeRecommendBean.Data.Content) item;
                        final HomeCateViewHolder cateVH = (HomeCateViewHolder) holder;
                        // Holders are recycled, so the text and image are cleared first. An item
                        // with no name or picture then shows nothing rather than the previous
                        // item's content.
                        cateVH.textView.setText("");
                        cateVH.imageView.resetImage();
                        if (cate != null) {
                            if (!StringUtil.isEmpty(cate.getName())) {
                                cateVH.textView.setText(cate.getName());
                            }
                            if (!StringUtil.isEmpty(cate.getPicUrl())) {
                                // The category default drawable is passed for both extra
                                // arguments. When there is no URL, the default drawable is set
                                // directly instead.
                                cateVH.imageView.setImageRes(cate.getPicUrl(), mContext.getResources().getDrawable(R.drawable.ic_child_cate_default), mContext.getResources().getDrawable(R.drawable.ic_child_cate_default));
                            } else {
                                cateVH.imageView.setImageRes(R.drawable.ic_child_cate_default);
                            }
                            cateVH.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A zone id of 0, from an empty parameter or one with no
                                    // digits, opens the full category screen and logs "0". Any
                                    // other id opens the grid list in mode 3 and logs that id.
                                    if (getZoneId(cate.getParameter()) == 0) {
                                        ChildActivityLauncher.startAllClassify(mContext);
                                        RequestManager.onEvent("child_home", "child_home_cate_click", "0", null, null, null, null);
                                    } else {
                                        ChildActivityLauncher.startChildGridListActivity(mContext, 3, getZoneId(cate.getParameter()));
                                        RequestManager.onEvent("child_home", "child_home_cate_click", String.valueOf(getZoneId(cate.getParameter())), null, null, null, null);
                                    }
                                }
                            });
                        }
                        break;
                    case 3:
                        final HomeRecommendBean.Data.Content cartoon = (HomeRecommendBean.Data.Content) item;
                        HomeCartoonViewHolder cartoonVH = (HomeCartoonViewHolder) holder;
                        // Unlike the other branches, this one does not reset the image first. An
                        // item with a null entry keeps whatever the recycled view last showed.
                        if (cartoon != null) {
                            if (!StringUtil.isEmpty(cartoon.getPicUrl())) {
                                cartoonVH.imageView.setImageRes(cartoon.getPicUrl(), mContext.getResources().getDrawable(R.drawable.ic_child_cartoon_default), mContext.getResources().getDrawable(R.drawable.ic_child_cartoon_default));
                            } else {
                                cartoonVH.imageView.setImageRes(R.drawable.ic_child_cartoon_default);
                            }
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the item's data type together with the digits pulled
                                    // from its parameter.
                                    ChildActivityLauncher.startChildCartoonActivity(mContext, cartoon.getDataType(), getZoneId(cartoon.getParameter()));
                                    RequestManager.onEvent("child_home", "child_home_cartoon_click", String.valueOf(getZoneId(cartoon.getParameter())), null, null, null, null);
                                }
                            });
                        }

                        break;
                    case 5:
                    case 6:
                        final ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean  label = (ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean) item;
                        HomeLabelViewHolder labelVH = (HomeLabelViewHolder) holder;
                        // Clears the stored URL with the image so the later loader cannot fetch a
                        // recycled holder's old picture.
                        labelVH.imageView.resetImage();
                        labelVH.imageUrl = null;
                        if (label != null) {
                            if (!StringUtil.isEmpty(label.getPicUrl())) {
                                // Label and video items only record the URL here; the list loads
                                // the picture once it settles (ChildHomeRecyclerView.loadVisibleImages).
                                labelVH.imageUrl = label.getPicUrl();
                            }
                            // Corner type is the item type shifted by 5. For example, type 3 gives
                            // corner type 8.
                            labelVH.imageView.setCornerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.y60));
                            labelVH.imageView.setCornerType(label.getType() + 5);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Type 3 opens a label detail by label id and type 4 opens
                                    // subcategory playback. Both log the type and the id they
                                    // used. Any other type shows a toast carrying the type number.
                                    switch (label.getType()) {
                                        case 3:
                                            ChildActivityLauncher.startLabelDetail(mContext, String.valueOf(label.getParameter().getLabelId()));
                                            RequestManager.onEvent("child_home", "child_home_template_item_click", String.valueOf(label.getType()), String.valueOf(label.getParameter().getLabelId()), null, null, null);
                                            break;
                                        case 4:
                                            ChildActivityLauncher.startSubCategoryPlayActivity(mContext, label.getParameter().getSubclassify(), label.getDataType());
                                            RequestManager.onEvent("child_home", "child_home_template_item_click", String.valueOf(label.getType()), String.valueOf(label.getParameter().getSubclassify()), null, null, null);
                                            break;
                                        default:
                                            ToastUtils.showToast(mContext, "dataType == " + label.getType());
                                    }
                                }
                            });
                        }
                        break;
                    case 7:
                    case 8:
                        final ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean video = (ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean) item;
                        HomeVideoViewHolder videoVH = (HomeVideoViewHolder) holder;
                        videoVH.textView.setText("");
                        videoVH.imageView.resetImage();
                        videoVH.imageUrl = null;
                        if (video != null) {
                            // Name and URL are filled only when present. The resets above have
                            // already blanked them for recycled holders.
                            if (!StringUtil.isEmpty(video.getName()))
                                videoVH.textView.setText(video.getName());
                            if (!StringUtil.isEmpty(video.getPicUrl())) {
                                videoVH.imageUrl = video.getPicUrl();
                            }
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without a parameter there is no id to open, so the click
                                    // does nothing.
                                    if (video.getParameter() == null) {
                                        return;
                                    }
                                    // Data type 0 is opened by album id and every other data type
                                    // by video id. The log call below records the same choice.
                                    ChildActivityLauncher.startChildVideoDetailActivity(mContext, video.getDataType() == 0 ? video.getParameter().getAlbumId() : video.getParameter().getVideoId(), video.getDataType(), 0);
                                    RequestManager.onEvent("child_home", "child_home_template_item_click", String.valueOf(video.getType()), video.getDataType() == 0 ? String.valueOf(video.getParameter().getAlbumId()) : String.valueOf(video.getParameter().getVideoId()), null, null, null);
                                }
                            });
                        }
                        break;
                    default:
                        // For any other view type, clears the title image and text if the item
                        // view holds views with those ids.
                        if (holder.itemView != null) {
                            GlideImageView imageView = holder.itemView.findViewById(R.id.giv_title_image);
                            if (imageView != null) {
                                imageView.resetImage();
                            }

                            TextView textView = holder.itemView.findViewById(R.id.tv_title_image);
                            if (textView != null) {
                                textView.setText("");
                            }
                        }
                        break;
                }
                // Pairs are recomputed on every bind because a recycled holder may now sit at a
                // different position. The recycler's key handling can then read them from the
                // focused holder.
                holder.mNextUp = getNextUp(position, offsetTotal);
                holder.mNextDown = getNextDown(position, offsetTotal);
                holder.mNextLeft = getNextLeft(position, offsetTotal);
                holder.mNextRight = getNextRight(position, offsetTotal);
            }
        }

    }

    /**
     * Image size depends on the section: type 8 uses x420 by y253 and type 7 uses x560 by y332.
     * The layout's giv_title_image view must be a RoundCornerImageView for the cast to hold.
     */
    public class HomeVideoViewHolder extends HomeBaseViewHolder {

        public TextView textView;
        public RoundCornerImageView imageView;

        public HomeVideoViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_title_image);

            imageView = (RoundCornerImageView) itemView.findViewById(R.id.giv_title_image);
            if (mViewType == 8) {
                imageView.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.x420), mContext.getResources().getDimensionPixelSize(R.dimen.y253)));
            } else if (mViewType == 7) {
                imageView.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.x560), mContext.getResources().getDimensionPixelSize(R.dimen.y332)));
            }
        }
    }

    /**
     * Pins the category picture to x235 by y210 inside the inflated layout.
     */
    public class HomeCateViewHolder extends HomeBaseViewHolder {

        public TextView textView;
        public GlideImageView imageView;

        public HomeCateViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_title_image);
            imageView = itemView.findViewById(R.id.giv_title_image);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.x235), mContext.getResources().getDimensionPixelOffset(R.dimen.y210)));
        }
    }

    /**
     * The GlideImageView is the whole item. It takes the giv_title_image id so lookups by that id
     * also find it.
     */
    public class HomeCartoonViewHolder extends HomeBaseViewHolder {

        public GlideImageView imageView;
        private LinearLayout.LayoutParams layoutParams;
        public HomeCartoonViewHolder(View itemView) {
            super(itemView);

            imageView = (GlideImageView) itemView;
            imageView.setId(R.id.giv_title_image);
            layoutParams = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.x239), mContext.getResources().getDimensionPixelOffset(R.dimen.y260));
            // Vertical padding of y20 on each side insets the picture within its y260 height.
            imageView.setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.y20), 0, mContext.getResources().getDimensionPixelSize(R.dimen.y20));
            imageView.setLayoutParams(layoutParams);
            // The view must be focusable or the base holder's focus listener never fires.
            imageView.setFocusable(true);
            imageView.setFocusableInTouchMode(true);
        }
    }

    /**
     * The rounded image is the whole item. FIT_XY stretches each picture to the fixed x812 by y310
     * box.
     */
    public class HomeLabelViewHolder extends HomeBaseViewHolder {

        public RoundCornerImageView imageView;
        private LinearLayout.LayoutParams layoutParams;

        public HomeLabelViewHolder(View itemView) {
            super(itemView);

            imageView = (RoundCornerImageView) itemView;
            imageView.setId(R.id.giv_title_image);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            layoutParams = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.x812), mContext.getResources().getDimensionPixelOffset(R.dimen.y310));
            imageView.setLayoutParams(layoutParams);
            imageView.setFocusable(true);
            imageView.setFocusableInTouchMode(true);
        }
    }

    /**
     * Created in the constructor and nulled in releaseAll.
     */
    private MyHomeHandler myHomeHandler;

    private class MyHomeHandler extends Handler {
        /**
         * The base dispatch runs first. The highlight is then applied for MSG_REQUEST_FOCUS
         * messages that carry a View and only while a frame is attached.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == MSG_REQUEST_FOCUS && msg.obj != null && msg.obj instanceof View) {
                View view = (View) msg.obj;
                if (mFocusView != null) {
                    // Types 3, 5 and 6 frame the whole view. The other types frame the
                    // giv_title_image child, and when that child is missing the frame is not
                    // moved, but the view still scales up to 1.1 over 100 ms.
                    if (mViewType == 3 || mViewType == 5 || mViewType == 6) {//图片
                        mFocusView.setFocusView(view);
                    } else {//图片加文字
                        ImageView imageView = view.findViewById(R.id.giv_title_image);
                        if (imageView != null) {
                            mFocusView.setFocusView(imageView);
                        }
                    }
                    FocusUtil.setFocusAnimator(view, mFocusView, 1.1f, 100);
                }
            }
        }
    }

    /**
     * Size comes from the layout helper, not the list, and is 0 without a helper. That is why
     * binding bounds-checks against the list.
     */
    @Override
    public int getItemCount() {
        return mLayoutHelper != null ? mLayoutHelper.getItemCount() : 0;
    }

    /**
     * Every position in the section reports the same type, so onCreateViewHolder always matches
     * it.
     */
    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    /**
     * Keeps the caller's list itself and triggers no refresh. releaseAll later clears this same
     * list object.
     */
    public void setDataSource(List<T> dataSource) {
        mDataSource = dataSource;
    }

    public void setFocusView(FocusBorderView focusBorderView) {
        mFocusView = focusBorderView;
    }

    /**
     * Neighbour formulas read these values during binding, so call this before the section's items
     * are bound.
     */
    public void setAdjacentElements(int nextDataType, int preDataType) {
        mNextDataType = nextDataType;
        mPreDataType = preDataType;
    }

    /**
     * Cancels a queued highlight, for example before the page changes, without releasing anything
     * else.
     */
    public void removeFocusMessage() {
        myHomeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Nulls the context, views and handler, and empties the shared list. Call it only when the
     * section will not be bound or focused again.
     */
    public void releaseAll() {
        mRecyclerView = null;
        mFocusView = null;
        mContext = null;
        if (myHomeHandler != null) {
            myHomeHandler.removeCallbacksAndMessages(null);
            myHomeHandler = null;
        }
        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }
    }

    /**
     * Returns the (scroll, focus) pair for moving up, or null for any view type not listed. For
     * example, type 5 after a type-5 section with relative 1 and absolute 10 gives (10-5, 10-3) =
     * (5, 7). Type 7 with data type 2 and relative 4, absolute 20 gives (20-1-1-3, 17) = (15, 17).
     */
    private Pair<Integer, Integer> getNextUp(int relativePosition, int absolutePosition) {
        Pair<Integer, Integer> pair = null;
        switch (mViewType) {
            case 2:
                pair = new Pair<>(0, 0);
                break;
            case 3:
                pair = new Pair<>(absolutePosition - 6, absolutePosition - 6);
                break;
            case 5:
                // The branches differ in how far back the previous section's items lie. For
                // example, after a type-1 section the first item steps back 5 and later items step
                // back relative plus 2.
                if (mPreDataType == 5) {
                    pair = new Pair<>(absolutePosition - (relativePosition + 1 + 2 + 1), absolutePosition - 3);
                } else if (mPreDataType == 1) {
                    pair = new Pair<>(absolutePosition - (relativePosition + 1 + 1), absolutePosition - (relativePosition + 1 + 1));
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition - 4 - 1, absolutePosition - 4 - 1);
                    }
                } else if (mPreDataType == 7) {
                    pair = new Pair<>(absolutePosition - (relativePosition + 1 + 1), absolutePosition - (relativePosition + 1 + 1));
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition - 6 - 1, absolutePosition - 6 - 1);
                    }
                } else if (mPreDataType == 6) {
                    pair = new Pair<>(absolutePosition - (relativePosition + 1 + 1 + 1), absolutePosition - (relativePosition + 1 + 1));
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition - 4 - 1, absolutePosition - 4);
                    }
                } else {
                    pair = new Pair<>(absolutePosition - (relativePosition + 1 + 1), absolutePosition - (relativePosition + 1 + 1));
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition - 4, absolutePosition - 4);
                    }
                }
                break;
            case 6:
                if (mPreDataType == 5) {
                    // The last item of a type-6 section below a type-5 section uses the section
                    // size. With 4 items, relative 3 and absolute 12, it gives (12-9, 12-5) = (3,
                    // 7).
                    if (relativePosition == getItemCount() - 1) {
                        pair = new Pair<>(absolutePosition - (relativePosition + 1 + getItemCount() + 1), absolutePosition - (getItemCount() + 1));
                    } else {
                        pair = new Pair<>(absolutePosition - (relativePosition + 1 + 2 + 1), absolutePosition - (relativePosition + 2 + 1));
                    }
                } else if (mPreDataType == 1) {
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition - (relativePosition + 4 + 1), absolutePosition - (relativePosition + 4 + 1));
                    } else if (relativePosition == getItemCount() - 1) {
                        pair = new Pair<>(absolutePosition - 4 - 1, absolutePosition - (getItemCount() + 1));
                    } else {
                        pair = new Pair<>(absolutePosition - (relativePosition + 3 + 1), absolutePosition - (relativePosition + 3 + 1));
                    }
                } else if (mPreDataType == 7) {
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition - 6 - 1, absolutePosition - 6 - 1);
                    } else if (relativePosition == 5) {
                        pair = new Pair<>(absolutePosition - (relativePosition + 1 + 1), absolutePosition - (relativePosition + 1 + 1));
                    } else {
                        pair = new Pair<>(absolutePosition - (relativePosition + 4 + 1), absolutePosition - (relativePosition + 4 + 1));
                    }
                } else if (mPreDataType == 6) {
                    pair = new Pair<>(absolutePosition - (relativePosition + 1 + 3 + 1), absolutePosition - (4));
                } else {
                    pair = new Pair<>(absolutePosition - 4, absolutePosition - 4);
                }
                break;
            case 7:
                // Data types 2 and 3 lay this section out in rows of three, so relative 3 to 5
                // form the second row and target the row above within the section. Relative 4 at
                // absolute 20 focuses 17.
                if ((mDataType == 2 || mDataType == 3) && relativePosition / 3 == 1) {
                    pair = new Pair<>(absolutePosition - relativePosition % 3 - 1 - 3, absolutePosition - 3);
                } else if (mDataType == 4) {
                    if (relativePosition == getItemCount() - 1) {
                        pair = new Pair<>(absolutePosition - (relativePosition + 1 + 2), absolutePosition - (relativePosition + 1));
                    } else {
                        pair = new Pair<>(absolutePosition - (relativePosition + 1 + 2), absolutePosition - (relativePosition + 2));
                    }
                } else if (mPreDataType == 5) {
                    if (relativePosition == getItemCount() - 1) {
                        pair = new Pair<>(absolutePosition - (relativePosition + 1 + 2 + 1), absolutePosition - (getItemCount() + 1));
                    } else {
                        pair = new Pair<>(absolutePosition - (relativePosition + 1 + 2 + 1), absolutePosition - (relativePosition + 2 + 1));
                    }
                } else if (mPreDataType == 1) {
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition - (relativePosition + 4 + 1), absolutePosition - (relativePosition + 4 + 1));
                    } else if (relativePosition == getItemCount() - 1) {
                        pair = new Pair<>(absolutePosition - (getItemCount() + 1), absolutePosition - (getItemCount() + 1));
                    } else {
                        pair = new Pair<>(absolutePosition - (relativePosition + 3 + 1), absolutePosition - (relativePosition + 3 + 1));
                    }
                } else if (mPreDataType == 7) {
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition - 6 - 1, absolutePosition - 6 - 1);
                    } else if (relativePosition == 2) {
                        pair = new Pair<>(absolutePosition - (relativePosition + 1 + 1), absolutePosition - (relativePosition + 1 + 1));
                    } else {
                        pair = new Pair<>(absolutePosition - (relativePosition + 4 + 1), absolutePosition - (relativePosition + 4 + 1));
                    }
                } else if (mPreDataType == 6) {
                    pair = new Pair<>(absolutePosition - (relativePosition + 1 + 3 + 1), absolutePosition - 4);
                } else {
                    pair = new Pair<>(absolutePosition - 4, absolutePosition - 4);
                }
                break;
            case 8:
                // The first two items step back 2 or 3 more than the rest. Relative 1 at absolute
                // 10 gives (6, 7), while relative 2 at absolute 10 gives (6, 7) through the other
                // formula.
                if (relativePosition <= 1) {
                    pair = new Pair<>(absolutePosition - (relativePosition + 2 + 1), absolutePosition - (relativePosition + 2));
                } else {
                    pair = new Pair<>(absolutePosition - (relativePosition + 1 + 1), absolutePosition - (relativePosition + 1));
                }
                break;
        }
        return pair;
    }

    /**
     * Returns the (scroll, focus) pair for moving down, or null for unlisted types. Type 2 jumps
     * by the section size; with 6 items, absolute 3 goes to 9.
     */
    private Pair<Integer, Integer> getNextDown(int relativePosition, int absolutePosition) {
        Pair<Integer, Integer> pair = null;
        switch (mViewType) {
            case 2:
                pair = new Pair<>(getItemCount() + absolutePosition, getItemCount() + absolutePosition);
                break;
            case 3:
                // count - relative + absolute is the first position after this section. With 6
                // items, relative 2 and absolute 10, it gives (14, 15).
                pair = new Pair<>(getItemCount() + absolutePosition - relativePosition, getItemCount() + absolutePosition - relativePosition + 1);
                break;
            case 5:
                // Data types 4, 1 and 5 each break inside their own branch. Only other data types
                // reach the type-6 formulas below.
                if (mDataType == 4) {
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition + 2, absolutePosition + 2);
                    } else {
                        pair = new Pair<>(absolutePosition + 2, absolutePosition + 2 + 1);
                    }
                    break;
                } else if (mDataType == 1) {
                    if (relativePosition == 0) {
                        pair = new Pair<>(absolutePosition + 2, absolutePosition + 2);
                    } else {
                        pair = new Pair<>(absolutePosition + 2, absolutePosition + 2 + 2);
                    }
                    break;
                } else if (mDataType == 5) {
                    if (relativePosition == 0) {
                        // The first item of a data-type-5 section drops to the item just after the
                        // section plus one.
                        pair = new Pair<>(getItemCount() - relativePosition + absolutePosition, getItemCount() - relativePosition + absolutePosition + 1);
                    } else {
                        if (mNextDataType == 5 || mNextDataType == 4 || mNextDataType == 1) {
                            pair = new Pair<>(absolutePosition + 1, absolutePosition + 2 + 1);
                        } else {
                            pair = new Pair<>(absolutePosition + 1, absolutePosition + 3 + 1);
                        }
                    }
                    break;
                }
                // 其他 mDataType 按 case 6 计算
            case 6:
                if (relativePosition == 0) {
                    pair = new Pair<>(getItemCount() - relativePosition + absolutePosition, getItemCount() - relativePosition + absolutePosition + 1);
                } else if (relativePosition == 1) {
                    if (mNextDataType == 5 || mNextDataType == 4 || mNextDataType == 1) {
                        pair = new Pair<>(getItemCount() - relativePosition + absolutePosition, getItemCount() - relativePosition + absolutePosition + 1);
                    } else {
                        pair = new Pair<>(getItemCount() - relativePosition + absolutePosition, absolutePosition + 3 + 1);
                    }
                } else {
                    // Past the first two items, the focus step depends on what follows. After
                    // types 6, 2 or 3 it is absolute + 4, otherwise absolute + 3, while the scroll
                    // target is always the next position.
                    if (mNextDataType == 6 || mNextDataType == 2 || mNextDataType == 3) {
                        pair = new Pair<>(absolutePosition + 1, absolutePosition + 3 + 1);
                    } else {
                        pair = new Pair<>(absolutePosition + 1, absolutePosition + 2 + 1);
                    }
                }
                break;
            case 7:
                // Rows of three again: the first row moves straight down by 3 inside the section,
                // and the second row leaves it. With 6 items, relative 4 and absolute 20, the next
                // section starts at 22.
                if ((mDataType == 2 || mDataType == 3) && relativePosition / 3 == 0) {
                    pair = new Pair<>(absolutePosition + 3, absolutePosition + 3);
                } else {
                    if (mNextDataType == 5 || mNextDataType == 4 || mNextDataType == 1) {
                        // Below types 5, 4 or 1, the first two columns focus one past the next
                        // section's start and the third column focuses two past it.
                        if (relativePosition % 3 <= 1) {
                            pair = new Pair<>(getItemCount() - relativePosition + absolutePosition, getItemCount() - relativePosition + absolutePosition + 1);
                        } else {
                            pair = new Pair<>(getItemCount() - relativePosition + absolutePosition, getItemCount() - relativePosition + absolutePosition + 2);
                        }
                    } else {
                        pair = new Pair<>(getItemCount() - relativePosition + absolutePosition, absolutePosition + 3 + 1);
                    }
                }
                break;
            case 8:
                if (mNextDataType == 5 || mNextDataType == 4 || mNextDataType == 1) {
                    if (relativePosition <= 1) {
                        pair = new Pair<>(getItemCount() - relativePosition + absolutePosition, getItemCount() - relativePosition + absolutePosition + 1);
                    } else {
                        pair = new Pair<>(getItemCount() - relativePosition + absolutePosition, getItemCount() - relativePosition + absolutePosition + 2);
                    }
                } else {
                    // Below other types, the first item focuses one past the next section's start
                    // and the last item focuses absolute + 4. The rest focus two past the start.
                    if (relativePosition == 0) {
                        pair = new Pair<>(getItemCount() + absolutePosition - relativePosition, getItemCount() + absolutePosition - relativePosition + 1);
                    } else if (relativePosition == getItemCount() - 1) {
                        pair = new Pair<>(getItemCount() + absolutePosition - relativePosition, absolutePosition + 3 + 1);
                    } else {
                        pair = new Pair<>(getItemCount() + absolutePosition - relativePosition, getItemCount() + absolutePosition - relativePosition + 2);
                    }
                }
                break;
        }
        return pair;
    }

    // first 为滚动目标位置, second 为焦点目标位置
    private Pair<Integer, Integer> getNextLeft(int relativePosition, int absolutePosition) {
        // Two absolute positions are fixed: 1 goes to (0, 0) and 7 goes to (0, 6). Elsewhere focus
        // moves back one, or back two from a section's first item unless the type or data-type
        // check below allows one. For example, type 5 at relative 0 and absolute 9 focuses 7.
        Pair<Integer, Integer> pair = null;
        if (absolutePosition == 1) {
            pair = new Pair<>(0, 0);
        } else if (absolutePosition == 7) {
            pair = new Pair<>(0, 6);
        } else {
            int left = -1;
            int nexScroll = -1;
            if (relativePosition == 0) {
                if ((mViewType == 7 && mDataType == 4) || mDataType == 7 || mViewType == 8) {
                    left = absolutePosition - 1;
                } else {
                    left = absolutePosition - 2;
                }
            } else {
                left = absolutePosition - 1;
            }

            if (relativePosition == 0) {
                // From the first item, the scroll target reaches further back than the focus
                // target when the previous section is type 5 or 6. At absolute 9 the scroll target
                // is 5 after type 5 and 4 after type 6.
                if ((mViewType == 5 || mViewType == 6) || ((mViewType == 7) && (mDataType == 2 || mDataType == 3))) {
                    if (mPreDataType == 5) {
                        nexScroll = absolutePosition - 1 - 2 - 1;
                    } else if (mPreDataType == 6) {
                        nexScroll = absolutePosition - 1 - 3 - 1;
                    } else {
                        nexScroll = left;
                    }

                } else if (mViewType == 8) {
                    nexScroll = absolutePosition - 2 - 1;
                } else if (mViewType == 7) {
                    nexScroll = absolutePosition - 2 - 1;
                }
            } else if ((mDataType == 2 || mDataType == 3) && relativePosition == 3) {
                nexScroll = absolutePosition - 3 - 1;
            }

            // Where no rule set a separate scroll target, scrolling follows the focus target.
            if (nexScroll == -1) {
                nexScroll = left;
            }

            pair = new Pair<>(nexScroll, left);
        }
        return pair;
    }

    /**
     * Moves right by one position. The last item of a section skips one more for focus, except for
     * data type 8 and type-5 sections with data types 4 or 1. For example, a last item at 15 gives
     * (16, 17).
     */
    private Pair<Integer, Integer> getNextRight(int relativePosition, int absolutePosition) {
        Pair<Integer, Integer> pair = null;
        if (relativePosition == getItemCount() - 1) {
            if (mDataType == 8 || (mViewType == 5 && (mDataType == 4 || mDataType == 1))) {
                pair = new Pair<>(absolutePosition + 1, absolutePosition + 1);
            } else {
                pair = new Pair<>(absolutePosition + 1, absolutePosition + 2);
            }
        } else {
            pair = new Pair<>(absolutePosition + 1, absolutePosition + 1);
        }
        return pair;
    }

    /**
     * Removes every non-digit and parses what remains, so a parameter such as "id=1a2" gives 12.
     * Empty or digit-free input gives 0. A digit run beyond the int range makes Integer.valueOf
     * throw NumberFormatException.
     */
    private int getZoneId(String parameter) {
        int zoneId = 0;
        if (!StringUtil.isEmpty(parameter)) {
            String regex = "[^0-9]";
            Pattern pattern = Pattern.compile(regex);
            String value = pattern.matcher(parameter).replaceAll("").trim();
            zoneId = value.isEmpty() ? 0 : Integer.valueOf(value);
        }
        return zoneId;
    }
}
