/*
 * Shows a child-video detail page: a player at the top and, below it, a scrolling list that holds
 * the intro, trailer and recommendations. The view switches between the loading, error and content
 * states as the presenter reports back. Scrolling hides the player and its cover once the list's
 * first item is no longer fully at the top, and shows them again when it is. setPresenter must run
 * before addAlbumData, which reads the passport and DTS flag from the presenter and copies album
 * fields to the player before it starts the play-history lookup. updateDefinition and
 * updateChildAlarm write into the intro view that the list owns.
 */
package com.cybenia.tv.vod.child.detail;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.utils.ChildTextUtil;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.databinding.ChildDefinitionItemBinding;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailContract;
import com.cybenia.tv.vod.videodetail.vlist.VLayoutRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import app.debug.VodLogger;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.DetailObserver;

/**
 * Registers itself with the player as its child parameter callback at the end of initView.
 */
public class ChildVideoDetailView extends FrameLayout implements VideoDetailContract.View, ScaleScreenView.ChildParameterCallBack {

    public LoadingView loadingView;

    public View errView;
    public View container;

    public ChildVideoDetailVListView listContainer;

    public ImageView playerCover;
    public ScaleScreenView playerView;
    public TextView episodePoints;

    public FocusBorderView focusBorderView;

    public VideoDetailContract.Presenter presenter;
    /**
     * Stays empty until addAlbumData stores the passport that the page was loaded for.
     */
    public String pageId = "";

    public ChildVideoDetailView(Context context) {
        super(context);
        initView();
    }

