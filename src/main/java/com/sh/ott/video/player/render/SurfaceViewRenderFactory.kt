/*
 * Creates SurfaceViewRender instances. Every instance equals every other and shares the class's
 * hash code, so in a set or map key they count as one. Both methods print to standard output on
 * every call.
 */
package com.sh.ott.video.player.render

import android.content.Context

class SurfaceViewRenderFactory : RenderFactory {

    override fun create(context: Context): Render {
        return SurfaceViewRender(context)
    }

    override fun factoryName() = SurfaceViewRenderFactory::class.java.name
    override fun equals(other: Any?): Boolean {
        println("equals ${other is SurfaceViewRenderFactory}")
        if (other is SurfaceViewRenderFactory) {
            return true
        }
        // Reached only for other types or null, so identity comparison returns false.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Identity is printed directly; the default toString() would call hashCode() again
        println("hashCode ${javaClass.name}@${Integer.toHexString(System.identityHashCode(this))} ${SurfaceViewRenderFactory::class.java.hashCode()}")
        return SurfaceViewRenderFactory::class.java.hashCode()
    }
}
