/*
 * A Leanback presenter for large recommendation cards. Each bind fills an album's posters, text
 * and corner badges, reports an impression event and attaches a RecommendFocusListener that runs
 * the trailer preview. The presenter holds the state that listener shares across cards: a weak
 * context, one LauncherPlayerManager, the selected album, the pending Job and the preview delay. A
 * PresenterLifecycleObserver is registered on the lifecycle if one is given. Previews launch only
 * when lifecycleScope is set.
 */
package app.presenter2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import app.account.AppUtil
import app.launcher.LauncherPlayerManager
import app.lifecycle.PresenterLifecycleObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ItemTypeRecommendLayoutBigBinding
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean.AlbumListBean
import kotlinx.coroutines.Job
import java.io.Serializable
import java.lang.ref.WeakReference

class TypeRecommendContentPresenterKt(lifecycle: Lifecycle? = null,
                             val lifecycleScope: LifecycleCoroutineScope? = null)
    : Presenter() {
    /**
     * Held weakly, so it can become null once the context is collected. It is also null until the
     * first onCreateViewHolder, and while null, poster loading is skipped.
     */
    var contextRef : WeakReference<Context?>? = null
    /**
     * One controller serves all cards of this presenter, and the focus listener releases it
     * whenever any card loses focus.
     */
    val playController = LauncherPlayerManager()
    /**
     * The focus listener notifies this callback when a card whose album has a trailer gains focus.
     */
    var listener: TypeZeroContentPresenter.PlayCallback? = null
    var selectedAlbum: AlbumListBean? = null
    var job : Job? = null
    /**
     * Time in milliseconds between focus and the start of preview playback.
     */
    val delayMillis: Long = 1000
    class TypeRecommendViewHolder(val binding: ItemTypeRecommendLayoutBigBinding)
        : Presenter.ViewHolder(binding.root),Serializable
    init {
        // The observer is added only when a lifecycle was passed in.
        lifecycle?.addObserver(PresenterLifecycleObserver(this, 1))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        // Any other holder type throws ClassCastException here.
        viewHolder as TypeRecommendViewHolder
        // For items of another type, the holder keeps everything from its previous bind, including
        // its focus listener.
        if (item is AlbumListBean){

            viewHolder.binding.root.let {
                // Each bind attaches a new listener so that focus acts on the item now bound.
                it.onFocusChangeListener = RecommendFocusListener(viewHolder,item,this)
            }
            // If the context is gone, both poster loads are skipped and the image views keep
            // whatever they showed.
            val context = contextRef?.get()
            val binding = viewHolder.binding
            if (context != null) {
                // The half-size thumbnail shows first while the full landscape poster loads, and
                // both get rounded corners.
                Glide.with(context)
                    .load(item.albumExtendsPic_640_360)
                    .transform(RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.x10)))
                    .thumbnail(0.5f).into(binding.ivTypeTwoPoster)
                Glide.with(context)
                    .load(item.tvVerPic)
                    .transform(RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.x10)))
                    .into(binding.posterVer)
            }
            binding.tvTypeTwoEpisode.text = AppUtil.getEpisodeStatus(item)
            binding.tvTypeRecommendName.text = item.tvName

            binding.tvTypeRecommendDesc.text = item.tvComment
            binding.ivTypeTwoPoster.resolveCornerType(item.tvIsFee, item.tvIsEarly, item.useTicket, item.paySeparate, item.cornerType)
            // Only these category codes set a corner badge; any other code clears the badge.
            when (item.cateCode) {
                100 -> {
                    binding.imgTypeRecommendCorner.setBackgroundResource(R.drawable.item_corner_100)
                }
                101 -> {
                    binding.imgTypeRecommendCorner.setBackgroundResource(R.drawable.item_corner_101)
                }
                106 -> {
                    binding.imgTypeRecommendCorner.setBackgroundResource(R.drawable.item_corner_106)
                }
                107 -> {
                    binding.imgTypeRecommendCorner.setBackgroundResource(R.drawable.item_corner_107)
                }
                115 -> {
                    binding.imgTypeRecommendCorner.setBackgroundResource(R.drawable.item_corner_115)
                }
                119 -> {
                    binding.imgTypeRecommendCorner.setBackgroundResource(R.drawable.item_corner_119)
                }
                else -> {
                    binding.imgTypeRecommendCorner.setBackgroundResource(0)
                }
            }

            // 上报首页大卡片曝光
            RequestManager.getInstance().reportEvent(
                EventInfo(10146, "imp"), item.pathInfo, item.objectInfo, item.memoInfo
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        // Replaced on every holder creation, so it points at the context of the most recent
        // parent.
        contextRef = WeakReference(parent?.context)
        return TypeRecommendViewHolder(ItemTypeRecommendLayoutBigBinding.inflate(LayoutInflater.from(parent?.context),parent,false))
    }

    /**
     * Cancels and clears only the landscape poster's Glide request, and does nothing if the
     * context is gone.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        viewHolder as TypeRecommendViewHolder
        val context = contextRef?.get()
        if (context != null) {
            Glide.with(context).clear(viewHolder.binding.ivTypeTwoPoster)
        }
    }
}
