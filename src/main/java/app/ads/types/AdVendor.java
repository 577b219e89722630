package app.ads.types;

/**
 * Who counts a tracking call: a third-party measurement vendor or the ad SDK itself.
 */
public enum AdVendor {
    ADMASTER, MIAOZHEN, SOHUSDK
}
