/*
 * Binds a header image for the configuration list. Each item is an image URL string, which Glide
 * loads into a target that sets the drawable as the ImageView's background. A WeakHashMap
 * remembers the last target per view. Rebinding a recycled view first clears that earlier load, so
 * a slower old image cannot replace the new one.
 */
package ui.config

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import app.styles.AppLog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.configuration.ConfigurationListActivity
import java.util.WeakHashMap

class ConfigHeaderPresenter(context: ConfigurationListActivity) :
    SimpleBindingPresenter(R.layout.item_config_header_view_presenter_layout) {

    private val context: Context = context

    private val targets = WeakHashMap<View, BackgroundTarget>()

    override fun onViewHolderCreated(view: View) {
        // Headers are made non-focusable, so focus moves past them.
        view.isFocusable = false
    }

    override fun bindItem(
        viewHolder: LeanBackViewHolder,
        item: Any?,
        payloads: List<Any?>?
    ) {
        val view = viewHolder.getView(R.id.iv_config_header_image) as ImageView
        val imageUrl = item as String?
        AppLog.logVerbose("imageUrl:$imageUrl")

       targets[view]?.let { Glide.with(context).clear(it) }
       val target = BackgroundTarget(view)
       targets[view] = target
       Glide.with(context).asDrawable().load(imageUrl).into(target)
    }

    class BackgroundTarget(private val view: ImageView) : CustomTarget<Drawable>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
        }

        /**
         * Left empty, so clearing a request keeps the background already shown.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The image goes to the view's background, not its image source.
            view.setBackground(resource)
        }

    }
}
