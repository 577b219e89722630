/*
 * Shows one label's albums as a horizontal, focus-driven list on a TV screen, with details of the
 * focused album beside it. The label id and flags come from either a data URI or intent extras,
 * and they are parsed before the adapter and presenter are built, because both take the id.
 * AlbumDetailPresenter loads the data and calls back through the VideoInfoView methods here. Those
 * calls fill the album list, the texts and the background, and switch between the loading, error
 * and content views. onNewIntent reuses the same adapter and presenter, clearing their state and
 * loading again for the new label.
 */
package com.cybenia.tv.vod.activity;

import app.account.AppUtil;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.AlbumDetailPresenter;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import app.account3.ActivityNavigator;
import app.debug.VodLogger;
import app.ui.ChildOrderCallback;
import app.ui.ListVideoScrollListener;
import app.ui2.SpacingItemDecoration;
import app.ui2.VideoInfoView;
import ui.grid.AlbumListAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Acts both as the presenter's view and as the adapter's callback; the fields below hold the views
 * found in onCreate and the parsed launch parameters.
 */
public class ListVideoActivity extends BaseActivity implements VideoInfoView, AlbumListAdapter.ListActivityCallback {
    public GlideImageView backgroundImage;
    public TextView category;
    public TextView listCount;
    public CustomLinearLayoutManager layoutManager;
    public ImageView continuePlayButton;
    public View errorView;
    public FocusBorderView focusBorderView;
    public AlbumListAdapter adapter;
    public TextView albumDetails;
    public TextView albumDirector;
    public TextView albumTitle;
    public LoadingView loadingView;
    public CustomLinearRecyclerView listView;
    public TextView listIndex;
    /**
     * Label whose albums are listed; 0 when no id could be read from the launch intent.
     */
    public long labelId = 0;
    public ImageView doubanIcon;
    public TextView score;
    /**
     * Passed to the presenter; true unless the launch sets label_normal.
     */
    public boolean normalLabel = true;
    /**
     * Number of albums reported through setTab; while it is 0 the index and count texts stay
     * hidden.
     */
    public int totalCount = 0;
    public View parentView;
    public TextView subTitle;
    public TextView title;
    /**
     * When set, the adapter is told to hide its corners.
     */
    public boolean isDts = false;

    public AlbumDetailPresenter presenter;
    /**
     * Makes Back open the launcher instead of returning to the previous screen.
     */
    public boolean isFromPopupWindow;

    /**
     * Shows the 1-based position of the focused album out of totalCount and has the presenter bind
     * that album's details. Except in the special partner case, the argument is replaced by the
     * adapter position of the focused child; with no focused child that is -1, which falls to 0.
     * For example, focus on position 4 with totalCount 20 shows "5" and "/20". The presenter gets
     * the position even when the count texts are hidden.
     */
    public final void updateListIndex(int position) {
        if (!AppUtil.isSpecialPartner(this)) {
            position = this.listView.getChildAdapterPosition(this.listView.getFocusedChild());
        }
        if (position == -1) {
            position = 0;
        }
        if (this.totalCount > 0) {
            this.listIndex.setText(String.valueOf(position + 1));
            this.listCount.setText("/" + String.valueOf(this.totalCount));
            this.listIndex.setVisibility(View.VISIBLE);
            this.listCount.setVisibility(View.VISIBLE);
        } else {
            this.listIndex.setVisibility(View.INVISIBLE);
            this.listCount.setVisibility(View.INVISIBLE);
        }
        this.presenter.bindAlbumInfo(position);
    }

    /**
     * Turns a label id string into a long. It gives 0 for null or empty input and for anything
     * Long.valueOf rejects, such as "abc" or a value beyond the long range; only a parse failure
     * is logged. For example, "1024" gives 1024.
     */
    public static long parseLabelId(String labelId) {
        long result = 0;
        if (!TextUtils.isEmpty(labelId)) {
            try {
                result = Long.valueOf(labelId);
            } catch (Exception e) {
                VodLogger.debug("ListVideoActivity: failed to get labelId when converted from String: " + e.toString());
            }
        }
        return result;
    }

