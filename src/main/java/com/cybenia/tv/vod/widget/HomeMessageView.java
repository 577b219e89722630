/*
 * A focusable top-bar widget that shows one message title with an icon and a new-message badge,
 * and opens MyMessageActivity on click when the network is available. updateMessage chooses the
 * message to show. If the session holds a userMessage, that message is used. Otherwise the server
 * list is used when status is 0, and its time is compared with the record stored in MMKV under
 * "newMsgInfo". showMessage draws the choice and, for a new message, writes "hasNewMsg" and the
 * message's JSON back to MMKV. Those two MMKV keys are the state shared between calls, so each
 * updateMessage compares against what was last shown as new.
 */
package com.cybenia.tv.vod.widget;

import app.account.UserSession;
import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.utils.FormatUtils;
import app.compress.MmkvUtils;
import com.valsaro.base.utils.NetworkUtil;
import app.debug.VodLogger;
import app.styles.AppLog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import com.cybenia.tv.vod.lib.db.greendao.PushMessageData;
import com.cybenia.tv.vod.lib.model.ServerMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import request.StatRequest;

public class HomeMessageView extends RelativeLayout {
    public ImageView iconView;
    public TextView messageView;
    public ImageView newMsgView;

    public HomeMessageView(Context context) {
        super(context);
        initView(context);
    }

    public HomeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and keeps the three child references; the badge starts
     * hidden until showMessage marks a message as new.
     */
    public final void initView(Context context) {
        this.setFocusable(true);
        this.setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.activity_home_message_view, this, true);
        iconView = (ImageView) findViewById(R.id.iconIV);
        messageView = (TextView) findViewById(R.id.messageTV);
        newMsgView = (ImageView) findViewById(R.id.newMsgIV);
        newMsgView.setVisibility(View.GONE);

