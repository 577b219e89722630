package net.https;

/** The answer of the partner's account service to a login or logout sync. */
public interface PlayAuthListener {
    void onLoginSuccess(String message);

    void onLoginFailure(String message);
}
