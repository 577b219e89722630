package app.ads.listener;

/**
 * Why an ad request brought no ad.
 */
public interface AdLoadError {
    String getErrorMessage();
}
