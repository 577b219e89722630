/*
 * Shows the albums under one label in a horizontal, focus-driven list for TV, after fetching them
 * by the label id found in the launching intent. onCreate wires the views, adapter and list, shows
 * the loading view and calls loadLabelDetail, and onNewIntent repeats that for a new label. The
 * network observer swaps the loading view for either the content or the error view, fills the
 * adapter and sets the background. Focus callbacks rebuild the title and album info text from the
 * focused item, and clicks open that album's detail page. The single live subscription is held in
 * disposable and released in onDestroy.
 */
package com.cybenia.tv.vod.child.labeldetail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseActivity;
import com.cybenia.tv.vod.child.view.ChildRecyclerView;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.BaseListItemModel;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.utils.Spanny;

import io.reactivex.observers.DisposableObserver;

import app.debug.VodLogger;

import app.ui2.SpacingItemDecoration;

import label.BackgroundLoadListener;
import label.ChildLabelScrollListener;
import label.LabelAlbumAdapter;

/**
 * The activity is its own adapter listener, so the adapter's focus and click events arrive at
 * onItemFocusChanged and onItemClick below.
 */
public class ChildLabelDetailActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemFocusChangedListener, BaseQuickAdapter.OnItemClickListener {

    public LabelAlbumAdapter adapter;
    public ChildRecyclerView recyclerView;

    public TextView titleView;
    public TextView albumInfoView;
    public GlideImageView backgroundImage;
    public FocusBorderView focusBorderView;
    public LoadingView loadingView;
    public View contentView;
    public View errView;

    /**
     * Zero when the intent carries no usable id, since parseLabelId falls back to 0.
     */
    public long labelId;
    /**
     * Set from each usable response and read on every focus change to build the title, so it stays
     * null until the first data arrives.
     */
    public String labelName;
    /**
     * The live request, replaced on each load and disposed on destroy.
     */
    public DisposableObserver<BaseListItemModel> disposable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageName = "child_label_detail";

