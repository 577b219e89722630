/*
 * Receives push SDK intents on the IntentService worker thread and routes each one, by its action
 * string, to a single callback. The four routes are registration tokens with their expiries, a raw
 * message string, a notification click rebuilt into an IPushEntity, and a third-party registration
 * id. Subclasses implement the abstract callbacks and may override the third-party one. Intents
 * with a null or unmatched action are logged and then dropped.
 */
package com.sohu.push;

import android.app.IntentService;
import android.content.Intent;

import com.sohu.push.entity.IPushEntity;
import com.sohu.push.entity.PushEntityUtils;
import com.sohu.push.utils.ApiLog;

/**
 * 定义消息服务，用于系统回调SDK的注册消息以及推送的消息内容等<br/>
 * 你可以在AndroidManifest中申明开启，注意自己的包名，例如：<br/>
 * <service android:name="xxxxx.xxxx.xxxx.msgservice"<br/>
 * android:exported="false" ><br/>
 * <intent-filter><br/>
 * <action android:name="com.sohu.push.action.REGISTERED"/><br/>
 * <action android:name="com.sohu.push.action.MESSAGE_RECEIVED"/><br/>
 * </intent-filter><br/>
 * </service><br/>
 * <br/>
 */
public abstract class PushMessageService extends IntentService {

	/**
	 * The string passed to super names the IntentService worker thread; a public no-arg
	 * constructor lets the system instantiate subclasses declared in the manifest.
	 */
	public PushMessageService() {
		super("PushMessageService");
	}

    @Override
    protected void onHandleIntent(Intent intent) {
        ApiLog.d("PushMessageService handle intent: " + intent);
        // A null intent yields a null action; each branch calls equals on the constant, so none
        // matches and no callback runs instead of throwing.
        String action = intent == null ? null : intent.getAction();
        if ("com.sohu.push.action.REGISTERED".equals(action)) {
            String push_token = intent.getStringExtra("extra_push_token");
            String app_token = intent.getStringExtra("extra_app_token");
            // A missing expiry extra falls back to 0, which onRegistered documents as never
            // expiring.
            long new_app_expire = intent.getLongExtra("extra_app_token_expire", 0);
            long new_push_expire = intent.getLongExtra("extra_push_token_expire", 0);
            onRegistered(app_token, push_token, new_app_expire, new_push_expire);
        } else if ("com.sohu.push.action.MESSAGE_RECEIVED".equals(action)) {
            // The payload is handed over as the unparsed extra string, unlike the click branch;
            // either value may be null if its extra is absent.
            onMessageArrived(intent.getStringExtra("extra_push_entity"), intent.getStringExtra("extra_notification_from"));
        } else if ("com.sohu.push.action.NOTIFICATION_CLICK".equals(action)) {
            String from = intent.getStringExtra("extra_notification_from");
            // PushEntityUtils receives the whole intent, not a single extra, to build the entity.
            IPushEntity entity = PushEntityUtils.toEntity(intent);
            onNotificationClicked(entity, from);
        } else if ("com.sohu.push.action.THIRDPARTY_REGISTERED".equals(action)) {
            String registid = intent.getStringExtra("extra_thirdparty_registid");
            String from = intent.getStringExtra("extra_notification_from");
            onThridPartyRegistered(registid, from);
        }
    }

    /**
     * @param app_token
     *            应用层TOKEN
     * @param push_token
     *            服务器分配的PushToken
     * @param new_app_expire
     *            应用层TOKEN过期时间 0表示不过期
     * @param new_push_expire
     *            服务器分配的PushToken过期时间 0表示不过期
     */
    protected abstract void onRegistered(String app_token, String push_token, long new_app_expire, long new_push_expire);

	/**
	 * 在此回调方法中处理推送消息内容，例如展示到通知栏上<br/>
	 * 
	 * @param msg
	 *            消息内容
	 * @param from
	 */
	protected abstract void onMessageArrived(String msg, String from);

    /**
     * Empty default, so a subclass overrides it only if it handles third-party registration ids.
     */
    protected void onThridPartyRegistered(String reg_id, String from) {

    }

    /**
     * 用户点击了通知栏的推送消息内容
     * @param entity
     * @param from
     */
	protected abstract void onNotificationClicked(IPushEntity entity, String from);

}
