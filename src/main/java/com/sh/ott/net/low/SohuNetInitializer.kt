/*
 * On API levels below 21, lets OkHttp resolve its platform while java.vm.name reads "jvm", then
 * restores the property. It then installs the platform built by OkHttpPlatformFactory through
 * resetForTests before delegating to the superclass. create runs the same path.
 */
package com.sh.ott.net.low

import android.content.Context
import android.os.Build
import android.util.Log
import com.drake.net.internal.NetInitializer
import compat.OkHttpPlatformFactory
import okhttp3.internal.platform.Platform

class SohuNetInitializer : NetInitializer() {
    override fun b(context: Context) {
        if (Build.VERSION.SDK_INT < 21) {
            try {
                val initialVmName = System.getProperty("java.vm.name", "Dalvik");

                // Simulate a standard JVM.
                val unsafeProps = System.getProperties()
                unsafeProps.put("java.vm.name", "jvm")
                val jvm = Platform.get()
                println(jvm)

                // Restore the property.
                val safeProps = System.getProperties()
                // Puts back the value read earlier, which defaults to Dalvik when the property was
                // unset, so later readers see the original VM name.
                safeProps.put("java.vm.name", initialVmName)

                val platform = OkHttpPlatformFactory.buildIfSupported()
                Platform.resetForTests(platform)
                val dal = Platform.Companion.get()
                println(dal)
            } catch (e: Throwable) {
                // Any failure is only printed, and startup still continues to super.b.
                e.printStackTrace()
            }
            Log.v("OkhttpLowVersionUtil", "SDK_INT <21")
        }
        super.b(context)
    }

    override fun create(context: Context) {
        b(context)
    }
}
