/*
 * Turns a comma-separated remote command string into either a simulated key press or an app
 * navigation. A two-part message names a key and an action code; a three-part message carries an
 * album id, a video id and a play action. Named keys become KeyEvents sent through
 * Instrumentation, HOME and play commands start activities directly, and any other key text is
 * handled as a request: the member pay page, a home channel or a search. The static isPgc flag is
 * set by the play action code and read when the detail page and history event are produced.
 */
package com.cybenia.tv.vod.utils;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.model.HistoryEvent;

import org.greenrobot.eventbus.EventBus;

public class ActionUtil {

    public static final String ACTION_NET_CHANGED = "action_net_changed";

    // 解析消息数组时根据数组长度来判断之后的字段指代的是什么，并不是所有的字段都有值（也有可能是null）
    private final static String SPLIT_CHARACTER = ",";

    // KeyCode
    private final static String KEY_EVENT_UP = "UP";
    private final static String KEY_EVENT_DOWN = "DOWN";
    private final static String KEY_EVENT_LEFT = "LEFT";
    private final static String KEY_EVENT_RIGHT = "RIGHT";
    private final static String KEY_EVENT_ENTER = "ENTER";
    private final static String KEY_EVENT_VOLUME_UP = "VOLUME_UP";
    private final static String KEY_EVENT_VOLUME_DOWN = "VOLUME_DOWN";
    private final static String KEY_EVENT_BACK = "BACK";
    private final static String KEY_EVENT_HOME = "HOME";
    private final static String KEY_EVENT_MENU = "MENU";

    // Action
    private final static String KEY_ACTION_UP = "1";
    private final static String KEY_ACTION_DOWN = "0";
    // 点击
    private final static String KEY_ACTION_CLICK = "-2";
    private final static String KEY_ACTION_PLAY = "4";
    private final static String KEY_ACTION_PLAY_PGC = "5";

    private final static int ACTION_DEFAULT = -1;
    /**
     * Internal marker for a down-then-up click; it is negative so it cannot collide with
     * KeyEvent.ACTION_DOWN (0) or ACTION_UP (1).
     */
    private final static int ACTION_CLICK = -2;
    private final static int ACTION_PLAY = 3;

    public final static String CHANNEL_NAME = "channel_name";

    private static final String LOG_TAG = ActionUtil.class.getSimpleName();
    // 0 for a regular play action, 2 for a PGC play action
    private static int isPgc = 0;

