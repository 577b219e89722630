/*
 * Diagnostics screen for device and player state. buildDeviceInfo is static and builds labelled
 * lines from DeviceInfo2, StatisticsReporter and MmkvUtils; onCreate does not call it. onCreate
 * starts an asynchronous HTTP GET whose result goes to a DeviceInfoCallback that holds this
 * activity. It then fills deviceDrm right away with player init flags, versions and Widevine
 * settings.
 */
package com.selrotec

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.selrotec.databinding.ActivityBizDeviceInfoBinding
import com.com.cybenia.tv.vod.base_component.NewBaseActivity
import com.lanbenor.ActivityViewBindingProperty
import com.lanbenor.ViewBindingDefaults
import com.sh.ott.video.ShPlayerConfig
import common.ViewUtils
import app.handlers.DeviceInfoCallback
import com.cybenia.tv.vod.R
import app.compress.DeviceInfo2
import app.compress.MmkvUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import app.close.StatisticsReporter

class BizDeviceInfoActivity: NewBaseActivity(R.layout.activity_selrotec) {

    companion object {
        @JvmStatic
        fun buildDeviceInfo(activity: BizDeviceInfoActivity): String {
            return buildString {
                append("设备型号：")
                append(DeviceInfo2.getModel())
                append(" \n")
                append("设备制造商：")
                append(DeviceInfo2.getManufacturer())
                append("\n")
                append("设备品牌：")
                append(DeviceInfo2.getBrand())
                append("\n")
                append("android版本号：")
                append(DeviceInfo2.getOsVersion())
                append("\n")
                append("CPU型号：")
                append(DeviceInfo2.getHardware())
                append("\n")
                append("CPU架构：")
                append(DeviceInfo2.getCpuAbi())
                append("\n")
                append("是否为Acme私有播放器：")
                // Printed as true or false: true only when getPlayerType returns 0.
                append(StatisticsReporter.getPlayerType() == 0)
                append("\n")
                append("\n")
                append("服务器默认播放器：")
                append(MmkvUtils.getInt("play_Default_type", 0)).append("\n")
                append("\n")
                append("当前h265配置   （0为264/1为265）：")
                append(StatisticsReporter.isH265Supported()).append("\n")
                append("\n")
                append("服务器默认h265配置  （0为264/1为265）：")
                append(MmkvUtils.getInt("play_Default_h265", 0)).append("\n")
                append("\n")
                append("服务器h265 清晰度配置  ：")
                append(MmkvUtils.getString("play_h265_Vers", "")).append("\n")
                append("\n")
            }
        }
    }

    val binding by ActivityViewBindingProperty(ViewBindingDefaults.noOpCallback) { activity: ComponentActivity ->
        ActivityBizDeviceInfoBinding.bind(ViewUtils.findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Connect, read and write each give up after 10 seconds, so a stalled request ends as a
        // failure passed to the callback rather than hanging.
        val client = OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
        // enqueue returns at once and runs the request on OkHttp's own threads, so the text below
        // is shown before any response arrives.
        client.newCall(Request.Builder().url("http://data.example/ipinfo").build()).enqueue(DeviceInfoCallback(this))
        try {
            binding.deviceDrm.text = buildString {
                append("sofa init sofaSuccess:")
                append(ShPlayerConfig.sofaSuccess)
                append("\n")
                append("sofa init sofaDrmSuccess:")
                append(ShPlayerConfig.sofaDrmSuccess)
                append("\n")
                append(" sh-video info:")
                append(ShPlayerConfig.buildInfo)
                append("\n  ")
                append("sofa info :")
                append(com.sohu.sofa.sofaplayer_java.SofaMediaPlayer.getVersion())
                append("\n")
                append("播放器判断是否支持widevine:")
                // Any throwable from the Widevine check is printed and shown as false, so the rest
                // of the text is still built.
                append(try { com.sohu.sofa.sofaplayer_java.SofaMediaPlayer.isSupportWidevineL1(applicationContext)
                } catch (e: Throwable) { e.printStackTrace();System.out.println(Unit)
                    false })
                append("\n服务器配置是否屏蔽widevine:")
                // True only when the stored play_drm_type is exactly 1. An unset value reads as 0,
                // so it shows false.
                append(MmkvUtils.getInt("play_drm_type", 0) == 1)
            }
        } catch (e: Throwable) {
            // The text is built in full before it is assigned, so any other failure shows only the
            // error message, not a partial listing.
            binding.deviceDrm.text = "发生异常:${e.localizedMessage}"
        }
    }
}
