/*
 * Fetches user-related data from the server and writes it into the shared UserSession, into MMKV
 * storage or to caller listeners. The three public login and refresh entry points differ only in
 * the type and qrcode they pass to loginAndRefreshUser. Once the server answers,
 * loginAndRefreshUser first uploads unsynced local play history and only then hands the Login to
 * the caller. The message, like-rank and ticket helpers fire and forget: errors are only logged,
 * and like-rank and ticket status failures are shown as toasts. Each public method returns without
 * a request when context is null.
 */
package com.cybenia.tv.vod.account.user;

import app.account.AppUtil;
import app.account.Logger;
import app.account.ToastUtil;
import app.account.UserSession;
import app.account2.LoginSession;
import app.close.StatisticsReporter;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.history.sync.AddPlayHistoryObserver;
import app.history.sync.PlayHistoryManager;
import app.history.sync.SuccessCallback;
import app.network.ApiClient;
import com.cybenia.tv.vod.lib.api.RetrofitApi;

import android.content.Context;

import io.reactivex.Observable;

import com.cybenia.tv.vod.account.common.CommonUtil;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistoryDao;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.model.UserLikeRank;
import com.cybenia.tv.vod.lib.push.event.UserLikeRankingEvent;
import com.tencent.mmkv.MMKV;

