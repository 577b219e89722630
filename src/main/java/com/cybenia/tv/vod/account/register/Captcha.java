package com.cybenia.tv.vod.account.register;

/**
 * Reply of the passport's sapi/mobile/sendcode (SMS code sent): status 200 is success.
 */
public class Captcha {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Captcha{status=" + status + ", message='" + message + "'}";
    }
}
