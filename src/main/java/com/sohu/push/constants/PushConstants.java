/*
 * Collects the string keys shared between the push code and its plugin service: intent actions,
 * extra names, meta-data names, deploy keys, and source tags that record where a push notification
 * came from. A value only travels when the sender and the receiver use the same constant. For
 * example, PushUtils puts EXTRA_NOTIFICATION_FROM and EXTRA_ENTITY on intents, and PushEntityUtils
 * reads EXTRA_ENTITY back. PUSH_SERVICE_NAME is the one non-final entry, and it is set from
 * SohuNewsService's class name when this class initializes.
 */
package com.sohu.push.constants;

import com.sohu.news.mp.sp.SohuNewsService;

public class PushConstants {

	/**
	 * Action set on the intent that aliveSohuPushService(Context, String) uses to start
	 * PushService.
	 */
	public static final String ACTION_PUSH_SERVICE         = "com.sohu.push.action.PUSH_SERVICE";
	
	/* action */
	public static final String ACTION_SOHUNEWS_SERVICE     = "com.sohu.push.action.SOHUNEWS_SERVICE";
	public static final String ACTION_MESSAGE_RECEIVED     = "com.sohu.push.action.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_SHOW    = "com.sohu.push.actin.notification.SHOW";
	public static final String ACTION_NOTIFICATION_CLICKED = "com.sohu.push.action.NOTIFICATION_CLICK";

	public static final String ACTION_REGISTERED           = "com.sohu.push.action.REGISTERED";
	/**
	 * PushUtils writes this extra as a long taken from optLong, so readers need getLongExtra to
	 * get the id back.
	 */
	public static final String EXTRA_MESSAGE_ID            = "extra_push_message_id";
	public static final String EXTRA_APPTOKEN              = "extra_app_token";
	public static final String EXTRA_PUSHTOKEN             = "extra_push_token";
	public static final String EXTRA_APPTOKEN_EXPIRE       = "extra_app_token_expire";
	public static final String EXTRA_PUSHTOKEN_EXPIRE      = "extra_push_token_expire";
	
	/* service actions and subaction extra */
	public static final String ACTION_SERVICE_START	       = "com.sohu.push.action.SERVICE_START";
	public static final String ACTION_SERVICE_STOP         = "com.sohu.push.action.SERVICE_STOP";
	public static final String ACTION_SERVICE_CONF         = "com.sohu.push.action.SERVICE_CONF";
	public static final String ACTION_SERVICE_FEATURE_TOKEN = "com.sohu.push.action.FEATURE_TOKEN";
	public static final String EXTRA_SUBACTION             = "extra_subaction";
	
	/**
	 * PushUtils pairs this class name with PUSH_SDK_NAME as the package to build explicit intents.
	 * Those intents are not started directly; they travel inside the proxy service's
	 * "pluginIntent" extra.
	 */
	public static final String PUSH_DEPLOY_SERVICE         = "com.sohu.push.deploy.app.PushService";
	
	//PushEntity
	public static final String EXTRA_ENTITY                = "extra_push_entity";
	
	/**
	 * Source tag extra. PushUtils fills it with a caller-supplied string, and
	 * broadcastThirdPartyRegistered fills it with the product id.
	 */
	public static final String EXTRA_NOTIFICATION_FROM     = "extra_notification_from";
	public static final String EXTRA_DEBUG                 = "extra_debug";
	
	public static final String DEPLOY_KEY_PLUGIN           = "deploy.push.plugin";
	public static final String DEPLOY_KEY_SERVICE          = "deploy.push.service";
	public static final String DEPLOY_KEY_ACTIVITY         = "deploy.push.activity";
	public static final String DEPLOY_KEY_SERVICE_RECEIVER = "deploy.push.receiver";
	
	public static final String PUSH_SDK_NAME               = "com.sohu.pushsdk";
	
	/**
	 * Not final, so it can be reassigned at runtime. Its initial value comes from the class object
	 * rather than a literal, so it follows any rename of SohuNewsService.
	 */
	public static String PUSH_SERVICE_NAME = SohuNewsService.class.getName();
	
	//meta data name
	public static final String SOHU_PUSH_META_DATA_APPKEY     =  "SOHUPUSH_APPKEY";
	public static final String SOHU_PUSH_META_DATA_APIVERSION =  "SOHUPUSH_APIVER";
	public static final String SOHU_PUSH_META_DATA_CHANNEL    =  "SOHUPUSH_CHANNEL";
	public static final String SOHU_PUSH_META_DATA_CHANNEL_TEST = "test";
	public static final String SOHU_PUSH_META_DATA_PRODUCTID  =  "SOHUPUSH_PID";
	public static final String SOHU_PUSH_META_DATA_FILTER     =  "SOHUPUSH_FILTER";
	
	//notification from 
	public static final String FROM_SYSTEM_RECEIVER           = "SystemReceiver";
	public static final String FROM_ACCOUNT_SYNC               = "AccountSync";
	public static final String FROM_STATUSBAR_NOTIFY_POST      = "StatusBarNotificationPost";
	public static final String FROM_STATUSBAR_NOTIFY_REMOVE    = "StatusBarNotificationRemove";
	public static final String FROM_JOB_SCHEDULE               = "JobSchedule";
	
	//third party platform
	public static final String FROM_XIAOMI                = "Xiaomi";
	public static final String FROM_HUAWEI                = "Huawei";
	public static final String FROM_MEIZU                 = "Meizu";
	public static final String FROM_OPPO                  = "Oppo";
	public static final String FROM_GETUI_PARTNER         = "GetuiPartner";
	
	public static final String EXTRA_THIRDPARTY_SHOWNOTI = "extra_thirdparty_shownoti";
	public static final String EXTRA_THIRDPARTY_SHOWNOTI_MEDIA = "extra_thirdparty_shownoti_media";
	public static final String EXTRA_THIRDPARTY_PRODUCT_ID = "extra_thirdparty_product_id";
	/**
	 * broadcastThirdPartyRegistered fills this extra and EXTRA_THIRDPARTY_PRODUCT_ID with the
	 * registration id and the product id.
	 */
	public static final String EXTRA_THIRDPARTY_REGID = "extra_thirdparty_registid";
	
	public static final String ACTION_THIRDPARTY_REGISTERED = "com.sohu.push.action.THIRDPARTY_REGISTERED";
	
	public static final String SOHU_PM_CHANNEL_KEY    =  "SOHUPM_CHANNEL";
}
