package net.https;

/**
 * Told the result text of the configuration client's update check.
 */
public interface RensaVoClientListener {
    void onResult(String result);
}
