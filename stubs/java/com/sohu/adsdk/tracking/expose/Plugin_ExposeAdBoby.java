// Stand-in for the ad SDK's ad kinds in exposure tracking (the ad tracking service is not
// rebuilt).
package com.sohu.adsdk.tracking.expose;

public enum Plugin_ExposeAdBoby {
    OAD, PAD
}
