/*
 * Handles Mi Push callbacks: pass-through message content is parsed as JSON and routed by its type
 * or message_type field to one static PushMessageListener. A successful register command stores
 * the registration id in shared preferences and then uploads it to the push server. The listener
 * is a single static slot shared by every receiver instance, so setListener replaces any earlier
 * one. Messages arriving while it is null are parsed but not delivered, except that a pay message
 * still posts a PaySuccessEvent on the default EventBus.
 */
package com.cybenia.vod.pushsystem.mipush;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sohu.logger.common.DeviceConstants;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.moudle.usercenter.event.PaySuccessEvent;
import com.cybenia.vod.utils.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;
import org.json.JSONTokener;

public class XMPushReceiver extends PushMessageReceiver {

    /**
     * Static, so it is shared across every instance of this receiver; while it is null, parsed
     * messages reach no listener.
     */
    private static PushMessageListener mListener = null;

    public static void setListener(PushMessageListener listener) {
        mListener = listener;
    }

    /**
     * 接收服务器推送的透传消息
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        // Null or empty content is skipped. Any parse or missing-field error inside the try block
        // is caught and only printed, so a malformed push never reaches the listener.
        String messageJson = message.getContent();
        if (messageJson != null) {
            int length = messageJson.length();
            try {
                if (length > 0) {
                    JSONTokener jsonTokener = new JSONTokener(messageJson);
                    // The cast assumes the top-level JSON value is an object; an array or bare
                    // value throws ClassCastException, which the catch below swallows.
                    JSONObject jb = (JSONObject) jsonTokener.nextValue();

                    // Both fields default to -1 when absent, so a message with neither falls to
                    // the failure branch. type is checked first: a payload with type 2 and
                    // message_type 5 is handled as a login, not a ticket.
                    int type = jb.optInt("type", -1);
                    int message_type = jb.optInt("message_type", -1);

                    if (type == 2) {//登录
                        // getJSONObject throws when data is missing, while the optString reads
                        // below yield an empty string for missing keys.
                        JSONObject data = jb.getJSONObject("data");
                        PushMessage.Login loginObj = new PushMessage.Login();
                        loginObj.title = data.optString("title");
                        loginObj.content = data.optString("content");
                        loginObj.auth_token = data.optString("auth_token");
                        loginObj.passport = data.optString("passport");
                        Logger.i("MIPUSH", "user info：" + loginObj.title);
                        if (mListener != null) {
                            mListener.onLogin(loginObj);
                        }
                    }else if(type == 1){//扫码
                        JSONObject data = jb.getJSONObject("data");
                        PushMessage.Scan scanObj = new PushMessage.Scan();
                        scanObj.title = data.optString("title");
                        scanObj.content = data.optString("content");
                        Logger.i("MIPUSH", "onScan" + jb.toString());
                        if (mListener != null) {
                            mListener.onScan(scanObj);
                        }
                    }else if(type == 3){//支付完成
                        JSONObject data = jb.getJSONObject("data");
                        PushMessage.Pay payObj = new PushMessage.Pay();
                        payObj.title = data.optString("title");
                        payObj.content = data.optString("content");
                        payObj.order_sn = data.optString("order_sn");
                        payObj.passport = data.optString("passport");
                        if (mListener != null) {
                            mListener.onPayDone(payObj);
                        }
                        Logger.i("MIPUSH", "pay" + jb.toString());

                        // Runs after the listener call and regardless of whether a listener is
                        // set, so EventBus subscribers learn of the payment either way.
                        notifyPaySuccess();

                    }else if(message_type == 5 ||
                            message_type == 6 ||
                            message_type == 7 ||
                            message_type == 8 ||
                            message_type == 9){  //奖券消息
                        // Ticket messages use another layout: the count comes from body and the
                        // passport from a separate users object, and both objects must exist or
                        // the message is dropped by the catch.
                        JSONObject data = jb.getJSONObject("body");
                        PushMessage.Ticket ticketObj = new PushMessage.Ticket();
                        // optInt gives 0 when ticket_count is absent.
                        ticketObj.title_count = data.optInt("ticket_count");
                        ticketObj.passport = jb.getJSONObject("users").optString("passport");
                        // Keeps the raw message_type, one of 5 to 9, on the object passed to the
                        // listener.
                        ticketObj.type = message_type;
                        if (mListener != null) {
                            mListener.onTicket(ticketObj);
                        }
                        Logger.i("MIPUSH", "ticket" + jb.toString());
                    }else{
                        // Reached when neither field matches, for example type 0 with message_type
                        // 4. The listener then gets a fixed failure text instead of the payload.
                        PushMessage.Failure failureObj = new PushMessage.Failure();
                        failureObj.title = "unknown error";
                        failureObj.content = "unknown error";
                        if (mListener != null) {
                            mListener.onFailed(failureObj);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 接收客户端向服务器发送命令后的响应结果。
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 counts as success; the registration id is taken from the first
            // command argument.
            if (message.getResultCode() == 0L) {
                String mRegID = arguments.get(0);
                // upLoadRegId reads the id back from this same file, so it must be written before
                // the upload is started.
                SharedPreferences sp = context.getSharedPreferences("XM_PUSH_FILE", Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("XM_PUSH_REGID", mRegID);
                editor.commit();
                Logger.i("MIPUSH", "Mipush registid success! id:" + mRegID);
                // 上传deviceToken到服务端，供发送推送
                upLoadRegId(context);
            }

        } else if ("set-alias".equals(command)) {


        } else if ("unset-alias".equals(command)) {

        } else if ("subscribe-topic".equals(command)) {

        } else if ("unsubscibe-topic".equals(command)) {


        } else if ("accept-time".equals(command)) {
        }
    }

    /**
     * DeviceToken上传到推送服务器
     */
    private void upLoadRegId(Context context){
        // Takes the id from preferences rather than as a parameter, so it relies on
        // onCommandResult having stored it; if the key is absent, deviceToken is null.
        SharedPreferences sp = context.getSharedPreferences("XM_PUSH_FILE", Context.MODE_MULTI_PROCESS);
        String deviceToken = sp.getString("XM_PUSH_REGID", null);
        LoaderInfo loaderInfo = new LoaderInfo();
        loaderInfo.loaderID = 11111;
        loaderInfo.url = "http://push.film.example/v1/devices";
        Header[] headers = new Header[4];
        headers[0] = new BasicHeader("app_id", "5");
        headers[1] = new BasicHeader("plat", "10");
        headers[2] = new BasicHeader("gid", DeviceConstants.getInstance().getGID());
        headers[3] = new BasicHeader("contentType", "application/json");
        loaderInfo.headers = headers;
        loaderInfo.params = new RequestParams();
        loaderInfo.params.put("deviceToken", deviceToken);
        loaderInfo.params.put("plat", "2");
        loaderInfo.params.put("poid", "poid");
        loaderInfo.params.put("appVersion", "10000040");
        // The JSON body repeats the params fields and adds channel; a JSONException from put is
        // ignored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceToken", deviceToken);
            jsonObject.put("plat","2");
            jsonObject.put("poid", "poid");
            jsonObject.put("appVersion","10000040");
            jsonObject.put("channel", "channel");
        }catch (Exception e){}
        HttpEntity entity = null;
        try {
            // If the entity cannot be built, entity stays null and the post below still runs.
            entity = new StringEntity(jsonObject.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A new client is made per upload. The response is only logged, with no retry, so a failed
        // upload is repeated only on the next successful register command.
        final AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(context, loaderInfo.url, loaderInfo.headers, entity, "application/json", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
                Logger.i("MIPUSH", "Upload success! " + s);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                Logger.w("MIPUSH", "Upload failure! " + s, throwable);
            }
        });
    }

    /**
     * 发送用户支付成功事件
     */
    private void notifyPaySuccess() {
        // Posted on the default EventBus instance so subscribers anywhere in the process can
        // react; no fields are set on the event here.
        PaySuccessEvent event = new PaySuccessEvent();
        EventBus.getDefault().post(event);
    }
}
