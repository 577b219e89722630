package net.https;

/** The answer of the partner's service to a request (a login or logout sync, a play check). */
public interface PlayAuthListener {
    void onSuccess(String message);

    void onFailure(String message);
}
