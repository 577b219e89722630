/*
 * Runs one live room session: enterRoom tears down any previous room, looks up the public IP,
 * fetches the room's stream address and opens a room socket and chat presenter. The address comes
 * in two steps: LiveNetUtils returns PreLoadInfo and, for a live room, ParseManager turns its rUrl
 * into the address given to OnRoomInfoActionListener.onRtmpUrlGot. Failed steps are rescheduled on
 * a main-looper Handler by gainRetryTask. Socket broadcasts report stream state, exam events and
 * viewer counts to the same listener. release() sets isRelease, which the HTTP callbacks and
 * gainRetryTask check, and drops the socket, the chat and any queued retries.
 */
package com.sohu.qianfanott.live;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.qianfan.qfhttp.http.QFHttpRequest;
import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfan.qfhttp.socket.QFSocketListener;
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest;
import com.sohu.qianfanott.bean.CashoutBaseBroadcast;
import com.sohu.qianfanott.bean.CashoutInfoBroadcast;
import com.sohu.qianfanott.common.CallBack;
import com.sohu.qianfanott.data.PhoneInformation;
import com.sohu.qianfanott.live.bean.PreLoadInfo;
import com.sohu.qianfanott.live.chat.OttChatPresenter;
import com.sohu.qianfanott.live.chat.OttChatPresenterImpl;
import com.sohu.qianfanott.live.chat.OttChatView;
import com.sohu.qianfanott.live.parse.LiveNetUtils;
import com.sohu.qianfanott.live.parse.ParseManager;
import com.sohu.qianfanott.socket.BaseSocketManager;
import com.sohu.qianfanott.socket.LiveSocketManager;
import com.sohu.qianfanott.socket.bean.SocketParams;

import org.json.JSONException;
import org.json.JSONObject;

public class VarietyOttLive implements OttChatView {
    /**
     * Retry message codes: GET refetches the address for the current mRoomId, and PARSE
     * re-resolves the rUrl carried in msg.obj.
     */
    private final int WHAT_RTMP_GET = 16;
    private final int WHAT_RTMP_PARSE = 17;
    private final long RETRY_DELAY = 1200;


    private OnRoomInfoActionListener mListener;

    private OttChatPresenter mChatPresenter;
    private LiveSocketManager mLiveSocketManager;

    private Handler mRetryHandler;
    /**
     * Set by release() and cleared in enterRoom; while it is set, fetch and parse results are
     * dropped and no retry is queued.
     */
    private boolean isRelease;
    /**
     * Read when a retry runs, not when it is queued, and compared with the room captured in
     * pareStream.
     */
    private String mRoomId;

    /**
     * The socket and handler are null-checked and nulled, so a second call skips them; the chat
     * presenter is cleared each time but kept until enterRoom replaces it.
     */
    public void release() {
        isRelease = true;
        if (mLiveSocketManager != null) {
            mLiveSocketManager.release();
            mLiveSocketManager = null;
        }

        if (mChatPresenter != null) {
            mChatPresenter.clear();
        }

        if (mRetryHandler != null) {
            // Dropping every queued message cancels pending retries, and nulling the handler makes
            // gainRetryTask build a fresh one for the next room.
            mRetryHandler.removeCallbacksAndMessages(null);
            mRetryHandler = null;
        }
    }

    public VarietyOttLive(OnRoomInfoActionListener listener) {
        mListener = listener;

    }

    /**
     * release() runs first and sets isRelease, which is then cleared so that callbacks for the new
     * room are accepted; clearing it earlier would be undone by release().
     */
    public void enterRoom(String roomId, String anchorId) {
        // clean old instance
        release();
        initIP();

        isRelease = false;
        mRoomId = roomId;
        // get ott rtmp address
        getOttRtmp(roomId);

        // connect to socket
        mLiveSocketManager = new LiveSocketManager(new SocketParams(roomId, anchorId), "");
        mLiveSocketManager.connect();
        // Once the socket reports a connection, socketListener subscribes to its broadcasts.
        mLiveSocketManager.addConnectChangeListener(socketListener);

        // chat module
        mChatPresenter = new OttChatPresenterImpl(this, anchorId);
    }

    private void getOttRtmp(String roomId) {
        LiveNetUtils.requestRtmpUrl(roomId, new QFRequestListener<PreLoadInfo>() {
            // onFinish retries unless onSuccess ran first, so any outcome that never reached
            // onSuccess schedules another fetch.
            private boolean isSuccess;

            @Override
            public void onSuccess(@NonNull PreLoadInfo result) throws Exception {
                isSuccess = true;
                if (isRelease) {
                    return;
                }
                // Only a live room with a non-empty rUrl is parsed further; otherwise the listener
                // gets the live state with no address. For example, live 0 gives onRtmpUrlGot(0,
                // null), and live 1 with an empty rUrl gives onRtmpUrlGot(1, null). Since
                // isSuccess is already set, neither case is retried.
                if (result.live == 1 && !TextUtils.isEmpty(result.rUrl)) {
                    pareStream(result.rUrl);
                } else if (mListener != null) {
                    mListener.onRtmpUrlGot(result.live, null);
                }
            }

            @Override
            public void onFinish() {
                if (!isSuccess) {
                    // Every unsuccessful fetch is retried after RETRY_DELAY (1200 ms) with no
                    // limit, until release() is called.
                    gainRetryTask(WHAT_RTMP_GET, null, RETRY_DELAY);
                }
            }
        });
    }

    public void sendMsg(int type) {
        if (mChatPresenter != null) {
            mChatPresenter.SendMsg(type);
        }
    }

