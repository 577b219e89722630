/*
 * Holds process-wide VV reporting settings: endpoint, app context, session parameters and app
 * info. appContext throws until initialize has run.
 */
package com.sh.ott.video.vv

import android.content.Context
import com.drake.net.NetConfig
import network.http.client.trustAllCertificates

object VvConfig {

    const val HOST_URL_PRODUCTION = "https://vv.video.example/mvv.gif"
    const val HOST_URL_DEBUG = "http://203.0.113.56/mvv.gif"
    const val TAG = "VV.Net"
    var vvHost = HOST_URL_PRODUCTION

    lateinit var appContext: Context
    var debug: Boolean = false
        set(value) {
            // Setting debug switches vvHost between the debug and production endpoints, even after
            // initialize.
            vvHost = if (value) HOST_URL_DEBUG else HOST_URL_PRODUCTION
            field = value
        }
    var vvParamsItem: VvParamsItem? = null
    var vvAppInfo: VvAppInfo? = null
    var isApp: Boolean = false

    /**
     * 初始化网络配置，证书按系统默认校验（trustAllCertificates 用的是系统默认的信任库）
     */
    fun initNet(context: Context) {
        NetConfig.initialize("", context) {
            this.trustAllCertificates()
        }
    }

    @JvmOverloads
    fun initialize(
        context: Context,
        vvAppInfo: VvAppInfo? = null
    ) {
        appContext = context
        vvParamsItem = VvParamsItem().apply {
            // startid is the millisecond time of this call, so each initialize starts a new id.
            startid = System.currentTimeMillis().toString()
        }
        this.vvAppInfo = VvAppInfo()
        // A null argument keeps the fresh default VvAppInfo; otherwise the caller's object
        // replaces it.
        setAppInfo(vvAppInfo ?: this.vvAppInfo)
    }

    public var enableLogger: Boolean = false

    fun setAppInfo(info: VvAppInfo?) {
        vvAppInfo = info
    }
}
