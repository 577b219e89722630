/*
 * Play-history screen built on the shared user-record fragment, with records kept in a local
 * database. obtainData clears the shared list, queries every stored record asynchronously and
 * appends the results. The callback then posts one message that builds the views and, 1500 ms
 * later, another that requests recommendations if any record exists. Deletions and updates go
 * straight to the database helper, whose results are only logged.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.db.DBCallback;
import com.cybenia.vod.db.PlayHistoryDbAccessHelper;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.usercenter.entity.PlayHistory;
import com.cybenia.vod.moudle.usercenter.entity.PlayRecordRoot;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayHistoryFragment extends UserRecordCommonFragment {

    public static final String TAG = "PlayHistoryFragment";
    /**
     * Message codes handled by CommonHandler: local records loaded, and the delayed recommendation
     * request.
     */
    private static final int LOCAL_PLAY_RECORDS_MSG = 100;
    private static final int RECOMMEND_MSG = 101;

    /**
     * Created in onActivityCreated; obtainData skips the query while it is still null.
     */
    private PlayHistoryDbAccessHelper playHistoryDbAccessHepler;//本地数据库

    /**
     * Created with the no-argument Handler constructor in onActivityCreated, so both messages are
     * handled on the main thread even when the database callback runs on another thread.
     */
    private Handler mCommonHandler;

    public PlayHistoryFragment() {

    }

    protected void doClearLocal() {
        playHistoryDbAccessHepler.asyncDeleteAll(new DBCallback() {
            @Override
            public void onSuccess(Object obj) {
                Log.e("test6", "清空本地数据成功");
            }

            @Override
            public void onFail(String err) {
                Log.e("test6", "清空本地数据失败");
            }
        });
    }

    protected void doDeleteLocal(BaseMediaItemInfo obj) {
        // Callers must pass a PlayHistory, or the cast throws. The row is deleted by its video id.
        PlayHistory playHistory = (PlayHistory) obj;
        playHistoryDbAccessHepler.deleteByPlayId(playHistory.getVideoId(), new DBCallback() {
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


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCommonHandler = new CommonHandler(this);
        // Uses the application context so the helper does not hold on to the activity.
        playHistoryDbAccessHepler = new PlayHistoryDbAccessHelper(mContext.getApplicationContext());

    }

    @Override
    protected void obtainData() {
        super.obtainData();

        // Reuses or creates the shared list so records from an earlier call are not shown twice.
        if (mDataList != null) {
            mDataList.clear();
        } else {
            mDataList = new ArrayList<BaseMediaItemInfo>();
        }

        if (playHistoryDbAccessHepler != null) {
            playHistoryDbAccessHepler.asyncQueryAllData(new DBCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // A result that is not an ArrayList is ignored, as are failures, and this
                    // class then builds no views.
                    if (obj instanceof ArrayList) {
                        ArrayList<BaseMediaItemInfo> array = (ArrayList<BaseMediaItemInfo>) obj;
                        mDataList.addAll(array);
                        // The recommendation message is delayed by 1500 ms and reads
                        // totalPlayRecord only when handled; with zero local records no
                        // recommendation request is made.
                        mCommonHandler.sendEmptyMessage(LOCAL_PLAY_RECORDS_MSG);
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
        return null;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<OttAPIResponse<PlayRecordRoot>>() {
        }.getType();
    }

    @Override
    protected String getRecommendURL(String ids) {
        return URLConstants.getRecommendURL(ids);
    }

    @Override
    protected void updateDBPlayRecord(final List<BaseMediaItemInfo> list) {
        // The writes run on a new background thread, one addOrUpdate per item in list order. Every
        // item must be a PlayHistory, or the cast throws and ends the loop.
        new Thread() {
            public void run() {
                for (BaseMediaItemInfo baseMediaItemInfo : list) {
                    PlayHistory playHistory = (PlayHistory) baseMediaItemInfo;
                    playHistoryDbAccessHepler.addOrUpdate(playHistory, new DBCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            // A Uri result is logged as an insert and an Integer result as an
                            // update.
                            if (obj instanceof Uri) {
                                Uri uri = (Uri) obj;
                                Log.d("test4", "插入数据库成功 ： " + uri.toString());
                            } else if (obj instanceof Integer) {
                                Integer inte = (Integer) obj;
                                Log.d("test4", "更新数据库成功 ： " + inte.toString());
                            }
                        }

                        @Override
                        public void onFail(String err) {

                        }
                    });
                }
            }
        }.start();

    }

    @Override
    protected void deleteSingleRecord(Object obj) {
        // Objects of any other type are ignored.
        if (obj instanceof PlayHistory) {
            PlayHistory playHistory = (PlayHistory) obj;
            doDeleteLocal(playHistory);
        }
    }

    @Override
    protected void deleteAllRecord() {
        // Asks the helper to delete all stored play records; the outcome is only logged.
        doClearLocal();
    }

    @Override
    protected boolean isPlayHistory() {

        return true;
    }

    /**
     * Static with a weak reference, so a pending delayed message does not keep a destroyed
     * fragment reachable.
     */
    public static class CommonHandler extends Handler {
        WeakReference<PlayHistoryFragment> mOut;

        public CommonHandler(PlayHistoryFragment out) {
            mOut = new WeakReference<>(out);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayHistoryFragment out = mOut.get();
            // the fragment may already have been collected
            if (out == null) {
                return;
            }

            switch (msg.what) {
                case LOCAL_PLAY_RECORDS_MSG:
                    out.createViews();
                    break;
                case RECOMMEND_MSG:
                    // Skips the recommendation request when no local records were found.
                    if (out.totalPlayRecord > 0) {
                        out.loadData(2);
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
