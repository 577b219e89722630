package com.cybenia.tv.vod.account.register;

import cb.o_2;

import com.cybenia.tv.vod.account.LibAccountLogger;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.common.PassportApi;
import com.cybenia.tv.vod.account.login.PassportLogin;
import com.cybenia.tv.vod.lib.http.HttpResult;

import rx.android.a_2;

import gb.n_2;

import io.reactivex.observers.c_2;

public class RegisterApi {
    public static c_2<Captcha> getSmsCode(String mobile, final Listener<Captcha> listener) {
        return PassportApi.getPassPortInterface()
                .getSMSCode(mobile, "signin", "false", "", "")
                .subscribeOn(ub.a_2.b)
                .observeOn(a_2.a())
                .subscribeWith(new c_2<Captcha>() {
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

    public static void registerLogin(final String mobile, final String smsCode, c_2<PassportLogin> result) {
        PassportApi.getPassPortInterface()
                .getJfCode()
                .compose(PassportApi.sLoginRegisterTransformer)
                .observeOn(ub.a_2.b)
                .flatMap(new n_2<String, o_2<HttpResult<PassportLogin>>>() {
                    @Override
                    public o_2<HttpResult<PassportLogin>> apply(String jfCode) throws Exception {
                        return PassportApi.getPassPortInterface().registerLogin(jfCode,mobile,smsCode);
                    }
                })
                .compose(PassportApi.transformResult(200))
                .subscribeWith(result);
    }
}
