/*
 * Presents type-zero content cards: each bind fills the poster, names, descriptions and corner
 * badges from a ContentsBean, attaches layout and focus listeners and reports an impression. The
 * presenter keeps state shared by all its cards: the last bound item, a weak context captured in
 * onCreateViewHolder, one player helper and the expand animator that startDelayCoroutine creates.
 * Unbinding clears the Glide request so recycled posters do not linger.
 */
package app.presenter2

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import app.debug.VodLogger as AppLogger
import app.launcher.LauncherPlayerManager
import app.lifecycle.PresenterLifecycleObserver
import app.ui.focus.FocusZoom
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ItemTypeZeroLayoutBinding
import com.cybenia.tv.vod.lib.model.ContentGroup
import com.cybenia.tv.vod.lib.model.HomeRecommendBean
import kotlinx.coroutines.Job
import java.io.Serializable
import java.lang.ref.WeakReference

class TypeZeroContentPresenter @JvmOverloads constructor(
    lifecycle: Lifecycle? = null,
    owner: LifecycleCoroutineScope? = null
) : Presenter() {

    /**
     * Weak, so the context can be collected; every Glide call here needs get() to be non-null, and
     * onBindViewHolder checks that before loading.
     */
    var contextRef: WeakReference<Context>? = null
    var cacheScaler: FocusZoom.FocusZoomScaler? = null

    val lifecycleOwner = owner
    val playerHelper: LauncherPlayerManager? = LauncherPlayerManager()
    /**
     * Overwritten on each bind, so outside onBindViewHolder it holds the most recently bound item,
     * not the focused one.
     */
    var currentContent: ContentGroup.DataBean.ContentsBean? = null

    var countDownLatch: Job? = null
    /**
     * Replaced each time startDelayCoroutine runs, which builds the animator, attaches its
     * listeners and starts it.
     */
    var baseAnimator: ValueAnimator? = null
    var playCallback: PlayCallback? = null

    init {
        val observer = PresenterLifecycleObserver(this, 2)
        lifecycle?.addObserver(observer)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val holder: TypeZeroViewHolder = viewHolder as TypeZeroViewHolder
        if (item is ContentGroup.DataBean.ContentsBean) {
            currentContent = item

            // Each bind registers another PosterLayoutListener on the root's view tree observer.
            holder.binding.root.viewTreeObserver.addOnGlobalLayoutListener(PosterLayoutListener(this, holder))

            val url = currentContent?.picUrl
            // The poster is loaded only for a non-empty URL while the context is alive; the
            // placeholder shows until the image arrives.
            if (url?.isNotEmpty() == true) {
                if (contextRef?.get() != null) {
                    Glide.with(contextRef?.get()!!)
                        .load(currentContent?.picUrl)
                        .placeholder(R.drawable.bg_launcher_poster)
                        .transform(
                            RoundedCorners(contextRef?.get()!!.resources?.getDimensionPixelOffset(R.dimen.x10)!!)
                        )
                        .into(holder.binding.ivTypeOnePoster);
                }
            }
            holder.binding.tvTypeOneName.text = currentContent?.name
            holder.binding.tvTypeOneDesc.text = currentContent?.tvComment

            holder.binding.title.text = currentContent?.name
            holder.binding.desc.text = currentContent?.tvComment

            // 角标
            if (currentContent?.type == "0") {
                // Content of type "0" gets the plain corner flag; every other type goes through
                // the album and PGC badge checks.
                holder.binding.ivTypeOnePoster.setCornerType(true)
            } else {
                val albumParam = currentContent?.albumParam
                // Only tvIsFee and cornerType are null-checked; tvIsEarly, useTicket and
                // paySeparate are asserted with !!.
                if (albumParam != null && albumParam.tvIsFee != null && albumParam.cornerType != null) {
                    // A null fee or corner type skips the album badge.
                    holder.binding.ivTypeOnePoster.resolveCornerType(
                        currentContent?.albumParam?.tvIsFee!!.toInt(),
                        currentContent?.albumParam?.tvIsEarly!!,
                        currentContent?.albumParam?.useTicket!!,
                        currentContent?.albumParam?.paySeparate!!,
                        currentContent?.albumParam?.cornerType!!.toInt()
                    )
                }

                // PGC角标
                if (!currentContent?.parameter.isNullOrEmpty()) {
                    // Any exception while parsing, including a JSON null that fails the !!, is
                    // caught and printed, which leaves no PGC badge.
                    try {
                        val json2Parameter: HomeRecommendBean.Data.Content.Parameter? =
                            Gson().fromJson(
                                currentContent?.parameter,
                                HomeRecommendBean.Data.Content.Parameter::class.java
                            )
                        // A cornerType of "3" becomes 3 and sets the PGC badge; a missing or
                        // non-numeric value gives null and skips it.
                        val cornerType =
                            json2Parameter!!.cornerType?.toIntOrNull()
                        if (cornerType != null) {
                            holder.binding.ivTypeOnePoster.setPgcCornerTypeWithType(cornerType)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Replaces any focus listener left on the recycled root view; holder and viewHolder
            // are the same object.
            holder.binding.root.onFocusChangeListener =
                CardFocusListener(this, holder, item, viewHolder, 0)
            RequestManager.getInstance().reportEvent(
                EventInfo(10146, "imp"),
                currentContent?.pathInfo,
                currentContent?.objectInfo,
                null
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val context = parent?.context
        contextRef = WeakReference(context)
        // The scaler is created once per presenter, on the first holder, and kept afterwards.
        if (cacheScaler == null) {
            cacheScaler = FocusZoom.FocusZoomScaler(1)
        }
        val binding =
            ItemTypeZeroLayoutBinding.inflate(
                LayoutInflater.from(parent?.context), parent, false
            )
        return TypeZeroViewHolder(binding)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        val holder: TypeZeroViewHolder = viewHolder as TypeZeroViewHolder
        val binding = holder.binding
        // Cancels a pending load and releases the shown image so that a recycled holder does not
        // flash the previous poster.
        Glide.with(binding.ivTypeOnePoster.context).clear(binding.ivTypeOnePoster)
        AppLogger.info("onUnbindViewHolder: ${binding.tvTypeOneName.text}")
    }

    override fun onViewDetachedFromWindow(holder: Presenter.ViewHolder?) {
        super.onViewDetachedFromWindow(holder)
        holder as TypeZeroViewHolder
        // remove listener
        holder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(
            ViewHolderLayoutListener(holder)
        )
        AppLogger.info("onViewDetachedFromWindow: ${holder.binding.tvTypeOneName.text}")
    }

    /**
     * Notified with the holder and player helper when a card's preview is about to start;
     * FocusChangeListener calls it on focus gain.
     */
    interface PlayCallback {
        fun onStartPlay(viewHolder: Presenter.ViewHolder?, playerManager: LauncherPlayerManager?)
    }

    class TypeZeroViewHolder(val binding: ItemTypeZeroLayoutBinding) :
        Presenter.ViewHolder(binding.root), Serializable
}
