/*
 * Shows the signed-in user's consumption records as a vertical list on a TV screen. onCreate
 * inflates the layout, looks up the views and issues one Volley GET through getConsumeRecord,
 * whose URL carries the login passport and token plus the cursor, refresh, page-size and privilege
 * fields. A successful reply with entries builds the adapter and layout manager and hides the
 * loading view, an empty reply swaps the list for a no-record tip, and any other status shows the
 * server's message. Network failures re-issue the same request from the error listener, and
 * onDestroy cancels whichever request mGsonRequest last held.
 */
package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.ConsumeRecordAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;

import java.util.List;

public class ConsumeRecordActivity extends BaseActivity {
    private static final String TAG = ConsumeRecordActivity.class.getSimpleName();

    private static final int INTERVAL_TIME = 150;

    private CustomLinearRecyclerView mRecyclerView;
    private ConsumeRecordAdapter mAdapter;
    private CustomLinearLayoutManager mLayoutMgr;
    private LoadingView mLoadingView;
    private TextView mNoRecordTip;

    private LoginUserInformationHelper mHelper;
    /**
     * Query parameters for the record URL; nothing in this class changes them, so every request,
     * retries included, asks for one page of up to 1000 entries starting at cursor 0 with
     * privilege -1.
     */
    private int mCursor = 0;
    private int mRefresh = 0;
    private int mPageSize = 1000;
    private long mPrivilegeId = -1;

    /**
     * Holds only the most recent request; each retry overwrites it, so onDestroy can cancel just
     * the one still pending.
     */
    private Request<ConsumeRecord> mGsonRequest;
    /**
     * Counts retries after failed requests; only two extra attempts are made, so a third
     * consecutive failure hides the loading view and shows an error toast.
     */
    private int mTryCount;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_record);
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());

        initView();
        initData();

        RequestManager requestManager = RequestManager.getInstance();
        // Reports an event through the log SDK once the request is queued; every argument is a
        // fixed literal.
        requestManager.onEvent("order", "100001", null, null, null, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps Volley from delivering callbacks that would otherwise touch the views
        // of a destroyed activity.
        if(mGsonRequest != null){
            mGsonRequest.cancel();
            mGsonRequest = null;
        }
    }

    private void initView() {
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mNoRecordTip = (TextView) findViewById(R.id.no_consume_record_tip);
        mRecyclerView = (CustomLinearRecyclerView) findViewById(R.id.consume_record_list);
        mRecyclerView.setIntervalTime(INTERVAL_TIME);
    }

    private void initData() {
        getConsumeRecord();
    }

    private void initConsumeRecordListData(List<ConsumeRecord.DataEntity.ContentEntity> data){
        // Adapter and layout manager are built only after a non-empty reply, so until then the
        // list has neither.
        mAdapter = new ConsumeRecordAdapter(this, mRecyclerView);
        mAdapter.setDataSource(data);
        mLayoutMgr = new CustomLinearLayoutManager(this);
        mLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutMgr.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.x125),
                getResources().getDimensionPixelSize(R.dimen.x125));
        mRecyclerView
                .addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));

        mRecyclerView.setAdapter(mAdapter);
        // The list itself takes focus only when no row can, so remote navigation lands on a record
        // row.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutMgr);
        mLoadingView.hide();
    }

    private void getConsumeRecord() {
        mGsonRequest = new GsonRequest<ConsumeRecord>(Request.Method.GET, UrlWrapper.getUserConsumeRecordUrl(mHelper.getLoginPassport(), mHelper.getLoginToken(), mPrivilegeId, mCursor, mRefresh, mPageSize),
                ConsumeRecord.class, new Response.Listener<ConsumeRecord>() {

            @Override
            public void onResponse(ConsumeRecord response) {
                // A null response does nothing, leaving the loading view on screen.
                if (response != null) {
                    ConsumeRecord.DataEntity data = response.getData();
                    String message = response.getMessage();
                    if (response.getStatus() == 200 && data != null) {
                        List<ConsumeRecord.DataEntity.ContentEntity> content = data.getContent();
                        if (content != null && content.size() > 0) {
                            initConsumeRecordListData(content);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            mLoadingView.hide();
                            mNoRecordTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The loading view stays visible on this path; only the server's message
                        // appears.
                        ToastUtils.showToast2(ConsumeRecordActivity.this, message);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (mTryCount < 2) {
                    // The retry is sent before the increment, so failures seen with the count at 0
                    // and 1 each resend, and the one seen at 2 falls to the else branch.
                    getConsumeRecord();
                    mTryCount++;
                } else {
                    mLoadingView.hide();
                    ToastUtils.showToast2(ConsumeRecordActivity.this, getString(R.string.net_error));
                }
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(mGsonRequest);
    }


}
