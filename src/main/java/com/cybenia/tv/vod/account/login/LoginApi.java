/*
 * Drives account login for the TV client over RxJava. It offers a passport login by account and
 * password, a passport login by polling a QR token, a single scan-info query, and requests for
 * config, gid and leaving the QR-bound login. Both passport flows end in the observer from
 * getUserInfoObserver. That observer stores the returned passport and token with MmkvUtils,
 * fetches the full user through UserApi and saves it with handleLoginData. Only after that does it
 * report success or failure to the caller's Listener. The simpler requests go through
 * CommonUtil.subscribe with observers that forward onNext to onSuccess and onError to onError.
 * Methods that return a DisposableObserver let the caller dispose of it to cancel a login or stop
 * polling.
 */
package com.cybenia.tv.vod.account.login;

import com.cybenia.tv.vod.lib.api.RetrofitApi;
import app.account.AppUtil;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.cybenia.tv.vod.account.LibAccountLogger;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.CommonUtil;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.common.NoNetworkException;
import com.cybenia.tv.vod.account.common.PassportApi;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.account.user.UserUtil;
import com.cybenia.tv.vod.lib.http.HttpResult;
import com.cybenia.tv.vod.lib.push.base.BaseMessageData;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.reactivex.observers.DisposableObserver;

import app.account.Logger;
import app.account.UserSession;
import app.account2.LoginSession;
import app.close.StatisticsReporter;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class LoginApi {

    /**
     * Endpoints served by the Retrofit instance created below. getScanInfo sends qrcode as an HTTP
     * header and everything else as query parameters. Each method returns an Observable that sends
     * its request only when subscribed.
     */
    public interface LoginInterface {
        /**
         * 登录
         * @param passport 账号
         * @param password 密码
         * @return JSON
         */
        @GET("api/v1/user/login.json")
        Observable<Login> getLogin(@Query("passport") String passport,
                                   @Query("password") String password);

        /**
         * 轮询
         * @param qrcode    二维码id
         * @param type      类型
         * @param passport  passport
         * @param token     token
         * @param aid       专辑id
         * @param vid       视频id
         * @param tvid      tvid
         */
        @GET("api/v1/user/getScanInfo.json")
        Observable<CarouselLogin> getScanInfo(@Header("qrcode") String qrcode,
                                              @Query("type") int type,
                                              @Query("passport") String passport,
                                              @Query("token") String token,
                                              @Query("aid") long aid,
                                              @Query("vid") long vid,
                                              @Query("tvid") long tvid);

        /**
         * 获取配置信息
         * @return JSON
         */
        @GET("api/v1/device/getCfgInfo.json")
        Observable<ConfigInfo> getCfgInfo();

        /**
         * 退出与当前二维码绑定的登录
         * @return JSON
         */
        @GET("api/v1/device/qrcode/quit.json")
        Observable<BaseMessageData> getQrcodeQuit();

    }

    /**
     * Created once when the class loads, from the Retrofit instance RetrofitApi gives for 2 and a
     * null second argument. Every LoginInterface request in this class shares it.
     */
    public static final LoginInterface loginInterface =
            RetrofitApi.get().Retrofit(2, null).create(LoginInterface.class);

    /**
     * 账号密码登录
     * @return PassportLogin
     */
    public static io.reactivex.observers.DisposableObserver<PassportLogin> passportLogin(final Context context,
                                                     String passport,
                                                     String password,
                                                     final Listener<Login> listener) {

        // Chains two requests. A jf code is fetched and passed through sLoginRegisterTransformer;
        // then, on an io thread, that code is sent with the passport and password to the passport
        // login endpoint. transformResult(200) is applied to that reply before the shared
        // user-info observer receives the PassportLogin. No main-thread observeOn appears in this
        // chain, unlike passportPolling.
        return (io.reactivex.observers.DisposableObserver) PassportApi.getPassPortInterface()
                .getJfCode()
                .compose(PassportApi.sLoginRegisterTransformer)
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<HttpResult<PassportLogin>>>() {
                    @Override
                    public ObservableSource<HttpResult<PassportLogin>> apply(String jfCode) throws Exception {
                        return PassportApi.getPassPortInterface().login(jfCode, passport, password);
                    }
                })
                .compose(PassportApi.<PassportLogin>transformResult(200))
                .subscribeWith(getUserInfoObserver(context,listener));
    }

    /**
     * Requests a temporary polling token, passing host 6, a fixed literal and the app version. A
     * non-200 status is retried as described below. On success, the returned body is written into
     * pollingParams as serialno, sig is removed, and the map goes to
     * CommonUtil.generatePassportRequestParams. The caller's map is changed in place, so it must
     * be mutable.
     */
    private static Observable<?> getPassportPollingToken(
            final Context context,
            final Map<String, String> pollingParams) {
        return PassportApi.getPassPortInterface()
                .getTempPollingToken(RetrofitApi.get().host(6), "107415", AppUtil.getVersionName(context))
                .flatMap(new Function<HttpPassportInnerResult<String>,
                        ObservableSource<HttpPassportInnerResult<String>>>() {
                    @Override
                    public ObservableSource<HttpPassportInnerResult<String>> apply(
                            HttpPassportInnerResult<String> result) throws Exception {
                        // Turning a bad status into an AccountException makes it the one error
                        // type the retry stage repeats. A non-200 reply is therefore requested
                        // again instead of ending the stream.
                        if (result.getStatus() != 200) {
                            return Observable.error(new AccountException(result.getStatus()));
                        }

                        return Observable.just(result);
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) {
                        return errors.flatMap(new Function<Throwable,
                                ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) {
                                VodLogger.error("get passport polling token exception," +
                                        throwable.getMessage());
                                // Only an AccountException is retried, after 3 seconds and with no
                                // limit. Any other error is passed on and ends the stream.
                                if (throwable instanceof AccountException) {
                                    return Observable.timer(3, TimeUnit.SECONDS);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .doOnNext(new Consumer<HttpPassportInnerResult<String>>() {
                    @Override
                    public void accept(HttpPassportInnerResult<String> result) throws Exception {
                        VodLogger.verbose("refresh token end,status=" + result.getStatus());
                        String serialno = result.getBody();
                        pollingParams.put("serialno", serialno);
                        pollingParams.remove("sig");
                        CommonUtil.generatePassportRequestParams(pollingParams);
                    }
                });
    }

    /**
     * 轮询登录
     * @param token PassportCode
     * @return PassportLogin
     */
    public static DisposableObserver passportPolling(final Context context,
                                                       String token,
                                                       final Listener<Login> listener) {
        // Polls the passport service with the token, a millisecond timestamp and the URL-encoded
        // polling info. Each reply passes through these stages in order. Code 101 becomes an
        // error. A completed request is repeated after 3 seconds. A NoNetworkException is retried
        // after 5 seconds, and any other error ends polling in onError. takeUntil stops at the
        // first reply with code 0, or at any reply while a user is already logged in. filter and
        // map pass only a code-0 reply's data on to the user-info observer. Requests run on io,
        // and callbacks arrive on the Android main thread.
        return PassportApi.getPassPortInterface()
                .polling(RetrofitApi.get().host(5), "107415", token, System.currentTimeMillis() + "", AppUtil.urlEncode(Logger.getPollingInfo()))
                .flatMap(new Function<PollingResult, ObservableSource<PollingResult>>() {
                    @Override
                    public ObservableSource<PollingResult> apply(PollingResult result) throws Exception {
                        // Code 101 is not a NoNetworkException, so the retry stage passes it on.
                        // Polling then stops, and the listener gets onError with an
                        // AccountException.
                        if(result.code == 101){
                            return Observable.error(new AccountException(result.code));
                        }
                        else{
                            return Observable.just(result);
                        }
                    }
                })
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> completions) throws Exception {
                        VodLogger.info("polling repeat,call");
                        // Each completed request is re-subscribed 3 seconds later, so the poll
                        // interval is 3 seconds plus the request time.
                        return completions.delay(3, TimeUnit.SECONDS);
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                // Only a missing network is retried, after 5 seconds; every other
                                // error, including the 101 error above, ends the stream.
                                if (throwable instanceof NoNetworkException) {
                                    return Observable.timer(5, TimeUnit.SECONDS);
                                } else {
                                    return Observable.error(throwable);
                                }
                            }
                        });
                    }
                })
                .takeUntil(new Predicate<PollingResult>() {
                    @Override
                    public boolean test(PollingResult pollingResult) throws Exception {
                        // 未成功且未登录时继续轮询
                        if (pollingResult.code != 0) {
                            if (!UserSession.getInstance().isLogin()) {
                                return false;
                            }
                        }
                        // Example: code 0 returns true, so that reply is emitted and polling
                        // completes. A non-zero code while a session is already logged in also
                        // returns true, but the filter below drops that reply. The user-info
                        // observer then receives no onNext, and the listener is not called.
                        return true;
                    }
                })
                .filter(new Predicate<PollingResult>() {
                    @Override
                    public boolean test(PollingResult pollingResult) throws Exception {
                        // Only a successful reply reaches map and the login observer; non-zero
                        // replies that keep polling are dropped here.
                        return pollingResult.code == 0;
                    }
                })
                .map(new Function<PollingResult, PassportLogin>() {
                    @Override
                    public PassportLogin apply(PollingResult pollingResult) throws Exception {
                        return pollingResult.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getUserInfoObserver(context, listener));
    }

    /**
     * 扫码轮询
     * @param qrcode          二维码id
     * @param type            类型
     */
    public static void getScanInfo(final Context context,
                                   String qrcode,
                                   int type,
                                   final Listener<CarouselLogin> listener){
        // A null context returns before any request is made, so the listener is not called at all.
        if (context == null){
            return;
        }

        // Sends qrcode and type, with empty passport and token and 0 for aid, vid and tvid.
        // Nothing here repeats the request, so a caller that wants to poll has to call again.
        CommonUtil.subscribe(loginInterface.getScanInfo(qrcode,
                type,"","",0,0,0), new DisposableObserver<CarouselLogin>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(CarouselLogin carouselLogin) {
                        int code = carouselLogin.getStatus();
                        CarouselLogin.DataEntity data =  carouselLogin.getData();
                        // Success needs status 200, non-null data, and scanResult.login equal to
                        // "ok" ignoring case. reportLogin(3) then runs whether or not a listener
                        // was given. A 200 reply whose login is null or anything other than ok
                        // produces no callback. Neither does any status other than 200 or 40010.
                        if (code == 200 && data != null) {
                            CarouselLogin.DataEntity.ScanResult scanResult = data.getScanResult();
                            if (scanResult != null && scanResult.getLogin() != null && scanResult.getLogin().equalsIgnoreCase("ok")){
                                if (listener != null) {
                                    listener.onSuccess(carouselLogin);
                                }
                                StatisticsReporter.reportLogin(3);
                            }
                        }
                        else if(code == 40010){
                            if (listener != null) {
                                // Status 40010 reaches the listener as a plain Throwable whose
                                // message is "40010", so callers tell it apart by that text.
                                listener.onError(new Throwable("40010"));
                            }
                        }
                    }
                });
    }

    /**
     * 根据当前登录成功后的PassportLogin 获取用户信息
     */
    public static io.reactivex.observers.DisposableObserver<PassportLogin> getUserInfoObserver(final Context context, final Listener<Login> listener) {

        // Shared final stage of both passport flows. onNext first writes passport and
        // appSessionToken under loginPassport and loginToken in the login_user_information store.
        // Only then does it call UserApi.getUserInfoAfterPassportLogin for the full Login. Errors
        // from the upstream chain and from the user-info call both reach listener.onError, and a
        // null listener is tolerated throughout. context must be non-null, since onNext calls
        // getApplicationContext on it.
        return new io.reactivex.observers.DisposableObserver<PassportLogin>(){
            @Override
            public void onNext(PassportLogin passportLogin) {
                // 保存登录的passport与token
                context.getApplicationContext();
                UserSession.getInstance();
                LoginSession.getInstance();
                MmkvUtils.putStringIn("login_user_information", "loginPassport", passportLogin.passport);
                context.getApplicationContext();
                UserSession.getInstance();
                LoginSession.getInstance();
                MmkvUtils.putStringIn("login_user_information", "loginToken", passportLogin.appSessionToken);

                UserApi.getUserInfoAfterPassportLogin(context, new Listener<Login>() {
                    @Override
                    public void onSuccess(Login login) {
                        // Saves the user with an empty clientid. The listener hears success only
                        // when saving returns true; otherwise it gets an AccountException with the
                        // message "data error".
                        boolean result = handleLoginData(context, "", login);
                        if (listener != null) {
                            if (result)
                                listener.onSuccess(login);
                            else
                                listener.onError(new AccountException("data error"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        VodLogger.error("login error:"+e.getMessage());
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // The upstream error is logged with its stack before being forwarded, so failures
                // are recorded even when the listener is null.
                VodLogger.debugWithError(e.getMessage(),e);
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * 配置信息
     */
    public static void getCfgInfo(final Listener<ConfigInfo> listener) {

        // Forwards the ConfigInfo reply to onSuccess and any error to onError; with a null
        // listener, results are simply dropped.
        CommonUtil.subscribe(loginInterface.getCfgInfo(), new DisposableObserver<ConfigInfo>() {
                               @Override
                               public void onComplete() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   if (listener != null) {
                                       listener.onError(e);
                                   }
                               }

                               @Override
                               public void onNext(ConfigInfo configInfo) {
                                   if (listener != null) {
                                       listener.onSuccess(configInfo);
                                   }
                               }
                           }
                );

    }

    /**
     * 请求Gid并存储
     */
    public static io.reactivex.observers.DisposableObserver getPassportGid(final Context context, final io.reactivex.observers.DisposableObserver observer) {
        // Fetches the gid, applies transformResult(200), stores the gid under passport_gid in the
        // config store, and then forwards the GidData to the optional observer. On failure the
        // observer is told first, and then the error is logged: an AccountException by its error
        // code, anything else through LoginErrorLogger. The passed observer receives only onNext
        // or onError from here, and the returned disposable is the inner observer.
        return PassportApi.getPassPortInterface()
                .getGid()
                .compose(PassportApi.<GidData>transformResult(200))
                .subscribeWith(new io.reactivex.observers.DisposableObserver<GidData>() {

                    @Override
                    public void onNext(GidData gidData) {
                        String gid = gidData.gid;
                        // The gid is stored before the observer is notified, so code reacting in
                        // onNext can already read it from the store.
                        MmkvUtils.putStringIn("config","passport_gid", gid);
                        LibAccountLogger.v("PassportApi get gid success");
                        VodLogger.info("Get Pgid from server and save it! Pgid: "+gid);
                        if (observer != null) {
                            observer.onNext(gidData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LibAccountLogger.v("PassportApi get gid onError :" + e.getLocalizedMessage());
                        if (observer != null) {
                            observer.onError(e);
                        }
                        if (e instanceof AccountException) {
                            VodLogger.debug("get gid error:" + ((AccountException) e).getErrCode());
                        } else {
                            LoginErrorLogger.logError(e, new StringBuilder("get gid error,message="), e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 保存登录数据
     */
    public static boolean handleLoginData(final Context context, final String clientid, final Login login) {
        // Passes true as the last argument to UserUtil.handleUserData. The boolean it returns
        // decides whether getUserInfoObserver reports success or a "data error".
        return UserUtil.handleUserData(context, clientid, login, true);
    }

    /***
     * 退出与当前二维码绑定的登录
     * @param listener 回调监听接口
     */
    public static void getQrcodeQuit(final Listener<BaseMessageData> listener){
        // Same forwarding pattern as getCfgInfo. The request carries no arguments of its own, and
        // a null listener just drops the result.
        CommonUtil.subscribe(loginInterface.getQrcodeQuit(), new DisposableObserver<BaseMessageData>() {
                               @Override
                               public void onComplete() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   if (listener != null) {
                                       listener.onError(e);
                                   }
                               }

                               @Override
                               public void onNext(BaseMessageData data) {
                                   if (listener != null) {
                                       listener.onSuccess(data);
                                   }
                               }
                           }
                );
    }
}
