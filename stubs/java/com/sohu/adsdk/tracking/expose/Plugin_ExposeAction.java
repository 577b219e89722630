// Stand-in for the ad SDK's exposure actions (the ad tracking service is not rebuilt).
package com.sohu.adsdk.tracking.expose;

public enum Plugin_ExposeAction {
    EXPOSE_SHOW
}
