package com.sohu.qianfan.qfhttp.http;

import androidx.annotation.NonNull;

import com.sohu.qianfan.qfhttp.base.QFHttp;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * One answer of a QianFan request: the raw response and its text, the headers, the server's
 * status and message, how the answer was judged (run status) and the parsed data.
 */
public class ResultBean<T> {
    private Response response;
    private String responseStr;
    private Headers headers;
    private QFHttp.ResultStatus runStatus;
    private int status;
    private String message = "";
    private T data;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public String getResponseStr() {
        return responseStr;
    }

    public void setResponseStr(String responseStr) {
        this.responseStr = responseStr;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public QFHttp.ResultStatus getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(QFHttp.ResultStatus runStatus) {
        this.runStatus = runStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResultBean{runStatus=" + runStatus + ", status=" + status + ", message=" + message
                + ", responseStr=" + responseStr + "}";
    }
}
