/*
 * Hosts player control components in a FrameLayout and fans player and ad events out to them.
 * Components live in a concurrent map whose value is the isDislocation flag; flagged components
 * are registered but their views are never added to this layout. Adding a component records it,
 * attaches this container to it and, unless flagged, inserts its view at the bottom of the child
 * stack. The notify methods reach every registered component, while the onAd methods reach only
 * components of a matching ad type. Removal takes views out of the layout and drops map entries,
 * except removeAllDissociateComponents, which drops only flagged entries.
 */
package com.sh.ott.video.contor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.sh.ott.video.component.AdHeaderControlComponent
import com.sh.ott.video.component.AdOpenControlComponent
import com.sh.ott.video.component.AdPauseControlComponent
import com.sh.ott.video.component.BaseAdControlComponent
import com.sh.ott.video.player.PlayerLogger

import java.util.concurrent.ConcurrentHashMap

/**
 * 播放器控制组件容器
 */
class ShVideoViewController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    //存储所有的视图
    val controlComponents =
        ConcurrentHashMap<IShControlComponent, Boolean>()
    /**
     * Told after showComponent or hideComponent changes a component's visibility; while null,
     * visibility changes go unreported.
     */
    private var listener: IShComponentVisibilityListener? = null

    /**
     * Only detaches the view from this layout; the map entry stays, so callers must also remove it
     * from controlComponents.
     */
    private fun removeControlComponentView(component: IShControlComponent) {
        val view = component.getView()
        if (view != null) {
            removeView(view)
        }
    }

    /**
     * Each component is added with isDislocation false, so every component that has a view gets
     * that view placed in this layout.
     */
    fun addControlComponent(vararg component: IShControlComponent) {
        for (item in component) {
            addControlComponent(item, false)
        }
    }

    /**
     * The controller is handed straight to the component; this container keeps no reference to it.
     */
    fun attachAdController(
        component: IShControlComponent,
        controller: ShAdVideoController
    ) = component.attachAdController(controller)

    fun attachAdTsController(
        component: IShControlComponent,
        controller: ShAdVideoController
    ) = component.attachAdTsController(controller)

    fun attachFilmController(
        component: IShControlComponent,
        controller: ShFilmVideoController
    ) = component.attachFilmController(controller)

    /**
     * Any Throwable raised by the lookup is logged and reported as false, so callers never see an
     * exception from this check.
     */
    fun containsControlComponents(key: IShControlComponent): Boolean {
        return try {
            controlComponents.containsKey(key)
        } catch (e: Throwable) {
            PlayerLogger.e(e.localizedMessage)
            false
        }
    }

    fun hideComponent(controlComponent: ShControlComponent) {
        controlComponent.visibility = View.GONE
        listener?.visibilityChange(controlComponent)
    }

    fun notifyVideoAdPlayStateChanged(state: Int, extras: HashMap<String, Any>) {
        // Iterating a ConcurrentHashMap is weakly consistent, so a component added or removed
        // during the loop may or may not receive this event, but no
        // ConcurrentModificationException is thrown.
        for ((key, _) in controlComponents) {
            key.onAdPlayStateChanged(state, extras)
        }
    }

    fun notifyVideoAdTsPlayStateChanged(state: Int, extras: HashMap<String, Any>) {
        for ((key, _) in controlComponents) {
            key.onAdTsPlayStateChanged(state, extras)
        }
    }

    fun notifyVideoAdTsProgressChanged(duration: Long, position: Long) {
        for ((key, _) in controlComponents) {
            key.onVideoAdTsProgressChanged(duration, position)
        }
    }

    fun notifyVideoFilmPlayStateChanged(state: Int, extras: HashMap<String, Any>) {
        for ((key, _) in controlComponents) {
            key.onFilmPlayStateChanged(state, extras)
        }
    }

    fun notifyVideoRelease() {
        for ((key, _) in controlComponents) {
            key.onDrmVideoRelease()
        }
    }

    fun notifyVideoScreenModeChanged(screenMode: Int) {
        for ((key, _) in controlComponents) {
            key.onScreenModeChanged(screenMode)
        }
    }

    /**
     * Only entries that are AdHeaderControlComponent instances receive this; other components
     * ignore header ad events.
     */
    fun onAdHeaderStarted() {
        for ((key, _) in controlComponents) {
            if (key is AdHeaderControlComponent) {
                key.onAdHeaderStarted()
            }
        }
    }

    fun onAdOpenError() {
        for ((key, _) in controlComponents) {
            if (key is AdOpenControlComponent) {
                key.onAdOpenError()
            }
        }
    }

    fun onAdPauseError(it: String?) {
        for ((key, _) in controlComponents) {
            if (key is AdPauseControlComponent) {
                key.onAdPauseError(it)
            }
        }
    }

    fun onAdPauseImage(it: List<String>) {
        for ((key, _) in controlComponents) {
            if (key is AdPauseControlComponent) {
                key.onAdPauseImage(it)
            }
        }
    }

    fun onAdPauseMaxImage(it: String?) {
        for ((key, _) in controlComponents) {
            if (key is AdPauseControlComponent) {
                key.onAdPauseMaxImage(it)
            }
        }
    }

    fun onAdPauseVideo(it: String?) {
        for ((key, _) in controlComponents) {
            if (key is AdPauseControlComponent) {
                key.onAdPauseVideo(it)
            }
        }
    }

    /**
     * Reaches every registered component that is a BaseAdControlComponent.
     */
    fun onAdRequestType(type: Int) {
        for ((key, _) in controlComponents) {
            if (key is BaseAdControlComponent) {
                key.onAdRequestType(type)
            }
        }
    }

    fun onAdStartImage(it: String, extParams: Map<String, Any>) {
        for ((key, _) in controlComponents) {
            if (key is AdOpenControlComponent) {
                key.onAdOpenImage(it, extParams)
            }
        }
    }

    fun onAdStartVideo(it: String, extParams: Map<String, Any>) {
        for ((key, _) in controlComponents) {
            if (key is AdOpenControlComponent) {
                key.onAdOpenVideo(it, extParams)
            }
        }
    }

    fun onAdVideoTime(it: Int) {
        for ((key, _) in controlComponents) {
            if (key is BaseAdControlComponent) {
                key.onAdVideoTime(it)
            }
        }
    }

    fun onHeaderCompleted() {
        for ((key, _) in controlComponents) {
            if (key is AdHeaderControlComponent) {
                key.onHeaderCompleted()
            }
        }
    }

    /**
     * Views are detached first, then the whole map is cleared in one step.
     */
    fun removeAllControlComponent() {
        for ((key, _) in controlComponents) {
            removeControlComponentView(key)
        }
        controlComponents.clear()
    }

    /**
     * Drops only entries whose value is true, meaning components added with isDislocation; their
     * views are left alone because this container never added them.
     */
    fun removeAllDissociateComponents() {
        val iterator = controlComponents.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.component2()) {
                iterator.remove()
            }
        }
    }

    //remove控制组件
    fun removeControlComponent(component: IShControlComponent) {
        removeControlComponentView(component)
        controlComponents.remove(component)
    }

    fun setShComponentVisibilityListener(listener: IShComponentVisibilityListener) {
        this.listener = listener
    }

    fun showComponent(controlComponent: ShControlComponent) {
        controlComponent.visibility = View.VISIBLE
        listener?.visibilityChange(controlComponent)
    }

    /**
     * Re-adding a registered component overwrites its flag and calls attachController again. The
     * parent check stops a second insertion of a view already in this layout. Index 0 puts each
     * new view below earlier ones: adding A then B gives children [B, A], so A draws on top.
     */
    fun addControlComponent(component: IShControlComponent, isDislocation: Boolean) {
        controlComponents[component] = isDislocation
        component.attachController(this)
        val componentView = component.getView()
        if (componentView != null && !isDislocation && componentView.parent !== this) { //0表示放于最底部
            addView(componentView, 0)
        }
    }
}