        // On focus the title scrolls as a marquee that repeats without end (limit -1), and the
        // selected state lets the marquee run; on blur it is unselected and cut with an ellipsis
        // at the end.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    iconView.setBackgroundResource(R.drawable.home_message_focused);
                    messageView.setSelected(true);
                    messageView.setMarqueeRepeatLimit(-1);
                    messageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                } else {
                    iconView.setBackgroundResource(R.drawable.home_message_unfocused);
                    messageView.setSelected(false);
                    messageView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() != null) {
                    // Without network the network dialog opens instead, and no stat request is
                    // sent.
                    if (NetworkUtil.checkNetworkAvalible(getContext())) {
                        Intent intent = new Intent(getContext(), MyMessageActivity.class);
                        getContext().startActivity(intent);
                        // After the activity starts, a stat request of kind 1 records the top bar
                        // message click.
                        StatRequest request = new StatRequest();
                        request.kind = 1;
                        request.params = ErrorLogger.mapOf("type", "6_top_bar", "stype", "6_top_bar_message_click");
                        RequestManager.send(request);
                    } else {
                        ActivityNavigator.openNewNetworkDialog(getContext());
                    }
                }
            }
        });
    }

    /**
     * Both arguments must be non-null: serverMessage.toString runs first, and view receives the
     * showMessage call on every path.
     */
    public static void updateMessage(HomeMessageView view, ServerMessage serverMessage) {
        AppLog.logError(serverMessage.toString());

        List<PushMessageData> topTobbarMessages = new ArrayList<PushMessageData>();
        List<ServerMessage.Data> messageList = null;
        // A message held in the user session takes priority, and the server list is then ignored
        // even when its status is 0.
        ServerMessage.Data msg = UserSession.getInstance().userMessage;
        if (msg != null) {
            VodLogger.info("User msg is newest! ");
            messageList = new ArrayList<ServerMessage.Data>();
            messageList.add(msg);
        } else if (serverMessage.status == 0) {
            // Only status 0 with a non-empty data list yields server messages; otherwise
            // messageList stays null and nothing is converted.
            if (serverMessage.data != null && serverMessage.data.size() > 0) {
                VodLogger.info("There are a lot of msg!");
                messageList = serverMessage.data;
            }
        }

        if (messageList != null) {
            for (int i = 0; i < messageList.size(); i++) {
                PushMessageData pushMessageData = new PushMessageData();
                pushMessageData.setMsgId(messageList.get(i).id);
                pushMessageData.setCover(messageList.get(i).picUrl);
                pushMessageData.setTitle(messageList.get(i).name);
                // createTime is parsed and its epoch milliseconds are stored as expire; when
                // strToDate gives null, expire is 0, so that message compares as the oldest.
                Date date = FormatUtils.strToDate(messageList.get(i).createTime);
                long expire = (date != null) ? date.getTime() : 0;
                pushMessageData.setExpire(expire);
                topTobbarMessages.add(pushMessageData);
                VodLogger.info("Tobbar msg:" + messageList.get(i).toString());
            }
        }

        // These two values are what showMessage last stored for a message shown as new.
        boolean hasNewMsg = MmkvUtils.getBoolean("hasNewMsg", false);
        String messageInfo = MmkvUtils.getString("newMsgInfo", "");
        VodLogger.info("Tobbar messageInfo:".concat(messageInfo));
        if (!TextUtils.isEmpty(messageInfo)) {
            //store data
            Gson gson = new Gson();
            PushMessageData messageData = null;
            try {
                // A record that fails to parse leaves messageData null and is handled like having
                // no record.
                messageData = gson.fromJson(messageInfo, PushMessageData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first converted message is compared. With no converted messages and an
            // unparsable record, messageData is null and showMessage hides the view.
            if (topTobbarMessages.size() > 0) {
                PushMessageData newestMsg = topTobbarMessages.get(0);
                if (messageData == null) {
                    view.showMessage(newestMsg, true);
                } else {
                    long newestMsgExpire, recordedExpire;
                    newestMsgExpire = newestMsg.getExpire();
                    recordedExpire = messageData.getExpire();
                    // Example: a newest expire of 1000 against a recorded 900 shows the newest
                    // with the badge and stores it. Equal values count as the same message and
                    // keep the stored badge flag. A newest of 800 against 900 shows the recorded
                    // message instead.
                    if (newestMsgExpire > recordedExpire) {
                        view.showMessage(newestMsg, true);
                    } else if (newestMsgExpire == recordedExpire) {
                        //same msg
                        view.showMessage(newestMsg, hasNewMsg);
                    } else {
                        view.showMessage(messageData, hasNewMsg);
                    }
                }
            } else {
                //not any new msg
                view.showMessage(messageData, hasNewMsg);
            }
        } else {
            // With no stored record, the first converted message is shown as new; with none at
            // all, the view is hidden.
            if (topTobbarMessages.size() > 0) {
                view.showMessage(topTobbarMessages.get(0), true);
            } else {
                view.showMessage(null, false);
            }
        }
    }

    /**
     * A null data hides the whole widget. For a new message, the badge and the saved hasNewMsg
     * flag depend on the id not being -1, but the JSON is stored either way. A message not marked
     * new hides the badge and leaves storage untouched.
     */
    public final void showMessage(PushMessageData data, boolean isNew) {
        if (data != null) {
            if (isNew) {
                if (data.getMsgId() != -1L) {
                    newMsgView.setVisibility(View.VISIBLE);
                    MmkvUtils.putBoolean("hasNewMsg", true);
                }
                String newMsgInfo = "";
                Gson gson = new Gson();
                try {
                    // If serialization throws, an empty string is stored, which updateMessage then
                    // reads as having no record.
                    newMsgInfo = gson.toJson(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MmkvUtils.putString("newMsgInfo", newMsgInfo);
            } else {
                newMsgView.setVisibility(View.GONE);
            }
            messageView.setText(data.getTitle());
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
