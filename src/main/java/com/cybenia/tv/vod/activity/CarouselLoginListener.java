/*
 * Handles each polled result of the login QR code shown on PayActivity. onSuccess casts the
 * response to CarouselLogin and branches on its status. An expired code (40010) makes the activity
 * fetch a fresh pay QR code and pay config. A 200 response with data is read for payment type,
 * user info and privileges. When a privilege with id 6 carries a new time, the user and VIP info
 * are saved into activity.userSession, a RefreshUserEvent is posted and commodity prices are
 * reloaded; otherwise it may fall back to PayActivity.onLoginSuccess. Last, stateInfo 1 without a
 * VIP change settles a single-film purchase flagged in the MMKV store.
 */
package com.cybenia.tv.vod.activity;

import app.account.ApiUrls;
import app.account.AppUtil;
import app.account.ToastUtil;
import app.account2.LoginSession;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.close.StatisticsReporter;
import app.ui.PayCommoditiesListener;
import app.ui.PayConfigListener;

import android.text.TextUtils;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.CarouselLogin;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.login.LoginApi;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.push.event.RefreshUserEvent;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

// 处理轮询登录状态的回调
public final class CarouselLoginListener implements Listener {
    /**
     * Every result is applied to this activity: its handler, session, current user, ids and page
     * parameters are read and changed directly.
     */
    public final PayActivity activity;

    // 构造函数，接收PayActivity实例作为参数
    public CarouselLoginListener(PayActivity activity) {
        this.activity = activity;
    }

    // 这里是Listener接口中的方法，但是实际上没有实现功能
    @Override
    public final void onError(Throwable thr) {
    }

