/*
 * Shows the children's full category list. Each time the screen is created or gets a new intent,
 * it shows the loading view, reports a page event and asks ChildApiService for the category data.
 * The observer passed to that call swaps in the error view on failure. On success it shows the
 * content view with a fresh ChildAllClassifyAdapter, which has this activity as its item focus and
 * click listener. Only the latest request's observer is kept, and starting a new load or
 * destroying the screen disposes the older one.
 */
package com.cybenia.tv.vod.child.allclassify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseActivity;
import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.model.ChildAllClassifyInfo;
import com.cybenia.tv.vod.child.view.ChildRecyclerView;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;

import classify.ChildScrollListener;

import com.cybenia.tv.vod.utils.FocusUtil;

public class ChildAllClassifyActivity extends BaseActivity implements BaseQuickAdapter.OnItemFocusChangedListener, BaseQuickAdapter.OnItemClickListener {
    public LoadingView loadingView;
    public View errorView;
    public View contentView;

    public ChildRecyclerView recyclerView;
    public FocusBorderView focusBorderView;
    /**
     * The observer of the request in progress. It is disposed when replaced or when the activity
     * is destroyed, and a disposed RxJava observer gets no further onNext or onError, so it cannot
     * touch the views.
     */
    private io.reactivex.observers.DisposableObserver<ChildAllClassifyInfo> classifyObserver;


    @Override
    public final void onItemFocusChanged(final BaseQuickAdapter adapter, final View itemView, final int position, boolean focus) {
        // Gaining focus draws the border around the poster and zooms the item to 1.1 times; losing
        // focus removes both.
        if (focus) {
            // Only view type 2 passes true as the border's second argument; every other type
            // passes false.
            if (adapter.getItemViewType(position) != 2) {
                focusBorderView.setFocusView(itemView.findViewById(R.id.poster), false);
            } else {
                focusBorderView.setFocusView(itemView.findViewById(R.id.poster), true);
            }
            FocusUtil.setFocusAnimator(itemView, focusBorderView, 1.1f);
        } else {
            focusBorderView.setUnFocusView(itemView.findViewById(R.id.poster));
            FocusUtil.setUnFocusAnimator(itemView);
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View child, int position) {
        ((ChildSubClassifyAdapter) adapter).getClass();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "child_all_classify";
        setContentView(R.layout.activity_child_allclassify);
        getWindow().setBackgroundDrawableResource(R.drawable.activity_child_bg);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.err_view);
        contentView = findViewById(R.id.activity_content);

        focusBorderView = findViewById(R.id.focus_border_view);
        recyclerView = findViewById(R.id.list);
        // With a cache size of 0, rows that leave the screen go straight to the recycled pool and
        // are rebound when they return.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.addOnScrollListener(new ChildScrollListener(this));
        recyclerView.setAlignType(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The list has no adapter until the first result arrives; onNext installs one.
        recyclerView.setAdapter(null);
        recyclerView.setFocusBorderView(focusBorderView);
        // The list itself takes focus only when none of its rows wants it.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // The screen starts in the loading state, and loadData's observer later moves it to the
        // error or the content state.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        loadData();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The list's pending messages are cleared and the request is disposed, so neither acts on
        // the views once the screen is gone.
        recyclerView.clearMessages();
        if (classifyObserver != null) {
            classifyObserver.dispose();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent goes back to the loading state and requests the data again; loadData
        // disposes the earlier request.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        loadData();

    }

    public final void loadData() {
        RequestManager.getInstance();
        RequestManager.reportCustomEvent(pageName, "100001", null, null, null, null);

        io.reactivex.observers.DisposableObserver<ChildAllClassifyInfo> observer = new io.reactivex.observers.DisposableObserver<ChildAllClassifyInfo>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure leaves only the error view showing, and nothing in this class retries
                // on its own.
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ChildAllClassifyInfo data) {
                // Each successful result replaces the whole adapter rather than updating the old
                // one.
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                // Each row hands this screen's focus and click listeners on to its own list.
                ChildAllClassifyAdapter adapter = new ChildAllClassifyAdapter(data.getData(), focusBorderView);
                adapter.setOnItemFocusChangedListener(ChildAllClassifyActivity.this);
                adapter.setOnItemClickListener(ChildAllClassifyActivity.this);
                recyclerView.setAdapter(adapter);
            }
        };
        // The older observer is disposed before the new request starts, so a slow earlier reply
        // cannot overwrite the views of the newer one.
        if (classifyObserver != null) {
            classifyObserver.dispose();
        }
        classifyObserver = observer;
        ChildApiService.getAllClassify(observer);
    }
}