    public ChildVideoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChildVideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors call this. The scroll listener uses playerView even though playerView
     * is looked up only at the end of this method; that works because the listener reads the field
     * when a scroll happens, not when the listener is attached.
     */
    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_child_video_detail, this, true);
        this.setBackgroundResource(R.drawable.activity_child_bg);
        episodePoints = findViewById(R.id.episode_points);
        playerCover = findViewById(R.id.player_view_cover);
        loadingView = findViewById(R.id.loading_view);
        errView = findViewById(R.id.err_view);
        container = findViewById(R.id.container);
        focusBorderView = findViewById(R.id.fragment_item_focus);
        focusBorderView.setRoundCorner(true);

        listContainer = findViewById(R.id.list_container);
        // The list gets the episode-points text and the focus border so it can drive them itself.
        listContainer.setEpisodePoints(episodePoints);
        listContainer.setFocusBorderView(focusBorderView);

        listContainer.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisible = ((LinearLayoutManager) listContainer.getLayoutManager()).findFirstVisibleItemPosition();
                    int firstComplete = ((LinearLayoutManager) listContainer.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // Example: item 0 is partly scrolled off, so firstVisible is 0 and
                    // firstComplete is 1. If the list's target position is 0, the list
                    // smooth-scrolls back until item 0 is fully shown.
                    if (firstVisible == 0 && firstComplete != firstVisible && listContainer.getTargetPos() == 0) {
                        // scroll back so that the first item is shown completely
                        VLayoutRecyclerView list = listContainer;
                        list.focusBorderView.clearFocus();
                        list.smoothScroller.setTargetPosition(0);
                        list.layoutManager.startSmoothScroll(list.smoothScroller);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled with both deltas at zero after a layout pass;
                // only real movement is handled here.
                if (dx != 0 || dy != 0) {
                    int firstVisibleTop = ((VirtualLayoutManager) listContainer.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // This first check hides the player as soon as the first completely visible
                    // item is anything other than item 0.
                    if (firstVisibleTop != 0 && playerView.getVisibility() == View.VISIBLE) {
                        Log.d("vod", "scrollPause in videoDetail");
                        playerView.releaseAd();
                        playerView.setVisibility(View.INVISIBLE);
                        playerCover.setVisibility(View.GONE);
                    }

                    // This check is stricter than the one above: item 0 must also be unclipped at
                    // the top. When it is, the player and cover are shown again, so this branch
                    // decides the final state after each movement.
                    if (!isTopVisible()) {
                        VodLogger.log("Player need to pause!");
                        playerView.releaseAd();
                        playerView.setVisibility(View.INVISIBLE);
                        playerCover.setVisibility(View.GONE);
                    } else {
                        playerView.refreshTips2();
                        playerView.setVisibility(View.VISIBLE);
                        playerCover.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        playerView = findViewById(R.id.player_view);
        playerView.setFocusBorderView(focusBorderView);
        playerView.setChildParameterCallBack(this);
    }

    /**
     * Returns true only when item 0 is the first completely visible item and its local visible
     * rectangle starts at 0, which means none of its top edge is cut off.
     */
    public final boolean isTopVisible() {
        VirtualLayoutManager layoutManager = (VirtualLayoutManager) listContainer.getLayoutManager();
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            View view = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            return rect.top == 0;
        }
        return false;
    }

    /**
     * VISIBLE shows the cover; any other value removes it from layout with GONE.
     */
    public void setCoverViewVisible(boolean visible) {
        if (playerCover != null)
            playerCover.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Fills the definition list of the intro's popup with the player's versions, each tagged with
     * its version id, and selects the one that plays now. The row's index is what the popup hands
     * back to the player.
     */
    @Override
    public void updateDefinition(List<PgcAlbumInfo.DataEntity.PlayListEntity> playEntity, int versionId) {
        ChildVideoDetailIntroView introView = listContainer.introView;
        // The old rows are cleared so that calling this again does not append duplicates.
        introView.definitionLayout.removeAllViews();
        for (int i = 0; i < playEntity.size(); i++) {
            TextView item = ChildDefinitionItemBinding.inflate(LayoutInflater.from(getContext()), introView.definitionLayout, true).getRoot();
            item.setText(playEntity.get(i).name);
            item.setTag(playEntity.get(i).versionId);
            item.setOnClickListener(introView);
            // If no entry matches versionId, selectedDefinitionIndex keeps its previous value and
            // no row is selected. If several entries match, all of them are selected and the index
            // ends at the last match.
            if (playEntity.get(i).versionId == versionId) {
                introView.selectedDefinitionIndex = i;
                item.setSelected(true);
            }
        }
    }

    @Override
    public void getServiceTimeFail() {
    }

    @Override
    public void setPresenter(VideoDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A negative timesLong means no alarm is set: the button shows its fixed label and the corner
     * mark is hidden. Otherwise the value is read as remaining seconds.
     */
    public final void updateChildAlarm(long timesLong) {
        ChildVideoDetailIntroView introView = listContainer.introView;
        if (timesLong < 0L) {
            introView.alarmButton.setText("\u5c11\u513f\n\u95f9\u94c3");
            introView.alarmButton.setCornerVisibility(View.GONE);
        } else {
            introView.alarmButton.setCornerVisibility(View.VISIBLE);
            // remaining seconds as HH:mm:ss
            long hours = timesLong / 3600L;
            long rest = timesLong % 3600L;
            long minutes = rest / 60L;
            long seconds = rest % 60L;
            String hourText = String.format("%02d", Long.valueOf(hours));
            String minuteText = String.format("%02d", Long.valueOf(minutes));
            String secondText = String.format("%02d", Long.valueOf(seconds));
            String timeText = hourText + ":" + minuteText + ":" + secondText;
            final int bgColor = introView.getResources().getColor(R.color.child_count_down_bg_color);
            final int textColor = introView.getResources().getColor(R.color.child_count_down_text_color);
            final int radius = introView.getResources().getDimensionPixelSize(R.dimen.y14);
            // The time line is drawn on a rounded background at 0.7 of the text size. Without a
            // text view on the alarm button nothing is shown.
            TextView textView = introView.alarmButton.getTextView();
            ChildTextUtil.getBuilder("\u95f9\u94c3\n")
                    .append(timeText)
                    .setCornerBackground(bgColor, textColor, radius)
                    .setProportion(0.7f)
                    .into(textView);
        }
    }

    @Override
    public final void showLoading() {
        // The error view and the content are hidden while the spinner runs; addAlbumData or
        // onAlbumError later decides which of them comes back.
        loadingView.show();
        errView.setVisibility(GONE);
        container.setVisibility(View.GONE);
    }

    @Override
    public final void hideLoading() {
        // Only the spinner is hidden here; showing the content or the error is left to
        // addAlbumData or onAlbumError.
        loadingView.hide();
    }

    @Override
    public final void addAlbumData(AlbumInfo albumInfo) {
        container.setVisibility(View.VISIBLE);
        errView.setVisibility(GONE);
        loadingView.hide();
        // presenter must already be set through setPresenter before album info arrives, or this
        // dereference fails.
        // The passport of the user the page was loaded for; the activity compares it on resume.
        pageId = presenter.getPassport();

        // The list binds the intro, the trailer and the recommendations, and sets the player's
        // background picture.
        listContainer.addAlbumData(albumInfo);

        playerView.setDts(presenter.isDts());
        AlbumInfo.DataEntity data = albumInfo.data;
        // The fee, ticket and early-release flags and the area id go from the album data straight
        // onto the player.
        playerView.cornerType = data.cornerType;
        playerView.useTicket = data.useTicket;
        playerView.paySeparate = data.paySeparate;
        playerView.tvIsFee = data.tvIsFee;
        playerView.tvIsEarly = data.tvIsEarly;
        playerView.setAreaId(data.tvAreaId);
        playerView.setVisibility(VISIBLE);
        // The video info request is subscribed to only after the player fields above are set, so
        // the observer sees the values for this album.
        // The video to play comes from the child play history, looked up off the main thread.
        io.reactivex.Observable.fromCallable(() -> presenter.getPlayVid(true))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailObserver(this));
    }

    @Override
    public final void getServiceTimeSuccess(Long timeStamp) {
    }

    @Override
    public final void onAlbumError(int errCode) {
        // The presenter is consulted only when errCode is not 1.
        loadingView.hide();
        TextView errHint = findViewById(R.id.error_hint);
        // An errCode of 1 takes precedence. Otherwise the video type chooses between the specific
        // hint (types 5 and 19) and the default one.
        if (errCode == 1) {
            errHint.setText(R.string.data_err);
        } else if (presenter.getVideoType() == 5 || presenter.getVideoType() == 19) {
            errHint.setText(R.string.video_detail_err_hint);
        } else {
            errHint.setText(R.string.video_detail_err_hint_default);
        }
        // The error view replaces the content area.
        errView.setVisibility(VISIBLE);
        container.setVisibility(GONE);
    }
}
