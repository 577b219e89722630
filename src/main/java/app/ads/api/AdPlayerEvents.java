package app.ads.api;

/**
 * The ad loader the request factory keeps; AdsLoader is the one the app creates.
 */
public interface AdPlayerEvents {
}
