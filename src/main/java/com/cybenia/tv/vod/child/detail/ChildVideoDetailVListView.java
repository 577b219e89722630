package com.cybenia.tv.vod.child.detail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b8.ScrollEventHost;

import com.alibaba.android.vlayout.Range;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.videodetail.data.model.ChildVideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.vlist.VLayoutRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import app.debug.VodLogger;
import o8.ParamParser;
import l7.DetailListContract;
import l7.IntroPresenter;
import l7.VideoDetailPresenter;
import l8.DetailViewHolder;
import m7.SingleRowSection;
import m7.ZoneSection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public class ChildVideoDetailVListView extends VLayoutRecyclerView implements DetailListContract,
        ScrollEventHost.ScrollEventListener {

    public ChildVideoDetailIntroView introView;
    public VideoDetailPresenter presenter;
    public IntroPresenter introPresenter;
    public EpisodeLayoutNew trailerView;
    public ImageLoadHandler imageHandler;
    public final LinkedList sectionList = new LinkedList();
    public boolean introFocusPending;
    public boolean stateFlag;

    public ChildVideoDetailVListView(Context context) {
        super(context);
        initViews();
    }

    public ChildVideoDetailVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChildVideoDetailVListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public final void focusSelectedItem() {
        // Runs when scrolling settles. Type 101 is the intro row, 102 is the trailer row, and
        // every other row focuses its child with id focus, if it has one.
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(selectedPosition);
        if (viewHolder != null) {
            switch (viewHolder.getItemViewType()) {
                case 101:
                    // A pending intro focus forces the intro to full focus once, then clears the
                    // flag so later calls follow longPressing.
                    if (introFocusPending) {
                        introView.forceFullscreen(true);
                        introFocusPending = false;
                    } else {
                        introView.forceFullscreen(longPressing);
                    }
                    break;
                case 102:
                    // The trailer only takes focus when moving down into it or while
                    // long-pressing. Arriving from below leaves focus to the list logic.
                    if (selectedPosition > lastSelectedPosition || longPressing) {
                        trailerView.requestEpisodeFocus();
                    }
                    break;
                default:
                    View view = viewHolder.itemView;
                    View focusView = view.findViewById(R.id.focus);
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                    break;
            }
        }
        // Saved so the next call can tell whether the selection moved down.
        lastSelectedPosition = selectedPosition;
    }

    /**
     * Builds a one-column helper holding exactly one item, with left margin x120 and top margin
     * y40.
     */
    public final SingleRowSection buildSingleRowSpec(int templateType, String templateName) {
        GridLayoutHelper helper = new GridLayoutHelper(1);
        helper.setMargin(getResources().getDimensionPixelOffset(R.dimen.x120),
                getResources().getDimensionPixelOffset(R.dimen.y40), 0, 0);
        helper.setItemCount(1);
        return new SingleRowSection(templateName, helper, templateType);
    }

    /**
     * Copies the zone's metadata into a new bean so the section gets its own contents list and the
     * source zone is left unchanged.
     */
    public final void addZoneSection(ChildVideoDetailRecommendModel.DataBean.ZoneBean zone,
                                  int templateType, boolean showTitle, boolean limit, int count, int itemTitleBottomMargin) {
        ChildVideoDetailRecommendModel.DataBean.ZoneBean z = new ChildVideoDetailRecommendModel.DataBean.ZoneBean();

        z.setBig_pic(zone.getBig_pic());
        z.setId(zone.getId());
        z.setName(zone.getName());
        z.setTemplate(zone.getTemplate());
        z.setType(zone.getType());
        z.setSmall_pic(zone.getSmall_pic());
        ArrayList<ChildVideoDetailRecommendModel.DataBean.ZoneBean.ContentsBean> contentsBeanArrayList = new ArrayList<>();

        // With limit set, count must not exceed the number of contents, since items are read by
        // index without a bounds check.
        if (limit) {//只取前count个数据
            for (int i = 0; i < count; i++) {
                contentsBeanArrayList.add(zone.getContents().get(i));
            }
        } else {//取第三个及以后的数据
            // Skips the first two contents. A zone with two or fewer items yields an empty
            // section.
            for (int i = 2; i < zone.getContents().size(); i++) {
                contentsBeanArrayList.add(zone.getContents().get(i));
            }
        }
        z.setContents(contentsBeanArrayList);
        ZoneSection section = new ZoneSection(this, z,
                templateType, showTitle, itemTitleBottomMargin);
        // The section shares this view's focus border.
        section.focusBorderView = focusBorderView;
        sectionList.add(section);
    }

    public final void initViews() {
        layoutAdapter = new LayoutAdapter(getContext());

        // Raises the pool sizes for view types 1 and 4 so these rows are reused instead of
        // inflated again while scrolling.
        RecycledViewPool pool = getRecycledViewPool();
        pool.setMaxRecycledViews(1, 8);
        pool.setMaxRecycledViews(4, 12);
        introView = new ChildVideoDetailIntroView(getContext());
        introPresenter = new IntroPresenter(introView);

        // The trailer layout is inflated with attach false; only its episode view is kept, and it
        // reports trailer loads back to this view.
        ViewGroup trailerTemplate = (ViewGroup) LayoutInflater.from(getContext()).inflate(
                R.layout.video_detail_trailer, this, false);
        trailerView = trailerTemplate.findViewById(R.id.episode);
        trailerView.setLoadTrailerDataCallback(this);
        imageHandler = new ImageLoadHandler(this);
    }

    @Override
    public void setPresenter(VideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onLoadTrailerData(int index) {
        presenter.loadTrailerData(index);
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public final void updateMemberButton(boolean isVip) {
        ChildVideoDetailIntroView introView = this.introView;
        // The button label depends on the login and VIP state in userHelper before updateVipState
        // runs; the isVip argument only takes effect afterwards.
        if (introView.userHelper.isLogin() && introView.userHelper.isVip()) {
            introView.memberText.setText("\u7eed\u8d39");
        } else {
            introView.memberText.setText("\u5f00\u4f1a\u5458");
        }
        introView.userHelper.updateVipState(isVip);
    }

    /**
     * Releases the intro loader, the trailer and the intro episode view. The recycled pool is
     * cleared only when the view is being removed.
     */
    public final void releaseResources(boolean removeView) {
        if (introPresenter != null)
            introPresenter.loader.release();
        if (trailerView != null)
            trailerView.release();
        if (introView.getEpisode() != null)
            introView.getEpisode().release();
        if (removeView) {
            getRecycledViewPool().clear();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Arrow keys are swallowed while the list is still scrolling, so focus never moves
                // to a position whose view is not laid out yet.
                if (getScrollState() != SCROLL_STATE_IDLE) {
                    return true;
                }
                if (getFocusedChild() != null) {
                    View focusedChild = getFocusedChild();
                    // Records the horizontal centre of the focused child as a fraction of the
                    // usable width, with the x92 margin removed on the left and x184 on both
                    // sides. Long-press and after-scroll code reuse it to pick the column in
                    // another row.
                    focusXRatio = (focusedChild.getX() + focusedChild.getWidth() / 2
                            - getResources().getDimensionPixelOffset(R.dimen.x92)) / (getWidth() - getResources().getDimensionPixelOffset(R.dimen.x184));
                }
                View view;
                if ((view = introView) != null) {
                    if (view.hasFocus()) {
                        VodLogger.d("vlayout log mIntroView 22222");
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            boolean leaveIntro = false;
                            if (introView.episodeLayout.getVisibility() == VISIBLE) {
                                View lowerRow = introView.episodeLayout.lowerRow;
                                if (lowerRow != null && lowerRow.hasFocus()) {
                                    leaveIntro = true;
                                }
                            } else if (introView.playButton.hasFocus() || introView.collectButton.hasFocus()
                                    || introView.memberButton.hasFocus() || introView.moreButton.hasFocus()) {
                                leaveIntro = true;
                            }
                            if (leaveIntro) {
                                // Leaving the intro downward targets item 2, and only when more
                                // than two layout helpers exist. The key is consumed either way,
                                // so focus cannot drop out of the intro view.
                                if (layoutManager.getLayoutHelpers() != null && layoutManager.getLayoutHelpers().size() > 2) {
                                    setSelectedItemPosition(2, 1);
                                }
                                return true;
                            }
                        }

                        return introView.dispatchKeyEvent(event);
                    }
                }
                if ((view = trailerView) != null) {
                    if (view.hasFocus()) {
                        VodLogger.d("vlayout log mTrailer 33333");
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            View lowerRow = trailerView.lowerRow;
                            if (lowerRow != null && lowerRow.hasFocus()) {
                                setSelectedItemPosition(3, 2);
                                return true;
                            }
                        }
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                            boolean atTop = false;
                            // Up from the trailer's upper row returns to the top only when focus
                            // is on one of its first three children, or when the focused view or
                            // its parent cannot be found. Otherwise the trailer handles the key
                            // itself.
                            if (trailerView.upperRow.hasFocus()) {
                                View focused = trailerView.findFocus();
                                atTop = focused == null || focused.getParent() == null
                                        || ((ViewGroup) focused.getParent()).indexOfChild(focused) <= 2;
                            }
                            if (atTop) {
                                setSelectedItemPosition(0, 0);
                                return true;
                            }
                        }
                        return trailerView.dispatchKeyEvent(event);
                    }
                }
                // Keys that specialKeyEvent handles are consumed here, ahead of the long-press and
                // single-step logic.
                if (specialKeyEvent(event.getKeyCode())) {
                    return true;
                }

                // A repeat count above 1 counts as a long press. The first repeat jumps straight
                // to an end of the list, and later repeats step only while the list is idle.
                if (event.getRepeatCount() > 1) {
                    VodLogger.d("vlayout log getRepeatCount > 1");
                    if (!longPressing) {
                        longPressing = true;
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                int lastItemPosition = getAdapter().getItemCount() - 1;
                                setSelectedItemPosition(lastItemPosition, lastItemPosition);
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                setSelectedItemPosition(0, 0);
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                GridLayoutHelper layoutHelper = (GridLayoutHelper) layoutManager.getLayoutHelpers().get(layoutManager.getLayoutHelpers().size() - 1);
                                Range<Integer> range = layoutHelper.getRange();
                                // Long-press down jumps to the last row of the final grid helper,
                                // then offsets by focusXRatio across spans. Example: lower 10, 7
                                // items, 3 spans gives row start 10 + 6 = 16, and ratio 0.5 adds 1
                                // for position 17, clamped to the range upper bound.
                                int position = range.getLower() + (layoutHelper.getItemCount() - 1) / layoutHelper.getSpanCount() * layoutHelper.getSpanCount() + (int) (layoutHelper.getSpanCount() * focusXRatio);
                                if (range.getUpper() < position) {
                                    position = range.getUpper();
                                }
                                setSelectedItemPosition(position, position);
                                break;
                            default:
                                break;
                        }

                    } else {
                        if (getScrollState() == SCROLL_STATE_IDLE) {
                            specialKeyEvent(event.getKeyCode());
                            return true;
                        }
                    }
                } else {
                    VodLogger.d("vlayout log getRepeatCount <= 1");
                    // When the focused child maps to no adapter position, the first visible item
                    // is used as the origin instead.
                    int position = getChildAdapterPosition(getFocusedChild());//获取当前focusView的position
                    if (position != NO_POSITION) {
                        Pair pair = getNextFocusPair(getFocusedChild(), event.getKeyCode(), position);
                        setSelectedItemPosition((int) pair.first, (int) pair.second);
                    } else {
                        int p = layoutManager.findFirstVisibleItemPosition();
                        View v = findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()).itemView;

                        Pair pair = getNextFocusPair(v, event.getKeyCode(), p);
                        setSelectedItemPosition((int) pair.first, (int) pair.second);
                    }
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP && longPressing) {
                longPressing = false;

                if (getScrollState() != SCROLL_STATE_IDLE) {
                    Pair pair;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // down or right
                        int adapterPosition = layoutManager.findLastCompletelyVisibleItemPosition();//获取最后一个完全显示的view的position
                        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(adapterPosition);
                        if (viewHolder == null) {
                            pair = new Pair<>(NO_POSITION, NO_POSITION);
                        } else {
                            int layoutHelperIndex = (int) viewHolder.itemView.getTag(R.id.video_detail_recommend_adapter_index);
                            switch (viewHolder.getItemViewType()) {
                                case 101:
                                case 102:
                                    pair = new Pair<>(adapterPosition, adapterPosition);
                                    break;
                                case 103:
                                    // A type 103 item is stepped over to the next helper unless it
                                    // is already in the last helper, so the index cannot run past
                                    // the list.
                                    if (layoutHelperIndex < layoutManager.getLayoutHelpers().size() - 1) {
                                        adapterPosition++;
                                        layoutHelperIndex++;
                                    }
                                    // fall through
                                default:
                                    GridLayoutHelper layoutHelper = (GridLayoutHelper) layoutManager.getLayoutHelpers().get(layoutHelperIndex);
                                    Range<Integer> range = layoutHelper.getRange();
                                    int row = (adapterPosition - range.getLower()) / layoutHelper.getSpanCount();
                                    int position;
                                    // On the last row of the last helper, focus goes to the final
                                    // item and is not placed by column ratio.
                                    if (row == (layoutHelper.getItemCount() - 1) / layoutHelper.getSpanCount() && (layoutHelperIndex == layoutManager.getLayoutHelpers().size() - 1)) {
                                        position = range.getUpper();
                                    } else {
                                        position = (int) ((focusXRatio + row) * layoutHelper.getSpanCount() + range.getLower());
                                        if (range.getUpper() < position) {
                                            position = range.getUpper();
                                        }
                                    }
                                    pair = getFocusPair(position, layoutHelperIndex);
                                    break;
                            }
                        }
                    } else {
                        // up or left
                        int adapterPosition = layoutManager.findFirstVisibleItemPosition();//获取第一个可见的view的position
                        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(adapterPosition);
                        if (viewHolder == null) {
                            pair = new Pair<>(NO_POSITION, NO_POSITION);
                        } else {
                            int layoutHelperIndex = (int) viewHolder.itemView.getTag(R.id.video_detail_recommend_adapter_index);
                            switch (viewHolder.getItemViewType()) {
                                case 101:
                                case 102:
                                    pair = new Pair<>(adapterPosition, adapterPosition);
                                    break;
                                case 103:
                                    // Going up, a type 103 item steps back one position and one
                                    // helper. Position 0 is never decremented.
                                    if (adapterPosition > 0) {
                                        adapterPosition--;
                                        layoutHelperIndex--;
                                    }
                                    // fall through
                                default:
                                    GridLayoutHelper layoutHelper = (GridLayoutHelper) layoutManager.getLayoutHelpers().get(layoutHelperIndex);
                                    Range<Integer> range = layoutHelper.getRange();
                                    int row = (adapterPosition - range.getLower()) / layoutHelper.getSpanCount();
                                    int position;
                                    // The first row of the first helper always maps to position 0.
                                    if (layoutHelperIndex == 0 && row == 0) {
                                        position = 0;
                                    } else {
                                        position = (int) ((focusXRatio + row) * layoutHelper.getSpanCount() + range.getLower());
                                        if (range.getUpper() < position) {
                                            position = range.getUpper();
                                        }
                                    }
                                    pair = getFocusPair(position, layoutHelperIndex);
                                    break;
                            }
                        }
                    }
                    // The pair is applied through focusItemAfterScroll because the target may not
                    // be laid out until the scroll finishes.
                    focusItemAfterScroll((int) pair.first, (int) pair.second);
                }
                VodLogger.d("vlayout log mIntroView action up");
                return true;
            }
        }
        VodLogger.d("vlayout 111111111111111");
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onScrollStateChanged(int newState) {
        if (newState == SCROLL_STATE_IDLE) {
            focusSelectedItem();

            // Debounces image loading: each idle state restarts a 200 ms timer, so posters load
            // only after scrolling has stopped.
            imageHandler.removeMessages(1);
            imageHandler.sendEmptyMessageDelayed(1, 200);

            // Alignment of the first item is optional and controlled by a parameter check.
            if (!ParamParser.shouldAlignFirstItem(getContext())) {
                return;
            }
            View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
            Rect rect = new Rect();
            //判断视图的可见性
            float marginTopHeight = getResources().getDimension(R.dimen.y170);
            view.getLocalVisibleRect(rect);
            int top = rect.top;//第一个可见view被遮住的高度
            // If the first visible item is hidden by no more than y170, it scrolls back into full
            // view. Example: a top of 50 px scrolls by -50.
            if (top <= marginTopHeight) {//遮住部分不超过y170时,把该view完整滚动出来
                scrollBy(0, -top);
            }
        }
    }

    public void setEpisodePoints(TextView points) {
        introView.setEpisodePoints(points);
    }

    /**
     * Holds the list weakly so queued messages do not keep a destroyed view alive.
     */
    public static final class ImageLoadHandler extends Handler {

        /**
         * Cleared by garbage collection once the list is gone, after which messages do nothing.
         */
        public final WeakReference<ChildVideoDetailVListView> viewRef;

        public ImageLoadHandler(ChildVideoDetailVListView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (viewRef == null) {
                return;
            }
            if (msg.what == 1 && viewRef.get() != null) {
                ChildVideoDetailVListView detailListView = viewRef.get();

                int start = detailListView.layoutManager.findFirstVisibleItemPosition();
                int end = detailListView.layoutManager.findLastVisibleItemPosition();
                // Loads images only for the currently visible range. Type 7 uses circular images,
                // and types 101 to 103 have no poster.
                for (int i = start; i <= end; i++) {
                    DetailViewHolder vh = (DetailViewHolder) detailListView.findViewHolderForAdapterPosition(i);
                    if (vh != null) {
                        GlideImageView imageView = (GlideImageView) vh.getView(R.id.detail_recommend_poster);
                        switch (vh.getItemViewType()) {
                            case 7:
                                if (vh.itemView.getTag(R.id.video_detail_recommend_img_url) != null && imageView != null) {
                                    imageView.setCircleImageRes(vh.itemView.getTag(R.id.video_detail_recommend_img_url));
                                }
                                break;
                            case 101:
                            case 102:
                            case 103:
                                break;

                            default:
                                if (vh.itemView.getTag(R.id.video_detail_recommend_img_url) != null && imageView != null) {
                                    imageView.setImageRes(vh.itemView.getTag(R.id.video_detail_recommend_img_url));
                                }
                                break;
                        }
                    }
                }
            }
        }
    }
}
