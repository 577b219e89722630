/*
 * Declares the control surface for a film player that runs alongside a separate ad player. It
 * covers lifecycle calls, position and duration queries, control components and state listeners
 * kept per player, data source and options, player and render factories, and resolution changes.
 * Components and listeners are registered and removed in matching add and remove pairs, split by
 * film or ad prefix.
 */
package com.sh.ott.video.base

import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.contor.IShControlComponent
import com.sh.ott.video.contor.ShVideoViewController
import com.sh.ott.video.player.base.BaseOptionModel
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.base.PlayerFactory
import com.sh.ott.video.player.controller.VideoController
import com.sh.ott.video.player.controller.component.ControlComponent
import com.sh.ott.video.player.render.RenderFactory

interface IShVideoController {
    fun start()

    fun pause()

    fun resume()

    fun destroy()

    fun getFilmCurrentPosition(): Long

    fun getFilmDuration(): Long

    /**
     * The return type is nullable, so callers must handle the case where no film controller is
     * returned.
     */
    fun getFilmVideoController(): VideoController?

    fun addFilmVideoControlComponent(component: ControlComponent)

    fun addFilmVideoControlComponent(component: ControlComponent, isDivider: Boolean)

    fun removeFilmVideoControlComponent(component: ControlComponent)

    /**
     * Takes an IShControlComponent, so it pairs with addVideoControlComponent rather than with the
     * film or ad variants that take ControlComponent.
     */
    fun removeVideoControlComponent(component: IShControlComponent)

    fun filmContainsControlComponents(controlComponent: ControlComponent): Boolean

    fun removeAllVideoControlComponent()

    fun addAdVideoControlComponent(component: ControlComponent)

    fun addAdVideoControlComponent(component: ControlComponent, isDivider: Boolean)

    fun removeAdVideoControlComponent(component: ControlComponent)

    fun adContainsControlComponents(controlComponent: ControlComponent): Boolean

    /**
     * Counterpart of removeVideoControlComponent, for components of type IShControlComponent.
     */
    fun addVideoControlComponent(videoControl: IShControlComponent)

    fun addOnStateChangeListener(onStateChangeListener: OnStateChangeListener)

    fun removeOnStateChangeListener(onStateChangeListener: OnStateChangeListener)


    fun addFilmOnStateChangeListener(onStateChangeListener: OnStateChangeListener)

    fun removeFilmOnStateChangeListener(onStateChangeListener: OnStateChangeListener)

    fun addFilmProgressChangedListener(onProgressChangedListener: OnProgressChangedListener)

    fun removeFilmProgressChangedListener(onProgressChangedListener: OnProgressChangedListener)

    fun addAdOnStateChangeListener(onStateChangeListener: OnStateChangeListener)

    fun removeAdOnStateChangeListener(onStateChangeListener: OnStateChangeListener)

    fun addFilmOnSkipStartAndEndListener(onSkipStartAndEndListener: OnSkipStartAndEndListener)

    fun removeFilmOnSkipStartAndEndListener(onSkipStartAndEndListener: OnSkipStartAndEndListener)
    /**
     * Accepts null, so implementers must handle a data source that is absent.
     */
    fun setDataSource(dataSource: ShDataSource?)

    fun addAdTsOnStateChangeListener(onStateChangeListener: OnStateChangeListener)

    /**
     * The type bound limits options to BaseOptionModel subtypes.
     */
    fun <T : BaseOptionModel> setOption(option: T?)

    /**
     * Each flag picks a player to release, and all default to true.
     */
    fun release(releaseFilm: Boolean = true, releaseAd: Boolean = true)

    /**
     * Adds a third flag for the ts player, which also defaults to true.
     */
    fun release(releaseFilm: Boolean = true, releaseAd: Boolean = true, releaseTs: Boolean = true)

    fun setSpeed(speed: Float)

    fun setFilmMute(isMute: Boolean)

    /**
     * The position is given in milliseconds.
     */
    fun seekTo(msec: Long)

    fun prepareAsync()

    fun automaticPlayOrPause()

    fun replay(resetPosition: Boolean)

    fun setFilmPlayerFactory(factory: PlayerFactory)

    fun setAdPlayerFactory(factory: PlayerFactory)

    fun changeFilmRenderFactory(renderFactory: RenderFactory)

    fun changeAdRenderFactory(renderFactory: RenderFactory)

    /**
     * The segment list may be null, and the start and end are given as whole minutes.
     */
    fun setSegments(segments: List<Long>?, startMinute: Int, endMinute: Int)

    fun setFilmScreenAspectRatioType(screenAspectRatioType: Int)
    fun setShVideoViewControl(control: ShVideoViewController?)

    /**
     * The body is empty, so implementers need not override this method, and calling it then does
     * nothing.
     */
    fun changeResolution(resolution: Resolution, url: String) {

    }
}
