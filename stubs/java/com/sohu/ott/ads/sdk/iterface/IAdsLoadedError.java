// Stand-in for the ad SDK's load error (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.iterface;

public interface IAdsLoadedError {
    String getErrorMessage();
}
