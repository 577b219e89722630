package app.ads.types;

/**
 * What a pre-roll tracking report tells: the ad played to its end, or the ad was empty.
 */
public enum AdReportType {
    VAST_COMPLETE, VAST_NULL
}