    // 处理请求成功的情况
    @Override
    public final void onSuccess(Object resob) {
        // The cast expects a CarouselLogin and would throw ClassCastException for any other type;
        // a null response passes the cast and is then ignored by the null check below.
        CarouselLogin carouselLogin = (CarouselLogin) resob;

        VodLogger.info("getCarouselLogin(): response = " + carouselLogin);

        if (carouselLogin != null) {
            CarouselLogin.DataEntity data = carouselLogin.getData();
            int status = carouselLogin.getStatus(); // 获取状态码

            // Set only when a VIP change is applied to a logged-in session; it keeps the
            // single-purchase branch at the end from running in the same call.
            boolean isVipMember = false; // 判断用户是否为VIP会员
            // 主要处理扫描结果
            if (status != 200 /* 操作成功 */ || data == null) {
                // Any other non-200 status, or a 200 without data, is dropped without action; only
                // the expired code is handled.
                if (status == 40010 /* 二维码过期 */) {
                    VodLogger.info("\u4e8c\u7ef4\u7801\u8fc7\u671f");

                    // 处理二维码过期的情况
                    activity.uiHandler.removeMessages(13);// 移除消息
                    // A new code is requested only when a commodity was chosen; with commodityId 0
                    // the pending message is removed and nothing more happens.
                    if (activity.commodityId != 0) {
                        activity.loadPayQrCode(activity.commodityId, activity.isAgent,
                                                activity.commodityEncrypt);// 重新尝试获取二维码
                        LoginApi.getCfgInfo(new PayConfigListener(activity));
                    }
                }
            } else {
                // 二维码状态正常
                CarouselLogin.DataEntity.ScanResult scanResult = data.getScanResult(); // 获取扫描结果

                // The two checks are independent: a result where both renew and tpay are "ok"
                // reports pay type 0 and then 1.
                if (scanResult != null) {
                    // 处理扫描结果
                    if (scanResult.getRenew() != null &&
                            scanResult.getRenew().equalsIgnoreCase("ok")){
                        // 续费 成功
                        StatisticsReporter.reportPayType(0);
                    }
                    if (scanResult.getTpay() != null &&
                            scanResult.getTpay().equalsIgnoreCase("ok")){
                        StatisticsReporter.reportPayType(1);
                    }
                }

                CarouselLogin.DataEntity.UserInfoEntity userInfo = data.getUserInfo();// 获取用户信息
                if (userInfo != null) {
                    // 获取特权状态等用户信息
                    List<Login.LoginData.Privilege> privileges = userInfo.getPrivileges();
                    Ticket.TicketData ticket = userInfo.ticket;
                    String counts=""; // 观影券
                    // The ticket number counts only when present, non-empty and not the literal
                    // text "null" after trimming; otherwise counts stays "" and the ticket update
                    // further down is skipped.
                    if (ticket != null && !TextUtils.isEmpty(ticket.number) && !userInfo.ticket.number.trim().equals("null")) {
                        counts = AppUtil.formatPageCount(userInfo.ticket.number.trim());// 处理观影券
                    }
                    User currentUser;
                    currentUser = userInfo.getSohuUser(); // 获取用户数据
                    // The loop looks for the first privilege with id 6, a positive expiry and a
                    // time different from the session's VIP time; on that match it applies the
                    // update and breaks, so at most one privilege is applied per response.
                    if (privileges != null && privileges.size() > 0) {
                        for(int i=0;i<privileges.size();++i) {
                            Login.LoginData.Privilege privilege = privileges.get(i);
                            long id = privilege.getId();
                            long expiredTime = privilege.getExpireIn();
                            if (id == 6L && expiredTime > 0) { // 普通VIP用户
                                // getTime() is called before equals, so a privilege with a null
                                // time would throw here; an unchanged time means this purchase was
                                // already applied, and the entry is skipped.
                                if (!privilege.getTime().equals(activity.userSession.getVipTime())) {// 如果特权时间发生了变化
                                    if (activity.userSession.isLogin()) { // 用户已登录
                                        isVipMember = true;
                                        // isVip is read before saveVipInfo and saveUser below, so
                                        // it still tells a renewal apart from a first purchase.
                                        if (activity.userSession.isVip()) { // 用户VIP续费成功
                                            ToastUtil.showMessage(activity,
                                                    activity.getApplicationContext().getResources().
                                                            getString(R.string.txt_activity_pay_renew_success_tip));
                                        } else { // 用户首开VIP成功
                                            ToastUtil.showMessage(activity,
                                                    activity.getApplicationContext().getResources().
                                                            getString(R.string.txt_activity_pay_member_success_tip));
                                        }
                                        // 上报事件
                                        HashMap<String, String> params = ErrorLogger.buildPayParams("single", "0", "vip", "1");
                                        params.put("coupon", "0");
                                        params.put("login", "1");
                                        RequestManager.getInstance().
                                                reportEvent(new EventInfo(10201, "slc"),
                                                        activity.pageParams, null, params);
                                    }

                                    // Saving runs whether or not the session is logged in; the
                                    // toast and event above, and the refresh event below, run only
                                    // for a logged-in session.
                                    activity.saveVipInfo(currentUser, 1, privilege.getTime(), String.valueOf(expiredTime));// 保存用户VIP信息
                                    activity.currentUser = currentUser;// 更新当前用户
                                    activity.userSession.saveUser(currentUser);// 将用户数据持久化
                                    if (activity.uiHandler != null){
                                        activity.uiHandler.sendEmptyMessage(14);
                                    }
                                    StatisticsReporter.reportLoginSuccess();
                                    if (activity.userSession.isLogin()){ // 用户已登录
                                        // 向订阅者发送RefreshUserEvent事件
                                        RefreshUserEvent refreshUserEvent = new RefreshUserEvent(2);
                                        EventBus.getDefault().post(refreshUserEvent);
                                        StatisticsReporter.reportVipPurchase(0);
                                    }
                                    if (!TextUtils.isEmpty(counts)) { // 观影券不为空
                                        activity.userSession.setTicketNumber(counts); // 保存观影券
                                        StatisticsReporter.notifyTicketChanged();
                                    }

                                    StringBuffer sb = new StringBuffer();
                                    // Example: with albumId 12 and videoId 34 the query reads
                                    // aid=12&vid=34; a logged-in session then appends passport and
                                    // token, so the reloaded prices match the current user.
                                    sb.append(String.format((ApiUrls.h5BaseUrl + "/api/v1/pay/film/getCommodities.json?" + "aid=%1$d&vid=%2$d"), activity.albumId, activity.videoId));
                                    if (activity.userSession.isLogin()) {// 用户已登录
                                        String passport = activity.userSession.getPassport();
                                        sb.append("&passport=".concat(passport));

                                        String token = activity.userSession.getToken();
                                        sb.append("&token=".concat(token));
                                    }
                                    PayApi.postVideoDetailFilmCommodities(sb.toString(),
                                            new PayCommoditiesListener(activity));// 获取最新的价格处理
                                    // Stops at the first matching privilege so the save, events
                                    // and price reload happen once per response.
                                    break;
                                }
                            } else if (i == privileges.size() - 1) {// 查看最后一个特权是否有用
                                if (activity.userSession.getVipTime().equals("0")) {
                                    PayActivity.onLoginSuccess(activity, currentUser, counts);
                                }
                            }
                        }
                    } else { // 权限列表不存在
                        // A null or empty privilege list is handled as a plain login with no VIP
                        // change.
                        PayActivity.onLoginSuccess(activity, currentUser, counts);
                    }
                }

                int stateInfo = data.getStateInfo();
                VodLogger.debug("stateInfo=" + stateInfo + "/isVipMem=" + isVipMember);
                // stateInfo 1 acts only when the isSinglePurchase flag is true; clearing the flag
                // first means a later poll with the same state does not repeat the toast, event
                // and report.
                if (stateInfo == 1 && !isVipMember) {
                    // 用户登录之前已经购买了单片
                    LoginSession.getInstance();
                    MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
                    if (mmkv != null && mmkv.getBoolean("isSinglePurchase", false)) {
                        LoginSession.getInstance();
                        MMKV userMmkv = MmkvUtils.getMmkv("login_user_information");
                        if (userMmkv != null) {
                            userMmkv.putBoolean("isSinglePurchase", false);
                        }

                        // The activity checks film permission again only after the flag is
                        // cleared.
                        activity.checkFilmPermission();
                        // 上报事件
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("single", "1");
                        params.put("vip", "0");
                        params.put("coupon", "0");
                        params.put("login", "1");
                        RequestManager.getInstance().
                                reportEvent(new EventInfo(10201, "slc"),
                                        activity.pageParams, null, params);

                        ToastUtil.showMessage(activity,
                                activity.getApplicationContext().getResources().
                                        getString(R.string.txt_activity_pay_single_purchase_success_tip));
                        StatisticsReporter.
                                reportVipPurchase(1);
                    }
                }
            }
        }
    }
}