    public static void keyEventAction(Context context, String message) {
        if (message == null || message.length() == 0) {
            Log.d(LOG_TAG, "Invalidate action string.");
            return;
        }
		Log.d(LOG_TAG, message);

        String keyCodeString = null;
        String actionString = null;
        String videoId = null;
        String aid = null;
        int keyCodeInt = 0;
        int actionInt = -1;
        // split message to get KeyCode & KeyAction
        String[] array = message.split(SPLIT_CHARACTER);

        if (array.length < 2 || array.length > 3) {
            // unavailable message
            Log.d(LOG_TAG, "Unavailable message of KeyEvent.");
            return;
        } else if (array.length == 2) {
            // virtual KeyEvent
            keyCodeString = array[0];
            actionString = array[1];
        } else if (array.length == 3) {
            // play video with aid and vid
            aid = array[0];
            videoId = array[1];
            actionString = array[2];
        }

        // An unrecognized action code leaves actionInt at -1. A named key then only logs "Cannot
        // find Action", while free text still navigates below.
        if (actionString.equals(KEY_ACTION_DOWN)) {
            actionInt = KeyEvent.ACTION_DOWN;
        } else if (actionString.equals(KEY_ACTION_UP)) {
            actionInt = KeyEvent.ACTION_UP;
        } else if (actionString.equals(KEY_ACTION_CLICK)) {
            actionInt = ACTION_CLICK;
        } else if (actionString.equals(KEY_ACTION_PLAY)) {
            actionInt = ACTION_PLAY;
            // Play actions reuse their own code as the key string so the switch routes them to the
            // KEY_ACTION_PLAY case.
            keyCodeString = KEY_ACTION_PLAY;
            isPgc = 0;
        } else if (actionString.equals(KEY_ACTION_PLAY_PGC)){
            actionInt = ACTION_PLAY;
            keyCodeString = KEY_ACTION_PLAY;
            isPgc = 2;
        } else {
            Log.d(LOG_TAG, "Unavailable action of KeyEvent.");
        }

        // Reached by a three-part message whose action is 0, 1 or -2, since these never set a key
        // string.
        if (keyCodeString == null) {
            Log.d(LOG_TAG, "Cannot find KeyCode.");
            return;
        }

        // KeyEvent
        switch (keyCodeString) {
            case KEY_EVENT_UP:
                keyCodeInt = KeyEvent.KEYCODE_DPAD_UP;
                break;
            case KEY_EVENT_DOWN:
                keyCodeInt = KeyEvent.KEYCODE_DPAD_DOWN;
                break;
            case KEY_EVENT_LEFT:
                keyCodeInt = KeyEvent.KEYCODE_DPAD_LEFT;
                break;
            case KEY_EVENT_RIGHT:
                keyCodeInt = KeyEvent.KEYCODE_DPAD_RIGHT;
                break;
            case KEY_EVENT_ENTER:
                keyCodeInt = KeyEvent.KEYCODE_DPAD_CENTER;
                break;
            case KEY_EVENT_VOLUME_UP:
                keyCodeInt = KeyEvent.KEYCODE_VOLUME_UP;
                break;
            case KEY_EVENT_VOLUME_DOWN:
                keyCodeInt = KeyEvent.KEYCODE_VOLUME_DOWN;
                break;
            case KEY_EVENT_BACK:
                keyCodeInt = KeyEvent.KEYCODE_BACK;
                break;
            case KEY_EVENT_HOME:
                Intent intent = new Intent(context, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(CHANNEL_NAME, "推荐");
                context.startActivity(intent);
                // -1 marks the command as already handled, so neither the key branch nor the text
                // branch below runs.
                keyCodeInt = -1;
                break;
            case KEY_EVENT_MENU:
                keyCodeInt = KeyEvent.KEYCODE_MENU;
                break;
            case KEY_ACTION_PLAY:
                // aid and videoId are set only by three-part messages. E.g. "12,345,5" opens
                // detail for video 345 with flag 2 and posts a history event for 12, while action
                // 4 posts it for 345. The parsing here runs before the try block, so a non-numeric
                // id throws to the caller.
                if (aid != null && videoId != null) {
                    ActivityLauncher. startVideoDetailWithNewTask(context, Integer.parseInt(videoId), 17, isPgc);
                    keyCodeInt = -1;
                    EventBus eventBus = EventBus.getDefault();
                    HistoryEvent event;
                    if (isPgc == 0){
                        event = new HistoryEvent(isPgc, Integer.valueOf(videoId));
                    }else {
                        event = new HistoryEvent(isPgc, Integer.valueOf(aid));
                    }
                    eventBus.post(event);
                }
                // Without ids keyCodeInt stays 0, so a two-part message ending in 4 sends the
                // string "4" to the search branch below.
                break;
        }

        try {
            // A positive value is a real Android key code, 0 means the string matched no named
            // key, and -1 means the switch already handled it.
            if (keyCodeInt > 0) {
                // real key action
                Instrumentation instrumentation = new Instrumentation();
                // Down and up actions are each sent as a single synchronous key event.
                if (actionInt >= 0) {
                    KeyEvent keyEvent = new KeyEvent(actionInt, keyCodeInt);
                    instrumentation.sendKeySync(keyEvent);
                    Log.d(LOG_TAG, "action > 0" + actionInt + "," + keyCodeInt);
                } else if (actionInt == ACTION_CLICK) {
                    // click
                    Log.d(LOG_TAG, "action == -2" + actionInt + "," + keyCodeInt);
                    // A click sends both the down and the up event for the key in one call.
                    instrumentation.sendKeyDownUpSync(keyCodeInt);
                } else {
                    Log.d(LOG_TAG, "Cannot find Action.");
                }
            } else if (keyCodeInt == 0) {
                // virtual key action
                // status:  search / open product page / turn to certain channel
                if (keyCodeString.contains("超级会员")) {
                    ActivityLauncher.startPayActivity(context, 1100010010L);
                } else if (keyCodeString.contains("频道")) {
                    String channelName;
                    // The first matching name wins, so the order matters. Text containing 会员 but
                    // none of the earlier names picks 会员, and text matching no name falls back to
                    // 推荐.
                    if (keyCodeString.contains("联播")) {
                        channelName = "联播";
                    } else if (keyCodeString.contains("推荐")) {
                        channelName = "推荐";
                    } else if (keyCodeString.contains("电视剧")) {
                        channelName = "电视剧";
                    } else if (keyCodeString.contains("会员")) {
                        channelName = "会员";
                    } else if (keyCodeString.contains("短视频")) {
                        channelName = "短视频";
                    } else if (keyCodeString.contains("电影")) {
                        channelName = "电影";
                    } else if (keyCodeString.contains("少儿")) {
                        channelName = "少儿";
                    } else if (keyCodeString.contains("全部分类")) {
                        channelName = "全部分类";
                    } else if (keyCodeString.contains("我的")) {
                        channelName = "我的";
                    } else if (keyCodeString.contains("综艺")) {
                        channelName = "综艺";
                    } else if (keyCodeString.contains("美剧")) {
                        channelName = "美剧";
                    } else {
                        channelName = "推荐";
                    }
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(CHANNEL_NAME, channelName);
                    context.startActivity(intent);
                } else {
                    // Any remaining text becomes the search query.
                    ActivityLauncher.startSearchActivity(context, keyCodeString, true);
                }
				Log.d(LOG_TAG, keyCodeString);
            } else {
                Log.d(LOG_TAG, "Cannot find KeyCode.");
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception in keyEventAction(): " + e);
        }
    }
}
