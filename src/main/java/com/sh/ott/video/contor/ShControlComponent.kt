/*
 * Base view for control components: a BaseControlComponentView that implements IShControlComponent
 * by returning itself as the view and storing whichever controllers get attached.
 */
package com.sh.ott.video.contor

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.sh.ott.video.player.controller.component.BaseControlComponentView

open class ShControlComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseControlComponentView(context, attrs, defStyleAttr), IShControlComponent {

    private var filmController: ShFilmVideoController? = null
    private var adController: ShAdVideoController? = null
    private var adTsController: ShAdVideoController? = null
    private var controller: ShVideoViewController? = null

    override fun getView(): View {
        return this
    }

    /**
     * Each attach method overwrites the earlier reference, so attaching a new controller replaces
     * the previous one rather than adding to it.
     */
    override fun attachController(controller: ShVideoViewController) {
        this.controller = controller
    }

    override fun attachFilmController(controller: ShFilmVideoController) {
        filmController = controller
    }

    override fun attachAdController(controller: ShAdVideoController) {
        adController = controller
    }

    override fun attachAdTsController(controller: ShAdVideoController) {
        adTsController = controller
    }

    /**
     *  组件是否显示
     */
    fun componentVisibility(): Boolean {
        // False for both INVISIBLE and GONE; only VISIBLE counts as shown.
        return visibility == View.VISIBLE
    }
}
