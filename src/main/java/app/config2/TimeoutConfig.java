/*
 * Holds a configurable value that defaults to 2500, along with an index.
 */
package app.config2;

public final class TimeoutConfig {
    public int timeoutMs = 2500;
    public int index;
}