    /**
     * Fetch the public IP of the device and cache it.
     */
    private static void initIP() {

        String url = "https://pv.sohu.com/cityjson?ie=utf-8";
        QFHttpRequest.get(url).notJson(true).mainThread(false).execute(new QFRequestListener<String>() {
            @Override
            public void onSuccess(@NonNull String result) throws Exception {
                super.onSuccess(result);
                if (!TextUtils.isEmpty(result)) {
                    int begin = result.indexOf("{");
                    int end = result.indexOf("}") + 1;
                    if (begin >= 0 && end > 0) {
                        String object = result.substring(begin, end);
                        String ip = new JSONObject(object).optString("cip");
                        PhoneInformation.setIp(ip);
                    }
                }
            }
        });
    }

    // resolve the playable stream address from rUrl
    private void pareStream(final String rUrl) {
        // Captured now so that a result arriving after a switch to another room is discarded by
        // the comparison below.
        final String roomId = mRoomId;
        ParseManager.pareStream(rUrl, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (isRelease || !TextUtils.equals(roomId, mRoomId)) {
                    return;
                }
                // An empty result or onError restarts from the address fetch, whereas onFail
                // retries only this parse with the same rUrl.
                if (TextUtils.isEmpty(result)) {
                    // parse error，retry
                    gainRetryTask(WHAT_RTMP_GET, null, RETRY_DELAY);
                } else {
                    if (mListener != null) {
                        mListener.onRtmpUrlGot(1, result);
                    }
                }
            }

            @Override
            public void onError(int stat, String errMsg) {
                gainRetryTask(WHAT_RTMP_GET, null, RETRY_DELAY);
            }

            @Override
            public void onFail(@NonNull Throwable error) {
                gainRetryTask(WHAT_RTMP_PARSE, rUrl, RETRY_DELAY);
            }
        });
    }

    @Override
    public void onReceiveOttMsg(String msg) {
        if (mListener != null) {
            mListener.onRoomChat(msg);
        }
    }

    /**
     * Every retry goes through here: nothing is queued once released, and the handler is created
     * lazily because release() nulls it. Only parse retries carry an obj.
     */
    private void gainRetryTask(int what, Object obj, long delay) {
        if (isRelease) {
            return;
        }
        initRetryHandler();
        if (obj == null) {
            mRetryHandler.sendEmptyMessageDelayed(what, delay);
        } else {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            mRetryHandler.sendMessageDelayed(msg, delay);
        }
    }

    private void initRetryHandler() {
        if (mRetryHandler == null) {
            // Bound to the main looper, so every retried getOttRtmp or pareStream call starts on
            // the main thread.
            mRetryHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case WHAT_RTMP_GET:
                            getOttRtmp(mRoomId);
                            break;

                        case WHAT_RTMP_PARSE:
                            // A PARSE message without a rUrl falls back to a full address fetch.
                            if (msg.obj != null) {
                                pareStream((String) msg.obj);
                            } else {
                                getOttRtmp(mRoomId);
                            }
                            break;
                    }
                }
            };
        }
    }

    /**
     * Subscribes to two socket events each time a connection is reported; both parse the payload
     * as JSON and report to mListener.
     */
    private BaseSocketManager.OnSocketListener socketListener = new BaseSocketManager.OnSocketListener() {
        @Override
        public void onConnected(@NonNull String socketName, @NonNull String socketUrl) {

            // Broadcast Receiver
            QFSocketRequest.on(socketUrl, "ComRc").execute(new QFSocketListener<String>() {
                @Override
                public void onProcess(@NonNull String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int acType = json.optInt("acType");

                        switch (acType) {
                            case 28:
                                if (mListener != null) {
                                    int type = json.optInt("type");
                                    // Type 1 queues an immediate address fetch (delay 0) through
                                    // the retry handler instead of calling getOttRtmp directly, so
                                    // the fetch is skipped once released. Any other type goes to
                                    // the listener as the live state with a null address.
                                    if (type == 1) {
                                        gainRetryTask(WHAT_RTMP_GET, null, 0);
                                    } else {
                                        mListener.onRtmpUrlGot(type, null);
                                    }
                                }
                                break;

                            // exam start / exam end
                            case 110:
                            case 111:
                                if (mListener != null) {
                                    mListener.onExamProcess(new CashoutInfoBroadcast(json));
                                }
                                break;

                            // exam answers
                            case 112:
                            case 113:
                            case 116:
                            case 117:
                            case 120:
                            case 137:
                                if (mListener != null) {
                                    mListener.onExamProcess(new CashoutBaseBroadcast(json));
                                }
                                break;

                        }
                    } catch (JSONException e) {
                        Log.e("VarietyOttMain", "initSocketListener", e);
                    }
                }
            });

            // Audience Number Update Listener
            QFSocketRequest.on(socketUrl, "ua").execute(new QFSocketListener<String>() {
                @Override
                public void onProcess(@NonNull String result) {
                    try {
                        JSONObject js = new JSONObject(result);
                        // A missing num reads as 0 and is still reported.
                        int num = js.optInt("num");
                        if (mListener != null) {
                            mListener.onViewerChanged(num);
                        }
                    } catch (Exception e) {
                        Log.e("VarietyOttMain", "On Audience Number Update Listener Exception:", e);
                    }
                }
            });
        }
    };

    /**
     * Receives all room events; every call site checks for null, so a null listener silences them.
     */
    public interface OnRoomInfoActionListener {
        void onViewerChanged(int num);

        /**
         * @param live = 0：待机状态，那么播放没有地址
         *             live = 1，正在直播，那么返回直播地址。
         */
        void onRtmpUrlGot(int live, String address);

        void onExamProcess(CashoutBaseBroadcast message);

        void onRoomChat(String message);
    }
}
