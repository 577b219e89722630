package app.ads.error;

import app.ads.listener.AdLoadError;

/**
 * The error an ad callback gets when no ad can be shown (network error, empty ad, bad request).
 */
public class AdException extends Exception implements AdLoadError {
    public AdException(String message) {
        super(message);
    }

    @Override
    public String getErrorMessage() {
        return getMessage();
    }
}
