package com.valsaro.sdk;

/** Why the player stopped with an error, as ValsaRoPlayer reports it to its PlayerMonitor. */
public enum PlayerError {
    UNKNOWN,
    ERROR_UNKNOWN,
    INTERNAL,
    NETWORK,
    FILESYSTEM,
    OPEN_FILE_ERROR,
    SYSTEMPLAYERERROR
}
