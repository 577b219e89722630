// Stand-in for the player core's render views (the native player SDK and its video surfaces are
// not on this machine): a view that takes the place of the video picture and draws nothing.
package com.sh.ott.video.player.render

import android.content.Context
import android.view.View

interface Render {
    fun getView(): View
    fun release() {}
}

open class BlankRender(context: Context) : Render {
    private val blank = View(context)
    override fun getView(): View = blank
}

class SurfaceViewRender(context: Context) : BlankRender(context)

class TextureViewRender(context: Context) : BlankRender(context)

class TextureViewRenderFactory : RenderFactory {
    override fun create(context: Context): Render = TextureViewRender(context)
    override fun factoryName(): String = TextureViewRenderFactory::class.java.name
}
