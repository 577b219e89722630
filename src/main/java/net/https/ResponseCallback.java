package net.https;

/**
 * The answer of an HttpsClient request: the HTTP status and the body, or -1 and the simple name of
 * the exception (e.g. "SocketTimeoutException") when the request could not be made.
 */
public interface ResponseCallback {
    void onResponse(int responseCode, String body);
}
