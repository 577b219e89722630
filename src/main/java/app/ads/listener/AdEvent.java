package app.ads.listener;

/**
 * One event of a playing pre-roll.
 */
public interface AdEvent {
}
