package app.ads.types;

/**
 * Where an ad shows: start page (OPEN), pre-roll (OAD), pause (PAD), banner and corner logo (BAD),
 * and the ads played inside the stream (ORAL).
 */
public enum AdChannel {
    OPEN, OAD, PAD, BAD, ORAL
}
