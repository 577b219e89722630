/*
 * Shows an album's detail page as one vertical vlayout list: an intro row, a loading line,
 * optional trailer episodes, then titled zone and recommendation rows. addAlbumData attaches the
 * intro and the loading line, queues the trailer in sectionList and asks the presenter for
 * recommendations. Whichever answer arrives (addChildRecommend, addRecommend or onRecommendError)
 * queues its rows, and attachSections swaps the loading line for everything queued.
 * dispatchKeyEvent handles D-pad keys itself: it hands them to the intro or trailer while they
 * hold focus, and otherwise moves the selected position, jumping on a long press and picking a
 * landing item on release. When scrolling stops, focusSelectedItem focuses the selected row and
 * ImageLoadHandler loads posters of the visible rows after a short delay.
 */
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
import android.util.TypedValue;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.Range;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.detail.adapter.ChildDetailHorAdpter;
import com.cybenia.tv.vod.child.detail.adapter.ChildDetailHorDelegateAdapter;
import com.cybenia.tv.vod.child.detail.adapter.ChildDetailHorZoneAdapter;
import com.cybenia.tv.vod.child.detail.adapter.ChildVideoDetailTitleAdapter;
import com.cybenia.tv.vod.fragment.EpisodeTrailerFragment;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.videodetail.BaseDelegateAdapter;
import com.cybenia.tv.vod.videodetail.data.model.ChildVideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroContract;
import com.cybenia.tv.vod.videodetail.vlist.VLayoutRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;
import com.cybenia.tv.vod.widget.GlideImageView;
import app.debug.VodLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The child detail page's list: the intro (item 0), the trailer episodes when the album has them,
 * then the zone and the recommendation rows, each under its title. It is the view of
 * ChildVideoDetailListPresenter; the intro has its own presenter.
 */
