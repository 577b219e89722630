/*
 * Carries a passport account error code and turns it into a user-facing Chinese message, choosing
 * a more detailed wording for some codes when LibAccountApp.getDebug() is true. The int
 * constructor derives the message from the code, while the String constructor leaves the code at
 * 0.
 */
package com.cybenia.tv.vod.account.common;

import com.cybenia.tv.vod.account.LibAccountApp;
import com.cybenia.tv.vod.lib.http.ApiException;

public class AccountException extends ApiException {
    /**
     * Only the int constructor sets this, so exceptions built from a message report 0.
     */
    private int errCode;
    public AccountException(String msg){
        super(msg);
    }
    public int getErrCode(){
        return this.errCode;
    }

    /**
     * These constants name codes that callers can compare with getErrCode(), and each also has its
     * own case in getExceptionMessage.
     */
    public static final int REQUEST_INVALID_OR_REPEAT = 40003;
    public static final int REGISTER_IMAGE_CODE_ERROR = 40105;
    public static final int REGISTER_TOKEN_EXPIRED = 40110;
    public static final int LOGIN_NOT_BIND_PHONE = 40323;
    public static final int LOGIN_GET_INFO_ERROR = 99999;

    /**
     * Maps a status to a message through a switch; codes 40110 and 40301 and any unlisted code
     * read differently when getDebug() is true. For example, status 12345 gives
     * "status=12345,未知错误" in debug and "服务异常" otherwise.
     */
    private static String getExceptionMessage(int errCode) {
        String message;
        switch (errCode) {
            case 400:
                message = "请求业务参数为空值，或为NULL，或不合法";
                break;
            case 401:
                message = "请求验签参数错误";
                break;
            case 101:
                message = "临时TOKEN已过期，需要重新获取";
                break;
            case 500:
                message = "系统错误";
                break;
            case 40101:
                message = "验证码有误";
                break;
            case 40102:
                message = "请重新获取验证码";
                break;
            case 40001:
                message = "请求参数错误";
                break;
            case 40002:
                message = "请求签名错误";
                break;
            case 40003:
                message = "重复请求或无效请求";
                break;
            case 40004:
                message = "请求接口地址错误";
                break;
            case 40005:
                message = "请求header参数错误";
                break;
            case 40006:
                message = "请求过于频繁受限";
                break;
            case 40104:
                message = "JS挑战代码校验失败或过期";
                break;
            case 40105:
                message = "验证码过期或输入有误，请刷新验证码、重新输入";
                break;
            case 40110:
                message = LibAccountApp.getDebug() ? "token无效" : "设置时间过长，请重新注册";
                break;
            case 40501:
                message = "账号或密码错误";
                break;
            case 40502:
                message = "账号未设置密码";
                break;
            case 40503:
                message = "密码太弱，请更换密码";
                break;
            case 40504:
                message = "密码不合规";
                break;
            case 40505:
                message = "已设置密码，请勿重复设置";
                break;
            case 40301:
                message = LibAccountApp.getDebug() ? "账号冻结" : "帐号异常，稍后再试";
                break;
            case 40201:
                message = "发送失败，验证码发送达到上限";
                break;
            case 40323:
                message = "请先使用 扫码登录 绑定手机号后，再使用该通行证登录！";
                break;
            case 40108:
                message = "请输入图片验证码";
                break;
            case 40109:
                message = "发送失败，请重新获取语音验证码";
                break;
            case 99999:
                message = "获取用户信息异常";
                break;
            default:
                message = LibAccountApp.getDebug() ? "status="+errCode +",未知错误" : "服务异常";
                break;
        }
        return message;
    }

    /**
     * The message must exist before super runs, since super has to be the first statement, which
     * is why the lookup is a static method called inside the super call.
     */
    public AccountException(int errCode){
        super(getExceptionMessage(errCode));
        this.errCode = errCode;
    }

}
