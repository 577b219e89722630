/*
 * Checked exception whose message is either passed in or derived from a status code: 500 and
 * INVALID_TOKEN get fixed texts, and any other code gets a text embedding it, e.g. 404 gives
 * "status=404,未知错误".
 */
package com.cybenia.tv.vod.lib.http;

public class ApiException extends Exception {

    /*非法Token*/
    public static final int INVALID_TOKEN = 40010;

    /**
     * Static, so one value is shared by all instances and is overwritten by each status-based
     * construction.
     */
    protected static String message = "未知错误";

    public ApiException(int status) {
        super(getExceptionMessage(status));
    }

    public ApiException(String msg) {
        super(msg);
    }

    private static String getExceptionMessage(int status) {
        switch (status) {
            case 500:
                message = "服务端异常";
                break;
            case INVALID_TOKEN:
                message = "无效的二维码";
                break;
            default:
                message = "status=" + status + ",未知错误";
                break;
        }
        return message;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }


}