    /**
     * Reads the launch parameters from the intent's data URI if there is one, otherwise from its
     * extras; it must run before labelId and the flags are used.
     */
    public final void parseIntentParams() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            // The id may be stored as a String, long or int extra; a lookup of the wrong type
            // yields null or the default 0, so the next type is tried only while the id is still
            // 0.
            this.labelId = parseLabelId(getIntent().getStringExtra("label_id"));
            if (this.labelId == 0) {
                this.labelId = getIntent().getLongExtra("label_id", 0);
            }
            if (this.labelId == 0) {
                this.labelId = getIntent().getIntExtra("label_id", 0);
            }
            this.normalLabel = getIntent().getBooleanExtra("label_normal", true);
            this.isDts = getIntent().getBooleanExtra("is_dts", false);
            this.isFromPopupWindow = getIntent().getBooleanExtra("is_from_popup_window", false);
            return;
        }
        // On the URI path a missing or non-numeric label_id leaves the id at 0, and label_normal
        // defaults to true when absent or empty.
        this.labelId = parseLabelId(uri.getQueryParameter("label_id"));
        if (!TextUtils.isEmpty(uri.getQueryParameter("label_normal"))) {
            this.normalLabel = AppUtil.toBoolean(uri.getQueryParameter("label_normal"));
        } else {
            this.normalLabel = true;
        }
        this.isDts = AppUtil.toBoolean(uri.getQueryParameter("is_dts"));
        this.isFromPopupWindow = AppUtil.toBoolean(uri.getQueryParameter("is_from_popup_window"));
    }

    /**
     * Puts the label title into the category text, clearing it when the title is null or empty.
     */
    @Override
    public final void showTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.category.setText(title);
        } else {
            this.category.setText("");
        }
    }

    /**
     * Uses the argument as an image address and loads it as the page background, with the default
     * background drawable as both placeholder and error image. No load is started once the
     * activity is destroyed.
     */
    @Override
    public final void showSubtitle(String subTitle) {
        if (!isDestroyed()) {
            this.backgroundImage.loadImage(subTitle, getResources().getDrawable(R.drawable.activity_background), getResources().getDrawable(R.drawable.activity_background), new DrawableImageViewTarget(this.backgroundImage) {
                @Override
                public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    // A loaded image is drawn at 0.3 alpha, while a null result or a failed load
                    // leaves the background at full alpha.
                    if (resource == null) {
                        ListVideoActivity.this.backgroundImage.setAlpha(1.0f);
                    } else {
                        ListVideoActivity.this.backgroundImage.setAlpha(0.3f);
                    }
                }

                @Override
                public final void onLoadFailed(Drawable drawable) {
                    super.onLoadFailed(drawable);
                    ListVideoActivity.this.backgroundImage.setAlpha(1.0f);
                }
            });
        }
    }

    /**
     * Only stores the total; it takes effect the next time updateListIndex runs.
     */
    @Override
    public final void setTab(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Sets the main title text, clearing it on null or empty input.
     */
    @Override
    public final void showCover(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        } else {
            this.title.setText("");
        }
    }

    /**
     * The continue-play button shows only for status 1; any other value removes it from the
     * layout.
     */
    @Override
    public final void showStatus(int status) {
        if (status == 1) {
            this.continuePlayButton.setVisibility(View.VISIBLE);
        } else {
            this.continuePlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the fields onto the detail texts in this order: name to subTitle, director to
     * albumTitle, actor to albumDirector and description to albumDetails, each cleared when empty.
     */
    @Override
    public final void showVideoInfo(String aName, String aDirector, String aActor, String aDesc, String aIsHomemade, String aScore, String aScoreDesc) {
        if (!TextUtils.isEmpty(aName)) {
            this.subTitle.setText(aName);
        } else {
            this.subTitle.setText("");
        }
        if (!TextUtils.isEmpty(aDirector)) {
            this.albumTitle.setText(aDirector);
        } else {
            this.albumTitle.setText("");
        }
        if (!TextUtils.isEmpty(aActor)) {
            this.albumDirector.setText(aActor);
        } else {
            this.albumDirector.setText("");
        }
        if (!TextUtils.isEmpty(aDesc)) {
            this.albumDetails.setText(aDesc);
        } else {
            this.albumDetails.setText("");
        }
        // When aIsHomemade is "1", the raw score is shown and the icon is hidden. When the flag is
        // empty and the score prints as "0.0", the icon is hidden and the score text is cleared.
        // Otherwise the icon and the score description are shown.
        if (!TextUtils.isEmpty(aIsHomemade) && aIsHomemade.equals("1")) {
            this.doubanIcon.setVisibility(View.INVISIBLE);
            this.score.setText(String.valueOf(aScore));
        } else if (TextUtils.isEmpty(aIsHomemade) && String.valueOf(aScore).equals("0.0")) {
            this.doubanIcon.setVisibility(View.INVISIBLE);
            this.score.setText("");
        } else {
            this.doubanIcon.setVisibility(View.VISIBLE);
            this.score.setText(aScoreDesc);
        }
    }

    /**
     * Returns the adapter's focused position, not a count.
     */
    @Override
    public final int getSelectedCount() {
        return this.adapter.focusedPosition;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VodLogger.info("List page onCreate!");
        this.setContentView(R.layout.activity_list);
        // Parsing comes first because the adapter and presenter below are built with labelId and
        // normalLabel.
        this.parseIntentParams();
        this.parentView = this.findViewById(R.id.parent);
        this.loadingView = (LoadingView) this.findViewById(R.id.detail_loading_view);
        this.errorView = this.findViewById(R.id.err_view);
        this.backgroundImage = (GlideImageView) this.findViewById(R.id.fragment_bg);
        this.focusBorderView = (FocusBorderView) this.findViewById(R.id.fragment_item_focus);
        this.title = (TextView) this.findViewById(R.id.title);
        this.listIndex = (TextView) this.findViewById(R.id.list_index);
        this.listCount = (TextView) this.findViewById(R.id.list_count);
        this.subTitle = (TextView) this.findViewById(R.id.sub_title);
        this.category = (TextView) this.findViewById(R.id.catgory);
        this.score = (TextView) this.findViewById(R.id.score);
        this.doubanIcon = (ImageView) this.findViewById(R.id.doubangIV);
        this.albumTitle = (TextView) this.findViewById(R.id.album_title);
        this.albumDirector = (TextView) this.findViewById(R.id.album_director);
        this.albumDetails = (TextView) this.findViewById(R.id.album_details);
        this.listView = (CustomLinearRecyclerView) this.findViewById(R.id.list);
        this.continuePlayButton = (ImageView) this.findViewById(R.id.continue_play);
        // Focus goes to the album items before the list itself.
        this.listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.listView.addItemDecoration(new SpacingItemDecoration(this.getResources().getDimensionPixelSize(R.dimen.x15)));
        // With no off-screen cache, items scrolled back into view go through the recycled pool and
        // are bound again by the adapter.
        this.listView.setItemViewCacheSize(0);
        this.listView.setChildDrawingOrderCallback(new ChildOrderCallback(this));
        // Only the loading view shows until the presenter calls hideLoading or showLoading.
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.parentView.setVisibility(View.GONE);
        this.layoutManager = new CustomLinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.layoutManager.topOffset = this.getResources().getDimensionPixelSize(R.dimen.x112);
        this.layoutManager.bottomOffset = this.getResources().getDimensionPixelSize(R.dimen.x70);
        this.listView.setLayoutManager(this.layoutManager);
        this.adapter = new AlbumListAdapter(this.listView, this.labelId);
        // The adapter reports back through this activity as its ListActivityCallback.
        this.adapter.callback = this;
        this.adapter.focusListener.setFocusBorderView(this.focusBorderView);
        this.listView.setAdapter(this.adapter);
        this.presenter = new AlbumDetailPresenter(this.labelId, this.normalLabel);
        // Wrapping in a WeakReference and calling get at once yields this same activity, so the
        // presenter holds a plain reference.
        this.presenter.view = (VideoInfoView) new WeakReference(this).get();
        this.presenter.loadData();
        // The scroll listener is added only for the special partner, the same case in which
        // updateListIndex keeps the position it is given.
        if (AppUtil.isSpecialPartner(this)) {
            this.listView.setOnScrollListener(new ListVideoScrollListener(this));
        }
        this.adapter.hideCorners = this.isDts;
        // Reports the opened label and sets the page name kept by the base activity.
        RequestManager.reportLabelDetails(this.labelId);
        this.pageName = "5_list_label_details";
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from a popup-window launch opens the launcher and finishes, instead of
        // returning to whatever is behind. Every other key uses the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.isFromPopupWindow) {
            return super.onKeyDown(keyCode, event);
        }
        ActivityNavigator.openLauncher(this);
        this.finish();
        return true;
    }

    /**
     * Reuses this activity for a new label: it shows the loading view, empties the list, re-reads
     * the parameters and reloads. setIntent must come before parseIntentParams, which reads
     * getIntent().
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VodLogger.info("List page onNewIntent!");
        this.setIntent(intent);
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.parentView.setVisibility(View.GONE);
        this.totalCount = 0;
        // The albums must be cleared, because showAlbums only fills an empty adapter; with old
        // items left, the new label's albums would be ignored.
        this.adapter.albums.clear();
        this.adapter.notifyDataSetChanged();
        this.listIndex.setText("");
        this.listCount.setText("");
        this.parseIntentParams();
        // The presenter and adapter were built with the old values, so their fields are updated
        // before loadData.
        this.presenter.isCharacterSearch = this.normalLabel;
        this.presenter.albumId = this.labelId;
        this.adapter.labelId = this.labelId;
        this.listView.scrollToPosition(0);
        // Resets the adapter's focus and view counters to match the emptied list.
        this.adapter.focusedPosition = 0;
        this.adapter.previousPosition = 0;
        this.adapter.viewCount = 0;
        this.presenter.loadData();

        this.adapter.hideCorners = this.isDts;
        RequestManager.reportLabelDetails(this.labelId);
    }

    /**
     * Hides the loading and content views and shows the error view, the opposite outcome to
     * hideLoading.
     */
    @Override
    public final void showLoading() {
        this.loadingView.setVisibility(View.GONE);
        this.parentView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Ends loading by revealing the content.
     */
    @Override
    public final void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.parentView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the adapter only while it is empty, so any later call after a successful load is
     * ignored. A null or empty list leaves the adapter empty and hides the list view. Otherwise
     * the albums are appended and the inserted range is announced from the old count, which is 0
     * here.
     */
    @Override
    public final void showAlbums(List<ListAlbumModel> albums) {
        if (this.adapter.getItemCount() == 0) {
            if (albums != null && albums.size() > 0) {
                int itemCount = this.adapter.getItemCount();
                this.adapter.albums.addAll(albums);
                this.adapter.notifyItemRangeInserted(itemCount, albums.size());
            }
            if (this.adapter.getItemCount() == 0) {
                this.listView.setVisibility(View.GONE);
            } else {
                this.listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the adapter, not the RecyclerView.
     */
    @Override
    public final AlbumListAdapter getListView() {
        return this.adapter;
    }
}