        setContentView(R.layout.activity_child_label_detail);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        errView = findViewById(R.id.err_view);
        contentView = findViewById(R.id.activity_content);
        backgroundImage = (GlideImageView) findViewById(R.id.fragment_bg);
        focusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);

        titleView = (TextView) findViewById(R.id.title);
        albumInfoView = (TextView) findViewById(R.id.album_info);

        // The adapter gets its listeners before it is bound to the list below.
        adapter = new LabelAlbumAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemFocusChangedListener(this);

        recyclerView = (ChildRecyclerView) findViewById(R.id.list);
        recyclerView.addOnScrollListener(new ChildLabelScrollListener(this));
        // Horizontal and not reversed, so position 0 sits at the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setFocusBorderView(focusBorderView);
        recyclerView.setAlignType(-1);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.x10)));
        // No off-screen item views are cached, so items that scroll back into view are bound
        // again.
        recyclerView.setItemViewCacheSize(0);

        // Only the loading view is visible until the request answers; onNext or onError then shows
        // the content or the error view.
        loadingView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        loadLabelDetail();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing keeps onNext and onError from touching the views of a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        recyclerView.clearMessages();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadLabelDetail reads getIntent(), so without this call the old intent's label would be
        // loaded again.
        setIntent(intent);
        loadingView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        loadLabelDetail();
    }

    /**
     * Turns the id text into a long: "123" gives 123, while null, "" or "abc" give 0, and the
     * NumberFormatException from "abc" is caught and logged.
     */
    public final long parseLabelId(String sLabelId) {
        long id = 0;
        try {
            if (!TextUtils.isEmpty(sLabelId)) {
                id = Long.valueOf(sLabelId);
            }
        } catch (Exception e) {
            VodLogger.log("ListVideoActivity: failed to get labelId when converted from String: " + e.toString());
        }
        return id;
    }

    /**
     * A deep-link Uri takes priority over the "label_id" extra, and both are read as strings. The
     * earlier subscription is disposed here, so after onNewIntent only the newest request can
     * update the views.
     */
    public final void loadLabelDetail() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            labelId = parseLabelId(getIntent().getStringExtra("label_id"));
        } else {
            labelId = parseLabelId(uri.getQueryParameter("label_id"));
        }

        RequestManager.getInstance();
        // Reports the page view with the parsed id, so an id that failed to parse is reported as
        // "0".
        RequestManager.reportCustomEvent(pageName, "100001", String.valueOf(labelId), null, null, null);

        if (disposable != null) {
            disposable.dispose();
        }

        disposable = NetworkApi.getVideoListForLabel(labelId, new DisposableObserver<BaseListItemModel>(){

            @Override
            public void onNext(BaseListItemModel model) {
                // A response is usable only with data, a result and a count above zero; anything
                // else shows the error view, just as onError does.
                if (model != null && (model.data != null) && (model.data.result != null)
                        && (model.data.count > 0)) {

                    labelName = model.data.result.name;
                    loadingView.setVisibility(View.GONE);
                    errView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    adapter.setNewData(model.data.result.albumList);
                    // Removing any pending message 2 before posting a new one keeps at most one
                    // queued after quick reloads; it fires 50 ms after the new data is set.
                    recyclerView.handler.removeMessages(2);
                    recyclerView.handler.sendEmptyMessageDelayed(2, 50L);
                    String bigFontUrl = model.data.result.bigPicUrl;
                    // Only a non-empty URL starting with "http", which also matches "https", is
                    // loaded remotely; any other value falls back to the bundled child background.
                    if (!TextUtils.isEmpty(bigFontUrl) && bigFontUrl.startsWith("http")) {
                        backgroundImage.loadImage(bigFontUrl,
                                getResources().getDrawable(R.drawable.activity_background),
                                getResources().getDrawable(R.drawable.activity_child_bg),
                                true, new BackgroundLoadListener(ChildLabelDetailActivity.this, backgroundImage));
                    } else {
                        backgroundImage.setImageRes(R.drawable.activity_child_bg);

                    }

                } else {
                    VodLogger.log("error: data format err");
                    loadingView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    errView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                VodLogger.log("searchForCharacters onComplete");
            }

            @Override
            public void onError(Throwable e) {
                VodLogger.log("error: " + e);
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                errView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void onItemFocusChanged(BaseQuickAdapter itemadapter, View selectView, int position, boolean hasFocus) {
        // Both texts are rebuilt only when focus is gained, while the list below is told of both
        // gain and loss.
        if (hasFocus) {
            ListAlbumModel model = (ListAlbumModel)itemadapter.getData().get(position);

            // The label name comes first in a large size, then the 1-based position and the total
            // in a smaller size, with the total in its own colour: focusing the third of 15 items
            // under "Animals" shows "Animals 3 / 15".
            Spanny sb = new Spanny(labelName + " ",
                    new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x60), false),
                    new ForegroundColorSpan(Color.WHITE));
            sb.append((position + 1) + "", new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x30), false),
                    new ForegroundColorSpan(Color.WHITE));
            sb.append(" / " + adapter.getItemCount(), new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x30), false),
                    new ForegroundColorSpan(0xFFC2DBFF));
            titleView.setText(sb);

            StringBuffer genreName = new StringBuffer();
            // Each comma-separated genre is followed by " | ", so "Comedy,Family" becomes "Comedy
            // | Family | " before the trailing separator is cut.
            for (String name : model.genreName.split(",")) {
                genreName.append(name + " | ");
            }
            // Drop the trailing separator
            genreName.delete(genreName.lastIndexOf(" | "), genreName.length());
            sb = new Spanny(model.tvName + "\n", new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x42), false),
                    new ForegroundColorSpan(Color.WHITE));
            // The second line holds area, year and genres, and a year of 0 is left out: area "US"
            // with 2019 gives "US | 2019 | Comedy | Family", and with year 0 gives "US | Comedy |
            // Family".
            sb.append(model.areaName + " | " + (model.tvYear == 0 ? "" : model.tvYear + " | ")
                            + genreName.toString(),
                    new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x30), false),
                    new ForegroundColorSpan(0x99FFFFFF));
            albumInfoView.setText(sb);
        }
        // Forwarded on both focus gain and loss, after the texts are set.
        recyclerView.onItemFocusChanged(itemadapter, selectView, position, hasFocus);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemadapter, View itemView, int position) {
        // Takes the item at the clicked position from the adapter's data and reports its id before
        // the page opens.
        ListAlbumModel model = (ListAlbumModel)itemadapter.getData().get(position);

        RequestManager.getInstance();
        RequestManager.reportCustomEvent(pageName, pageName + "_click", String.valueOf(model.id), null, null, null);

        // Opens the album's child detail page (type 0), reported as coming from page 22.
        ChildActivityLauncher.startChildVideoDetailActivity(this, model.id, 0, 22);
    }
}
