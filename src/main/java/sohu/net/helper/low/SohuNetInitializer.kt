/*
 * On devices below API 21, installs OkHttp's Android platform before the normal NetInitializer
 * setup; on newer devices it only defers to the superclass.
 */
package sohu.net.helper.low

import android.content.Context
import android.os.Build
import android.util.Log
import com.drake.net.internal.NetInitializer
import okhttp3.internal.platform.Platform
import platform.AndroidPlatform

class SohuNetInitializer : NetInitializer() {

    /**
     * Delegates to c so both entry points share one setup path.
     */
    override fun b(context: Context) {
        c(context)
    }

    override fun c(context: Context) {
        if (Build.VERSION.SDK_INT < 21) {
            //　兼容5.0以下手机
            try {//针对5.0以下
                // 临时把 java.vm.name 改为 jvm 后获取 Platform，再还原
                val oldVmName: String = System.getProperty("java.vm.name", "Dalvik")
                // Platform.get() then runs with the VM not reported as Dalvik; the old name is
                // restored right after.
                System.getProperties()["java.vm.name"] = "jvm"

                val reflectionPlatform: Platform =
                    Platform.get()
                println(reflectionPlatform)
                System.getProperties()["java.vm.name"] = oldVmName


                val androidPlatform: Platform =
                    AndroidPlatform.buildIfSupported()
                // Replaces the platform that Platform.get() returns for later calls.
                Platform.Companion.resetForTests(androidPlatform)
                val tMPlatform: Platform =
                    Platform.get()
                println(tMPlatform)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            Log.v("OkhttpLowVersionUtil", "SDK_INT <21")
        }
        // Runs at every SDK level, after any low-version patch.
        super.c(context)
    }
}
