package com.tordania.utils

import android.content.Context
import com.tordania.LibDlnaLogger
import java.io.File

object DlnaUtil {

    /** Copies an asset into filesDir under its file name, where the renderer device reads it. */
    @JvmStatic
    fun copyAsset(context: Context, assetPath: String) {
        val target = File(context.filesDir, assetPath.substringAfterLast('/'))
        try {
            context.assets.open(assetPath).use { input -> target.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            LibDlnaLogger.e("copyAsset $assetPath failed: ${e.message}")
        }
    }
}
