/*
 * Shows a category page: a vertical label list of menus beside a vertical ViewPager of album-list
 * fragments, a video player and text about the selected item. onCreate reads title, category,
 * video type and poster from the intent's data URI or extras. It loads the poster as the
 * background, attaches the player components and listeners, and creates a WeakRequestHolder for
 * cateId. updateMenus, the MenuView callback, feeds the same menu list to both adapters and lays
 * out the label list. While playerState is 11, dispatchKeyEvent routes keys to the player, and
 * refreshPlaybackControl shows its controls.
 */
package com.cybenia.tv.vod.activity;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AppUtil;
import app.fragment.AlbumListFragment;
import app.ui2.MenuView;
import app.presenter.WeakRequestHolder;
import app.ui.TempletBackgroundTarget;
import app.ui.TempletFocusChangeListener;
import app.ui.TempletFullscreenClickListener;
import app.ui.TempletItemDecoration;
import app.ui.TempletKeyListener;
import app.ui.TempletPageChangeListener;
import app.ui.TempletPlayerStateListener;
import app.ui.TempletScrollListener;
import app.view2.ViewUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.contor.ShVideoViewController;
import com.cybenia.tv.vod.CommonVideoView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.widgets.VerticalViewPager;
import com.cybenia.tv.vod.videodetail.activity.control.VideoPlayControlComponent;
import com.cybenia.tv.vod.videodetail.activity.control.VideoPromptCopyComponent;
import com.cybenia.tv.vod.videodetail.activity.control.VideoStartPreparingComponent;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import ui.grid.MenuLabelAdapter;
import com.cybenia.tv.vod.adapter.TempletPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class TempletActivity extends BaseFragmentActivity implements MenuView {

    public CustomLinearLayoutManager listLayoutManager;
    public MenuLabelAdapter listAdapter;
    public TempletPagerAdapter pagerAdapter;
    /**
     * When false, selectPage scrolls the newly selected page's fragment back to its first item.
     */
    public boolean keepScroll;
    /**
     * Integer.MAX_VALUE when the extras carry no "cate_id".
     */
    public int cateId;
    public boolean autoPlayEnabled = true;
    /**
     * True for any nonzero video_type. It selects the videoId branch of setPlayerUIAndPlay and is
     * passed to the pager adapter.
     */
    public boolean isLongVideo;
    public int selectedIndex = 0;

    /**
     * Starts at 10; only the value 11 enables the key capture in dispatchKeyEvent and
     * refreshPlaybackControl.
     */
    public int playerState = 10;
    /**
     * Gives a 300 ms cross-fade between the placeholder and the loaded poster background.
     */
    public final DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    /**
     * Compared with 3, 4, 6, 7 and 10 by the key and control code.
     */
    public int playbackState = 0;
    public CommonVideoView videoView;
    public VideoPromptCopyComponent promptComponent;
    public VideoStartPreparingComponent preparingComponent;
    public VideoPlayControlComponent playControlComponent;
    public String albumTitle;
    public String albumPoster;
    public CustomLinearRecyclerView videoList;
    public VerticalViewPager viewPager;
    public FocusBorderView focusBorder;
    public View focusView;
    public LoadingView loadingView;
    public RelativeLayout rootLayout;
    public FrameLayout loadingBackground;
    public LinearLayout descRoot;
    public RelativeLayout yearLine;
    public RelativeLayout lineLayout;
    public TextView csText;
    public TextView titleText;
    public TextView typeText;
    public TextView yearText;
    public TextView typeDescText;
    public TextView tipText;
    public TextView actorText;

    /**
     * The last visible item counts as visible only when its visible rect reaches the screen's
     * pixel height. Any other item counts when its visible rect starts at 0, meaning its top is
     * not clipped.
     */
    public static boolean isItemVisible(TempletActivity activity, int position) {
        View view = activity.listLayoutManager.findViewByPosition(position);
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int lastItem = activity.listLayoutManager.findLastVisibleItemPosition();
        if (position == lastItem) {
            WindowManager windowManager = activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            return rect.bottom == dm.heightPixels;
        } else {
            return rect.top == 0;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // In this state every handled key returns its own result and super is skipped.
        if (videoView != null && playerState == 11) {
            boolean consumed;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down is consumed and ignored, so focus cannot leave the player.
                    consumed = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    consumed = true;
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // On key down, states 3, 7 and 10 pause, state 4 resumes and others do
                        // nothing; the controls are then refreshed.
                        if (playbackState != 7 && playbackState != 3 && playbackState != 10) {
                            if (playbackState == 4)
                                videoView.start();
                        } else {
                            videoView.pause();
                        }
                        refreshPlaybackControl();
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    consumed = true;
                    // Acts on key up only. It restores the player to the x1300 by y732 size and
                    // normal layout, moves the focus border back to it and resumes state 4. Back
                    // is consumed in both directions, so super never sees it and the activity
                    // stays open.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        int lateralSpace = (int) getResources().getDimension(R.dimen.x1300);
                        int playerHeight = (int) getResources().getDimension(R.dimen.y732);
                        videoView.setNormalScreenSize(lateralSpace, playerHeight);
                        videoView.startLayoutParamsNormal(videoView);
                        focusBorder.setFocusView(videoView);
                        if (playbackState == 4)
                            videoView.start();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    consumed = true;
                    // Left and right go straight to the play-control component.
                    playControlComponent.dispatchKeyEvent(event);
                    break;
                default:
                    // Other keys return false without reaching super, so no view receives them in
                    // this state.
                    consumed = false;
                    break;
            }
            return consumed;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templet);

        // Query parameters of the data URI take precedence; extras are used only when there is no
        // URI.
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            albumTitle = data.getQueryParameter("album_title");
            cateId = AppUtil.toInteger(data.getQueryParameter("cate_id"));
            isLongVideo = AppUtil.toInteger(data.getQueryParameter("video_type")) != 0;
            albumPoster = data.getQueryParameter("album_poster");
        } else {
            albumTitle = getIntent().getStringExtra("album_title");
            cateId = getIntent().getIntExtra("cate_id", Integer.MAX_VALUE);
            isLongVideo = getIntent().getIntExtra("video_type", 0) != 0;
            albumPoster = getIntent().getStringExtra("album_poster");
        }

        videoView = findViewById(R.id.common_video);
        this.promptComponent = new VideoPromptCopyComponent(this);
        this.preparingComponent = new VideoStartPreparingComponent(this);
        (this.playControlComponent = new VideoPlayControlComponent(this)).longerVideo = true;
        HorizontalGridView controlGrid = playControlComponent.getGridView();
        if (controlGrid != null) {
            ViewUtilsKt.hide(controlGrid);
        }
        videoView.setShVideoViewControl(new ShVideoViewController(this));
        videoView.addVideoControlComponent(promptComponent);
        videoView.addVideoControlComponent(preparingComponent);
        videoView.addVideoControlComponent(playControlComponent);
        videoView.addFilmOnStateChangeListener(new TempletPlayerStateListener(this));

        loadingView = findViewById(R.id.detail_loading_view);
        rootLayout = findViewById(R.id.cs_root);
        videoList = findViewById(R.id.cs_videolist);
        viewPager = findViewById(R.id.pager);
        focusBorder = findViewById(R.id.fragment_item_focus);
        focusView = findViewById(R.id.cs_focus_view);
        loadingBackground = findViewById(R.id.loading_background);
        descRoot = findViewById(R.id.desc_root);
        yearLine = findViewById(R.id.cs_year_line);
        lineLayout = findViewById(R.id.cs_line);
        csText = findViewById(R.id.cs);
        titleText = findViewById(R.id.cs_title);
        typeText = findViewById(R.id.cs_type);
        yearText = findViewById(R.id.cs_year);
        typeDescText = findViewById(R.id.cs_type_desc);
        tipText = findViewById(R.id.cs_tip);
        actorText = findViewById(R.id.cs_actor);

        // activity_background serves as both placeholder and error image, so the page always has a
        // background while the poster loads or fails.
        Glide.with(this)
                .asDrawable()
                .load(albumPoster)
                .error(R.drawable.activity_background)
                .placeholder(R.drawable.activity_background)
                .transition(DrawableTransitionOptions.with(crossFadeFactory))
                .into(new TempletBackgroundTarget(this));

        csText.setText(albumTitle);
        new WeakRequestHolder(this, cateId);
        this.listLayoutManager = new CustomLinearLayoutManager(this);
        this.listLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.listAdapter = new MenuLabelAdapter(this);
        this.listAdapter.focusBorder = this.focusBorder;
        this.listAdapter.recyclerView = this.videoList;
        this.videoList.setLayoutManager(this.listLayoutManager);
        this.videoList.setAdapter(this.listAdapter);
        this.videoList.addItemDecoration(new TempletItemDecoration(this));
        CustomLinearLayoutManager layoutManager = this.listLayoutManager;
        // The top and bottom offsets of the list's layout manager are each one item height (y220).
        int offset = this.getResources().getDimensionPixelSize(R.dimen.y220) * 1;
        int end = this.getResources().getDimensionPixelSize(R.dimen.y220) * 1;

        layoutManager.topOffset = offset;
        layoutManager.bottomOffset = end;

        // Allows up to 255 off-screen pages.
        this.viewPager.setOffscreenPageLimit(255);
        this.pagerAdapter = new TempletPagerAdapter(getSupportFragmentManager(), isLongVideo);
        this.pagerAdapter.context = this;
        this.pagerAdapter.viewPager = this.viewPager;
        this.viewPager.setAdapter(this.pagerAdapter);
        this.videoList.setOnScrollListener(new TempletScrollListener(this));
        this.focusView.setOnFocusChangeListener(new TempletFocusChangeListener(this));
        this.videoView.setOnKeyListener(new TempletKeyListener(this));
        this.focusView.setOnClickListener(new TempletFullscreenClickListener(this));
        this.viewPager.setOnPageChangeListener(new TempletPageChangeListener(this));

        HashMap<String, String> prop = new HashMap<>(1);
        prop.put("pageId", "1049");
        // Reports impression event 10135 with pageId 1049 when the page is created.
        RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), prop, null, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After the player is destroyed, the adapter's context, menus, list and focus border are
        // dropped and the adapter is nulled. updateMenus checks for null, so a menu callback
        // arriving after destroy is ignored.
        videoView.destroy();
        if (this.listAdapter != null) {
            this.listAdapter.context = null;
            if (this.listAdapter.menus != null) {
                this.listAdapter.menus.clear();
                this.listAdapter.menus = null;
            }

            this.listAdapter.recyclerView = null;
            this.listAdapter.focusBorder = null;
            this.listAdapter = null;
        }
    }

    public final void selectPage(int index) {
        this.viewPager.setCurrentItem(index);
        if (!this.keepScroll) {
            HashMap<Integer, WeakReference<AlbumListFragment>> fragments = this.pagerAdapter.fragments;
            if (fragments.size() != 0) {
                // Fragments are held weakly, so a collected page yields null and no scroll
                // happens.
                AlbumListFragment fragment = fragments.get(index).get();
                if (fragment != null) {
                    fragment.layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }

    /**
     * The list's chosen item (TempletPagerAdapter.onVideoSelected): its text goes into the
     * description and the player starts it. With the pages' PGC flag the item is a PGC video,
     * played by its videoId as album and video (type 2); otherwise an album, played by id and
     * tvVerId (type 0).
     */
    public final void setPlayerUIAndPlay(ListAlbumModel videoInfo) {
        if (isLongVideo) {
            titleText.setText(videoInfo.videoTitle);
            typeDescText.setText(videoInfo.userName);
            yearLine.setVisibility(View.GONE);
            videoView.startPlayVideo(videoInfo.videoId, videoInfo.videoId, 2);
        } else {
            titleText.setText(videoInfo.tvName);
            typeDescText.setText(videoInfo.genreName);
            // A year of 0 is unknown: its row is hidden.
            yearText.setText(String.valueOf(videoInfo.tvYear));
            yearLine.setVisibility(videoInfo.tvYear != 0 ? View.VISIBLE : View.GONE);
            actorText.setText(videoInfo.act);
            videoView.startPlayVideo(videoInfo.tvVerId, videoInfo.id, 0);
        }
    }

    /**
     * Controls appear only while playerState is 11, and only for playback states 3, 4, 6, 7 and
     * 10.
     */
    public final void refreshPlaybackControl() {
        if (playerState != 11)
            return;
        switch (playbackState) {
            case 3:
            case 10:
            case 7:
            case 6:
            case 4:
                playControlComponent.showControls();
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The player is paused here; onResume does not restart it.
        this.videoView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    @Override
    public final void updateMenus(List<MenuListBean.MenuDate> menus) {
        if (this.listAdapter == null) {
            return;
        }
        this.listAdapter.menus = menus;
        // Fewer than 5 menus are centered vertically: topMargin = (screen height − item height ×
        // count) / 2. For example, a height of 1080, an item height of 220 and 3 menus give (1080
        // − 660) / 2 = 210.
        if (menus.size() < 5) {
            ViewGroup.LayoutParams layoutParams = videoList.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                // Parameters without margins are wrapped in new MarginLayoutParams so topMargin
                // can be set.
                marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            WindowManager windowManager = this.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            int itemH = this.getResources().getDimensionPixelSize(R.dimen.y220);
            int margin = (height - (itemH * menus.size())) / 2;
            marginLayoutParams.topMargin = margin;
            videoList.setLayoutParams(marginLayoutParams);
        }
        // Both adapters share the same menus list, which keeps labels and pages aligned by index.
        this.pagerAdapter.menus = menus;
        this.pagerAdapter.notifyDataSetChanged();
        this.listAdapter.notifyDataSetChanged();
        // A single menu hides the label list. With more than one, the custom event "6_templet_tag"
        // is reported.
        if (menus.size() == 1) {
            videoList.setVisibility(View.GONE);
        } else {
            RequestManager.getInstance();
            RequestManager.reportCustomEvent("6_templet_tag", "100001", null, null, null, null);
        }
    }

}
