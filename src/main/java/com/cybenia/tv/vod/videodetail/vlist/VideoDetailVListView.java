/*
 * Builds a TV video detail page as one vertically scrolling list: an intro block on top, a loading
 * line, an optional trailer block, and then pairs of title and horizontal recommendation rows.
 * addAlbumData attaches the intro and the loading line at once, queues the trailer in a pending
 * list, and then subscribes the list presenter. addRecommend and onRecommendError, from the list
 * contract, replace the loading line with the pending trailer plus the recommendation rows. D-pad
 * keys go to the intro or the trailer while they hold focus; otherwise they become target
 * positions for the scrolling inherited from VLayoutRecyclerView. When scrolling stops, focus goes
 * back to the target item and poster images load after a short debounced delay.
 */
package com.cybenia.tv.vod.videodetail.vlist;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.Range;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.fragment.EpisodeTrailerFragment;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.videodetail.BaseDelegateAdapter;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.horlist.DetailHorDelegateAdapter;
import com.cybenia.tv.vod.videodetail.horlist.VideoDetailVListTitleAdapter;
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroContract;
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroPresenter;
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class VideoDetailVListView extends VLayoutRecyclerView implements VideoDetailListContract.View, EpisodeTrailerFragment.LoadTrailerDataCallback {
    /**
     * what value for the single handler message, which asks the view to load poster images for the
     * visible items.
     */
    private static final int MSG_LOAD_PIC = 1;

    private VideoDetailIntroView mIntroView;
    private VideoDetailIntroContract.Presenter mIntroPresenter;
    private EpisodeLayoutNew mTrailer;
    private ViewGroup mTrailerLayout;
    /**
     * Set by addAlbumData and cleared the first time the intro item is bound, so the intro takes
     * default focus just once per album.
     */
    private boolean mNeedFullscreenFocus;
    /**
     * Set by scrollAndChangeFoucsOnFullScreen when it has to scroll back to the top;
     * focusSelectedItem reads it and clears it once the scroll settles on the intro.
     */
    private boolean mForceFullscreenFocus;
    private VideoDetailListContract.Presenter mPresenter;

    public VideoDetailVListView(Context context) {
        super(context);
        initView();
    }

    public VideoDetailVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoDetailVListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        smoothScroller = new VLayoutRecyclerView.VLayoutScroller(getContext());
        RecycledViewPool pool = getRecycledViewPool();
        // Raises the recycled-holder caps for view types 1 and 4 to 8 and 12; other view types
        // keep RecyclerView's default cap.
        pool.setMaxRecycledViews(1, 8);
        pool.setMaxRecycledViews(4, 12);

        mIntroView = new VideoDetailIntroView(getContext());
        mIntroPresenter = new VideoDetailIntroPresenter(mIntroView, mIntroView);
        // The trailer layout is inflated once against this list so it gets matching layout params,
        // but it is not attached; it becomes the view of the single trailer item that addAlbumData
        // creates.
        mTrailerLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.video_detail_trailer, this, false);
        mTrailer = (EpisodeLayoutNew) mTrailerLayout.findViewById(R.id.episode);
        mTrailer.setLoadTrailerDataCallback(this);
        // The handler holds this view weakly, so a delayed MSG_LOAD_PIC still queued after the
        // view is gone does nothing.
        mHandler = new MyHandler(this);
    }

    public void addAlbumData(AlbumInfo model) {
        //可拖动时有焦点框
        mIntroView.setFocusBorderView(focusBorderView);
        mIntroPresenter.subscribe();
        mIntroView.addAlbumData(model);
        mNeedFullscreenFocus = true;
        // focusSelectedItem compares the new target with lastSelectedPosition to tell up from
        // down, so a new album starts that comparison from the intro at position 0.
        lastSelectedPosition = 0;

        //背景，其实是预播放播放器
        ScaleScreenView scalePlayer = (ScaleScreenView) ((ViewGroup)getParent()).findViewById(R.id.player_view);
        if (scalePlayer != null)
            scalePlayer.setPlayerBackground(model.data.albumExtendsPic_640_360);

        GridLayoutHelper helper0 = new GridLayoutHelper(1);
        helper0.setZIndex(101);
        // The trailing 101 (and 104 and 102 below) is the number that focusSelectedItem and
        // setImageResAfterScroll switch on for the intro, loading and trailer items.
        adapter.addAdapter(new BaseDelegateAdapter(getContext(), helper0, 1, 101) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder holder = new BaseViewHolder(mIntroView);
                    // The tag records the item's block index: 0 for the intro, 1 for the trailer,
                    // and from 1 or 2 upward for the recommendation titles and rows built in
                    // addRecommend.
                    holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, 0);
                    return holder;
                }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (mNeedFullscreenFocus) {
                mIntroView.requestFocusDefault(true);
                mNeedFullscreenFocus = false;
            }
        }
        });

        SingleLayoutHelper helper1 = new SingleLayoutHelper();
        helper1.setZIndex(104);
        helper1.setMarginTop(getResources().getDimensionPixelOffset(R.dimen.y34));
        // The loading line sits at adapter index 1, right after the intro; addRecommend removes it
        // by that index.
        adapter.addAdapter(new BaseDelegateAdapter(getContext(), helper1, 1, 104) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView loadView = new TextView(VideoDetailVListView.this.getContext());
                loadView.setLayoutParams(new VirtualLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                loadView.setText("正在全力加载数据");
                loadView.setGravity(Gravity.CENTER_HORIZONTAL);
                loadView.setIncludeFontPadding(false);
                loadView.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoDetailVListView.this.getResources().getDimensionPixelOffset(R.dimen.y32));
                loadView.setTextColor(VideoDetailVListView.this.getResources().getColor(R.color.video_detail_list_title));
                return new BaseViewHolder(loadView);
            }
        });

        // When extend is missing, the trailer is set up with a sort order of 2; everything else
        // matches the other branch.
        if(mPresenter.hasTrailer()) {
            mTrailer.setFocusBorderView(focusBorderView);
            if(model.extend != null) {
                mTrailer.initFromTrailerViewHolder(model.data.trailerId, mPresenter.getVid(),
                        mPresenter.getVideoType(), model.data.cateCode, model.extend.sortOrder,
                        model.data.episodeType, true, mPresenter.getTrailerCount(),!mPresenter.hasEpisode());
            } else {
                mTrailer.initFromTrailerViewHolder(model.data.trailerId, mPresenter.getVid(),
                        mPresenter.getVideoType(), model.data.cateCode, 2, model.data.episodeType,
                        true, mPresenter.getTrailerCount(), !mPresenter.hasEpisode());
            }

            GridLayoutHelper helper2 = new GridLayoutHelper(1);
            helper2.setZIndex(102);
            // The trailer adapter goes into the pending list, not onto the delegate adapter, so it
            // shows only when addRecommend attaches the whole pending list after the loading line
            // has been removed.
            adapters.add(new BaseDelegateAdapter(getContext(), helper2, 1, 102) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new BaseViewHolder(mTrailerLayout);
                }

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, 1);
                }
            });
        }

        // The list presenter is subscribed only after the intro and loading items exist and the
        // trailer is queued, because addRecommend removes adapter index 1 and attaches whatever is
        // pending.
        mPresenter.subscribe();
    }

    @Override
    public void setPresenter(VideoDetailListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                focusSelectedItem();
                mHandler.removeMessages(MSG_LOAD_PIC);
                // Each idle state drops any queued image load and schedules a new one, so a quick
                // run of scrolls loads posters only once, 200 ms after the last one stops.
                mHandler.sendEmptyMessageDelayed(MSG_LOAD_PIC, 200);
                if(Util.isSupportTouchVersion(getContext())) {
                    // On touch builds, a first item that is partly scrolled off the top is pulled
                    // back into full view. For example, a clipped top of 40 px with y110 larger
                    // than that scrolls the list up by 40 px; a clipped top beyond y110 is left
                    // alone.
                    View firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                    Rect rect = new Rect();
                    float moveDistance = getResources().getDimension(R.dimen.y110);
                    firstView.getLocalVisibleRect(rect);
                    if(rect.top <= moveDistance) {//不能移太多
                        scrollBy(0, -rect.top);
                    }
                }
                break;
        }
    }

    //内层自动scroll修复焦点
    @Override
    public void focusSelectedItem() {
        // selectedPosition is the position the last scroll aimed at. lastSelectedPosition follows
        // it even when that holder is not laid out, so the next up/down comparison uses the
        // target.
        ViewHolder v = findViewHolderForAdapterPosition(selectedPosition);
        if(v != null) {
            switch (v.getItemViewType()) {
                //简介修复自己
                case 101:
                    //跟踪竖直拖动
                    if(mForceFullscreenFocus) {
                        mIntroView.requestFocusDefault(true);
                        mForceFullscreenFocus = false;
                    } else {
                        mIntroView.requestFocusDefault(longPressing);
                    }
                    break;
                case 102:
                    //分情况处理
                    if(selectedPosition <= lastSelectedPosition && !longPressing) {//向上
                        mTrailer.setEpisodeFoucus();
                    } else {//向下
                        mTrailer.setEpisodeFragmentFoucus();
                    }
                    break;
                default:
                    //其他交给推荐列表自己处理
                    if(v.itemView.findViewById(R.id.focus) != null)
                        v.itemView.findViewById(R.id.focus).requestFocus();
                    break;
            }

        }
        lastSelectedPosition = selectedPosition;
    }

    //全屏时拖放可竖直移动
    public void scrollAndChangeFoucsOnFullScreen() {
        // At the top there is no scroll to wait for, so focus is given now. Otherwise
        // focusSelectedItem gives it once scrolling stops.
        if(lastSelectedPosition == 0) {
            mIntroView.requestFocusDefault(true);
        } else {
            setSelectedItemPosition(0, 0);
            // No focus is given here; focusSelectedItem sees the flag once the scroll to position
            // 0 goes idle.
            mForceFullscreenFocus = true;
        }
    }

    //播放切换时可能需要选中选集列表对应项
    public void updateAfterPlay(int episodeType, int videoOrder, String videoName) {
        // The intro's episode list and description follow the new video only when the presenter
        // reports episodes.
        if(mPresenter.hasEpisode() && mIntroView != null) {
            mIntroView.updateAfterPlayer(episodeType, videoOrder);
            mIntroView.updateDescTextView(videoName);
        }
        if(mPresenter.hasTrailer()) {
            // The trailer's selection moves to the played order, and the boolean tells it whether
            // the played episode type matches the trailer's own type.
            mTrailer.updateSelectAfterPlay(videoOrder, episodeType == mTrailer.getEpisodeType());
        }
    }

    @Override
    public void removeList() {
        // Both the pending adapters and the attached ones are cleared, so a queued trailer is
        // dropped as well as the visible rows.
        adapters.clear();
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopInnerRequest(boolean clearCache) {
        // Requests of the intro presenter, the trailer and the intro's episode list are cancelled;
        // the recycled holders are dropped only when clearCache is true.
        if(mIntroPresenter != null) mIntroPresenter.unSubscribe();
        if(mTrailer != null) mTrailer.unsubscribe();
        if(mIntroView.getEpisode() != null) mIntroView.getEpisode().unsubscribe();
        if (clearCache) {
            getRecycledViewPool().clear();
        }
    }

    /**
     * Adapters waiting to be attached. The trailer is queued here by addAlbumData and attached
     * along with the recommendations in addRecommend; hasPendingAdapterItems reports whether
     * anything is waiting.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    @Override
    public void addRecommend(List<VideoDetailRecommendModel.DataBean> recommend) {
        // Indexes after the intro (0) start at 1, or at 2 when the trailer takes index 1. With a
        // trailer and two recommendation groups, the titles get 2 and 4 and the rows get 3 and 5,
        // and only the last row is flagged as last.
        int preIndex = 1;
        if(mPresenter.hasTrailer()) preIndex++;
        for(int i = 0;i < recommend.size();i++) {
            adapters.add(createTitleAdapter(recommend.get(i).getName(), 2 * i + preIndex));
            DetailHorDelegateAdapter mListAdapter = new DetailHorDelegateAdapter(this, recommend.get(i), mPresenter.getVideoType(), i == recommend.size() - 1, 2 * i + preIndex + 1);
            mListAdapter.setFocusBorderView(focusBorderView);
            adapters.add(mListAdapter);
        }
        // Index 1 is the loading line added in addAlbumData; it is removed before the pending
        // adapters are appended, so a queued trailer lands directly under the intro.
        adapter.removeAdapter(1);
        mHandler.removeMessages(MSG_LOAD_PIC);
        // Images are requested 100 ms after the new rows are attached, replacing any load already
        // queued.
        mHandler.sendEmptyMessageDelayed(MSG_LOAD_PIC, 100);
        adapter.addAdapters(adapters);
        adapters.clear();
    }

    @Override
    public void onRecommendError() {
        // As for an empty list: the loading line goes and a queued trailer is attached.
        addRecommend(new LinkedList<>());
    }

    private VideoDetailVListTitleAdapter createTitleAdapter(String title, int index){
        GridLayoutHelper helper = new GridLayoutHelper(1);
        // Titles are a one-item grid, inset by x92 on the left and y70 above; there is no right or
        // bottom margin.
        helper.setMargin(getResources().getDimensionPixelOffset(R.dimen.x92), getResources().getDimensionPixelOffset(R.dimen.y70), 0, 0);
        helper.setItemCount(1);
        return new VideoDetailVListTitleAdapter(title, helper, index);
    }

    @Override
    public void onDataLoaded(int firstTrailerId) {
        // The first trailer id reported by the trailer block is handed on to the list presenter.
        mPresenter.setTrailerId(firstTrailerId);
    }

    public VideoDetailIntroView getIntroView() {
        return mIntroView;
    }

    public void loadUserRelativeData(boolean userChanged) {
        mIntroView.loadUserRelativeData(userChanged);
    }

    /**
     * The list's top block with the episodes and the series (the intro); while it has the focus the
     * page's header stays docked.
     */
    public View getEsLayout() {
        return mIntroView;
    }

    public boolean getEsLayoutHasFocus() {
        return mIntroView != null && mIntroView.hasFocus();
    }

    /** Whether the page is showing for the first time since it was created; the intro keeps it. */
    public void setIsFirstInit(boolean isFirst) {
        mIntroView.setIsFirstInit(isFirst);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the four D-pad directions are handled here; every other key goes to RecyclerView's
        // normal dispatch.
        int keyCode = event.getKeyCode();
        if((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                // Presses are swallowed while the list is still scrolling, so a new target is
                // never chosen before the last one is reached.
                if (getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return true;
                //记录当前x坐标，长按滑到底后计算新推荐项、新选集item选中第几项用
                if (getFocusedChild() != null)
                    focusXRatio = (getFocusedChild().getX() + getFocusedChild().getWidth() / 2 - getResources().getDimensionPixelOffset(R.dimen.x92))
                            / (getWidth() - getResources().getDimensionPixelOffset(R.dimen.x184));
                //分派给简介处理
                if(mIntroView != null && mIntroView.hasFocus())
                    return dispatchKeyEventToIntro(event);
                //联播剧trailer
                else if(mTrailer != null && mTrailer.hasFocus()) {
                    return dispatchKeyEventToTrailer(event);
                } else {

                    //其他交给RecyclerView处理
                    if(!specialKeyEvent(event.getKeyCode())) {

                        // A repeat count above 1 marks a long press. Only its first qualifying
                        // event picks a far target; later repeats are consumed while the smooth
                        // scroll runs.
                        if (event.getRepeatCount() > 1) {
                            if (!longPressing) {
                                longPressing = true;
                                //如果是上键跳到第一个位置，下键跳到最后
                                //长按是平滑滚动
                                switch (keyCode) {
                                    //上键
                                    case KeyEvent.KEYCODE_DPAD_UP:
                                    // A long left press is handled like a long up press and goes
                                    // back to the intro at position 0.
                                    case KeyEvent.KEYCODE_DPAD_LEFT:
                                        setSelectedItemPosition(0, 0);
                                        break;
                                    //下键
                                    case KeyEvent.KEYCODE_DPAD_DOWN:
                                        // This assumes the last layout helper is a
                                        // GridLayoutHelper. It aims at the last row, in the column
                                        // nearest focusXRatio, clamped to the range's upper bound.
                                        // For lower 20, 10 items, span 4 and focusXRatio 0.5: 20 +
                                        // 8 + 2 = 30, which is clamped to an upper of 29.
                                        GridLayoutHelper gridLayoutHelper = (GridLayoutHelper) layoutManager.getLayoutHelpers().get(layoutManager.getLayoutHelpers().size() - 1);
                                        Range range = gridLayoutHelper.getRange();

                                        Integer pos = (Integer) range.getLower() + (gridLayoutHelper.getItemCount() - 1) / gridLayoutHelper.getSpanCount() * gridLayoutHelper.getSpanCount() + (int)(gridLayoutHelper.getSpanCount() * focusXRatio);
                                        if((Integer)range.getUpper() < pos)
                                            pos = (Integer)range.getUpper();
                                        setSelectedItemPosition(pos, pos);
                                        break;
                                    //右键
                                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                                        // A long right press aims at the very last item of the
                                        // whole list.
                                        setSelectedItemPosition(getAdapter().getItemCount() - 1, getAdapter().getItemCount() - 1);
                                        break;
                                }
                                return true;
                            } else {
                                // Repeats that are not consumed here still fall through to the
                                // return true below, so long-press repeats never reach
                                // RecyclerView's own handling.
                                if (getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                                    return true;
                                else if (specialKeyEvent(event.getKeyCode()))
                                    return true;
                            }
                        } else {
                            //获取当前焦点所在的adapter位置
                            int firstVisible = getChildAdapterPosition(getFocusedChild());
                            //应该不会出现获取不到焦点
                            if (firstVisible != -1) {
                                // A short press asks the inherited getNextFocusPair for the next
                                // target, starting from the focused child's adapter position.
                                Pair<Integer, Integer> pair = getNextFocusPair(getFocusedChild(), keyCode, firstVisible);
                                setSelectedItemPosition(pair.first, pair.second);
                            } else {
                                //后备方案
                                firstVisible = layoutManager.findFirstVisibleItemPosition();
                                ViewHolder h = findViewHolderForAdapterPosition(firstVisible);
                                Pair<Integer, Integer> pair = getNextFocusPair(h.itemView, keyCode, firstVisible);
                                setSelectedItemPosition(pair.first, pair.second);
                            }
                        }
                    }
                    // Every D-pad press that is not routed to the intro or the trailer is consumed
                    // here, even when no new target was set.
                    return true;
                }
            } else if(event.getAction() == KeyEvent.ACTION_UP) {
                if(longPressing) {
                    longPressing = false;
                    // If the long-press scroll is still running when the key is released, a
                    // landing item is computed in the direction of the press and focused after the
                    // scroll, so the list stops near where the user let go.
                    if (getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        //直接跳到某项某列偏移
                        boolean leftOrBottom = (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
                        Pair<Integer, Integer> pair = getAfterLongKeyFocusPos(leftOrBottom);
                        focusItemAfterScroll(pair.first, pair.second);
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean dispatchKeyEventToIntro(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && mIntroView.needFocusDownByHand()) {
            // More than two helpers, or an attached trailer beside the intro, means there is
            // something below the intro. Until then the down key is consumed without moving.
            if(layoutManager.getLayoutHelpers() != null && (layoutManager.getLayoutHelpers().size() > 2
                    || (mPresenter.hasTrailer() && !hasPendingAdapterItems() && layoutManager.getLayoutHelpers().size() > 1))) {
                // With a trailer, position 1 is the trailer item. Without one, position 1 is the
                // first title and position 2 is the first item of the first recommendation row.
                if(mPresenter.hasTrailer()) setSelectedItemPosition(1, 1);
                else setSelectedItemPosition(2, 1);
            }
            return true;
        } else return mIntroView.dispatchKeyEvent(event);
    }

    private boolean dispatchKeyEventToTrailer(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && mTrailer.isEpisodeTabFocus()) {
            // With the trailer at 1 and the first title at 2, position 3 is the first item of the
            // first recommendation row below the trailer.
            setSelectedItemPosition(3, 2);
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && mTrailer.canProcessKeyUpExternal()) {
            // Up leaves the trailer for the intro only when the trailer reports that it cannot use
            // the key itself; otherwise the trailer handles the key.
            setSelectedItemPosition(0, 0);
        } else {
            return mTrailer.dispatchKeyEvent(event);
        }
        return true;
    }

    private static class MyHandler extends Handler {
        private final WeakReference<VideoDetailVListView> mView;

        public MyHandler(VideoDetailVListView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // The view reference may already be cleared when a delayed message runs; the load is
            // skipped in that case.
            if (mView != null) {
                switch (msg.what) {
                    case MSG_LOAD_PIC:
                        if (mView.get() != null) {
                            mView.get().setImageResAfterScroll();
                        }
                        break;
                }
            }
        }
    }

    private Handler mHandler;

    void setImageResAfterScroll() {
        // Only the holders currently laid out between the first and last visible positions are
        // visited; positions without a holder are skipped.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        for (int i = first; i <= last; i++) {
            BaseViewHolder holder = (BaseViewHolder) findViewHolderForAdapterPosition(i);
            if(holder == null) continue;
            GlideImageView mPoster = (GlideImageView) holder.getView(R.id.detail_recommend_poster);
            switch (holder.getItemViewType()) {
                // Items of view type 7 get a circular image; every other type except the intro,
                // trailer and 103 items gets a plain image. In all cases the URL is read from the
                // item's img_url tag, and nothing happens if the tag or the poster view is
                // missing.
                case 7:
                    if (holder.itemView.getTag(R.id.video_detail_recommend_img_url) != null && mPoster != null) {
                        mPoster.setCircleImageRes(holder.itemView.getTag(R.id.video_detail_recommend_img_url));
                    }
                    break;
                case 101:
                case 102:
                case 103:
                    break;
                default:
                    if (holder.itemView.getTag(R.id.video_detail_recommend_img_url) != null && mPoster != null) {
                        mPoster.setImageRes(holder.itemView.getTag(R.id.video_detail_recommend_img_url));
                    }
                    break;
            }
        }
    }

    /**
     * True from the time addAlbumData queues a trailer until addRecommend attaches it;
     * dispatchKeyEventToIntro uses this to keep the down key from moving to a trailer that is not
     * in the list yet.
     */
    public boolean hasPendingAdapterItems() {
        return adapters.size() > 0;
    }
}
