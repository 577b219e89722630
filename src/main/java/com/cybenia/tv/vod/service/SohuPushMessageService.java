/*
 * Receives push messages through the push SDK base service, decodes their JSON with Gson, and
 * turns the payload of each of the two known message types into a reservation or follow-update
 * event posted through PostHelper. On registration it reports the app token to the backend through
 * NetworkApi. It also holds helpers that re-read the account: refreshUser derives a VIP grade from
 * the privileges list and stores it both in LoginUserInformationHelper and on the User. It then
 * hands that user to mHandler through mUser, so the greenDAO write runs on the handler's looper.
 */
package com.cybenia.tv.vod.service;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.sohu.push.PushMessageService;
import com.sohu.push.entity.IPushEntity;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.PushAlbumCollection;
import com.cybenia.tv.vod.lib.model.PushAlbumSubscribe;
import com.cybenia.tv.vod.lib.model.PushTokenResult;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.push.PushMessage;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class SohuPushMessageService extends PushMessageService {
    /**
     * Hand-off between refreshUser and mHandler: it is set just before MSG_SAVE_USER_INFO_TO_DB is
     * sent and is read when that message is handled.
     */
    private User mUser;
    private LoginUserInformationHelper mHelper;
    private UserDao mUserDao;

    private static final int MSG_SAVE_USER_INFO_TO_DB = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        try {
            // If the DAO lookup throws, mUserDao stays null, the later insert in mHandler throws
            // inside its own try, and no user row is written.
            mUserDao = DaoSessionInstance.getDaoSession(this).getUserDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送消息到达时回调，解析后交给 handlePushMsg 处理。
     *
     * @param entity 推送消息的 JSON 内容。
     * @param from   消息来源。
     */
    @Override
    protected void onMessageArrived(String entity, String from) {
        AppLogger.d("onMessageArrived:" + entity + ", from = " + from);
        // Null, empty and whitespace-only payloads are dropped before parsing.
        if (entity == null || entity.trim().equals("")) {
            return;
        }
        Gson gson = new Gson();
        PushMessage<String> pushMessage;
        try {
            // Parsed with the raw PushMessage class, so the String type argument is not checked.
            // Any parse error, and any exception escaping handlePushMsg (such as one from a null
            // message type), is caught here and only printed.
            pushMessage = gson.fromJson(entity, PushMessage.class);
            handlePushMsg(pushMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推送过来的消息内容
     *
     * @param pushMessage
     */
    private void handlePushMsg(PushMessage<String> pushMessage) {
        if (pushMessage == null) {
            return;
        }
        String data = pushMessage.getData();
        String msgType = pushMessage.getMessageType();
        // Only "video_reserve" and "video_update" are acted on; other types are ignored. The data
        // field is itself a JSON string and is parsed a second time into the model for its type.
        if (msgType.equals("video_reserve")) {
            // 预约更新
            try {
                Gson gson = new Gson();
                PushAlbumSubscribe pushAlbumSubscribe = gson.fromJson(data, PushAlbumSubscribe.class);
                if (pushAlbumSubscribe != null) {
                    // Expiry and message id live on the outer envelope, so they are copied onto
                    // the inner model before the event is posted.
                    pushAlbumSubscribe.setExpire(pushMessage.getExpire());
                    pushAlbumSubscribe.setMsgId(pushMessage.getMessageId());
                    PostHelper.postAlbumSubscribeEvent(pushAlbumSubscribe);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msgType.equals("video_update")) {
            // 追剧更新
            try {
                Gson gson = new Gson();
                PushAlbumCollection pushAlbumCollection = gson.fromJson(data, PushAlbumCollection.class);
                if (pushAlbumCollection != null) {
                    pushAlbumCollection.setExpire(pushMessage.getExpire());
                    pushAlbumCollection.setMsgId(pushMessage.getMessageId());
                    PostHelper.postAlbumCollectionEvent(pushAlbumCollection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 通知消息被点击后回调此函数。
     *
     * @param entity 推送消息的内容。
     * @param from   消息来源。
     */
    @Override
    protected void onNotificationClicked(IPushEntity entity, String from) {
        // Clicks are only logged here; nothing is opened.
        AppLogger.d("entity:" + entity.getJSONObject() + ", from = " + from);
    }

    @Override
    protected void onRegistered(String appToken, String pushToken, long appTokenExpire, long pushTokenExpire) {
        AppLogger.d("onRegistered, pushTokenExpire:" + pushTokenExpire + ",appTokenExpire:" + appTokenExpire);
        // Only the app token and its expiry are sent, keyed by the device GID; the push token and
        // its expiry are received but not sent. The response is only logged, and errors are logged
        // without a retry.
        NetworkApi.postPushToken(DeviceConstant.getInstance().getGID(), appToken, appTokenExpire, new DisposableObserver<PushTokenResult>() {
            @Override
            public void onNext(PushTokenResult response) {
                AppLogger.d("postPushToken(): response = " + response);
                if (response != null) {
                    AppLogger.d("postPushToken, status = " + response.status
                            + ", data = " + response.data + ", message = " + response.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("postPushToken()Error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("postPushToken(): onComplete()");
            }
        });
    }

    /**
     * Writes the grade (0 or 1), VIP time and remaining term both to the persisted helper, which
     * is skipped if mHelper is null, and onto the given User, which must be non-null. The values
     * 0, "0", "0" mark a non-member.
     */
    private void saveNonMemberInfo(User sohuUser, int vipStatus, String vipTime, String vipExpireIn) {
        if (mHelper != null) {
            mHelper.putUserGrade(vipStatus); // 非vip 0 ,vip 1
            mHelper.putVipTime(vipTime);
            mHelper.putVipExpireIn(vipExpireIn);
        }
        sohuUser.setVipStatus(vipStatus);
        sohuUser.setVipTime(vipTime);
        sohuUser.setVipExpireIn(vipExpireIn);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, so
     * the DAO write is queued there rather than run inside the network callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_USER_INFO_TO_DB:
                    //saveUserInformationToDB
                    try {
                        // insertOrReplace keys on the entity's primary key, so repeated refreshes
                        // of the same user overwrite one row.
                        mUserDao.insertOrReplace(mUser);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 根据用户passport和token获得ticket
     */
    private void getUserTicket() {
        // Needs the login passport and token already stored in mHelper. Success is status 200 with
        // non-null data; any other response shows the server message as a toast.
        NetworkApi.getUserTicket(mHelper.getLoginPassport(), mHelper.getLoginToken(), new DisposableObserver<Ticket>() {
            @Override
            public void onNext(Ticket response) {
                AppLogger.d("getUserTicket(): response = " + response);

                if (response != null) {
                    int status = response.getStatus();
                    String message = response.getMessage();
                    Ticket.TicketData data = response.getData();

                    if (status == 200 && data != null) {
                        String number = data.getNumber();
                        if (number != null) {
                            number = number.trim();
                        }

                        // The number is trimmed, and the literal text "null" counts as absent, so
                        // only a real value is stored and announced with a ticket event.
                        if (number != null && !number.equals("null")) {
                            mHelper.putUserTicketNumber(Util.getTicketNumber(number));

                            PostHelper.postTicketEvent();
                        }

                    } else {

                        ToastUtils.showToast2(SohuPushMessageService.this, message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getUserTicket()Error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("getUserTicket(): onComplete()");
            }
        });
    }

    /**
     * 根据账号的token刷新用户账号信息
     */
    private void refreshUser() {
        UserApi.refreshUser(this, new Listener<Login>() {
            @Override
            public void onSuccess(Login response) {
                AppLogger.d("getRefreshUser(): response = " + response);

                if (response != null) {
                    Login.LoginData data = response.getData();

                    String message = response.getMessage();

                    if (response.getStatus() == 200 && data != null) {
                        // Read before saveNonMemberInfo updates the helper, so it reflects the
                        // grade before this refresh and chooses between the renew toast and the
                        // first-purchase toast below.
                        boolean isVip = mHelper.isVip();
                        List<Login.LoginData.Privilege> privileges = data.getPrivileges();
                        User user = data.getSohuUser();
                        //如果中心返回数据中，关于权益的状态
                        //取出ID为6的对象
                        if (privileges != null && privileges.size() > 0) {
                            // Finds the first privilege with id 6 and a positive expireIn, which
                            // sets grade 1 and stops the loop; if none matches, the non-member
                            // values are written when the last index is reached. Example: for [id
                            // 3, id 6 with expireIn 0], i=0 does not match and is not last, and
                            // i=1 has id 6 but expireIn 0 and is last, so the grade becomes 0.
                            for (int i = 0; i < privileges.size(); i++) {
                                Login.LoginData.Privilege privilege = privileges.get(i);
                                long id = privilege.getId();
                                long expireIn = privilege.getExpireIn();
                                if (id == 6 && expireIn > 0) {
                                    saveNonMemberInfo(user, 1, privilege.getTime(), String.valueOf(expireIn));
                                    break;
                                } else {
                                    if (i == privileges.size() - 1) {
                                        saveNonMemberInfo(user, 0, "0", "0");
                                    }
                                }
                            }
                        } else {
                            // A null or empty privileges list also means non-member.
                            saveNonMemberInfo(user, 0, "0", "0");
                        }

                        // Assigned before the message is sent, so handleMessage sees this user.
                        mUser = user;
                        mHelper.putSohuUserInformation(user);
                        mHandler.sendEmptyMessage(MSG_SAVE_USER_INFO_TO_DB);

                        // This ticket fetch goes through UserApi, not through this class's own
                        // getUserTicket.
                        UserApi.getUserTicket(SohuPushMessageService.this);

                        PostHelper.postRefreshUserEvent(0);

                        // Uses the grade just stored by saveNonMemberInfo, 0 or 1, converted to
                        // text.
                        RequestManager.getInstance().updatePasspost(mHelper.getLoginPassport(), mHelper.getUserGrade() + "");

                        if (isVip) {
                            //续费成功
                            ToastUtils.showToast2(SohuPushMessageService.this, SohuPushMessageService.this.getApplicationContext().getResources().getString(R.string.txt_activity_pay_renew_success_tip));
                        } else {
                            //首次开通成功
                            ToastUtils.showToast2(SohuPushMessageService.this, SohuPushMessageService.this.getApplicationContext().getResources().getString(R.string.txt_activity_pay_member_success_tip));
                        }
                    } else {
                        ToastUtils.showToast2(SohuPushMessageService.this, message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getRefreshUser() Error: " + e.getMessage(), e);
            }
        });
    }

}
