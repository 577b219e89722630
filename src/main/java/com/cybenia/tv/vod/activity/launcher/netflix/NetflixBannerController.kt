/*
 * Presents a home-page banner row in a Leanback list. Each bound RecommendPage row gets its video
 * view wired to a preview playback engine and a banner component, with a PreviewReducer that
 * routes card events between them. These three objects are built on the first bind of a holder,
 * reused on rebinds, and dropped on unbind. Detach sends Released so playback stops, and attach
 * restarts the banner's attached state. Bound holders are tracked so an auto-scroll pause reaches
 * all of them. Preview-lock changes go to the hosting activity through the callback, and
 * background commands go to previewController.
 */
package com.cybenia.tv.vod.activity.launcher.netflix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.leanback.widget.RowPresenter
import app.debug.VodLogger as DebugLog
import app.home2.HomeContentFragment
import app.launcher.RecommendPage
import app.styles.AppLog
import app.netflix.preview.BackgroundCommandListener
import app.netflix.preview.HostType
import app.netflix.preview.LauncherBackgroundCommand
import app.player.NetflixPlayContainerView
import com.sh.ott.video.contor.ShVideoViewController
import com.sh.ott.video.view.ShVideoView
import com.cybenia.tv.vod.R

class NetflixBannerController : RowPresenter() {
    var callback: NetflixHomeCallback? = null

    /**
     * Holders bound and not yet unbound. setAutoScrollPaused walks this set, and a linked set
     * ignores a holder that is bound twice.
     */
    private val activeHolders = linkedSetOf<NetflixHomeViewHolder>()

    /**
     * Last requested pause state, reapplied to each holder on bind and on attach so new rows match
     * the rest.
     */
    private var autoScrollPaused: Boolean = false

    var previewController: BackgroundCommandListener? = null
    /**
     * Last lock state sent to the host; setPreviewLocked returns early when asked for this same
     * value.
     */
    var previewLocked: Boolean = false

