/*
 * Shows a horizontal list of videos for one actor or director, with a header holding a title,
 * subtitle, details text and a round portrait. onCreate reads the ids from the Intent, builds the
 * adapter and presenter, then asks the presenter to load. The presenter calls back through the
 * ListActorView methods to add items, fill the header and switch between the loading, error and
 * content states. onNewIntent reuses the same adapter and presenter for a new id, clearing the old
 * list and header first. Paging runs from a scroll listener that is only active between
 * hideLoading and the next showLoading.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.ListActorAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.presenter.ListActorPresenterImpl;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.BaseItemDecoration;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ListActorView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.List;

public class ActorListActivity extends BaseActivity implements ListActorView {

    private static final String TAG = "ActorListActivity";

    private GlideImageView mIconView;

    TextView mActorDetailsView;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private ImageView mBgView;
    /**
     * Both ids are read from Intent extras in onCreate and read again in onNewIntent; the director
     * id goes to the presenter and the actor id to both the adapter and the presenter.
     */
    private int mActorId;
    private int mDirectorId;
    private String mActorName;

    private CustomLinearRecyclerView mRecyclerView;
    private CustomLinearLayoutManager mLayoutManager;
    private ListActorAdapter mListVideoAdapter;
    private FocusBorderView mFocusBorderView;
    private ListActorPresenterImpl mListPresenter;
    private LoadingView mLoadingView;
    private View mErrorView;
    private View mParentView;

    /**
     * Gates the paging check in FinishScrollListener.onScrolled. hideLoading sets it true and
     * showLoading sets it false, so no further page is requested while one is loading.
     */
    private boolean isEnableScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_actor);

        // Read before initView because initView uses it to prefill the title; if the extra is
        // missing or empty, the title keeps its layout text until setListTitle.
        mActorName = getIntent().getStringExtra("actor_name");

        initView();

        mActorId = getIntent().getIntExtra("actor_id", 2);
        mDirectorId = getIntent().getIntExtra("director_id", 0);

        // The adapter and layout manager must exist before initializeCollectionView, which
        // attaches them to the RecyclerView that initView found.
        mListVideoAdapter = new ListActorAdapter(mActorId, mRecyclerView);
        mListVideoAdapter.setFocusBorderView(mFocusBorderView);
        mLayoutManager = new CustomLinearLayoutManager(this);
        mListPresenter = new ListActorPresenterImpl(mActorId);

        initializeCollectionView();

        // The view is set before reloadActorRelativeDate so the presenter's callbacks have a
        // target.
        mListPresenter.setView(this);
        mListPresenter.setDirectorId(mDirectorId);
        mListPresenter.reloadActorRelativeDate();

        RequestManager.getInstance().onActorVideoListExposureEvent(mActorId);

        setPageName("5_list_actor");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new Intent; without it, the reads below would still
        // see the extras from the first launch.
        setIntent(intent);
        mActorId = getIntent().getIntExtra("actor_id", 2);
        mDirectorId = getIntent().getIntExtra("director_id", 0);
        mListVideoAdapter.setActorId(mActorId);
        mListPresenter.setDirectorId(mDirectorId);
        // The selection is reset and the list emptied before reloading, so items from the previous
        // actor are not mixed with the new ones.
        mListVideoAdapter.setSelctedPos(0);
        mListVideoAdapter.clear();
        mTitleView.setText("");
        mSubTitleView.setText("");
        mActorDetailsView.setText("");
        mListPresenter.setActorId(mActorId);
        mListPresenter.reloadActorRelativeDate();
        // Shows loading at once and hides the content with GONE; unlike showLoading, this leaves
        // mErrorView and the paging gate as they were.
        mLoadingView.setVisibility(View.VISIBLE);
        mParentView.setVisibility(View.GONE);

        RequestManager.getInstance().onActorVideoListExposureEvent(mActorId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mParentView = findViewById(R.id.parent);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.err_view);
        mFocusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);
        mBgView = (ImageView) findViewById(R.id.actor_bg);
        mIconView = (GlideImageView) findViewById(R.id.actor_icon);
        mTitleView = (TextView) findViewById(R.id.actor_name);
        if (!TextUtils.isEmpty(mActorName)) {
            mTitleView.setText(mActorName + getResources().getString(R.string.list_actor_about_product));
        }
        mSubTitleView = (TextView) findViewById(R.id.actor_subtitle);
        mActorDetailsView = (TextView) findViewById(R.id.actor_details);
        mRecyclerView = (CustomLinearRecyclerView) findViewById(R.id.list);
        // FOCUS_AFTER_DESCENDANTS lets item views take focus before the list itself does.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mRecyclerView.addItemDecoration(new BaseItemDecoration(getResources().getDimensionPixelSize(R.dimen.x45)));

        mRecyclerView.setOnScrollListener(new FinishScrollListener());
        mBgView.setImageResource(R.drawable.activity_background);
        // Default details text, replaced only when setListCategory receives a non-empty string.
        mActorDetailsView.setText("暂无简介");
    }

    private void initializeCollectionView() {
        mRecyclerView.setAdapter(mListVideoAdapter);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLayoutManager.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.x370)
                , getResources().getDimensionPixelSize(R.dimen.x65));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A cache size of 0 keeps no detached item views in the view cache.
        mRecyclerView.setItemViewCacheSize(0);
    }

    @Override
    public void add(List<ListAlbumModel> models) {
        mListVideoAdapter.add(models);
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        // INVISIBLE keeps the content's layout space while loading, whereas onNewIntent uses GONE.
        mParentView.setVisibility(View.INVISIBLE);
        disableLastItemViewListener();
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mParentView.setVisibility(View.VISIBLE);
        activateLastItemViewListener();
    }

    @Override
    public void activateLastItemViewListener() {
        enableSearchOnFinish();
    }

    @Override
    public void disableLastItemViewListener() {
        disableSearchOnFinish();
    }

    @Override
    public void onError() {
        // Leaves the paging gate as it was and only swaps the visible views.
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mParentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        } else {
            mTitleView.setText("");
        }
    }

    /**
     * Joins comma-separated parts with " | "; for example "a,b,c" gives "a | b | c". split drops
     * trailing empty strings, so "a,b," gives "a | b".
     */
    @Override
    public void setListSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            String[] text = subTitle.split(",");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < text.length; i++) {
                if (i != 0) {
                    stringBuffer.append(" | ");
                }
                stringBuffer.append(text[i]);
            }
            mSubTitleView.setText(stringBuffer.toString());
        } else {
            mSubTitleView.setText("");
        }

    }

    @Override
    public void setListCategory(String category) {
        // A null or empty category leaves the current text, either the default from initView or
        // the text already set.
        if(!TextUtils.isEmpty(category))
            mActorDetailsView.setText(category);
    }

    @Override
    public void setBackground(String url) {
        // The url is loaded as the round portrait in mIconView; mBgView keeps the drawable set in
        // initView.
        mIconView.setCircleImageRes(url);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    private class FinishScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (isEnableScrollListener) {
                // Adding 5 requests the next page before the real end is reached. For example, if
                // the last visible position is 15 it becomes 20, and with 20 items loaded, 20 >=
                // 20 calls onLastItemViewed.
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition() + 5;
                int totalItemCount = mListVideoAdapter.getItemCount();

                if (lastVisibleItem >= totalItemCount) {
                    mListPresenter.onLastItemViewed();
                }
                if (mRecyclerView.getFocusedChild() == null) {
                }

            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Once scrolling stops, the focus border is moved onto the focused item's album
            // layout. This happens only when Util.isSupportTouchVersion returns false; the cast
            // assumes every child comes from ListActorAdapter.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mRecyclerView != null) {
                if (mRecyclerView.getFocusedChild() != null && !Util.isSupportTouchVersion(ActorListActivity.this)) {
                    ListActorAdapter.ViewHolder holder = (ListActorAdapter.ViewHolder)
                            mRecyclerView.getChildViewHolder(mRecyclerView.getFocusedChild());
                    if (holder != null && holder.mLayoutAlbum != null) {
                        mFocusBorderView.setFocusView(holder.mLayoutAlbum);
                        FocusUtil.setFocusAnimator(holder.mLayoutAlbum, mFocusBorderView);
                    }
                }
            }
        }
    }

    /**
     * Called through activateLastItemViewListener, which runs from hideLoading after a page has
     * loaded.
     */
    private void enableSearchOnFinish() {
        isEnableScrollListener = true;
    }

    /**
     * Called through disableLastItemViewListener, which runs from showLoading.
     */
    private void disableSearchOnFinish() {
        isEnableScrollListener = false;
    }
}
