package com.sh.ott.video.vv

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Sends the VV (video view) reports to VvConfig.vvHost: one on create, start, completion and close
 * of a play, and one every VvConstants.VvTimer while it plays. Each report carries its push type as
 * "msg" with the fields of VvConfig.vvParamsItem and the device and app parameters.
 */
class VvRequestFlow : IFlow {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var timerJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        push(VvConstants.VvPushType.OnCreate)
    }

    override fun onStart() {
        super.onStart()
        push(VvConstants.VvPushType.OnStart)
        timerJob?.cancel()
        timerJob = scope.launch {
            while (isActive) {
                delay(VvConstants.VvTimer)
                push(VvConstants.VvPushType.OnTimer)
            }
        }
    }

    override fun onComplete() {
        super.onComplete()
        timerJob?.cancel()
        push(VvConstants.VvPushType.OnComplete)
    }

    override fun onClose() {
        super.onClose()
        timerJob?.cancel()
        push(VvConstants.VvPushType.OnClose)
    }

    private fun push(msg: String) {
        scope.launch {
            try {
                Get<String>(VvConfig.vvHost) {
                    setGroup(VvConstants.NetGroupKey)
                    fill(this, msg)
                }.await()
            } catch (e: Exception) {
                VvLogger.w("VV $msg failed: ${e.message}")
            }
        }
    }

    private fun fill(request: UrlRequest, msg: String) {
        val url = request.httpUrl
        url.setEncodedQueryParameter("msg", msg)
        VvConfig.vvParamsItem?.let { item ->
            item.uid?.let { url.setEncodedQueryParameter("uid", it) }
            item.startid?.let { url.setEncodedQueryParameter("startid", it) }
            url.setEncodedQueryParameter("playtime", item.playtime)
        }
        VvParamsHelper.initDefault(request)
        VvParamsHelper.initDeviceOrAppInfo(request)
        VvParamsHelper.initAppParams(request)
        VvParamsHelper.initVideoInfo(request)
    }
}
