/*
 * Stand-in for the partner (South Media) account SDK client, through which the app reports a
 * login or logout of the user to the partner's own account service. That service and its SDK can't
 * be had here, so every request is answered as failed, and nothing is sent.
 */
package southmedia;

import net.https.PlayAuthListener;

public final class RensavoClient {
    private static final RensavoClient INSTANCE = new RensavoClient();

    private RensavoClient() {
    }

    public static RensavoClient getInstance() {
        return INSTANCE;
    }

    /** Answers that the partner's service (bizKey, e.g. "synclogin") is not reachable. */
    public void sendRequest(String bizKey, String body, PlayAuthListener callback) {
        if (callback != null) {
            callback.onFailure("partner service " + bizKey + " not available");
        }
    }
}