public class ChildVideoDetailVListView extends VLayoutRecyclerView implements ChildVideoDetailListContract.View,
        EpisodeTrailerFragment.LoadTrailerDataCallback {

    /**
     * A single intro view; every holder the intro adapter creates wraps this same instance.
     */
    public ChildVideoDetailIntroView introView;
    public ChildVideoDetailListContract.Presenter presenter;
    public VideoDetailIntroContract.Presenter introPresenter;
    /**
     * The episode view found inside trailerLayout, created once and reused whenever the trailer
     * row is bound.
     */
    public EpisodeLayoutNew trailerView;
    public ViewGroup trailerLayout;
    /**
     * Receives message 1 to load posters for the rows currently visible; attachSections and
     * onScrollStateChanged post it.
     */
    public ImageLoadHandler imageHandler;
    /** Rows built but not attached yet: the trailer waits for the first recommendation answer. */
    public final LinkedList<DelegateAdapter.Adapter> sectionList = new LinkedList<>();
    /**
     * When set, the next focusSelectedItem on the intro row forces fullscreen to true instead of
     * following longPressing, then clears the flag.
     */
    public boolean introFocusPending;
    /** The intro takes the focus on its first bind after addAlbumData. */
    public boolean needIntroFocus;

    /**
     * Every constructor calls initViews, so the intro, its presenter, the trailer layout and the
     * image handler exist before any data arrives.
     */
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
        // Only a holder that is currently laid out is found; if the selected row is off screen
        // nothing gets focus, but lastSelectedPosition is still updated below.
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(selectedPosition);
        if (viewHolder != null) {
            switch (viewHolder.getItemViewType()) {
                // 101 is the value the intro adapter in addAlbumData is built with, so this branch
                // handles the intro row.
                case 101:
                    if (introFocusPending) {
                        introView.forceFullscreen(true);
                        introFocusPending = false;
                    } else {
                        introView.forceFullscreen(longPressing);
                    }
                    break;
                // 102 is the value the trailer adapter is built with.
                case 102:
                    // Episode focus is requested only when moving down into the trailer or during
                    // a long press. With the intro at 0 and the trailer at 1, moving up from 2 to
                    // 1 gives 1 > 2, which is false, so no episode is focused.
                    if (selectedPosition > lastSelectedPosition || longPressing) {
                        trailerView.setEpisodeFoucus();
                    }
                    break;
                default:
                    // Any other row hands focus to its child with id focus; rows without one are
                    // left unfocused.
                    View view = viewHolder.itemView;
                    View focusView = view.findViewById(R.id.focus);
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                    break;
            }
        }
        // Recorded after focusing so the next call can tell whether the selection moved down or
        // up.
        lastSelectedPosition = selectedPosition;
    }

    /**
     * The title row of a section: a one-column helper holding exactly one item, with left margin
     * x120 and top margin y40. templateType is the helper's index in the list.
     */
    public final ChildVideoDetailTitleAdapter buildSingleRowSpec(int templateType, String templateName) {
        // One column and exactly one item: the title row never spans more than a single cell.
        GridLayoutHelper helper = new GridLayoutHelper(1);
        // The margins are left x120, top y40, and zero on the right and bottom.
        helper.setMargin(getResources().getDimensionPixelOffset(R.dimen.x120),
                getResources().getDimensionPixelOffset(R.dimen.y40), 0, 0);
        helper.setItemCount(1);
        return new ChildVideoDetailTitleAdapter(templateName, helper, templateType);
    }

    /**
     * Copies the zone's metadata into a new bean so the section gets its own contents list and the
     * source zone is left unchanged. With limit set only the first count contents are taken,
     * otherwise those from the third on; the section is laid out in layoutType's columns.
     */
    public final void addZoneSection(ChildVideoDetailRecommendModel.DataBean.ZoneBean zone,
                                  int layoutType, boolean limit, int count, boolean isLast, int helperIndex) {
        // Only metadata is copied; the contents list is rebuilt below, so the adapter never shares
        // the zone's own list.
        ChildVideoDetailRecommendModel.DataBean.ZoneBean zoneCopy = new ChildVideoDetailRecommendModel.DataBean.ZoneBean();

        zoneCopy.setBig_pic(zone.getBig_pic());
        zoneCopy.setId(zone.getId());
        zoneCopy.setName(zone.getName());
        zoneCopy.setTemplate(zone.getTemplate());
        zoneCopy.setType(zone.getType());
        zoneCopy.setSmall_pic(zone.getSmall_pic());
        ArrayList<ChildVideoDetailRecommendModel.DataBean.ZoneBean.ContentsBean> contentsBeanArrayList = new ArrayList<>();

        if (limit) {//只取前count个数据
            // Takes indices 0 to count-1, stopping early if the zone is shorter. For example, 6
            // contents with count 2 give items 0 and 1; with count 10 all 6 are taken.
            for (int i = 0; i < count && i < zone.getContents().size(); i++) {
                contentsBeanArrayList.add(zone.getContents().get(i));
            }
        } else {//取第三个及以后的数据
            // Ignores count and always skips the first two items, which the limited section of the
            // 2+N templates shows. With 6 contents this gives items 2 to 5; with 2 or fewer it
            // gives an empty list.
            for (int i = 2; i < zone.getContents().size(); i++) {
                contentsBeanArrayList.add(zone.getContents().get(i));
            }
        }
        zoneCopy.setContents(contentsBeanArrayList);
        // isLast and helperIndex are passed to the adapter unchanged; helperIndex must match the
        // helper's final position after attachSections.
        ChildDetailHorZoneAdapter section = new ChildDetailHorZoneAdapter(this, zoneCopy, layoutType, isLast, helperIndex);
        section.setFocusBorderView(focusBorderView);
        // Only queued here; the section reaches the list when attachSections runs.
        sectionList.add(section);
    }

    public final void initViews() {
        // The layout manager and the delegate adapter come from VLayoutRecyclerView.initLayout.
        // Raises the pool sizes for view types 1 and 4 so these rows are reused instead of
        // inflated again while scrolling.
        RecycledViewPool pool = getRecycledViewPool();
        pool.setMaxRecycledViews(1, 8);
        pool.setMaxRecycledViews(4, 12);
        // The intro presenter is built here and subscribed later in addAlbumData.
        introView = new ChildVideoDetailIntroView(getContext());
        introPresenter = new ChildVideoDetailIntroPresenter(introView, true);

        // The trailer layout is inflated with attach false; its holder wraps it when the album has
        // trailers, and its episode view reports the first loaded trailer back to this view.
        trailerLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(
                R.layout.video_detail_trailer, this, false);
        // The episode view reports its first loaded trailer through onDataLoaded.
        trailerView = trailerLayout.findViewById(R.id.episode);
        trailerView.setLoadTrailerDataCallback(this);
        // The handler keeps only a weak reference to this view.
        imageHandler = new ImageLoadHandler(this);
    }

    @Override
    public void setPresenter(ChildVideoDetailListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** The first trailer's video is the one the page plays for "trailer". */
    @Override
    public final void onDataLoaded(int firstTrailerId) {
        // The presenter must already be set; this has no null check.
        presenter.setTrailerId(firstTrailerId);
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    /**
     * Binds a loaded album: the intro row, a loading line until the recommendations answer, the
     * trailer episodes when the album has them, then asks for the recommendations.
     */
    public final void addAlbumData(AlbumInfo model) {
        introView.setFocusBorderView(focusBorderView);
        // The intro presenter is subscribed before the album is handed to the intro view.
        introPresenter.subscribe();
        introView.addAlbumData(model);
        // Consumed by the intro adapter's first bind, which forces the intro to fullscreen and
        // clears the flag.
        needIntroFocus = true;
        // Resets the direction reference used by focusSelectedItem, so the next selection is
        // compared against the intro row.
        lastSelectedPosition = 0;

        // The preview player behind the intro shows the album's picture until it plays.
        ScaleScreenView scalePlayer = (ScaleScreenView) ((ViewGroup) getParent()).findViewById(R.id.player_view);
        if (scalePlayer != null) {
            scalePlayer.setPlayerBackground(model.data.albumExtendsPic_640_360);
        }

        // One column for the intro row; the z-index equals the view type value the adapter is
        // given.
        GridLayoutHelper introHelper = new GridLayoutHelper(1);
        introHelper.setZIndex(101);
        // Every holder wraps the same introView, so this adapter keeps exactly one item.
        adapter.addAdapter(new BaseDelegateAdapter(getContext(), introHelper, 1, 101) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(introView);
                // Tag 0 is the intro's helper index; the key release handling reads this tag to
                // find a row's layout helper.
                holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, 0);
                return holder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The flag is cleared after one use, so later rebinds while scrolling do not force
                // fullscreen again.
                if (needIntroFocus) {
                    introView.forceFullscreen(true);
                    needIntroFocus = false;
                }
            }
        });

        SingleLayoutHelper loadingHelper = new SingleLayoutHelper();
        loadingHelper.setZIndex(104);
        loadingHelper.setMarginTop(getResources().getDimensionPixelOffset(R.dimen.y34));
        // The loading line stays the second adapter: attachSections removes it by index 1.
        adapter.addAdapter(new BaseDelegateAdapter(getContext(), loadingHelper, 1, 104) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView loadView = new TextView(getContext());
                loadView.setLayoutParams(new VirtualLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A plain TextView built in code; its size and color come from dimension and color
                // resources.
                loadView.setText("正在全力加载数据");
                loadView.setGravity(Gravity.CENTER_HORIZONTAL);
                loadView.setIncludeFontPadding(false);
                // COMPLEX_UNIT_PX makes the pixel offset of y32 the text size, unscaled.
                loadView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.y32));
                loadView.setTextColor(getResources().getColor(R.color.child_video_detail_list_title));
                return new BaseViewHolder(loadView);
            }
        });

        // The trailer is queued rather than attached. It appears only together with the
        // recommendations, landing at helper index 1 once the loading line is removed.
        if (presenter.hasTrailer()) {
            trailerView.setFocusBorderView(focusBorderView);
            // A sort order of 2 is used when the album has no extend data.
            int sortOrder = model.extend != null ? model.extend.sortOrder : 2;
            trailerView.initFromTrailerViewHolder(model.data.trailerId, presenter.getVid(),
                    presenter.getVideoType(), model.data.cateCode, sortOrder,
                    model.data.episodeType, true, presenter.getTrailerCount(), !presenter.hasEpisode());
            GridLayoutHelper trailerHelper = new GridLayoutHelper(1);
            trailerHelper.setZIndex(102);
            sectionList.add(new BaseDelegateAdapter(getContext(), trailerHelper, 1, 102) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new BaseViewHolder(trailerLayout);
                }

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    // Tag 1 marks the trailer as helper index 1 for the key release handling.
                    holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, 1);
                }
            });
        }
        // Requested last, so the trailer is already in sectionList when any answer callback runs
        // attachSections.
        presenter.loadChildRecommendData();
    }

    /** Index of the first helper after the intro and the trailer. */
    private int firstSectionIndex() {
        // The intro is helper 0 and the trailer, if present, helper 1. The loading line also sits
        // at 1 while waiting, but attachSections removes it before sections are added, so these
        // indices hold once attached.
        return presenter != null && presenter.hasTrailer() ? 2 : 1;
    }

    /**
     * The child page's zone and recommendation row. The zone's template splits its contents: two
     * big posters over a row of four (2+4) or three (2+3), one row of three (3+3), or only two or
     * three posters.
     */
    @Override
    public void addChildRecommend(ChildVideoDetailRecommendModel toAddData) {
        // Each level is null-checked. With no data nothing is queued here, but attachSections
        // still runs and attaches any queued trailer.
        ChildVideoDetailRecommendModel.DataBean data = toAddData != null ? toAddData.getData() : null;
        int index = firstSectionIndex();
        ChildVideoDetailRecommendModel.DataBean.RecommendBean recommend = data != null ? data.getRecommend() : null;
        // hasRecommend decides which row is flagged as last: the final zone section when there are
        // no recommendations, otherwise the recommendation row.
        boolean hasRecommend = recommend != null && recommend.getContents() != null && recommend.getContents().size() > 0;
        ChildVideoDetailRecommendModel.DataBean.ZoneBean zone = data != null ? data.getZone() : null;
        if (zone != null && zone.getContents() != null && zone.getContents().size() > 0) {
            // The title takes the next helper index and each section after it the following ones.
            // With a trailer and a 2+4 zone plus recommendations: zone title 2, two-poster row 3,
            // four-column row 4, recommendation title 5, recommendation row 6.
            sectionList.add(buildSingleRowSpec(index++, zone.getName()));
            switch (zone.getTemplate()) {
                case ChildDetailHorZoneAdapter.ZONE_TYPE_2_4:
                    // For a 2+4 zone with 6 contents, this section holds items 0 and 1, and the
                    // next one holds items 2 to 5.
                    addZoneSection(zone, ChildDetailHorZoneAdapter.LAYOUT_TYPE_2, true, 2, false, index++);
                    // The second section is marked last only when no recommendation row follows.
                    addZoneSection(zone, ChildDetailHorZoneAdapter.LAYOUT_TYPE_4, false, 0, !hasRecommend, index++);
                    break;
                case ChildDetailHorZoneAdapter.ZONE_TYPE_2_3:
                    addZoneSection(zone, ChildDetailHorZoneAdapter.LAYOUT_TYPE_2, true, 2, false, index++);
                    addZoneSection(zone, ChildDetailHorZoneAdapter.LAYOUT_TYPE_3, false, 0, !hasRecommend, index++);
                    break;
                case ChildDetailHorZoneAdapter.ZONE_TYPE_2_ONLY:
                    // Only the first two contents are shown; any further contents are dropped.
                    addZoneSection(zone, ChildDetailHorZoneAdapter.LAYOUT_TYPE_2, true, 2, !hasRecommend, index++);
                    break;
                case ChildDetailHorZoneAdapter.ZONE_TYPE_3_ONLY:
                    // Only the first three contents are shown, in three columns.
                    addZoneSection(zone, ChildDetailHorZoneAdapter.LAYOUT_TYPE_3, true, 3, !hasRecommend, index++);
                    break;
                default:
                    // An unmatched template shows all contents in three-column rows.
                    addZoneSection(zone, ChildDetailHorZoneAdapter.LAYOUT_TYPE_3, true, zone.getContents().size(), !hasRecommend, index++);
                    break;
            }
        }
        if (hasRecommend) {
            sectionList.add(buildSingleRowSpec(index++, recommend.getName()));
            // The recommendation row takes the index after its title, matching its position in the
            // helper list.
            ChildDetailHorAdpter recommendAdapter = new ChildDetailHorAdpter(this, recommend, presenter.getVideoType(), true, index++);
            sectionList.add(recommendAdapter);
        }
        // Attaches the queued trailer, zone and recommendation rows in the order they were queued.
        attachSections();
    }

    @Override
    public void onRecommendError() {
        // On failure only the loading line is removed; a queued trailer is still attached.
        attachSections();
    }

    /** Recommendations of the grown-up form (a title and a row each), as the PGC pages get them. */
    @Override
    public void addRecommend(List<VideoDetailRecommendModel.DataBean> recommendList) {
        int index = firstSectionIndex();
        // Each entry adds a title and a row, so two helper indices per entry. An empty list queues
        // nothing, and only the final entry's row is flagged as last.
        for (int i = 0; i < recommendList.size(); i++) {
            sectionList.add(buildSingleRowSpec(index++, recommendList.get(i).getName()));
            ChildDetailHorDelegateAdapter listAdapter = new ChildDetailHorDelegateAdapter(this, recommendList.get(i),
                    presenter.getVideoType(), i == recommendList.size() - 1, index++);
            sectionList.add(listAdapter);
        }
        attachSections();
    }

    /** Drops the loading line (adapter 1) and attaches the rows built so far. */
    private void attachSections() {
        // Relies on the loading line being at index 1. With only the intro attached there is
        // nothing to remove.
        if (adapter.getAdaptersCount() > 1) {
            adapter.removeAdapter(1);
        }
        // Removing any pending message first restarts the 100 ms wait, so rapid calls load posters
        // only once.
        imageHandler.removeMessages(1);
        imageHandler.sendEmptyMessageDelayed(1, 100);
        // The rows are attached in queue order, which must match the helper indices given when
        // they were built.
        adapter.addAdapters(sectionList);
        // Clearing the queue keeps the next attach from adding the same adapters a second time.
        sectionList.clear();
    }

    /**
     * The member button reads "renew" for a logged-in member and "join" otherwise.
     */
    public final void updateMemberButton(boolean isVip) {
        // Login is required. Member status comes from the argument or from the intro presenter,
        // either one sufficing.
        if (introPresenter.isLogin() && (isVip || introPresenter.isVip())) {
            introView.payButton.setText("\u7eed\u8d39");
        } else {
            introView.payButton.setText("\u5f00\u4f1a\u5458");
        }
    }

    @Override
    public void removeList() {
        // Clears both the queued rows and the attached adapters, so the next addAlbumData starts
        // from an empty list.
        sectionList.clear();
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the intro's, the trailer's and the intro episodes' requests. The recycled pool is
     * cleared only when the view is being removed.
     */
    @Override
    public final void stopInnerRequest(boolean removeView) {
        // The presenter and trailer are null-checked, but introView is used directly; it is
        // created in initViews.
        if (introPresenter != null)
            introPresenter.unSubscribe();
        if (trailerView != null)
            trailerView.unsubscribe();
        if (introView.getEpisode() != null)
            introView.getEpisode().unsubscribe();
        if (removeView) {
            // Clearing the pool discards recycled holders, including those wrapping introView and
            // trailerLayout.
            getRecycledViewPool().clear();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the four D-pad keys are handled here; everything else goes to the default dispatch
        // at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Key downs while scrolling are swallowed, so focus cannot run ahead of a scroll
                // still in progress.
                if (getScrollState() != SCROLL_STATE_IDLE) {
                    return true;
                }
                if (getFocusedChild() != null) {
                    View focusedChild = getFocusedChild();
                    // focusXRatio is the focused row's horizontal center within the width left
                    // after an x92 inset on each side (x184 in all). If x92 were 92 px on a 1920
                    // px list, a center at 960 gives (960 − 92) / (1920 − 184) = 0.5.
                    focusXRatio = (focusedChild.getX() + focusedChild.getWidth() / 2
                            - getResources().getDimensionPixelOffset(R.dimen.x92)) / (getWidth() - getResources().getDimensionPixelOffset(R.dimen.x184));
                }
                View view;
                // The intro is checked first; while it holds focus it gets every key except a down
                // key that leaves it.
                if ((view = introView) != null) {
                    if (view.hasFocus()) {
                        VodLogger.d("vlayout log mIntroView 22222");
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            boolean leaveIntro = false;
                            // With the episode layout visible, down leaves the intro only from its
                            // lower row. Otherwise it leaves when FocusFinder finds nothing
                            // focusable below the current control.
                            if (introView.episodeLayout.getVisibility() == VISIBLE) {
                                View lowerRow = introView.episodeLayout.lowerRow;
                                if (lowerRow != null && lowerRow.hasFocus()) {
                                    leaveIntro = true;
                                }
                            } else if (FocusFinder.getInstance().findNextFocus(introView, introView.findFocus(), FOCUS_DOWN) == null) {
                                // Nothing of the intro lies below the focused control.
                                leaveIntro = true;
                            }
                            if (leaveIntro) {
                                // The move happens only when the list has more than two layout
                                // helpers; the down key is consumed either way.
                                if (layoutManager.getLayoutHelpers() != null && layoutManager.getLayoutHelpers().size() > 2) {
                                    setSelectedItemPosition(2, 1);
                                }
                                return true;
                            }
                        }

                        // Inside the intro, keys move focus between its own controls.
                        return introView.dispatchKeyEvent(event);
                    }
                }
                if ((view = trailerView) != null) {
                    if (view.hasFocus()) {
                        VodLogger.d("vlayout log mTrailer 33333");
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            // Down from the trailer's lower row leaves it for the next row.
                            View lowerRow = trailerView.lowerRow;
                            if (lowerRow != null && lowerRow.hasFocus()) {
                                setSelectedItemPosition(3, 2);
                                return true;
                            }
                        }
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                            boolean atTop = false;
                            // Up returns to the intro only from the upper row, and only when focus
                            // is on one of its first three children (index 0 to 2) or the focused
                            // view or its parent cannot be found.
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
                        // Other keys move focus inside the trailer.
                        return trailerView.dispatchKeyEvent(event);
                    }
                }
                // If the inherited special handling consumes the key, no selection change is made.
                if (specialKeyEvent(event.getKeyCode())) {
                    return true;
                }

                // A repeat count above 1 is treated as a long press.
                if (event.getRepeatCount() > 1) {
                    VodLogger.d("vlayout log getRepeatCount > 1");
                    // The first long-press repeat jumps once. Right goes to the last item, up or
                    // left to item 0, and down to the last row of the last helper.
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
                                // Row start of the last row plus the column from focusXRatio. With
                                // range lower 20, 10 items and 4 columns: 20 + 9 / 4 × 4 = 28,
                                // plus int(4 × 0.5) = 2, gives 30. That exceeds the upper bound
                                // 29, so it is clamped to 29.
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
                        // Later repeats only rerun the special handling, and only when the list is
                        // idle; its result is ignored.
                        if (getScrollState() == SCROLL_STATE_IDLE) {
                            specialKeyEvent(event.getKeyCode());
                            return true;
                        }
                    }
                } else {
                    VodLogger.d("vlayout log getRepeatCount <= 1");
                    // A short press asks the base class for the next position, based on the
                    // focused child and the key.
                    int position = getChildAdapterPosition(getFocusedChild());//获取当前focusView的position
                    if (position != NO_POSITION) {
                        Pair pair = getNextFocusPair(getFocusedChild(), event.getKeyCode(), position);
                        setSelectedItemPosition((int) pair.first, (int) pair.second);
                    } else {
                        // If the focused child has no adapter position, the first visible item is
                        // used as the starting point.
                        int p = layoutManager.findFirstVisibleItemPosition();
                        View v = findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()).itemView;

                        Pair pair = getNextFocusPair(v, event.getKeyCode(), p);
                        setSelectedItemPosition((int) pair.first, (int) pair.second);
                    }
                }
                // Every handled D-pad key down is consumed, even when no move happens.
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP && longPressing) {
                // The release ends the long press; a landing item is chosen only if the list is
                // still scrolling.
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
                            // The helper index comes from the tag each row sets on its item view.
                            int layoutHelperIndex = (int) viewHolder.itemView.getTag(R.id.video_detail_recommend_adapter_index);
                            switch (viewHolder.getItemViewType()) {
                                case 101:
                                case 102:
                                    pair = new Pair<>(adapterPosition, adapterPosition);
                                    break;
                                // For type 103 the target moves to the next item and helper,
                                // unless already in the last helper, and then falls through.
                                case 103:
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
                                    // On the last row of the last helper, the target is the final
                                    // item.
                                    if (row == (layoutHelper.getItemCount() - 1) / layoutHelper.getSpanCount() && (layoutHelperIndex == layoutManager.getLayoutHelpers().size() - 1)) {
                                        position = range.getUpper();
                                    } else {
                                        // Otherwise the target is the same row, in the column
                                        // given by focusXRatio. With range lower 10, 3 columns,
                                        // row 1 and ratio 0.5: (0.5 + 1) × 3 + 10 = 14.5, which
                                        // becomes 14, then is clamped to the range's upper bound.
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
                                    // For type 103 the target steps back one item and one helper,
                                    // unless at position 0.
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
                                    // The first row of helper 0 always lands on item 0.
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
                    // The base class focuses this item once the scroll settles; a pair of
                    // NO_POSITION means no visible holder was found.
                    focusItemAfterScroll((int) pair.first, (int) pair.second);
                }
                VodLogger.d("vlayout log mIntroView action up");
                return true;
            }
        }
        VodLogger.d("vlayout 111111111111111");
        // Other keys, other actions and a release without a long press go to the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onScrollStateChanged(int newState) {
        if (newState == SCROLL_STATE_IDLE) {
            // Focus is applied only once scrolling has stopped, because the key handling swallows
            // D-pad presses during a scroll.
            focusSelectedItem();

            // Posters load 200 ms after scrolling stops, with any earlier pending request dropped.
            imageHandler.removeMessages(1);
            imageHandler.sendEmptyMessageDelayed(1, 200);

            // The snapping below runs only on builds that support touch.
            if (!Util.isSupportTouchVersion(getContext())) {
                return;
            }
            View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
            Rect rect = new Rect();
            //判断视图的可见性
            float marginTopHeight = getResources().getDimension(R.dimen.y170);
            // rect.top is how many pixels of the first visible row are hidden above the list's top
            // edge.
            view.getLocalVisibleRect(rect);
            int top = rect.top;//第一个可见view被遮住的高度
            // A row hidden by at most y170 is scrolled back fully into view. For example, 50 px
            // hidden gives scrollBy(0, −50); 0 px hidden gives no movement.
            if (top <= marginTopHeight) {//遮住部分不超过y170时,把该view完整滚动出来
                scrollBy(0, -top);
            }
        }
    }

    /** Focus goes to the item at position, which is also scrolled to the top. */
    private Pair<Integer, Integer> getFocusPair(int position, int layoutHelperIndex) {
        return new Pair<>(position, position);
    }

    public void setEpisodePoints(TextView points) {
        // The points view is forwarded to the intro view.
        introView.setEpisodePoints(points);
    }

    public static final class ImageLoadHandler extends Handler {

        /**
         * The weak reference means a pending delayed message does not keep the view reachable
         * after it is released.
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
            // Only message 1 is handled, and only while the view is still referenced.
            if (msg.what == 1 && viewRef.get() != null) {
                ChildVideoDetailVListView detailListView = viewRef.get();

                // Only holders between the first and last visible positions are visited.
                int start = detailListView.layoutManager.findFirstVisibleItemPosition();
                int end = detailListView.layoutManager.findLastVisibleItemPosition();
                for (int i = start; i <= end; i++) {
                    BaseViewHolder vh = (BaseViewHolder) detailListView.findViewHolderForAdapterPosition(i);
                    if (vh != null) {
                        // The poster view is looked up by id and may be null for rows that have
                        // none; the URL comes from a tag each row sets on its item view.
                        GlideImageView imageView = (GlideImageView) vh.getView(R.id.detail_recommend_poster);
                        switch (vh.getItemViewType()) {
                            // Type 7 rows load a circular image; the 101, 102 and 103 rows load
                            // nothing here.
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
                                // Every other row loads its poster as a plain image, provided both
                                // the URL tag and the poster view exist.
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
