/*
 * Presents new-film cards from ContentsBean items: each bind loads two rounded images, wires focus
 * and click listeners and reports an impression. The context is captured weakly when holders are
 * created, and bind dereferences it with !!, so creation must come before binding. Focus handling
 * in FocusChangeListener (mode 1) shares this presenter's job, callback and single player helper
 * across every card it binds.
 */
package app.presenter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import app.launcher.LauncherPlayerManager
import app.lifecycle.PresenterLifecycleObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ItemTypeNewFilmLayoutBinding
import com.cybenia.tv.vod.lib.model.ContentGroup
import kotlinx.coroutines.Job
import java.io.Serializable
import java.lang.ref.WeakReference

class TypeNewFilmPresenter @JvmOverloads constructor(
    lifecycle: Lifecycle? = null,
    owner: LifecycleCoroutineScope? = null
) : Presenter() {
    var contextRef: WeakReference<Context>? = null
    val lifecycleOwner = owner
    val playerHelper = LauncherPlayerManager()
    /**
     * One slot for all cards: FocusChangeListener stores the preview launch here on focus gain and
     * cancels it on focus loss.
     */
    var job: Job? = null
    var callback: TypeZeroContentPresenter.PlayCallback? = null

    /**
     * The observer is registered only when a lifecycle is passed in.
     */
    init {
        val observer = PresenterLifecycleObserver(this, 2)
        lifecycle?.addObserver(observer)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val holder = viewHolder as TypeNewFilmPresenter.TypeNewFilmViewHolder
        if (item is ContentGroup.DataBean.ContentsBean) {

            // picUrl goes to the poster and picUrl2 to the background, both with corners rounded
            // by the x10 dimension.
            Glide.with(contextRef?.get()!!)
                .load(item.picUrl)
                .transform(RoundedCorners(contextRef?.get()?.resources?.getDimensionPixelSize(R.dimen.x10)!!))
                .into(holder.binding.typeNewFilmPoster)

            Glide.with(contextRef?.get()!!)
                .load(item.picUrl2)
                .transform(RoundedCorners(contextRef?.get()?.resources?.getDimensionPixelSize(R.dimen.x10)!!))
                .into(holder.binding.typeNewBg)

            // Mode 1 makes the listener treat item as target and this presenter as extra.
            holder.binding.typeNewFilmRoot.onFocusChangeListener =
                FocusChangeListener(item, this, holder, 1)

            holder.binding.typeNewFilmRoot.setOnClickListener(CardClickListener(
                this,
                item,
                1
            ))

            // Reported on every bind, so rebinding a recycled card reports the impression again.
            RequestManager.getInstance().reportEvent(
                EventInfo(10146, "imp"),
                item.pathInfo,
                item.objectInfo,
                null
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val context = parent?.context
        contextRef = WeakReference(context)
        return TypeNewFilmViewHolder(
            ItemTypeNewFilmLayoutBinding.inflate(
                LayoutInflater.from(parent?.context), parent, false
            )
        )
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) { }

    class TypeNewFilmViewHolder(val binding: ItemTypeNewFilmLayoutBinding) :
        Presenter.ViewHolder(binding.root), Serializable
}
