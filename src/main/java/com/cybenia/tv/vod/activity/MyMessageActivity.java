/*
 * Shows the user's message list on a TV screen and keeps a cached record of the newest message up
 * to date. onCreate clears the "hasNewMsg" flag and reads the cached record. It then runs an Rx
 * source built from MsgDbSubscriber on the io scheduler and hands its results to a MsgDbObserver
 * on the main thread. That observer is held in disposables, which onDestroy disposes. The static
 * helpers take the activity as an argument and work on its fields, so showMessages, which touches
 * views, has to run on the main thread.
 */
package com.cybenia.tv.vod.activity;

import app.account.UserSession;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FocusUtil;

import io.reactivex.Observable;

import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PushMessageData;
import com.cybenia.tv.vod.lib.db.greendao.PushMessageDataDao;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.view.FocusBorderView;

import com.cybenia.tv.vod.utils.FormatUtils;
import app.compress.MmkvUtils;
import app.ui.MsgDbObserver;
import app.ui.MsgDbSubscriber;
import app.ui.MyMessageListener;

import ui.grid.MessageAdapter;

import request.StatRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyMessageActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public FocusBorderView focusBorderView;
    public RecyclerView messageList;
    public MessageAdapter adapter;
    public LoadingView loadingView;
    public TextView emptyView;
    public SimpleDateFormat dateFormat;
    /**
     * Rows built by addMessageFromDb from local database records are appended here; showMessages
     * renders whatever list it is given, which may be a different list.
     */
    public final ArrayList<ServerMessage.Data> messages = new ArrayList<>();
    public PushMessageDataDao messageDao;
    public PopupWindow detailPopup;
    /**
     * JSON of the newest message seen before, read once in onCreate; showMessages compares it with
     * the newest message from the server.
     */
    public String cachedMsgInfo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Used by addMessageFromDb to turn a stored millisecond time into the text shown in
        // createTime.
        dateFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        loadingView = findViewById(R.id.detail_loading_view);
        emptyView = findViewById(R.id.no_msg_tv);
        messageList = findViewById(R.id.listview_message);
        messageList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        messageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets the same bottom gap, taken from the y46 dimension, so rows stay
                // evenly spaced.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y46);
            }
        });
        messageList.setOnScrollListener(new FocusScrollListener());
        focusBorderView = findViewById(R.id.focus_border_view);
        // Opening this screen counts as reading the messages, so the new-message flag is cleared
        // before anything loads.
        MmkvUtils.putBoolean("hasNewMsg", false);
        cachedMsgInfo = MmkvUtils.getString("newMsgInfo", "");
        getApplicationContext();
        UserSession.getInstance();
        messageDao = DaoSessionInstance.getDaoSession(this).getPushMessageDataDao();
        Observable observableMsg = Observable.create(new MsgDbSubscriber(this));
        MsgDbObserver subscriber = new MsgDbObserver(this);
        observableMsg.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Adding the observer here lets onDestroy cancel the database work if the screen closes
        // before it finishes.
        this.disposables.add(subscriber);
        RequestManager.getInstance();
        StatRequest request = new StatRequest();
        request.kind = 1;
        // Reports a page view for "6_message" with stype "100001" through the shared request
        // manager.
        request.params = ErrorLogger.buildMap("type", "6_message", "stype", "100001");
        RequestManager.send(request);
        pageName = "6_message";
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Hides the loading view, then either fills the list or shows the empty view when messages is
     * null or has no entries.
     */
    public static void showMessages(MyMessageActivity activity, ArrayList<ServerMessage.Data> messages) {
        activity.loadingView.setVisibility(View.GONE);
        if (messages != null && messages.size() > 0) {
            // The cached record is only rewritten when one already exists; with an empty cache
            // nothing is stored here.
            if (!TextUtils.isEmpty(activity.cachedMsgInfo)) {
                Gson gson = new Gson();
                PushMessageData localData = null;
                try {
                    // A malformed cached string is logged and leaves localData null, which skips
                    // the update.
                    localData = gson.fromJson(activity.cachedMsgInfo, PushMessageData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (localData != null) {
                    ServerMessage.Data serverData = messages.get(0);
                    // Only the first entry is treated as the newest. Example: if the cache holds
                    // msgId 7 and messages.get(0).id is 9, a new record for message 9 replaces it;
                    // if both are 9, nothing is written.
                    if (localData.getMsgId().longValue() != messages.get(0).id) {
                        PushMessageData newData = new PushMessageData();
                        newData.setMsgId(serverData.id);
                        newData.setCover(serverData.picUrl);
                        newData.setTitle(serverData.name);
                        Date date = FormatUtils.strToDate(serverData.createTime);
                        long createTime = 0;
                        if (date != null) {
                            createTime = date.getTime();
                        }
                        // The message's creation time in milliseconds goes into the expire field,
                        // or 0 when createTime cannot be parsed into a date.
                        newData.setExpire(createTime);
                        Gson localGson = new Gson();
                        String localMsgStr = "";
                        try {
                            localMsgStr = localGson.toJson(newData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MmkvUtils.putString("newMsgInfo", localMsgStr);
                    }
                }
            }
            // The adapter and layout manager are created on the first call only; later calls swap
            // the adapter's list and redraw every row.
            if (activity.adapter != null) {
                activity.adapter.messages = messages;
                activity.adapter.notifyDataSetChanged();
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                activity.messageList.setLayoutManager(layoutManager);
                activity.adapter = new MessageAdapter(activity, activity.messageList, messages);
                activity.adapter.focusBorder = activity.focusBorderView;
                activity.adapter.onClickListener = new MyMessageListener(activity);
                activity.messageList.setAdapter(activity.adapter);
            }
            activity.emptyView.setVisibility(View.GONE);
            activity.messageList.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.messageList.setVisibility(View.GONE);
        }
    }

    /**
     * Turns one database record into a server-style message with type "1" and appends it to
     * activity.messages without refreshing the list.
     */
    public static void addMessageFromDb(MyMessageActivity activity, PushMessageData data) {
        ServerMessage.Data msg = new ServerMessage.Data();
        msg.content = data.getDesc();
        Date createTimeDate = new Date(data.getExpire());
        // 毫秒转化成日期字符串
        String createTimeStr = activity.dateFormat.format(createTimeDate);
        msg.createTime = createTimeStr;
        msg.id = data.getMsgId();
        msg.name = data.getTitle();
        msg.picUrl = data.getCover();
        // The parameter JSON carries dataType 0 and the record's aid as albumId, the form the
        // message rows expect for an album.
        msg.type = "1";
        ServerMessage.Parameter parameter = new ServerMessage.Parameter();
        parameter.dataType = 0;
        //albumId 即本地数据库里的aid
        parameter.albumId = data.getAid() + "";
        msg.parameter = new Gson().toJson(parameter);
        activity.messages.add(msg);
    }

    /**
     * The popup is created on the first call and reused after that; each call only replaces the
     * title and body text and shows it again.
     */
    public final void showDetailPopup(String title, String desc) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_more_detail, null);
        if (detailPopup == null) {
            // -1 is MATCH_PARENT, so the popup fills the window. Focusable is set so it takes the
            // remote's key presses while it is open.
            detailPopup = new PopupWindow(view, -1, -1, true);
            detailPopup.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.dialog_more_detail_bg));
            detailPopup.setTouchable(true);
            detailPopup.setFocusable(true);
            detailPopup.setOutsideTouchable(true);
            detailPopup.setAnimationStyle(R.style.PopupAnimation);
            detailPopup.setContentView(view);
        }
        TextView contentTv = detailPopup.getContentView().findViewById(R.id.more_detail_text);
        TextView titleTv = detailPopup.getContentView().findViewById(R.id.more_detail_title);
        contentTv.setText(desc);
        titleTv.setText(title);
        // messageList only supplies the window to attach to; the full-size popup is placed at the
        // bottom-left with no offset.
        detailPopup.showAtLocation(messageList, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
    }

    /**
     * Once a scroll settles, moves the focus border onto the focused row so the border follows the
     * row's new position.
     */
    public final class FocusScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (messageList == null) {
                    return;
                }
                View child = messageList.getFocusedChild();
                // Nothing happens if no row holds focus, for example when focus is outside the
                // list.
                if (child == null) {
                    return;
                }
                RecyclerView.ViewHolder holder = messageList.getChildViewHolder(messageList.getFocusedChild());
                if (holder != null && holder.itemView != null) {
                    focusBorderView.setFocusView(holder.itemView);
                    FocusUtil.setFocusAnimator(holder.itemView, focusBorderView);
                }
            }
        }
    }
}