import de.greenrobot.dao.Property;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public class UserApi {
    /**
     * Both endpoints are built into userInterface below, and the curl_open header is attached to
     * every token refresh request.
     */
    public interface UserInterface {
        @GET("api/v1/user/login/token.json")
        @Headers("curl_open: true")
        Observable<Login> getRefreshUser(@Query("passport") String passport, @Query("token") String token, @Query("type") int type, @Query("qrcode") String qrcode);

      @GET("ott-api-v4/v4/common/userMsgList.json")
      Observable<ServerMessage> getUserAdPayMsg(@Query("passport") String passport);
    }

    /**
     * Shared by every method of this class that calls these two endpoints, and built once when the
     * class loads.
     */
    public static final UserInterface userInterface = RetrofitApi.get().Retrofit(2, null)
            .create(UserInterface.class);

    /**
     * 获取用户消息，只保存第一条
     */
    public static void getUserAdPayMsg(Context context) {
        if (null == context) {
            return;
        }
        VodLogger.info("Get user msg !");
        Context ctx = context.getApplicationContext();
        final UserSession userSession = UserSession.getInstance();
        CommonUtil.subscribe(userInterface.getUserAdPayMsg(userSession.getPassport()), new DisposableObserver<ServerMessage>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                VodLogger.errorWithThrowable("Get user msg fail!", e);
            }

            @Override
            public void onNext(ServerMessage message) {
                VodLogger.info("UserMsgList:" + message.toString());
                ArrayList<ServerMessage.Data> data = message.data;
                // Only the first entry is kept, and only while the session holds none, so a
                // message stored by an earlier call is not replaced; a later reply listing B and C
                // leaves an earlier A in place.
                if (data != null) {
                    if (data.size() >= 1) {
                        ServerMessage.Data first = message.data.get(0);
                        if (userSession.serverMessage == null) {
                            userSession.serverMessage = first;
                        }
                        VodLogger.info("Get user msg:" + message.data.toString());
                    } else {
                        VodLogger.error("user msg response size is 0!");
                    }
                } else {
                    VodLogger.error("user msg response is null!");
                }
            }
        });
    }

    /**
     * passport登录后获取用户信息
     */
    public static void getUserInfoAfterPassportLogin(Context context, final Listener<Login> listener) {
        // type 1 marks a refresh after passport login, with no qrcode.
        loginAndRefreshUser(context, listener, 1, "");
    }

    /**
     * 获取用户信息
     */
    public static void refreshUser(Context context, final Listener<Login> listener) {
        // type 0 is a plain refresh of the logged-in user.
        loginAndRefreshUser(context, listener, 0, "");
    }

    /**
     * 获取用户信息，qrcode表示扫描的二维码内容
     */
    public static void getUserInfoAfterWebLogin(Context context, String qrcode, final Listener<Login> listener) {
        // type 2 carries the scanned qrcode content to the server.
        loginAndRefreshUser(context, listener, 2, qrcode);
    }

    private static void loginAndRefreshUser(final Context context, final Listener<Login> listener, int type, String qrcode) {
        if (null == context) {
            return;
        }
        final PlayHistoryManager playHistoryService = new PlayHistoryManager(context);
        Context ctx = context.getApplicationContext();
        final UserSession userSession = UserSession.getInstance();
        // The session passport and token identify the user, and qrcode is an empty string except
        // on the web-login path.
        Observable<Login> call = userInterface.getRefreshUser(userSession.getPassport(), userSession.getToken(), type, qrcode);
        CommonUtil.subscribe(call, new DisposableObserver<Login>() {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(final Login response) {
                // The listener learns of success only through this callback, so the Login reaches
                // it after the history step below rather than directly from onNext.
                final SuccessCallback callback = new SuccessCallback() {
                    @Override
                    public void success() {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                };
                // Holds the history manager's lock while its DAO is initialised and queried and
                // the upload is started.
                synchronized (playHistoryService) {
                    List<PlayHistory> list;
                    try {
                        // initDao has to run before playHistoryDao is read on the next line.
                        playHistoryService.initDao();
                        QueryBuilder<PlayHistory> queryBuilder = playHistoryService.playHistoryDao.queryBuilder();
                        Property categoryCode = PlayHistoryDao.Properties.CategoryCode;
                        // 未上传且分类不为119的播放记录
                        queryBuilder.where(new WhereCondition.PropertyCondition(categoryCode, "<>?", 119), PlayHistoryDao.Properties.IsCommit.eq(0),
                                PlayHistoryDao.Properties.Passport.in(playHistoryService.loginManager.getPassport(), Logger.getGid()));
                        // Matched records have a passport equal to either the manager's passport
                        // or Logger.getGid().
                        list = queryBuilder.list();
                    } catch (Throwable t) {
                        VodLogger.info("loginManageCloud: Throwable");
                        list = null;
                    }
                    if (list != null && list.size() > 0) {
                        // Builds the JSON array by hand, and the closing bracket is appended only
                        // after the last element, which is why the list must be non-empty here;
                        // one record gives
                        // [{"watchTime":..,"albumId":..,"videoId":..,"recordTime":..,"dataType":..}].
                        StringBuilder builder = new StringBuilder("[");
                        for (int i = 0; i < list.size(); i++) {
                            builder.append("{\"watchTime\":");
                            builder.append(list.get(i).getWatchTime());
                            builder.append(",\"albumId\":");
                            builder.append(list.get(i).getAlbumId());
                            builder.append(",\"videoId\":");
                            builder.append(list.get(i).getVideoId());
                            builder.append(",\"recordTime\":");
                            builder.append(list.get(i).getRecordTime());
                            builder.append(",\"dataType\":");
                            builder.append(list.get(i).getDataType());
                            builder.append("}");
                            if (i != list.size() - 1) {
                                builder.append(",");
                            } else {
                                builder.append("]");
                            }
                        }
                        // The upload carries the passport, the serialized records and op set to 1;
                        // AddPlayHistoryObserver is given callback, so whether the listener hears
                        // back depends on that observer.
                        HashMap map = new HashMap<>();
                        map.put("passport", playHistoryService.loginManager.getPassport());
                        map.put("playrecords", builder.toString());
                        map.put("op", "1");
                        ApiClient.manageHistory(map, new AddPlayHistoryObserver(callback));
                    } else {
                        VodLogger.info("loginManageCloud addPlayHistoryToCloud fail, error =size ");
                        // With nothing to upload, the listener is notified at once.
                        callback.success();
                    }
                }
            }
        });
    }

    /**
     * 更新用户点赞排行的接口
     */
    public static void getUserLikeRank(final Context context) {
        if (null == context) {
            return;
        }
        Context ctx = context.getApplicationContext();
        UserSession userSession = UserSession.getInstance();
        String passport = userSession.getPassport();
        io.reactivex.observers.DisposableObserver<UserLikeRank> like = new io.reactivex.observers.DisposableObserver<UserLikeRank>() {
            @Override
            public void onError(Throwable e) {
                VodLogger.info("getUserLikeRank(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                VodLogger.info("getUserLikeRank(): onComplete()");
            }

            @Override
            public void onNext(UserLikeRank userLikeRank) {
                VodLogger.info("getUserLikeRank(): response = " + userLikeRank);
                if (null != userLikeRank) {
                    long data = userLikeRank.getData();
                    String message = userLikeRank.getMessage();
                    int status = userLikeRank.getStatus();
                    // Here status 0 means success, whereas the ticket endpoint expects 200; any
                    // other status shows the server message as a toast and stores nothing.
                    if (status != 0) {
                        ToastUtil.showToast(context, message);
                        return;
                    }
                    // The rank is clamped to at least 1, so a server value of 0 or -3 is saved as
                    // 1.
                    if (data <= 0) {
                        data = 1;
                    }
                    LoginSession.getInstance();
                    // Stored as userLikeRank in the login_user_information store; the
                    // UserLikeRankingEvent is posted even when that store is unavailable.
                    MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
                    if (mmkv != null) {
                        mmkv.putLong("userLikeRank", data);
                    }
                    EventBus.getDefault().post(new UserLikeRankingEvent());
                }
            }
        };
        ApiClient.subscribeDefault(ApiClient.mainApi.getUserLikeRank(passport), like);
    }

    /**
     * 获取用户票数信息的接口
     */
    public static void getUserTicket(final Context context) {
        if (null == context) {
            return;
        }
        Context ctx = context.getApplicationContext();
        UserSession userSession = UserSession.getInstance();
        final UserSession userSession1 = userSession;
        String passport = userSession.getPassport();
        String token = userSession.getToken();
        io.reactivex.observers.DisposableObserver<Ticket> ticket = new io.reactivex.observers.DisposableObserver<Ticket>() {
            @Override
            public void onError(Throwable e) {
                VodLogger.infoWithError("getUserTicket(): onError() = " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                VodLogger.info("getUserTicket(): onComplete()");
            }

            @Override
            public void onNext(Ticket ticket) {
                VodLogger.info("getUserTicket(): response = " + ticket);
                if (null != ticket) {
                    int status = ticket.getStatus();
                    String message = ticket.getMessage();
                    Ticket.TicketData data = ticket.getData();
                    // A missing data block is handled like a failed status: the message is shown
                    // and the session ticket is left unchanged.
                    if (status != 200 || data == null) {
                        ToastUtil.showToast(context, message);
                        return;
                    }
                    String number = data.getNumber();
                    // The number is trimmed, and the literal text null is ignored, so " 12 " is
                    // stored as the formatted form of "12" while "null" keeps the previous ticket.
                    if (null != number && !number.trim().equals("null")) {
                        userSession1.setTicket(AppUtil.formatPageCount(number.trim()));
                        // Ticket listeners are notified only when the session ticket was actually
                        // set just above.
                        StatisticsReporter.notifyTicketChanged();
                    }
                }
            }
        };
        ApiClient.subscribeDefault(ApiClient.mainApi.getUserTicket(passport, token), ticket);
    }

}
