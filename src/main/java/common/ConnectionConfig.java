package common;

/** The player SDK's connection settings: the network type assumed before one is detected (none). */
public final class ConnectionConfig {

    public static int defaultNetworkType = -1;

    private ConnectionConfig() {
    }
}
