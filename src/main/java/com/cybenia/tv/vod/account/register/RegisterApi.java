/*
 * Drives phone-number registration and login over the passport interface. getSmsCode requests a
 * sign-in SMS code and reports the result through a Listener. It returns its observer so the
 * caller can dispose of the request. registerLogin first fetches a jf code and then exchanges it,
 * together with the mobile number and SMS code, for a PassportLogin that is delivered to the
 * caller's observer.
 */
package com.cybenia.tv.vod.account.register;

import io.reactivex.ObservableSource;

import com.cybenia.tv.vod.account.LibAccountLogger;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.common.PassportApi;
import com.cybenia.tv.vod.account.login.PassportLogin;
import com.cybenia.tv.vod.lib.http.HttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Function;

import io.reactivex.observers.DisposableObserver;

public class RegisterApi {
    /**
     * Network work runs on the io scheduler and results arrive on the Android main thread, so
     * listener callbacks may touch the UI.
     */
    public static DisposableObserver<Captcha> getSmsCode(String mobile, final Listener<Captcha> listener) {
        return PassportApi.getPassPortInterface()
                .getSMSCode(mobile, "signin", "false", "", "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Captcha>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Captcha captcha) {
                        LibAccountLogger.v(captcha.toString());
                        // Only status 200 counts as success; any other status, for example 400, is
                        // wrapped in an AccountException carrying that status and sent to onError.
                        if (captcha.getStatus() == 200) {
                            if (listener != null) {
                                listener.onSuccess(captcha);
                                return;
                            }
                        }
                        if (listener != null) {
                            listener.onError(new AccountException(captcha.getStatus()));
                        }
                    }
                });
    }

    public static void registerLogin(final String mobile, final String smsCode, DisposableObserver<PassportLogin> result) {
        // The jf code has to be fetched first because registerLogin needs it, and the
        // login-register transformer turns that response into the String that flatMap consumes.
        PassportApi.getPassPortInterface()
                .getJfCode()
                .compose(PassportApi.sLoginRegisterTransformer)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<String, ObservableSource<HttpResult<PassportLogin>>>() {
                    @Override
                    public ObservableSource<HttpResult<PassportLogin>> apply(String jfCode) throws Exception {
                        return PassportApi.getPassPortInterface().registerLogin(jfCode,mobile,smsCode);
                    }
                })
                .compose(PassportApi.transformResult(200))
                .subscribeWith(result);
    }
}
