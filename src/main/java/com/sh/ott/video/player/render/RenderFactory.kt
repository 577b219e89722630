/*
 * Defines a factory that builds a Render for a Context and reports a name. The companion holds one
 * precomputed factory per API threshold, fixed when the companion first loads. Each one uses
 * SurfaceView below its level and TextureView at or above it.
 */
package com.sh.ott.video.player.render

import android.content.Context
import android.os.Build

interface RenderFactory {

    fun create(context: Context): Render

    fun factoryName(): String

    companion object {
        /**
         * For example, on API 22 this yields the TextureView factory, while SDK_INT23 and later
         * thresholds yield the SurfaceView factory.
         */
        val SDK_INT21 = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) surfaceViewRenderFactory() else textureViewRenderFactory()
        val SDK_INT23 = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) surfaceViewRenderFactory() else textureViewRenderFactory()
        val SDK_INT24 = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) surfaceViewRenderFactory() else textureViewRenderFactory()
        val SDK_INT28 = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) surfaceViewRenderFactory() else textureViewRenderFactory()

        /**
         * Each call returns a new instance.
         */
        fun surfaceViewRenderFactory(): RenderFactory = SurfaceViewRenderFactory()
        fun textureViewRenderFactory(): RenderFactory = TextureViewRenderFactory()
    }
}
