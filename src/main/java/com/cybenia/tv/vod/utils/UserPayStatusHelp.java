/*
 * Fetches the account's carousel login state and syncs VIP and ticket data into the login helper's
 * store, the User database row and app-wide events. getUserInfo stores the helper in the static
 * mHelper, which saveUserInfo and saveNotVipInfo then use, so getUserInfo must run before
 * saveNotVipInfo is called on its own. On a status 200 response with data, it posts scan-success
 * events and then records either a VIP privilege whose time changed or a non-VIP user. It ends by
 * posting a single-purchase pay event when one is pending. Request errors are ignored.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.CarouselLogin;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.Util;

import java.util.List;

public class UserPayStatusHelp {

    /**
     * Shared by every static method and assigned only in getUserInfo.
     */
    private static LoginUserInformationHelper mHelper;

    public static void getUserInfo(final Context context, int loginType, String passport, String authToken) {
        mHelper = LoginUserInformationHelper.getHelper(context);
        PayApi.getCarouselLogin(context, "", loginType, passport, authToken, 0L, 0L, 0L, new Listener<CarouselLogin>() {
            @Override
            public void onSuccess(CarouselLogin response) {
                AppLogger.d("getCarouselLogin(): response = " + response);
                boolean isVipMem = false;
                if (null != response) {
                    CarouselLogin.DataEntity data = response.getData();
                    int status = response.getStatus();
                    if (status == 200 && null != data) {
                        //scanResult
                        CarouselLogin.DataEntity.ScanResult scanResult = data.getScanResult();
                        if (null != scanResult) {
                            // Each scan flag is compared case-insensitively with "ok". renew posts
                            // scan event 0 and tpay posts 1, and both can fire on one response.
                            if (scanResult.getRenew() != null && scanResult.getRenew().equalsIgnoreCase("ok")) {
                                PostHelper.postScanSuccessEvent(0);
                            }
                            if (scanResult.getTpay() != null && scanResult.getTpay().equalsIgnoreCase("ok")) {
                                PostHelper.postScanSuccessEvent(1);
                            }
                        }
                        //用户信息
                        CarouselLogin.DataEntity.UserInfoEntity userInfo = data.getUserInfo();
                        if (userInfo != null) {
                            List<Login.LoginData.Privilege> privileges = userInfo.getPrivileges();
                            String ticketNumber = "";
                            // A ticket number is taken only when it is present, non-empty and not
                            // the literal text "null". It is trimmed before Util.getTicketNumber.
                            // Otherwise ticketNumber stays empty and no ticket event is posted.
                            if(userInfo.ticket!=null&&!TextUtils.isEmpty(userInfo.ticket.number)
                                    &&!userInfo.ticket.number.trim().equals("null")){
                                ticketNumber = Util.getTicketNumber(userInfo.ticket.number.trim());
                            }
                            User user = userInfo.getSohuUser();
                            // Acts on the first privilege with id 6 and a positive expireIn whose
                            // time differs from the stored VIP time, then stops. Non-VIP data is
                            // saved only when the walk reaches the last entry, that entry does not
                            // qualify, and the stored time is "0". For example, a single entry
                            // with id 3 and stored time "0" saves non-VIP data. A single
                            // qualifying entry whose time equals the stored time saves nothing.
                            if(privileges != null && privileges.size() > 0){
                                for (int i = 0; i < privileges.size(); i++) {
                                    Login.LoginData.Privilege privilege = privileges.get(i);
                                    long id = privilege.getId();
                                    long expireIn = privilege.getExpireIn();
                                    if (id == 6 && expireIn > 0) {
                                        if(!privilege.getTime().equals(mHelper.getVipTime())){
                                            //会员状态有变化
                                            saveUserInfo(user, 1, privilege.getTime(),
                                                    String.valueOf(expireIn));
                                            mHelper.putSohuUserInformation(user);
                                            saveUserInfoToDB(context,user);
                                            // A first login posts login success. An already
                                            // logged-in user gets a refresh event and a pay event
                                            // instead.
                                            if(!mHelper.getIsLogin())PostHelper.postLoginSuccessEvent();
                                            else {
                                                PostHelper.postRefreshUserEvent(2);
                                                PostHelper.postPayEvent(0);//刷新视频类型
                                            }
                                            if(!TextUtils.isEmpty(ticketNumber)){
                                                mHelper.putUserTicketNumber(ticketNumber);
                                                PostHelper.postTicketEvent();
                                            }
                                            // Stops after the first changed privilege, so later
                                            // entries are ignored.
                                            break;
                                        }
                                    }else if(i == privileges.size()-1 && mHelper.getVipTime().equals("0")){
                                        saveNotVipInfo(context,user,ticketNumber);
                                    }
                                }
                            }else {
                                //privileges = null或privileges.size = 0--非VIP用户
                                saveNotVipInfo(context,user,ticketNumber);
                            }
                        }
                        // Read even when userInfo is absent. isVipMem is still false here, so only
                        // stateInfo and the stored single-purchase flag decide. The flag is
                        // cleared before posting, so one pending purchase yields one event.
                        int stateInfo = data.getStateInfo();
                        AppLogger.e("stateInfo="+stateInfo+"/isVipMem="+isVipMem);
                        if (stateInfo == 1 && !isVipMem) {//单点购买
                            if(mHelper.getIsSinglePurchase()){
                                mHelper.putIsSinglePurchase(false);
                                PostHelper.postPayEvent(1);//单片支付成功,更新视频类型
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * insertOrReplace overwrites a row with the same key, so repeated syncs update the user rather
     * than adding duplicates.
     */
    public static void saveUserInfoToDB(Context context, User user) {
        UserDao mUserDao = DaoSessionInstance.getDaoSession(context).getUserDao();
        mUserDao.insertOrReplace(user);
    }

    /**
     * Writes the same three values to the helper's store, when mHelper is set, and onto the User
     * object. The User is not persisted here, so callers save it afterwards.
     */
    public static void saveUserInfo(User user, int vipStatus, String vipTime, String vipExpireIn) {
        if (mHelper != null) {
            mHelper.putUserGrade(vipStatus);
            mHelper.putVipTime(vipTime);
            mHelper.putVipExpireIn(vipExpireIn);
        }
        user.setVipStatus(vipStatus);
        user.setVipTime(vipTime);
        user.setVipExpireIn(vipExpireIn);
    }

    /**
     * Marks the user as grade 0, with VIP time and expiry "0"; that stored "0" is what the
     * privilege walk compares against. Login success is posted before the user is stored, and the
     * passport and the new grade "0" are passed to the request manager. mHelper must already be
     * set.
     */
    public static void saveNotVipInfo(Context context,User user,String ticketNumber) {
        saveUserInfo(user, 0, "0", "0");
        if (!mHelper.getIsLogin()) PostHelper.postLoginSuccessEvent();
        mHelper.putSohuUserInformation(user);
        saveUserInfoToDB(context,user);
        if(!TextUtils.isEmpty(ticketNumber)){
            mHelper.putUserTicketNumber(ticketNumber);
            PostHelper.postTicketEvent();
        }
        RequestManager.getInstance().updatePasspost(mHelper.getLoginPassport(),""+mHelper.getUserGrade());
    }
}
