// Stand-in for the drake Net library (not served by any registry), written from the app's callers:
// the shared client, default converter and application context of all requests.
package com.drake.net

import android.app.Application
import com.drake.net.convert.NetConverter
import okhttp3.OkHttpClient

object NetConfig {
    lateinit var app: Application
    val context: Application get() = app
    var okHttpClient: OkHttpClient = OkHttpClient()
    var converter: NetConverter = NetConverter
}
