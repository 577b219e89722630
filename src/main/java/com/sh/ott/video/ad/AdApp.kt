/*
 * Initializes the ad SDK. It stores the debug flag, sets SDK logging, points AdConstants at the
 * test or production host and stores the partner number. It then starts SdkInitTask on a new
 * thread unless AdSdk is already prepared, and finally hands the application context to
 * AdTsManger. The host, url and adProductKey properties are recomputed from debug on each read, so
 * init sets debug before using any of them.
 */
package com.sh.ott.video.ad

import android.content.Context
import android.text.TextUtils
import app.ads.AdSdk
import app.ads.config.AdConstants
import app.debug.VodLogger
import app.init.SdkInitTask

object AdApp {
    private var debug = false

    private var enableAdLogger = false


    @JvmStatic
    fun changeLogState(logEnabled: Boolean): Unit {
        AdSdk.setDebug(logEnabled)
    }

    private val host: String
        get() =
            if (debug) {
                "http://ad-test.example/m"
            } else {
                "https://ad.example/m"
            }

    private val url: String
        get() =
            if (debug) {
                "https://api-test.example/test/ott-api-v4/v4/common/getConfigInfo.json"
            } else {
                "https://api.example/ott-api-v4/v4/common/getConfigInfo.json"
            }

    private val adProductKey: String
        get() =
            if (debug) {
                "nc_domain_name_config"
            } else {
                "nc_domain_name_config_https"
            }

    @JvmStatic
    fun init(
        context: Context,
        debug : Boolean,
        logEnabled: Boolean = false,
        partnerNo: String,
    ) {
        this.debug = debug

        changeLogState(logEnabled)

        val applicationContext = context.applicationContext
        // Both host literals are non-empty, so the host is always resolved through HostRegistry.
        if (!TextUtils.isEmpty(host)) {
            AdConstants.host = app.network.HostRegistry.resolve(host)
        }
        // An empty partner number leaves AdConstants.partnerNo at its previous value.
        if (!TextUtils.isEmpty(partnerNo)) {
            AdConstants.partnerNo = partnerNo
        }
        // The lock makes the check of AdSdk.prepared and the thread start a single step, so concurrent init
        // calls cannot both start SdkInitTask.
        synchronized(AdSdk.LOCK) {
            VodLogger.log("sdk prepare\u5f00\u59cb======Adverst SDK For ott Version:3.4.8")
            VodLogger.log("sdk Build Seri:sdk-seri=20260527-1520")
            val startTime = System.currentTimeMillis()
            // the SDK is prepared on a worker thread unless it is already prepared
            if (!AdSdk.prepared) {
                Thread(SdkInitTask(applicationContext, startTime)).start()
            } else {
                VodLogger.log(
                    "sdk prepare\u7ed3\u675f======Adverst SDK For News Version:3.4.8   time="
                            + (System.currentTimeMillis() - startTime)
                )
            }
        }

        // The SDK thread has only been started at this point, so AdTsManger can create its loader
        // before SdkInitTask finishes.
        AdTsManger.getInstants().initContext(context.applicationContext)
    }
}
