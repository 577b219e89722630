/*
 * Exchanges a passport and login token for the app's own user session by posting them, with device
 * details, to a login endpoint, and then stores the outcome. The request's callbacks relay the
 * result. Response headers are saved as cookies when the run status is success. The parsed user
 * id, app token and passport are written to LocalInfo. The caller's listener then hears of
 * success, a thrown failure or a server error. The gid is stored globally before the request is
 * built, so it stays set even if the login fails.
 */
package com.sohu.qianfanott.user.login;

import androidx.annotation.NonNull;

import com.sohu.qianfan.qfhttp.base.QFHttp;
import com.sohu.qianfan.qfhttp.http.QFHttpRequest;
import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfan.qfhttp.http.ResultBean;
import com.sohu.qianfanott.QianFanOtt;
import com.sohu.qianfanott.data.PhoneInformation;
import com.sohu.qianfanott.net.SohuHttpModule;
import com.sohu.qianfanott.user.LocalCookie;
import com.sohu.qianfanott.user.LocalInfo;
import com.sohu.qianfanott.user.UserLoginBean;

import java.util.TreeMap;

import okhttp3.internal.Util;

/**
 * 统一处理登录信息更新
 */
public class LoginManager {

    public static void updateLogin(String loginPassport, String loginToken, String
            appid, String gid, final LoginListener listener){
        // Stored before the request is sent, so later reads of the device gid see this value
        // whatever the login outcome.
        PhoneInformation.setGid(gid);

        //获取登录信息
        TreeMap<String ,String> params = new TreeMap<>();
        params.put("pp", loginPassport);
        params.put("token",loginToken);
        params.put("appid",appid);
        params.put("gid",gid);
        params.put("appvs", PhoneInformation.getVersionName());

        params.put("rip", PhoneInformation.getIp());

        params.put("ua",Util.userAgent);

        // The debug flag of the shared QianFanOtt instance picks a plain HTTP or an HTTPS address
        // for the same login path, and request signing is turned off for this call.
        QFHttpRequest.post(QianFanOtt.getInstance().isDebug()
                ? "http://sso.login.example/app/login_v2.do":"https://sso.login.example/app/login_v2.do"
                ,params)
                .using(SohuHttpModule.get())
                .signature(false)
                .execute(new QFRequestListener<UserLoginBean>(){

                    @Override
                    public void onResponse(@NonNull ResultBean<UserLoginBean> userLoginBeanResultBean)
                            throws Exception {
                        super.onResponse(userLoginBeanResultBean);
                        //请求成功时保存cookie
                        if (userLoginBeanResultBean.getRunStatus() == QFHttp.ResultStatus.STATUS_SUCCESS){
                            // Cookies come from the raw response headers and are saved only when
                            // the run status is success, independently of the parsed body.
                            LocalCookie.saveCookies(userLoginBeanResultBean.getHeaders());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull UserLoginBean result) throws Exception {
                        super.onSuccess(result);
                        //成功把结果存起来
                        LocalInfo.setUserId(result.userid);
                        LocalInfo.setToken(result.apptoken);
                        LocalInfo.setPassport(result.passport);
                        if (listener!=null) listener.onSuccess();
                    }

                    @Override
                    public void onFail(@NonNull Throwable e) {
                        super.onFail(e);
                        if (listener!=null) listener.onFail(e);
                    }

                    @Override
                    public void onError(int resultCode, @NonNull String errorMessage) throws Exception {
                        super.onError(resultCode, errorMessage);
                        // A server error code is reported only as onGoCaller, and neither the code
                        // nor the message reaches the listener; onFail carries only thrown
                        // failures.
                        if (listener!=null) listener.onGoCaller();
                    }
                });


    }

    /**
     * The callback for updateLogin. The listener may be null, in which case the results are stored
     * but not reported.
     */
    public interface LoginListener{
        void onGoCaller();
        void onSuccess();
        void onFail(@NonNull Throwable e);
    }
}
