// Stand-in for the ad SDK's exception (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.exception;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
