/*
 * Shows the locally stored subscribe records on the shared user-record fragment. It hides clearBtn
 * and sets a right margin on the delete button. Records load the same way as play history: an
 * async query fills the shared list, one message builds the views, and a delayed message requests
 * recommendations if any record exists. A single deletion removes the local row by video id.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.db.DBCallback;
import com.cybenia.vod.db.SubscribeDbAccessHelper;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.UserRecord;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SubscribeOrCollectFragment extends UserRecordCommonFragment {
    /**
     * Message codes for CommonHandler. They differ from the play-history codes, and each handler
     * sees only its own.
     */
    private static final int LOCAL_SUBSCRIBE_RECORDS_MSG = 1000;
    private static final int RECOMMEND_MSG = 1001;

    private SubscribeDbAccessHelper subscribeDbAccessHelper;//本地数据库
    private Handler mCommonHandler;

    public SubscribeOrCollectFragment() {
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        // clearBtn is hidden, and no deleteAllRecord override exists here.
        clearBtn.setVisibility(View.GONE);
        // Assumes the delete button sits in a LinearLayout, or the cast throws. The right margin
        // then comes from a dimension resource.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) deleteBtn.getLayoutParams();
        ll.rightMargin = getResources().getDimensionPixelSize(R.dimen.user_record_button_margin_right);
        deleteBtn.setLayoutParams(ll);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCommonHandler = new CommonHandler(this);
        // The helper exists only from here on; obtainData skips the query while it is null.
        subscribeDbAccessHelper = new SubscribeDbAccessHelper(mContext.getApplicationContext());

    }

    @Override
    protected void obtainData() {
        super.obtainData();

        // Cleared or created first so repeated calls do not duplicate records.
        if (mDataList != null) {
            mDataList.clear();
        } else {
            mDataList = new ArrayList<BaseMediaItemInfo>();
        }

        if (subscribeDbAccessHelper != null) {
            subscribeDbAccessHelper.asyncQueryAllData(new DBCallback() {
                @Override
                public void onSuccess(Object obj) {
                    if (obj instanceof ArrayList) {
                        ArrayList<BaseMediaItemInfo> array = (ArrayList<BaseMediaItemInfo>) obj;
                        mDataList.addAll(array);
                        // Builds the views now and requests recommendations 1500 ms later. The
                        // delayed handler reads totalPlayRecord and skips the request when it is
                        // zero.
                        mCommonHandler.sendEmptyMessage(LOCAL_SUBSCRIBE_RECORDS_MSG);
                        totalPlayRecord = array.size();
                        //延迟发送推荐请求
                        mCommonHandler.sendEmptyMessageDelayed(RECOMMEND_MSG, 1500);
                    }
                }

                @Override
                public void onFail(String err) {

                }
            });


        }
    }

    @Override
    protected String getCloundURL() {
        return "";
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<OttAPIResponse<SubscribeRecordRoot>>() {
        }.getType();
    }

    @Override
    protected String getRecommendURL(String ids) {
        return URLConstants.getRecommendURL(ids);
    }

    @Override
    protected void deleteSingleRecord(Object obj) {
        // Unchecked cast, so the object must be a UserRecord. Only the local row with its video id
        // is deleted, and the result is logged.
        UserRecord record = (UserRecord) obj;

        subscribeDbAccessHelper.deleteByPlayId(record.getVideoId(), new DBCallback() {
            @Override
            public void onSuccess(Object obj) {
                Log.e("test6", "删除本地数据成功");
            }

            @Override
            public void onFail(String err) {
                Log.e("test6", "删除本地数据失败");
            }
        });

    }


    /**
     * Holds the fragment weakly so the delayed message cannot keep it alive; unknown codes are
     * ignored.
     */
    public static class CommonHandler extends Handler {
        WeakReference<SubscribeOrCollectFragment> mOut;

        public CommonHandler(SubscribeOrCollectFragment out) {
            mOut = new WeakReference<>(out);
        }

        @Override
        public void handleMessage(Message msg) {
            SubscribeOrCollectFragment out = mOut.get();
            // the fragment may already have been collected
            if (out == null) {
                return;
            }

            switch (msg.what) {
                case LOCAL_SUBSCRIBE_RECORDS_MSG:
                    out.createViews();
                    break;
                case RECOMMEND_MSG:
                    if (out.totalPlayRecord > 0) {
                        out.loadData(2);
                    }
                    break;
            }
        }
    }
}