    init {
        // Rows have no header.
        headerPresenter = null
        selectEffectEnabled = true
        // One alignment def with a zero offset decides where the row lines up when the list
        // scrolls to it.
        setFacet(ItemAlignmentFacet::class.java, ItemAlignmentFacet().apply {
            alignmentDefs = arrayOf(ItemAlignmentFacet.ItemAlignmentDef().apply { itemAlignmentOffset = 0 })
        })
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        return NetflixHomeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_type_netflix_home, parent, false))
    }

    override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        // The cast holds because createRowViewHolder only makes NetflixHomeViewHolder.
        val holder = vh as NetflixHomeViewHolder
        AppLog.logInfo(TAG, "onBindRowViewHolder")
        activeHolders.add(holder)

        val videoView = holder.videoView
        (holder.itemView as? ViewGroup)?.let { panel ->
            panel.setClipChildren(false)
            panel.setClipToPadding(false)
        }
        videoView.setClipChildren(false)
        videoView.setClipToPadding(false)
        // A new view controller is set on every bind, even when the banner objects below are
        // reused.
        videoView.setShVideoViewControl(ShVideoViewController(holder.itemView.context).apply {
            setClipChildren(false)
            setClipToPadding(false)
        })
        when (item) {
            is RecommendPage -> {
                holder.itemType = 0
                AppLog.logInfo(TAG, "bind NetflixBannerRow")
                // Built once per holder. A rebind with all three present only pushes new items.
                if (holder.bannerDispatcher == null || holder.bannerController == null || holder.bannerComponent == null) {
                    // The engine's callback reads holder.bannerDispatcher when it fires, so it
                    // reaches the reducer made a few lines later. After unbind nulls that field,
                    // the callback goes nowhere.
                    holder.bannerController = NetflixPreviewPlaybackEngine(holder.itemView.context, videoView, false) { intent ->
                        holder.bannerDispatcher?.dispatch(intent)
                    }
                    val component = TypeNetflixBannerComponent(holder.itemView.context).apply {
                        setPreviewIntentDispatcher { intent -> holder.bannerDispatcher?.dispatch(intent) }
                        setPreviewLockedStateListener { locked ->
                            setPreviewLocked(locked, "TypeNetflixBannerComponent.render")
                        }
                        // The banner's background commands go on to the controller's listener.
                        setLauncherBackgroundCommandDispatcher(object : BackgroundCommandListener {
                            override fun onCommand(command: LauncherBackgroundCommand) {
                                this@NetflixBannerController.previewController?.onCommand(command)
                            }
                        })
                    }
                    holder.bannerComponent = component
                    // The reducer takes a countdown for the banner host, the component and the
                    // engine. Both the engine and the component send their events into it.
                    val reducer = PreviewReducer(CountdownController(HostType.BANNER), component, holder.bannerController!!)
                    holder.bannerDispatcher = reducer
                    videoView.addVideoControlComponent(component)
                }
                holder.bannerComponent?.setImageLoadingPaused(holder.imageLoadingPaused)
                holder.bannerComponent?.setTopViewAutoScrollPaused(autoScrollPaused)
                // A page with null items binds as an empty list.
                holder.bannerComponent?.bindItems(
                    item.items ?: emptyList(),
                    item.hasMore,
                    item.total
                )
                // Already attached: start the banner's attached state right away.
                if (ViewCompat.isAttachedToWindow(holder.itemView)) {
                    holder.bannerComponent?.onViewAttachedToWindow()
                }
            }
        }
        // Runs for every item type. When no component exists these calls do nothing.
        holder.imageLoadingPaused = false
        holder.bannerComponent?.setImageLoadingPaused(false)
        holder.bannerComponent?.setTopViewAutoScrollPaused(autoScrollPaused)
    }

    /**
     * Returns early when nothing changes; source is only logged.
     */
    fun setAutoScrollPaused(source: String, paused: Boolean) {
        if (autoScrollPaused == paused) return
        AppLog.logInfo(
            TAG,
            "NetflixBannerAutoScroll ${if (paused) "pause" else "resume"} source=$source activeHolders=${activeHolders.size}"
        )
        autoScrollPaused = paused
        activeHolders.forEach { holder ->
            holder.bannerComponent?.setTopViewAutoScrollPaused(paused)
        }
    }

    override fun onRowViewAttachedToWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewAttachedToWindow(vh)
        // Holders of any other type are ignored.
        val holder = vh as? NetflixHomeViewHolder ?: return
        holder.bannerComponent?.onViewAttachedToWindow()
        holder.imageLoadingPaused = false
        holder.bannerComponent?.setImageLoadingPaused(false)
        holder.bannerComponent?.setTopViewAutoScrollPaused(autoScrollPaused)
        AppLog.logInfo(TAG, "onRowViewAttachedToWindow  itemType:${holder.itemType}")
    }

    override fun onRowViewDetachedFromWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewDetachedFromWindow(vh)
        val holder = vh as? NetflixHomeViewHolder ?: return
        // Release goes through the reducer when one exists. Without one, the video view is
        // released directly.
        if (holder.bannerDispatcher != null) {
            holder.bannerDispatcher?.dispatch(NetflixCardEvent.Released)
        } else {
            // Fallback guard when dispatcher is absent: ensure runtime resources are freed.
            holder.videoView.release()
        }
        holder.bannerComponent?.onViewDetachedFromWindow()
        AppLog.logInfo(TAG, "onRowViewDetachedFromWindow  itemType:${holder.itemType}")
    }

    override fun onUnbindRowViewHolder(vh: RowPresenter.ViewHolder) {
        super.onUnbindRowViewHolder(vh)

        val holder = vh as NetflixHomeViewHolder
        AppLog.logInfo(TAG, "onUnbindRowViewHolder")
        activeHolders.remove(holder)
        AppLog.logInfo(TAG, "unbind itemType:${holder.itemType}")
        holder.itemType = -1
        // Released and then ViewDetached go out before the engine is released and the references
        // are nulled, so the reducer still holds its engine and component when it handles them.
        holder.bannerDispatcher?.dispatch(NetflixCardEvent.Released)
        holder.bannerDispatcher?.dispatch(NetflixCardEvent.ViewDetached)
        holder.bannerController?.release()
        holder.bannerComponent?.reset()
        holder.bannerComponent = null
        holder.bannerController = null
        holder.bannerDispatcher = null
        // Clears any lock the banner held. The next call finds previewLocked already false and
        // returns at once.
        setPreviewLocked(false, "releaseBannerPreviewBinding")
        setPreviewLocked(false, "NetflixHomeViewHolder.unbind")
    }

    /**
     * With no callback set, only the field changes. Otherwise callback must be a
     * HomeContentFragment whose activity is a NetflixPlayContainerView, or the cast throws.
     */
    private fun setPreviewLocked(locked: Boolean, source: String) {
        if (previewLocked == locked) return
        previewLocked = locked
        AppLog.logInfo(TAG, "NetflixBannerPreviewLocked locked=$locked source=$source")
        // Forward the lock state to the page hosting this row.
        callback?.let { listener ->
            ((listener as HomeContentFragment).activity as NetflixPlayContainerView).setPreviewLocked(locked)
            DebugLog.log("NetflixBannerPreviewLocked locked=$locked")
        }
    }

    interface NetflixHomeCallback

    /**
     * itemType is -1 while unbound and 0 for a RecommendPage row. The three banner fields are
     * either all set together or, after unbind, all null.
     */
    inner class NetflixHomeViewHolder(val itemView: View) : RowPresenter.ViewHolder(itemView) {
        val videoView: ShVideoView = itemView.findViewById(R.id.sh_netflix_banner_view)!!
        var itemType: Int = -1
        var bannerDispatcher: PreviewReducer? = null
        var bannerController: NetflixPreviewPlaybackEngine? = null
        var bannerComponent: TypeNetflixBannerComponent? = null
        var imageLoadingPaused: Boolean = false
    }

    private companion object {
        const val TAG = "TypeNetflixHomePresenter"
    }
}
