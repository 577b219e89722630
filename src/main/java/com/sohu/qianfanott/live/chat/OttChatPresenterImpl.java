/*
 * Polls an anchor's chat feed and replays the fetched messages to the view, spread over one poll
 * period. The constructor sets the cursor to the current time in seconds, creates a main-looper
 * Handler and schedules the first fetch one period later. Each fetch's onFinish schedules the
 * next, so polling runs until clear() drops the handler. Fetched feeds become delayed MSG_DISPOSE
 * messages that call onReceiveMsg, and the last feed's ts becomes the cursor for the next fetch.
 */
package com.sohu.qianfanott.live.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;

import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfanott.live.bean.ChatListBean;
import com.sohu.qianfanott.live.bean.ChatMsgBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 聊天
 */

public class OttChatPresenterImpl implements OttChatPresenter {

    /**
     * Poll period in milliseconds; it is also the window that one fetched batch is spread over.
     */
    private long mPerMillSec = 5 * 1000;
    private OttChatView mChatView;
    private Handler mHandler;
    private long mLastTs;
    private String mAnchorUid;

    private final int MSG_GET = 0x15;
    private final int MSG_DISPOSE = 0x16;


    public OttChatPresenterImpl(OttChatView chatView,String anchorUid) {

        mChatView = chatView;
        mAnchorUid = anchorUid;
        mLastTs = System.currentTimeMillis() / 1000;
        initChatHandler();
        getMsgTask(false);

    }

    private void getMsgTask(boolean switchTask){

        if (mHandler == null){
            return;
        }

        // Removing a pending fetch first keeps at most one MSG_GET queued at a time.
        mHandler.removeMessages(MSG_GET);
        if (switchTask){
            mHandler.sendEmptyMessage(MSG_GET);
        }else {
            mHandler.sendEmptyMessageDelayed(MSG_GET, mPerMillSec);
        }

    }

    private void sendMsgTask(String msg, long millTime){
        if (mHandler == null){
            return;
        }

        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DISPOSE, msg), millTime);
    }

    /**
     * Changes the delay of later fetches and how later batches are spread; a fetch that is already
     * queued keeps its old delay.
     */
    public void setLoopMillSec(long millSec) {
        this.mPerMillSec = millSec;
    }

    private void initChatHandler() {

        if (mHandler != null) {
            return;
        }

        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {

                if (msg.what == MSG_GET) {

                    OttChatNetUtils.getFeedList(""+mLastTs, mAnchorUid, -1, -1,
                            new QFRequestListener<ChatListBean>() {
                                @Override
                                public void onSuccess(@NonNull ChatListBean result) throws Exception {
                                    disposeChatList(result);
                                }

                                @Override
                                public void onFinish() {
                                    // Rescheduled here rather than in onSuccess, so the loop goes
                                    // on whenever onFinish fires. After clear(), getMsgTask sees a
                                    // null handler and the loop ends.
                                    getMsgTask(false);
                                }
                            });

                } else if (msg.what == MSG_DISPOSE) {

                    onReceiveMsg((String) msg.obj);

                }
            }
        };

    }

    /**
     * 将获取到的消息列表在一个轮询周期内依次分发
     * 并记录最后一条消息的时间戳
     * @param result
     * @throws JSONException
     */
    private void disposeChatList(ChatListBean result) throws JSONException {

        if (result == null || result.feeds == null || result.feeds.size() == 0) {
            return;
        }

        int size = result.feeds.size();
        // Integer division spreads the batch over one period: 4 feeds with 5000 ms give delays of
        // 0, 1250, 2500 and 3750 ms.
        long perSendDelay = mPerMillSec / size;

        for (int i = 0; i < size; i++){
            String msg = result.feeds.get(i);
            sendMsgTask(msg, i * perSendDelay);
            if(i == size - 1){
                // Only the last feed's ts is kept as the next cursor; optLong gives 0 when ts is
                // missing.
                JSONObject jsonObject = new JSONObject(msg);
                 mLastTs = jsonObject.optLong("ts");
            }

        }

    }


    @Override
    public void SendMsg(int type) {
        OttChatNetUtils.addFeed(type,mAnchorUid,new QFRequestListener<ChatMsgBean>() {
            @Override
            public void onSuccess(@NonNull ChatMsgBean result) throws Exception {

            }
        });

    }

    @Override
    public void onReceiveMsg(String jsonStr) {

        if (mChatView != null) {
            mChatView.onReceiveOttMsg(jsonStr);
        }

    }

    @Override
    public void clear() {
        if (mHandler != null){
            // Also drops messages not yet delivered. With mHandler null, a fetch already in flight
            // neither reschedules nor queues its results.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
