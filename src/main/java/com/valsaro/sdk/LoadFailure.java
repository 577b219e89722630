package com.valsaro.sdk;

/** Why a play item could not be loaded, as reported to PlayerMonitor.onLoadFail. */
public enum LoadFailure {
    UNREACHED,
    IP_LIMIT,
    MOBILE_LIMIT,
    APP_PERMISSION,
    PREVIOUS_NOT_EXIST,
    NEXT_NOT_EXIST,
    OTHER
}
